/*
 * Wraps the answer for one product: return code, message and a ProductDetailData body that stays
 * null when absent.
 */
package io.dcloud.HBuilder.jutao.bean.product.goods;

/**
 * 商品详情返回
 */
public class ProductDetail {
	//返回码
	private String returnCode;
	//返回信息
	private String returnMsg;
	private ProductDetailData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public ProductDetailData getData() {
		return data;
	}
}
