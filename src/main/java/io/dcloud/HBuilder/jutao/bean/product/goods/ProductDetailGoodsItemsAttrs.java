package io.dcloud.HBuilder.jutao.bean.product.goods;

/**
 * One option of a goods item, such as 颜色 = 红色.
 */
public class ProductDetailGoodsItemsAttrs {
	private String attrName;
	private String attrValue;

	public String getAttrName() {
		return attrName;
	}

	public String getAttrValue() {
		return attrValue;
	}
}
