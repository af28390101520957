/*
 * Requests the shop's listed goods sorted by upTime descending, newest first, for the "shopId"
 * argument; flag 1.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

/**
 * 分类：新品（按上架时间，新的在前）
 */
public class ClassifyNewFragment extends ClassifyBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?shopId=" + getArguments().getInt("shopId") + "&sort=upTime&order=desc";
	}

	@Override
	protected int getFlag() {
		return 1;
	}
}
