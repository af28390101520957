/*
 * Requests the discounted goods of the shop given by the "shopId" argument, and reports flag 2 to
 * the base class.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

/**
 * 分类：折扣商品
 */
public class ClassifyDiscountFragment extends ClassifyBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.shop.example/tv-web-mobile/goods/listDiscountGoods.do?shopId=" + getArguments().getInt("shopId");
	}

	@Override
	protected int getFlag() {
		return 2;
	}
}
