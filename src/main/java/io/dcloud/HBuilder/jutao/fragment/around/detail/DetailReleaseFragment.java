/*
 * Shows a focus-free grid filled by AroundDetailFListAdapter, which is built from the context
 * alone. Tapping any item opens ReleaseItemActivity with no extras, whatever the position.
 */
package io.dcloud.HBuilder.jutao.fragment.around.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.around.detail.ReleaseItemActivity;
import io.dcloud.HBuilder.jutao.adapter.around.detail.AroundDetailFListAdapter;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;

public class DetailReleaseFragment extends BaseFragment {
	String[] keys = {"pageNum","numPerPage","fundingId"};
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MyGridView gv = (MyGridView) view.findViewById(R.id.around_detail_fr_gv);
		// Keeps the grid from taking focus.
		gv.setFocusable(false);
		gv.setAdapter(new AroundDetailFListAdapter(mContext));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				// The position and id are ignored, so every item opens the same screen with a null
				// extras argument.
				StartActivityUtil.startActivity(mContext,ReleaseItemActivity.class,null);
			}
		});
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_around_detail_release;
	}
}
