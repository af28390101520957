/*
 * Requests the shop's listed goods sorted by salePrice with no order parameter, leaving the
 * direction to the server; flag 3.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

/**
 * 分类：按价格排序
 */
public class ClassifyPriceFragment extends ClassifyBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?shopId=" + getArguments().getInt("shopId") + "&sort=salePrice";
	}

	@Override
	protected int getFlag() {
		return 3;
	}
}
