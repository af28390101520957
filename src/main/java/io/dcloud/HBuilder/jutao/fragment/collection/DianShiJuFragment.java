/*
 * Shows the teleplays the user follows and lets each one be removed with a swipe button.
 * onViewCreated binds the views, reads asign and requests page 1 of 15 records. The reply is
 * handled as case 0, which fills the count label and the swipe list. A right-button click posts
 * collect.do for that record's id, and its reply is handled as case 1. A return code of 0000 there
 * re-requests the list, so the list and count are rebuilt from the server rather than edited
 * locally.
 */
package io.dcloud.HBuilder.jutao.fragment.collection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.collection.DianShiJuSwipeAdapter;
import io.dcloud.HBuilder.jutao.bean.collent.getMyteleplayBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.SwipeListView;

import java.util.List;

public class DianShiJuFragment extends BaseFragment {
	private SwipeListView slv_dianshiju;
	private TextView collection_count;
	/**
	 * Each reply arrives as a String in msg.obj, and the code relies on msg.what matching the
	 * integer passed to HttpUtil.getDataFromNetwork just before the handler: 0 for the list and 1
	 * for the removal.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final String result = (String) msg.obj;
			switch (msg.what) {
				case 0://已追电视剧的请求
					Log.i("test", result);
					getMyteleplayBean getMyteleplayInfos = gson.fromJson(result, getMyteleplayBean.class);
					final List<getMyteleplayBean.DataEntity.RecordListEntity> recordList = getMyteleplayInfos.getData().getRecordList();
					// The count label is only updated when the list is present; otherwise it keeps
					// its previous text.
					if (recordList != null) {
						collection_count.setText("" + recordList.size());
					}
					slv_dianshiju.setFocusable(false);
					slv_dianshiju.setAdapter(new DianShiJuSwipeAdapter(getActivity(), slv_dianshiju.getRightViewWidth(), new DianShiJuSwipeAdapter.IOnItemRightClickListener() {
						@Override
						public void onRightClick(View v, int position) {
							// position indexes recordList directly, so position 0 removes the
							// first record, using the list captured from the reply that built this
							// adapter.
							int id = recordList.get(position).getId();
							HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/statistic/collect.do", new String[]{"asign", "bsId", "bsType"}, new String[]{asign, id + "", "TELEPLAY"}, 1, handler, 10);
						}
					}, recordList));
					break;
				case 1://点击取消追剧时的请求
					Log.i("test", result);
					Collection infos = gson.fromJson(result, Collection.class);
					if (infos.getReturnCode().equals("0000")) {
						HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getMyteleplay.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "15", asign}, 0, handler, 10);
					}
					break;
			}
		}
	};

	private String asign;

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_collection_dianshiju;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		slv_dianshiju = (SwipeListView) view.findViewById(R.id.slv_dianshiju);
		collection_count = (TextView) view.findViewById(R.id.collection_count);
		asign = BaseUtils.getAsignData(getContext());
		HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getMyteleplay.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "15", asign}, 0, handler, 10);
	}
}
