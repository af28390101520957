/*
 * Net movie tab: category NETMOVIE with flag 1, loaded through getMyCollectTv.do.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * 网络电影
 */
public class CollectNetMovieFragment extends BaseCollectFragment {
	@Override
	protected String getClassifyName() {
		return "NETMOVIE";
	}

	@Override
	protected int getClassifyFlag() {
		return 1;
	}
}
