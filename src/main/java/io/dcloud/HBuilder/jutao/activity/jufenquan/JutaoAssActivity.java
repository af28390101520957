/*
 * Shows a paged list of assistant records in a pull-to-refresh list. It asks for page 1 with 10
 * items when created, then appends each later page when the user pulls up from the bottom. Every
 * network reply reaches the handler as message code 0 carrying a JSON string. A successful reply
 * adds its records to dataList, rebuilds the adapter, scrolls to the new page and installs a fresh
 * refresh listener that starts from that page number. onPause releases all video players.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenItemAssAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.AssItemBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小助手类
 */
public class JutaoAssActivity extends BaseActivity {
	private PullToRefreshListView ptr_lv;
	/**
	 * Holds every page loaded so far and is never cleared, so each rebuilt adapter shows all
	 * earlier pages plus the new one.
	 */
	private ArrayList<AssItemBean.DataEntity.RecordListEntity> dataList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant);
		BaseUtils.getUserId(this);
		// Passing 0 here makes the reply arrive at the handler with what == 0, the only case it
		// handles.
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/circle/listSysData.do", new String[]{"pageNum", "numPerPage"}, new String[]{"1", "10"}, 0, handler, 10);
		//返回
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ptr_lv = (PullToRefreshListView) findViewById(R.id.ptr_lv);
		// Only pulling from the bottom is enabled, so a pull always means "load the next page".
		ptr_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//拉刷新下一页的数据
		View view = LayoutInflater.from(mContext).inflate(R.layout.ass_head_view, null);
		ptr_lv.getRefreshableView().addHeaderView(view);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					String result = (String) msg.obj;
					Log.i("demo", "小助手" + result);
					final AssItemBean AssItemInfos = gson.fromJson(result, AssItemBean.class);
					// Only return code "0000" is acted on; any other code is dropped without a
					// message.
					if (AssItemInfos.getReturnCode().equals("0000")) {
						final int currentPage = AssItemInfos.getData().getCurrentPage();
						final int totalPage = AssItemInfos.getData().getPageCount();
						final int numPerPage = AssItemInfos.getData().getNumPerPage();//每页的item个数
						if (AssItemInfos != null) {//数据不为null,加载adapter
							List<AssItemBean.DataEntity.RecordListEntity> recordList = AssItemInfos.getData().getRecordList();
							dataList.addAll(recordList);
							JuFenItemAssAdapter adapter = new JuFenItemAssAdapter(JutaoAssActivity.this, dataList);
							ptr_lv.setAdapter(adapter);
							ptr_lv.onRefreshComplete();
							// Jumps to where the new page begins: page 3 with 10 per page gives
							// position (3-1)*10 = 20.
							ptr_lv.getRefreshableView().setSelection((currentPage - 1) * numPerPage );

							// This listener replaces the one from the previous reply, and its
							// counter starts at the page just received. After page 2 arrives,
							// current is 2, so the next pull asks for page 3.
							ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

								int current = currentPage;

								@Override
								public void onRefresh(PullToRefreshBase<ListView> refreshView) {
									// On the last page no request is sent; the spinner is closed
									// after a one-second delay and a toast says the end was
									// reached.
									if (currentPage >= totalPage) {
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												ptr_lv.onRefreshComplete();
											}
										}, 1000);
										BaseUtils.showToast(JutaoAssActivity.this, "已到达最后一页~");
									} else {
										current++;
										HttpUtil.getDataFromNetwork(JutaoAssActivity.this, "http://api.shop.example/tv-web-mobile/circle/listSysData.do"
												, new String[]{"pageNum", "numPerPage"}
												, new String[]{current + "", 10 + ""}
												, 0, handler, 10);
									}
								}
							});
						}
					}
					break;
			}
		}
	};



	@Override
	protected void onPause() {
		super.onPause();
		// Stops any video still playing when the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}

}
