/*
 * Supplies the getStars.do endpoint and flag 0 to the shared paged-list fragment.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

public class SuperStarFragment extends SuperBaseFragment {

	@Override
	protected String getUrl() {
		return "http://api.tvstar.example/tv-web-mobile/star/getStars.do";
	}

	@Override
	protected int getFlag() {
		return 0;
	}

}
