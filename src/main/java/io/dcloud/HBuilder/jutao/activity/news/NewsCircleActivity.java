/*
 * Shows a paged list of microfilm-comment messages (msgType MY_MICROFILM_COMMENT), two per page,
 * with pull-down reload and pull-up paging; tapping a row opens that post's comments. onCreate
 * binds one adapter to dataList, and later replies only change dataList and notify that adapter.
 * The first request is sent only if the launching intent has extras. The handler's case 0 merges
 * each page, scrolls to that page's first row and installs a new refresh listener holding that
 * page's numbers.
 */
package io.dcloud.HBuilder.jutao.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ElseCommentsAcitivity;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsMyComCirAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsMyMicFilmComBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视界列表
 */
public class NewsCircleActivity extends BaseActivity{
	private PullToRefreshListView ptr; 
	private String asign;
	private String nickName;
	private String headImgUrl;
	private String isYelPeople;
	private String userId;
	private boolean refresh;//true为下拉刷新，false为上拉加载更多
	private List<NewsMyMicFilmComBean.DataBean.RecordListBean> dataList=new ArrayList<NewsMyMicFilmComBean.DataBean.RecordListBean>();
	private NewsMyComCirAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		// asign is read first because every request, including the first one below, sends it.
		asign = BaseUtils.getAsignData(NewsCircleActivity.this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("视界");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ptr = (PullToRefreshListView) findViewById(R.id.ptr);
		ptr.setMode(PullToRefreshBase.Mode.BOTH);
		ptr.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		ptr.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		ptr.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		// The click listener is set on the inner ListView, whose row 0 is the refresh header,
		// hence position-1 in onitemlistener.
		final ListView lv = ptr.getRefreshableView();		
		lv.setOnItemClickListener(onitemlistener);
		// A single adapter wraps dataList for the activity's whole life; dataList is only cleared
		// or appended to, never replaced.
		adapter = new NewsMyComCirAdapter(this, dataList);
		lv.setAdapter(adapter);
		// The extras' values are stored, but the request does not use them; without extras, no
		// request is made and the list stays empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			headImgUrl = bundle.getString("headImgUrl");
			isYelPeople = bundle.getString("isYelPeople");	
			nickName = bundle.getString("nickName");
			userId = bundle.getString("userId");
			// Starts with page 1 at two items per page; the paging requests below use the same
			// page size.
			HttpUtil.getDataFromNetwork(NewsCircleActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/list.do", new String[]{"pageNum","numPerPage", "msgType","asign"}, new String[]{1+"",2+"","MY_MICROFILM_COMMENT",asign}, 0, handler, 10);
		}
	}
	
	private AdapterView.OnItemClickListener onitemlistener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int postId = dataList.get(position-1).getBsId();
			Bundle bundle = new Bundle();
			bundle.putInt("postId", postId);
			StartActivityUtil.startActivity(mContext, ElseCommentsAcitivity.class, bundle);
		}
	};
	
private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Log.i("long", "视界"+result);
				NewsMyMicFilmComBean NewsMyMicFilmInfos=gson.fromJson(result, NewsMyMicFilmComBean.class);
				// A reply that cannot be parsed, or has no data, only ends the refresh spinner.
				if (NewsMyMicFilmInfos == null || NewsMyMicFilmInfos.getData() == null) {
					ptr.onRefreshComplete();
					break;
				}
					List<NewsMyMicFilmComBean.DataBean.RecordListBean> recordList=NewsMyMicFilmInfos.getData().getRecordList();
					// Pull-down sets refresh to true, so page 1 replaces the list; pull-up sets it
					// to false, so the next page is appended.
					if(refresh){
						dataList.clear();
					}
					dataList.addAll(recordList);
					adapter.notifyDataSetChanged();
					ptr.onRefreshComplete();
 					final int currentPage = NewsMyMicFilmInfos.getData().getCurrentPage();
					final int totalPage =NewsMyMicFilmInfos.getData().getPageCount();
					ptr.setFocusable(false);
				   //定位到当前页的第一条
					int numPerPage = NewsMyMicFilmInfos.getData().getNumPerPage();
					ListView listView = ptr.getRefreshableView();
					// Example: page 3 with 2 per page selects row (3-1)*2 = 4, the first item of
					// that page.
					listView.setSelection((currentPage-1)*numPerPage);

					// Replaced after every reply, so current starts at the page just loaded and
					// the end check uses that reply's page count.
					ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
						int current = currentPage;
						
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							refresh = true;
							 HttpUtil.getDataFromNetwork(NewsCircleActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/list.do", new String[]{"pageNum","numPerPage", "msgType","asign"}, new String[]{1+"",2+"","MY_MICROFILM_COMMENT",asign}, 0, handler, 10);
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							refresh = false;
							// Trace: after page 1 of 4 a pull-up requests page 2; once currentPage
							// reaches totalPage, only the toast is shown and the footer closes
							// after one second.
							if(currentPage>=totalPage){
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										ptr.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(NewsCircleActivity.this, "已到达最后一页~");
							}else{
								current = current + 1;
								 HttpUtil.getDataFromNetwork(NewsCircleActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/list.do", new String[]{"pageNum","numPerPage", "msgType","asign"}, new String[]{current+"",2+"","MY_MICROFILM_COMMENT",asign}, 0, handler, 10);		
							}
							
						}
						
					}	
							);

				break;			
			}
		};
	};

}
