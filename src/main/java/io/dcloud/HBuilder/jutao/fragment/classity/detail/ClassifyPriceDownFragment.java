/*
 * Requests the shop's listed goods sorted by salePrice descending, dearest first, for the "shopId"
 * argument; flag 5.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

/**
 * 分类：价格从高到低
 */
public class ClassifyPriceDownFragment extends ClassifyBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?shopId=" + getArguments().getInt("shopId") + "&sort=salePrice&order=desc";
	}

	@Override
	protected int getFlag() {
		return 5;
	}
}
