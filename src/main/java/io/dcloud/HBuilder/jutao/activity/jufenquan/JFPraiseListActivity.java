/*
 * Shows the users who liked a post in a pull-to-refresh list, loading pages of ten from the
 * like-list endpoint for the post id and type passed in the intent. onCreate requests page 1. The
 * handler parses each reply, then either replaces or appends rows in datas depending on isRefresh.
 * It then re-registers the refresh and item-click listeners so they capture the page numbers of
 * that reply. Pulling down reloads page 1, pulling up requests the next page unless the last page
 * is already loaded, and tapping a row opens KAttentionActivity for that user.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.adapter.home.superstar.PraiseListAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class JFPraiseListActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView plv;
	private MyProgressBar mpb;
	/**
	 * Rows from every page loaded so far, in page order; the adapter and item clicks both index
	 * into this list.
	 */
	private List<StarPostPraiseList> datas = new ArrayList<>();
	private int postId;
	private String praiseType;
	/**
	 * Set by the refresh callbacks before each request: true makes the next reply replace datas,
	 * false makes it append. It starts false, which suits the first load because datas is still
	 * empty.
	 */
	private boolean isRefresh;
	// 点赞人的集合接口
	List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_praise_list);
		mpb = (MyProgressBar) findViewById(R.id.praise_loading);
		initView();

		// With no extras nothing is requested, so the handler never runs and the loading bar stays
		// visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			postId = extras.getInt("postId");
			praiseType = extras.getString("type");
			// Asks for page 1 at 10 per page; bsType and bsId carry the type and post id read just
			// above.
			HttpUtil.getDataFromNetwork(mContext, "http://api.service.example/tv-web-mobile/statistic/spraiseList.do",
					new String[] { "pageNum", "numPerPage", "bsType", "bsId" },
					new String[] { "1", "10", praiseType, "" + postId }, 0, mHandler, 10);
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading bar is hidden for every message, whether or not it is parsed below.
			mpb.setVisibility(View.GONE);
			// Only messages with what 0 are parsed, and their obj is read as the JSON reply text.
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:

				BaseUtils.logInfo("praise", result);
				Praise praise = gson.fromJson(result, Praise.class);
				String code = praise.getReturnCode();
				// isSuccess returns a text; only the text 成功 counts as success, and any other text
				// is shown to the user as the error.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// 1，拿到要是实体类
					PraiseData praiseData = praise.getData();

					List<StarPostPraiseList> recordList = praiseData.getRecordList();
					final int currentPage = praiseData.getCurrentPage();
					final int totalPage = praiseData.getPageCount();
					// 当前页，总页数，每页条数
					final int numPerPage = praiseData.getNumPerPage();

					if (isRefresh)
						datas.clear();
					datas.addAll(recordList);
					// Rebuilds the adapter over the whole list, then scrolls to the first row of
					// the page just received: page 3 at 10 per page selects row (3-1)*10 = 20.
					plv.setAdapter(new PraiseListAdapter(datas, mContext));
					// 2，定位到第几行
					plv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
					// 关闭刷新
					plv.onRefreshComplete();
					// A new listener replaces the previous one on every successful reply, so
					// currentPage, totalPage and current always come from the latest page
					// received.
					plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						int current=currentPage;
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							isRefresh = true;
							HttpUtil.getDataFromNetwork(mContext,
									"http://api.service.example/tv-web-mobile/statistic/spraiseList.do",
									new String[] { "pageNum", "numPerPage", "bsType", "bsId" },
									new String[] { "1", "10", praiseType, "" + postId }, 0,
									mHandler, 10);
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							isRefresh = false;
							// With page 2 of 2 loaded, pulling up sends nothing: the refresh
							// indicator closes after one second and a last-page toast is shown.
							if(currentPage>=totalPage){
								mHandler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										plv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(JFPraiseListActivity.this, "已到达最后一页~");
								return ;
							}
							// Requests the page after the one in this reply, e.g. page 3 after
							// page 2, with isRefresh false so its rows are appended.
							HttpUtil.getDataFromNetwork(mContext,
									"http://api.service.example/tv-web-mobile/statistic/spraiseList.do",
									new String[] { "pageNum", "numPerPage", "bsType", "bsId" },
									new String[] { "" + (current + 1), "10", praiseType, "" + postId }, 0, mHandler, 10);
						}
					});
					
					plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The click position counts one leading header row, so position 1 maps
							// to datas index 0.
							StarPostPraiseList praiseList = datas.get(position-1);
							Intent intent = new Intent(mContext, KAttentionActivity.class);
							intent.putExtra("userId", ""+praiseList.getUserId());
							startActivity(intent);
						}
					});
				} else {
					// On a failed reply the indicator is closed, and the listeners set by earlier
					// replies stay in place.
					plv.onRefreshComplete();
					BaseUtils.showToast(JFPraiseListActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}

		}
	};
	
	
	private void initView() {
		initTopView();
		initListView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("点赞列表");
		ivBack.setOnClickListener(this);
	}

	private void initListView() {
		// 初始化点赞列表
		plv = (PullToRefreshListView) findViewById(R.id.praise_list);
		// BOTH enables pull-down and pull-up; the listeners for them are attached only once the
		// first reply succeeds.
		plv.setMode(PullToRefreshBase.Mode.BOTH);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
