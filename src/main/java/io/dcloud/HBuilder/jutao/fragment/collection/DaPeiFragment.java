/*
 * Supplies the fragment_collection_dapei layout to BaseFragment and adds nothing to view creation
 * beyond the superclass call.
 */
package io.dcloud.HBuilder.jutao.fragment.collection;

import android.os.Bundle;
import android.view.View;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.view.SwipeListView;

public class DaPeiFragment extends BaseFragment {
	private SwipeListView slv_papei;

	/**
	 * DianPuFragment returns this same layout.
	 */
	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_collection_dapei;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
