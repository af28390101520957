/*
 * Builds the goods request for the shop in the "shopId" argument with no sort parameters, and
 * reports flag 0 to ClassifyBaseFragment.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

/**
 * 分类：全部商品
 */
public class ClassifyAllFragment extends ClassifyBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.shop.example/tv-web-mobile/goods/listIsUpGoods.do?shopId=" + getArguments().getInt("shopId");
	}

	@Override
	protected int getFlag() {
		return 0;
	}
}
