/*
 * Lists "liked me" messages from a paged server endpoint in a pull-to-refresh list, with a toggle
 * between the unread filter and all messages; tapping a row marks it read and opens the topic's
 * details. All requests go through HttpUtil with the same handler: what 0 carries a list page and
 * what 1 the reply to a mark-read call. The handler's case 0 merges each page into dataList,
 * creates or refreshes the adapter, and registers a new refresh listener that captures the page
 * numbers of the reply. The shared field state chooses the isRead parameter (3 and 1 send "N", 0
 * sends an empty value), and refresh chooses whether a reply replaces or extends the list.
 */
package io.dcloud.HBuilder.jutao.activity.news;

import android.content.Intent;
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
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.adapter.news.list.NewsZanWoAdapter;
import io.dcloud.HBuilder.jutao.bean.news.NewsZanWoBean;
import io.dcloud.HBuilder.jutao.bean.news.setIsReadBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 *赞我
 */
public class NewsAttActivity extends BaseActivity{
	private PullToRefreshListView ptr; 
	private boolean refresh;//true为下拉刷新，false为上拉加载更多
	private String asign;
	private TextView tv_read;
	public int state=3;//0不限已读状态 1仅未读 3第一次进入
	/**
	 * Starts false, so the first tap takes the branch that requests with an empty isRead and sets
	 * state to 0.
	 */
	public boolean isAll;
	private List<NewsZanWoBean.DataBean.RecordListBean> dataList=new ArrayList<NewsZanWoBean.DataBean.RecordListBean>();
	private MyProgressBar progressbar_loading;
	private NewsZanWoAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list_sys);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		progressbar_loading = (MyProgressBar) findViewById(R.id.progressbar_loading);
		tvTitle.setText("赞我");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_read = (TextView) findViewById(R.id.tv_read);
		tv_read.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap clears dataList, shows an empty adapter and nulls mAdapter, so the
				// page-1 reply builds a new adapter over dataList; refresh is left as it was, but
				// the list is already empty, so the reply fills it either way.
				if(!isAll){
					tv_read.setText("未读");
					state=0;
					dataList.clear();
					ptr.setAdapter(new NewsZanWoAdapter(NewsAttActivity.this, null));
					mAdapter = null;
					 HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"", 1+"",10+"",asign}, 0, handler, 10);
					isAll =true;
				}else{
					tv_read.setText("全部");
					state=1;
					dataList.clear();
					ptr.setAdapter(new NewsZanWoAdapter(NewsAttActivity.this, null));
					mAdapter = null;
					 HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"N", 1+"",10+"",asign}, 0, handler, 10);
					isAll =false;
				}
			}
       });
		
		ptr = (PullToRefreshListView) findViewById(R.id.ptr);
		ptr.setMode(PullToRefreshBase.Mode.BOTH);
		// The (false, true) proxy only relabels the pull-up loading footer; the pull-down header
		// keeps its default labels.
		ptr.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		ptr.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		ptr.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is offset by one because the refresh header occupies row 0 of the inner
				// ListView.
				if( dataList.get(position-1).getIsRead().equals("N")){
					 // The row is marked read locally right away; the server reply comes back as
					 // what 1 and only triggers a broadcast.
					 HttpUtil.getDataFromNetwork(mContext,"http://api.videoapp.example/tv-web-mobile/msg/setIsRead.do", new String[]{"asign","msgId"}, new String[]{BaseUtils.getAsignData(mContext),dataList.get(position-1).getId()+""}, 1, handler, 10);
					 dataList.get(position-1).setIsRead("Y");
					 if (mAdapter != null) {
						 mAdapter.notifyDataSetChanged();
					 }
					 }				
					// Opens the topic whether or not the row was already read.
					int topicId = dataList.get(position-1).getBsId();
					Bundle bundle = new Bundle();
					bundle.putInt("topicId", topicId);
					StartActivityUtil.startActivity(mContext, UserTopicDetails.class, bundle);
			}
		});
		
		// asign must be loaded before the first request; this initial load asks for page 1 of 10
		// unread items while state is still 3.
		asign = BaseUtils.getAsignData(this);
		HttpUtil.getDataFromNetwork(this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"N", 1+"",10+"",asign}, 0, handler, 10);
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				// On return code "0000" an "ISREAD" broadcast goes out; other return codes are
				// ignored.
				setIsReadBean setIsReadInfo=gson.fromJson((String) msg.obj, setIsReadBean.class);
				if (setIsReadInfo.getReturnCode().equals("0000")) {
					Intent intent = new Intent();
					intent.setAction("ISREAD");
					sendBroadcast(intent);
				}
			break;
			
			case 0:
				Log.i("long", "赞我"+result);
				NewsZanWoBean NewsZanWoInfos=gson.fromJson(result, NewsZanWoBean.class);
				// A reply with no data is dropped without changing the list.
				if (NewsZanWoInfos.getData() != null) {
					List<NewsZanWoBean.DataBean.RecordListBean> recordList=NewsZanWoInfos.getData().getRecordList();
					// Pull-down sets refresh to true, so page 1 replaces the list; pull-up sets it
					// to false, so later pages are appended.
					if(refresh){
						dataList.clear();
					}
					dataList.addAll(recordList);
					ptr.onRefreshComplete();
 					final int currentPage = NewsZanWoInfos.getData().getCurrentPage();
					final int totalPage =NewsZanWoInfos.getData().getPageCount();
					ptr.setFocusable(false);
					// mAdapter is null on the first load and after each filter toggle; otherwise
					// the existing adapter is only notified.
					if (mAdapter == null) {
						mAdapter=new NewsZanWoAdapter(NewsAttActivity.this,dataList);
						ptr.setAdapter(mAdapter);
					} else {
						mAdapter.notifyDataSetChanged();
					}
					progressbar_loading.setVisibility(View.GONE);
					// A new listener replaces the old one after each page, so current always
					// starts at the page just loaded.
					ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
						int current = currentPage;
						
						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							refresh = true;
							if(state==3){
								 HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"N", 1+"",10+"",asign}, 0, handler, 10);
							}else if(state==0){
								HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"", 1+"",10+"",asign}, 0, handler, 10);
							}else if(state==1){
								HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"N", 1+"",10+"",asign}, 0, handler, 10);
							}
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							refresh = false;
							// Trace: after page 2 of 3 arrives, a pull-up sets current to 3 and
							// requests it; after page 3 of 3 only the toast is shown.
							if(currentPage>=totalPage){
								// The footer is closed after a one-second delay, since no request
								// is made that would end it.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										ptr.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(NewsAttActivity.this, "已到达最后一页~");
							}else{
								current = current + 1;
								if(state==3){
									HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"N", current+"",10+"",asign}, 0, handler, 10);
								}else if(state==0){
									 HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"",current+"",10+"",asign}, 0, handler, 10);
								}else if(state==1){
									 HttpUtil.getDataFromNetwork(NewsAttActivity.this,"http://api.videoapp.example/tv-web-mobile/msg/spraiseMeList.do", new String[]{"isRead","pageNum","numPerPage", "asign"}, new String[]{"N",current+"",10+"",asign}, 0, handler, 10);
								}
							}
							
						}
						
					}	
							);
				}
				break;			
			}
		};
	};
}
