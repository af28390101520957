/*
 * Cartoon tab: category CARTOON with flag 1, so it loads through getMyCollectTv.do.
 */
package io.dcloud.HBuilder.jutao.fragment.collection.child;

/**
 * 动漫
 */
public class CollectCartoonFragment extends BaseCollectFragment {
	@Override
	protected String getClassifyName() {
		return "CARTOON";
	}

	@Override
	protected int getClassifyFlag() {
		return 1;
	}
}
