/*
 * Lists the posts the user follows, with a count and a swipe button that removes one.
 * onViewCreated binds both views and reads asign before its first request, since the handler and
 * the click listener use them. The list reply is handled as case 0. A removal posts collect.do
 * with bsType POST and is handled as case 1, which on return code 0000 fetches page 1 of 15 again
 * to rebuild the adapter.
 */
package io.dcloud.HBuilder.jutao.fragment.collection;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.collection.TieZiSwipeAdapter;
import io.dcloud.HBuilder.jutao.bean.collent.getMyPostBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.SwipeListView;

import java.util.List;

public class TieZiPeiFragment extends BaseFragment {
	private SwipeListView slv_tiezi;
	private TextView collection_count;

	/**
	 * Replies are Strings in msg.obj, split by msg.what, which the code expects to equal the
	 * integer argument given to each request: 0 for the list, 1 for a removal.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final String result = (String) msg.obj;
			switch (msg.what) {
				case 0://已追帖子的请求
					getMyPostBean getMyPostInfos = gson.fromJson(result, getMyPostBean.class);
					final List<getMyPostBean.DataEntity.RecordListEntity> recordList = getMyPostInfos.getData().getRecordList();
					if (recordList != null) {
						// For example, a reply with 4 records sets the label to 4, while a missing
						// list leaves the label unchanged.
						collection_count.setText(recordList.size() + "");
					}
					slv_tiezi.setFocusable(false);
					slv_tiezi.setAdapter(new TieZiSwipeAdapter(getActivity(), slv_tiezi.getRightViewWidth(), new TieZiSwipeAdapter.IOnItemRightClickListener() {
						@Override
						public void onRightClick(View v, int position) {
							// The clicked row's position indexes the recordList captured from the
							// same reply that built this adapter.
							int id = recordList.get(position).getId();
							HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/statistic/collect.do", new String[]{"asign", "bsId", "bsType"}, new String[]{asign, id + "", "POST"}, 1, handler, 10);
						}
					}, recordList));
					break;
				case 1://点击取消追帖子时的请求
					Log.i("test", result);
					Collection infos = gson.fromJson(result, Collection.class);
					if (infos.getReturnCode().equals("0000")) {
						HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/stardynamics/getMyPost.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "15", asign}, 0, handler, 10);
					}
					break;
			}
		}
	};
	private String asign;

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_collection_tiezi;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		collection_count = (TextView) view.findViewById(R.id.collection_count);
		slv_tiezi = (SwipeListView) view.findViewById(R.id.slv_tiezi);
		asign = BaseUtils.getAsignData(getContext());
		HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/stardynamics/getMyPost.do", new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "15", asign}, 0, handler, 10);
	}
}
