/*
 * Shows a paged list of teleplays from the list endpoint, optionally filtered by a name typed into
 * the search box. Startup, search, pull-down, pull-up and a returning login all send their request
 * through HttpUtil with message code TELE_LIST. The handler parses each reply, merges it into
 * dataList and rebuilds the adapter and listeners. The shared isRefresh flag decides whether a
 * reply replaces or extends dataList, so the refresh paths set it before sending. mtName keeps the
 * last searched name, and pull-down and pull-up reuse it so paging stays within the same search.
 */
package io.dcloud.HBuilder.jutao.activity.tele;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.tele.play.TelePlayListAdapter;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.list.TeleList;
import io.dcloud.HBuilder.jutao.bean.play.list.TeleListData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集列表
 *
 */
public class TelePlayListActivity extends BaseActivity implements View.OnClickListener,TelePlayListAdapter.GotoLogin{

	/**
	 * Activity itself, used as the context for requests, toasts and the adapter.
	 */
	private Context mContext = this;
	private PullToRefreshListView teleListView;
	public MyProgressBar pb;
	/**
	 * Rows currently shown, accumulated across pages; the adapter is built over this same list and
	 * item clicks index into it.
	 */
	List<BaseTeleData> dataList = new ArrayList<BaseTeleData>();
	/**
	 * True when the next reply should replace dataList (pull-down, after login); false when it
	 * should be appended (pull-up).
	 */
	private boolean isRefresh;
	private static final int TELE_LIST = 0;
	private static final int REQUEST_LOGIN = 2;
	/**
	 * Name filter from the last search; null until the search button is tapped, and pull requests
	 * add mtName only once it is set.
	 */
	private String mtName;
	private EditText etContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tele_list);
		initView();
		if(BaseUtils.isLogin(mContext)){
			// Initial load of page 1, ten per page, with an empty name filter; signed-in users
			// also send their id. The reply is parsed in the handler's TELE_LIST case.
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum","numPerPage","loginUserId","mtName"}, new String[]{"1","10",BaseUtils.getUserId(mContext),""}, TELE_LIST, handler, 10);
		}else{
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum","numPerPage","mtName"}, new String[]{"1","10",""}, TELE_LIST, handler, 10);
		}
	}
	
	private void initView() {
		initTop();
		teleListView = (PullToRefreshListView) findViewById(R.id.tele_lv);
		// BOTH lets the user pull down to reload page 1 and pull up to load the next page.
		teleListView.setMode(PullToRefreshBase.Mode.BOTH);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
	}
	
	private void initTop() {
		ImageView ivBack = (ImageView) findViewById(R.id.tele_back);
		ImageView ivSearach = (ImageView) findViewById(R.id.tele_search);
		etContent = (EditText) findViewById(R.id.tele_search_content);
		ivBack.setOnClickListener(this);
		ivSearach.setOnClickListener(this);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("tele", result);
			switch (msg.what) {
			case TELE_LIST:
				TeleList teleList = gson.fromJson(result, TeleList.class);
				String code = teleList.getReturnCode();
				// isSuccess maps the return code to a message; only the success text takes this
				// branch, and any other message is shown as a toast below.
				if(BaseUtils.isSuccess(code).equals("成功")){
					TeleListData teleListData = teleList.getData();
					List<BaseTeleData> datas = teleListData.getRecordList();
					if (isRefresh) {
						dataList.clear();
					}
					dataList.addAll(datas);
					// Shown only when nothing has been loaded at all, such as a search with no
					// matches.
					if(dataList.size()==0){
						BaseUtils.showToast(mContext, "对不起,未搜索到结果!");
					}
					// Ends the pull indicator whether or not this reply came from a pull gesture.
					teleListView.onRefreshComplete();
					final int currentPage = teleListData.getCurrentPage();
					final int totalPage = teleListData.getPageCount();
					final int numPerPage = teleListData.getNumPerPage();
					// A new adapter is built on every reply, which resets the scroll position,
					// hence the setSelection below.
					TelePlayListAdapter telePlayListAdapter = new TelePlayListAdapter(mContext, dataList);
					telePlayListAdapter.setLoginInterface(TelePlayListActivity.this);
					teleListView.setAdapter(telePlayListAdapter);
					// Scrolls to the first row of the page just received: page 3 at 10 per page
					// puts row 20 at the top, while page 1 stays at row 0.
					teleListView.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
					// True only after a search, which hides the list behind the progress bar until
					// its reply arrives.
					if(pb.getVisibility()==View.VISIBLE){
						pb.setVisibility(View.GONE);
						teleListView.setVisibility(View.VISIBLE);
					}
					teleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							BaseUtils.logInfo("index", "" + position);
							Bundle bundle = new Bundle();
							// The pull-to-refresh list puts its loading header at row 0, so
							// position 1 maps to dataList index 0.
							bundle.putString("tvId", dataList.get(position-1).getId()+"");
							StartActivityUtil.startActivity(mContext, TelePlayDetailActivity.class, bundle);
						}
					});
					
					// A fresh listener is set on each reply and captures that reply's page
					// numbers; after page 2 loads, pulling up asks for page 3.
					teleListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						int current = currentPage;
						
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							isRefresh = true;
							if(mtName==null){
								// Reloads page 1 without a name filter; loginUserId is added to
								// both arrays only when signed in, so keys and values stay paired
								// in the same order.
								HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", BaseUtils.isLogin(mContext) ? new String[]{"pageNum","numPerPage","loginUserId"} : new String[]{"pageNum","numPerPage"}, BaseUtils.isLogin(mContext) ? new String[]{"1","10",BaseUtils.getUserId(mContext)} : new String[]{"1","10"}, TELE_LIST, handler, 10);
							}else{
								HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", BaseUtils.isLogin(mContext) ? new String[]{"pageNum","numPerPage","loginUserId","mtName"} : new String[]{"pageNum","numPerPage","mtName"}, BaseUtils.isLogin(mContext) ? new String[]{"1","10",BaseUtils.getUserId(mContext),mtName} : new String[]{"1","10",mtName}, TELE_LIST, handler, 10);
							}
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							// When the last loaded page is the final one, no request is sent; the
							// pull indicator closes after one second and a last-page toast is
							// shown.
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										teleListView.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(TelePlayListActivity.this, "已到达最后一页~");
							}else{
								// Append mode, so the next page's rows are added after the current
								// ones.
								isRefresh = false;
								if(mtName==null){
									HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", BaseUtils.isLogin(mContext) ? new String[]{"pageNum","numPerPage","loginUserId"} : new String[]{"pageNum","numPerPage"}, BaseUtils.isLogin(mContext) ? new String[]{""+(current+1),"10",BaseUtils.getUserId(mContext)} : new String[]{""+(current+1),"10"}, TELE_LIST, handler, 10);
								}else{
									HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", BaseUtils.isLogin(mContext) ? new String[]{"pageNum","numPerPage","loginUserId","mtName"} : new String[]{"pageNum","numPerPage","mtName"}, BaseUtils.isLogin(mContext) ? new String[]{""+(current+1),"10",BaseUtils.getUserId(mContext),mtName} : new String[]{""+(current+1),"10",mtName}, TELE_LIST, handler, 10);
								}
							}
						}
					});
				}else{
					// Shows the message for the failing code and stops the pull indicator so the
					// list can be pulled again.
					BaseUtils.showToast(TelePlayListActivity.this,BaseUtils.isSuccess(code));
					teleListView.onRefreshComplete();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tele_back:
			finish();
			break;
		case R.id.tele_search:
			// Cleared here so the search reply replaces the old rows instead of extending them,
			// because isRefresh may still be false from a pull-up.
			dataList.clear();
			// The trimmed text becomes the filter for this request and every later pull; an empty
			// result is still a non-null filter.
			mtName = etContent.getText().toString().trim();
			// The list stays hidden behind the progress bar until the handler receives the reply.
			pb.setVisibility(View.VISIBLE);
			teleListView.setVisibility(View.GONE);
			if(BaseUtils.isLogin(mContext)){
				HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum","numPerPage","loginUserId","mtName"}, new String[]{"1","10",BaseUtils.getUserId(mContext),mtName}, TELE_LIST, handler, 10);
			}else{
				HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum","numPerPage","mtName"}, new String[]{"1","10",mtName}, TELE_LIST, handler, 10);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the login started by showLogin reloads the list.
		if(requestCode==REQUEST_LOGIN&&resultCode==RESULT_OK){
			// Replaces the current rows with page 1 fetched using the now signed-in user's id.
			isRefresh = true;
			pb.setVisibility(View.VISIBLE);
			HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/teleplay/list.do", new String[]{"pageNum","numPerPage","loginUserId"}, new String[]{"1","10",BaseUtils.getUserId(mContext)}, TELE_LIST, handler, 10);
		}
	}
	@Override
	public void showLogin() {
		Intent intent = new Intent(mContext, LoginActivity.class);
		startActivityForResult(intent, REQUEST_LOGIN);
	}
	
}
