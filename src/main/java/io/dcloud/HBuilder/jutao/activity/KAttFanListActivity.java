/*
 * Shows a paged list of the users a given user follows, or of that user's fans, ten per page. The
 * bsType extra decides which: the follow-list title selects the attention endpoint and any other
 * value selects the fans endpoint. Every response lands in mHandler, which adds the records to the
 * shared attFanList and records the current and total page numbers. Pull-down, and the
 * "com.attention.yellow" broadcast, clear the list and reload page 1. Pull-up requests the next
 * page until the last page is reached. The receiver is registered in onCreate and unregistered in
 * onDestroy, and tapping a row opens that user's attention screen.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttFanListAdapter;
import io.dcloud.HBuilder.jutao.bean.attention.AttList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：关注/粉丝列表
 */
public class KAttFanListActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView plv;
	private KAttFanListAdapter attFanAdapter;
	private List<AttList.Att> attFanList = new ArrayList<AttList.Att>();
	/**
	 * Page counters taken from the last successful response; pull-up compares them to decide
	 * whether another page exists.
	 */
	private int currentPage;
	private int totalPage;

	private String bsId;
	private String bsType;
	private MyProgressBar mpb;

	/**
	 * On the attention-change broadcast, empties the list and requests page 1 again, so the
	 * response becomes the whole list instead of being added to old rows.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.attention.yellow")) {
				attFanList.clear();
				if (bsType != null && bsType.equals("关注列表")) {
					HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/attentionList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" },
							new String[] { "1", "10", bsId, BaseUtils.getAsignData(mContext) }, 0, mHandler, 10);
				} else {
					HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/fansList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" }, new String[] { "1", "10", bsId, BaseUtils.getAsignData(mContext) },
							0, mHandler, 10);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_list);
		bsId = getIntent().getStringExtra("userId");
		bsType = getIntent().getStringExtra("bsType");
		mpb = (MyProgressBar) findViewById(R.id.praise_loading);

		IntentFilter filter = new IntentFilter("com.attention.yellow");
		mContext.registerReceiver(broadcastReceiver, filter);

		initTopView();
		initListView();
		// The adapter holds the same list object that mHandler fills, so updateListView after
		// addAll is enough to refresh it.
		attFanAdapter = new KAttFanListAdapter(mContext, attFanList);
		plv.setAdapter(attFanAdapter);
		plv.setOnItemClickListener(new listOnClick());

		if (bsType != null && bsType.equals("关注列表")) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/attentionList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" },
					new String[] { "1", "10", bsId, BaseUtils.getAsignData(mContext) }, 0, mHandler, 10);
		} else {
			HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/fansList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" }, new String[] { "1", "10", bsId, BaseUtils.getAsignData(mContext) }, 0,
					mHandler, 10);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		unregisterReceiver(broadcastReceiver);
	}

	/*********************************************************************************************************************************************************************
	 * 功能：初始化头部控件
	 */
	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(bsType);
		ivBack.setOnClickListener(this);
	}

	/*********************************************************************************************************************************************************************
	 * 功能：初始化PullToRefresh +ListView控件
	 */
	private void initListView() {
		plv = (PullToRefreshListView) findViewById(R.id.praise_list);
		// BOTH turns on pull-down to reload and pull-up to load more.
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// currentPage changes only when a response arrives. Two pull-ups before that both
				// ask for the same next page.
				int current = currentPage;
				// Example: currentPage 3 and totalPage 3 means no request is made, and the refresh
				// indicator is closed after a one-second delay.
				if (currentPage >= totalPage) { // 当前页数大于等于总页数,不再请求
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							plv.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(mContext, "已到达最后一页~");
				} else {
					current++;
					if (bsType != null && bsType.equals("关注列表")) {
						HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/attentionList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" },
								new String[] { "" + current, "10", bsId, BaseUtils.getAsignData(mContext) }, 0, mHandler, 10);

					} else {
						HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/fansList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" }, new String[] { "" + current, "10", bsId,
								BaseUtils.getAsignData(mContext) }, 0, mHandler, 10);
					}
				}
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing first means the page-1 response replaces the list instead of adding to
				// it.
				attFanList.clear();
				attFanAdapter.updateListView(attFanList);
				if (bsType != null && bsType.equals("关注列表")) {
					HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/attentionList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" },
							new String[] { "1", "10", bsId, BaseUtils.getAsignData(mContext) }, 0, mHandler, 10);

				} else {
					HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/fansList.do", new String[] { "pageNum", "numPerPage", "userId", "asign" }, new String[] { "1", "10", bsId, BaseUtils.getAsignData(mContext) },
							0, mHandler, 10);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 监听器
	 */
	private class listOnClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row positions are one ahead of attFanList indices, so position 1 maps to the first
			// entry.
			AttList.Att att = attFanList.get(position-1);
			Intent intent = new Intent(mContext, KAttentionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", "" + att.getUser().getId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 访问网络返回值
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			// The loading bar is hidden on any message, before the result is checked.
			mpb.setVisibility(View.GONE);
			switch (msg.what) {
			case 0:
				Gson gson = new Gson();
				AttList collection = gson.fromJson(result, AttList.class);
				String code = collection.getReturnCode();
				// Ends the pull indicator whether the code reports success or not.
				plv.onRefreshComplete();
				// isSuccess turns the return code into a message string; only the success message
				// ("成功") adds data, and any other message is shown as a toast.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					List<AttList.Att> rl = collection.getData().getRecordList();
					// Records are appended, so page 1 must start from a cleared list while later
					// pages add to what is already shown.
					attFanList.addAll(rl);
					currentPage = collection.getData().getCurrentPage(); // 当前是第几页
					totalPage = collection.getData().getPageCount(); // 总页数
					// 管理适配器数据

					attFanAdapter.updateListView(attFanList);

				} else {
					BaseUtils.showToast(KAttFanListActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

}
