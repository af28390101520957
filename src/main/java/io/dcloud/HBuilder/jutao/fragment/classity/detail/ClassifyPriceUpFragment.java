/*
 * Requests the shop's listed goods sorted by salePrice ascending, cheapest first, for the "shopId"
 * argument; flag 4.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

/**
 * 分类：价格从低到高
 */
public class ClassifyPriceUpFragment extends ClassifyBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?shopId=" + getArguments().getInt("shopId") + "&sort=salePrice&order=asc";
	}

	@Override
	protected int getFlag() {
		return 4;
	}
}
