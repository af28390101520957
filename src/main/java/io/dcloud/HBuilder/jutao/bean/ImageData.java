package io.dcloud.HBuilder.jutao.bean;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One image of a carousel, given by its URL.
 */
public class ImageData implements UrlInterf {

	private String imgUrl;

	public ImageData(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(imgUrl);
	}

	@Override
	public String getImageHeaderUrl() {
		return imgUrl;
	}
}
