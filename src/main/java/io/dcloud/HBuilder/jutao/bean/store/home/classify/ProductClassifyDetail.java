/*
 * One category with a display name and image; getImageAllUrl passes imgUrl through
 * BaseUtils.judgeImgUrl and getImageHeaderUrl always returns null.
 */
package io.dcloud.HBuilder.jutao.bean.store.home.classify;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * 一个商品分类
 */
public class ProductClassifyDetail implements UrlInterf {
	//分类名
	private String typeName;
	//分类图片
	private String imgUrl;

	public String getTypeName() {
		return typeName;
	}

	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(imgUrl);
	}

	@Override
	public String getImageHeaderUrl() {
		return null;
	}
}
