/*
 * Holds the return code and the list of product categories; unlike most answers here it has no
 * returnMsg field.
 */
package io.dcloud.HBuilder.jutao.bean.store.home.classify;

import java.util.List;

/**
 * 商品分类返回
 */
public class ProductClassify {
	//返回码
	private String returnCode;
	private List<ProductClassifyDetail> data;

	public String getReturnCode() {
		return returnCode;
	}

	public List<ProductClassifyDetail> getData() {
		return data;
	}
}
