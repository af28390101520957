/*
 * Net play tab: category NETPLAY with flag 1, loaded through getMyCollectTv.do.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * 网络剧
 */
public class CollectNetPlayFragment extends BaseCollectFragment {
	@Override
	protected String getClassifyName() {
		return "NETPLAY";
	}

	@Override
	protected int getClassifyFlag() {
		return 1;
	}
}
