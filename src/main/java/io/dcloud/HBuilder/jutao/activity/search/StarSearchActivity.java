/*
 * Runs the star search screen. Typing in the box fetches live name matches into the list. Pressing
 * Enter saves the keyword to the local history table, shows the progress bar and starts a
 * background thread that requests a page of results. Both replies come back to the one handler,
 * which fills the list when msg.what is 1 and the pull-to-refresh grid when it is 0. The list
 * serves two modes: while the clear-history bar is visible it shows saved keywords newest first,
 * otherwise live matches. Paging parameters are staged in pairList under its lock and copied by
 * runnable before each request.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.search.StarSearchAdapter;
import io.dcloud.HBuilder.jutao.adapter.search.StarSearchResultAdapter;
import io.dcloud.HBuilder.jutao.bean.search.SearchCache;
import io.dcloud.HBuilder.jutao.bean.search.star.StarSearch;
import io.dcloud.HBuilder.jutao.bean.search.star.StarSearchData;
import io.dcloud.HBuilder.jutao.bean.search.star.StarSearchDetail;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.SuperStarData;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.db.MySQLiteOpenHelper;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.DBUtil;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StarSearchActivity extends BaseActivity implements View.OnClickListener{
	private EditText etSearch;
	private ImageView ivDel;//删除按钮
	private ListView historyList;//历史记录
	private LinearLayout historyClear;//清空历史
	private View historyContainer;//历史记录容器
	private PullToRefreshGridView searchResult;//搜索结果
	private MyProgressBar pb;//加载等待框
	private List<SearchCache> cacheDatas;//历史记录缓存
	/**
	 * True means the next grid reply replaces results instead of appending to them; Enter and
	 * pull-down set it, pull-up clears it.
	 */
	private boolean isRefresh = false;
	/**
	 * Collects grid items across pages; grid clicks look up the star id here by position.
	 */
	private List<TelePlayStar> results  = new ArrayList<TelePlayStar>();//搜索结果集
	private SQLiteDatabase database;
	/**
	 * Holds the same records the list adapter shows in match mode, so list clicks can find a
	 * star's id and name by position.
	 */
	private List<StarSearchDetail> autoMatchResults = new ArrayList<StarSearchDetail>();
	
	/**
	 * Created without a Looper argument on the thread that builds the activity, so handleMessage
	 * runs where view changes are allowed.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			String result = (String)msg.obj;
			switch(msg.what){
			case 0:// 搜索结果
				SuperStar superStar = gson.fromJson(result,SuperStar.class);
				String code = superStar.getReturnCode();
				// isSuccess maps the return code to a label; only the success label goes on,
				// anything else toasts the server message.
				if(BaseUtils.isSuccess(code).equals("成功")){
					SuperStarData superStarData = superStar.getData();
					if(superStarData != null){
						final List<TelePlayStar> recordList = superStarData.getRecordList();
						final int currentPage = superStarData.getCurrentPage();//当前页
						final int totalPage = superStarData.getPageCount();//总页数
						final int numPerPage = superStarData.getNumPerPage();//每页显示的个数
						if(isRefresh){
							results.clear();
						}
						results.addAll(recordList);
						searchResult.setAdapter(new StarSearchResultAdapter(mContext,results));
						// Jumps to the first item of the page just added: page 3 at 12 per page
						// selects index 24, after items 0 to 23 of pages 1 and 2.
						searchResult.getRefreshableView().setSelection((currentPage-1)*numPerPage);
						searchResult.onRefreshComplete();
						if(searchResult.getVisibility() != View.VISIBLE){
							searchResult.setVisibility(View.VISIBLE);
						}
						if(pb.getVisibility() == View.VISIBLE){
							pb.setVisibility(View.GONE);
						}
						// Listeners are installed again on every reply so the refresh listener
						// captures that reply's page number and page count.
						searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								Bundle bundle = new Bundle();
								bundle.putString("starId", results.get(position).getId()+"");
								StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
								
							}
						});
						searchResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

							// Page number copied when this listener is built; pull-up asks for
							// current+1, so after a page 2 reply it requests page 3.
							int current = currentPage;
							@Override
							public void onPullDownToRefresh(
									PullToRefreshBase<GridView> pullToRefreshBase) {
								isRefresh = true;
								// Locks pairList so runnable never copies it half rebuilt.
								synchronized(pairList){
								pairList.clear();
								NameValuePair pair1 = new BasicNameValuePair("pageNum","1");
								NameValuePair pair2 = new BasicNameValuePair("numPerPage","12");
								NameValuePair pair3 = new BasicNameValuePair("starName",etSearch.getText().toString());
								pairList.add(pair1);
								pairList.add(pair2);
								pairList.add(pair3);
								}
								new Thread(runnable).start();
							}

							@Override
							public void onPullUpToRefresh(
									PullToRefreshBase<GridView> pullToRefreshBase) {
								isRefresh = false;
								// On the last page no request is sent; the indicator is closed a
								// second later and a toast says the end is reached.
								if(currentPage < totalPage){
									synchronized(pairList){
									pairList.clear();
									NameValuePair pair1 = new BasicNameValuePair("pageNum",(current+1)+"");
									NameValuePair pair2 = new BasicNameValuePair("numPerPage","12");
									NameValuePair pair3 = new BasicNameValuePair("starName",etSearch.getText().toString());
									pairList.add(pair1);
									pairList.add(pair2);
									pairList.add(pair3);
									}
									new Thread(runnable).start();
								}else{
									handler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											searchResult.onRefreshComplete();
										}
									}, 1000);
									BaseUtils.showToast(StarSearchActivity.this, "已到达最后一页~");
								}
							}
						});
					}
				}else{
					BaseUtils.showToast(mContext, superStar.getReturnMsg());
					// Closing the refresh indicator here too keeps the grid from staying in its
					// refreshing state after a failed reply.
					searchResult.onRefreshComplete();
					if(pb.getVisibility() == View.VISIBLE){
						pb.setVisibility(View.GONE);
					}
				}
				break;
			case 1://实时展示匹配的结果
				StarSearch starSearch = gson.fromJson(result, StarSearch.class);
				String code1 = starSearch.getReturnCode();
				if(BaseUtils.isSuccess(code1).equals("成功")){
					StarSearchData starSearchData = starSearch.getData();
					if(starSearchData != null){
						List<StarSearchDetail> recordList = starSearchData.getRecordList();
						autoMatchResults.clear();
						autoMatchResults.addAll(recordList);
						// A match reply that arrives after the box was emptied is not shown, so
						// the history list stays in place.
						if(!isClear)
							historyList.setAdapter(new StarSearchAdapter(mContext,recordList));
						if(historyList.getVisibility() != View.VISIBLE){
							historyList.setVisibility(View.VISIBLE);
						}
					}
				}else{
					BaseUtils.showToast(mContext,starSearch.getReturnMsg());
				}
				break;
			}
		}
		
	};
	/**
	 * True while the search box is empty; the text watcher and the delete button keep it current
	 * and handler case 1 reads it.
	 */
	private boolean isClear = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_search);
		// The database must be open before initView, because initListView reads the saved history
		// from it.
		MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext);
		database = helper.getWritableDatabase();
		initView();
		// The grid stays hidden until the first result reply makes it visible.
		searchResult.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
	}
	
	private void initView(){
		initListView();
		initGridView();
		initTopView();
	}
	
	private void initTopView(){
		etSearch = (EditText) findViewById(R.id.star_search_et);
		ivDel = (ImageView) findViewById(R.id.star_search_del);
		TextView tvCancel = (TextView) findViewById(R.id.star_search_cancel);
		tvCancel.setOnClickListener(this);
		etSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				// Non-empty text switches to match mode: the clear bar and grid are hidden and the
				// list container is shown.
				if(!TextUtils.isEmpty(str)){
					if(isClear){
						isClear = false;
					}
					if(ivDel.getVisibility() != View.VISIBLE){
						ivDel.setVisibility(View.VISIBLE);
						ivDel.setOnClickListener(StarSearchActivity.this);
					}
					if(historyClear.getVisibility() == View.VISIBLE){
						historyClear.setVisibility(View.GONE);
						historyList.setVisibility(View.INVISIBLE);
					}
					if(searchResult.getVisibility() == View.VISIBLE){
						searchResult.setVisibility(View.INVISIBLE);
					}
					if(historyContainer.getVisibility() != View.VISIBLE){
						historyContainer.setVisibility(View.VISIBLE);
					}
					// Whitespace-only text only shows a hint toast and sends no match request.
					if(TextUtils.isEmpty(str.trim())){
						BaseUtils.showToast(mContext, "请输入明星关键字!");
					}else{
						// Asks for page 1 of up to 20 matching names for the raw text; the reply
						// reaches the handler as what 1.
						HttpUtil.getDataFromNetwork(mContext,"http://203.0.113.10:6666/tv-web-mobile/star/getStarListSimple.do",new String[]{"pageNum", "numPerPage", "starName"}, new String[]{"1","20",str},
								1, handler, 10);
					}
				}else{
					if(!isClear){
						isClear = true;
					}
					// History mode is restored only when the delete icon is still visible, so this
					// runs once each time the box goes from non-empty to empty.
					if(ivDel.getVisibility() == View.VISIBLE){
						ivDel.setVisibility(View.INVISIBLE);
						ivDel.setClickable(false);
						searchResult.setVisibility(View.INVISIBLE);
						historyClear.setVisibility(View.VISIBLE);
						historyContainer.setVisibility(View.VISIBLE);
						historyList.setAdapter(new StarSearchAdapter(mContext, getHistoryData()));
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		//键盘的搜索按钮
		etSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_DOWN makes one Enter press run one search; returning true
				// consumes the key.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
					String labelStr = etSearch.getText().toString().trim();
					if(TextUtils.isEmpty(labelStr)){
						BaseUtils.showToast(mContext, "请输入明星关键字!");
					}else{
						//保存本地缓存1
						cacheDatas = DBUtil.saveDataToDB(database, "star", labelStr);
						if(historyContainer.getVisibility() == View.VISIBLE){
							historyContainer.setVisibility(View.GONE);
						}
						pb.setVisibility(View.VISIBLE);
						hintKeyBoard(StarSearchActivity.this);
						// A new keyword replaces earlier grid results and starts again at page 1
						// with 12 per page.
						isRefresh = true;
						synchronized(pairList){
						pairList.clear();
						NameValuePair pair1 = new BasicNameValuePair("pageNum","1");
						NameValuePair pair2 = new BasicNameValuePair("numPerPage","12");
						NameValuePair pair3 = new BasicNameValuePair("starName",labelStr);
						pairList.add(pair1);
						pairList.add(pair2);
						pairList.add(pair3);
						}
						// The request runs off the main thread; its reply reaches the handler as
						// what 0.
						new Thread(runnable).start();
					}
					return true;
				}
			    return false;
			}
		});
		
	}
	
	private void initListView(){
		historyList = (ListView) findViewById(R.id.star_search_history);
		historyClear = (LinearLayout) findViewById(R.id.star_search_clear);
		historyClear.setOnClickListener(this);
		historyContainer = findViewById(R.id.star_search_history_container);
		
		//读取本地缓存2
		cacheDatas = DBUtil.quaryAll(database, "star");
		historyList.setAdapter(new StarSearchAdapter(mContext, getHistoryData()));
		
		//列表的点击事件
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// In history mode the list is shown newest first, so position maps to index
				// size-1-position: with 5 entries, position 0 reads index 4. Setting the text
				// fires the watcher, which starts a live match request.
				if(historyClear.getVisibility() == View.VISIBLE){
					//标签页点击事件
					etSearch.setText(cacheDatas.get(cacheDatas.size()-1-position).getSearchName());
					etSearch.setSelection(cacheDatas.get(cacheDatas.size()-1-position).getSearchName().length());
				}else{
					// In match mode a click opens the star's detail page and also puts the chosen
					// name in the box.
					Bundle bundle = new Bundle();
					bundle.putString("starId", autoMatchResults.get(position).getStarId()+"");
					StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
					etSearch.setText(autoMatchResults.get(position).getStarName());
					etSearch.setSelection(autoMatchResults.get(position).getStarName().length());
				}
			}
		});
	}
	
	private void initGridView(){
		searchResult = (PullToRefreshGridView) findViewById(R.id.star_search_result);
		searchResult.setMode(PullToRefreshBase.Mode.BOTH);
		pb = (MyProgressBar) findViewById(R.id.star_search_loading);
	}
	
	private List<StarSearchDetail> getHistoryData(){
		List<StarSearchDetail> searchDatas = new ArrayList<StarSearchDetail>();
		// Walks cacheDatas backwards so the last saved keyword comes first; each name is wrapped
		// with 0 as the second constructor argument.
		for(int i = cacheDatas.size()-1;i>=0;i--){
			StarSearchDetail playStar = new StarSearchDetail(cacheDatas.get(i).getSearchName(),0);
			searchDatas.add(playStar);
		}
		return searchDatas;
	}
	
	//隐藏键盘
	public static void hintKeyBoard(Activity activity) {
		// 拿到InputMethodManager
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 如果window上view获取焦点 && view不为空
		if (imm.isActive() && activity.getCurrentFocus() != null) {
			// 拿到view的token 不为空
			if (activity.getCurrentFocus().getWindowToken() != null) {
				// 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.star_search_del:
			if(!isClear){
				isClear = true;
			}
			// Clearing the text before hiding the icon matters: the watcher still sees the icon
			// visible and so rebuilds the history list.
			etSearch.setText("");
			ivDel.setVisibility(View.INVISIBLE);
			ivDel.setClickable(false);
			break;
		case R.id.star_search_cancel:
			finish();
			break;
		case R.id.star_search_clear:
			// The in-memory history and the list are emptied only when the table delete succeeds.
			if(DBUtil.delDB(database, "star")){
				cacheDatas.clear();
				historyList.setAdapter(new StarSearchAdapter(mContext,null));
			}
			break;
		}
	}
	
	/**
	 * Holds the paging and keyword parameters for the next result request; every access is made
	 * under its own lock.
	 */
	private List<NameValuePair> pairList = new ArrayList<NameValuePair>();
	
	/**
	 * Copies the staged parameters under the lock, so later staging cannot change this request,
	 * then appends device fields; uid falls back to "0" when no user id is stored.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			NameValuePair pair1 = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext)); 
			NameValuePair pair2 = new BasicNameValuePair("platformtype", "2");
			NameValuePair pair3 = new BasicNameValuePair("osversion", Build.VERSION.RELEASE);
			NameValuePair pair4 = new BasicNameValuePair("machinemodel", Build.MODEL);
			NameValuePair pair5 = new BasicNameValuePair("uid",TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
			List<NameValuePair> params;
			synchronized(pairList){
				params = new ArrayList<NameValuePair>(pairList);
			}
			params.add(pair1);
			params.add(pair2);
			params.add(pair3);
			params.add(pair4);
			params.add(pair5);
			HttpClientUtil.getResponseStringFromURL("http://api.tvshop.example/tv-web-mobile/star/list.do", params, 10000, handler, 0);
		}
	}; 
}
