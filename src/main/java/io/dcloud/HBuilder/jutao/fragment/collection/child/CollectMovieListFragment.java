/*
 * Movie tab: category MOVIE with flag 1, so it loads through getMyCollectTv.do.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * 电影
 */
public class CollectMovieListFragment extends BaseCollectFragment {
	@Override
	protected String getClassifyName() {
		return "MOVIE";
	}

	@Override
	protected int getClassifyFlag() {
		return 1;
	}
}
