/*
 * Shows a paged grid of stars loaded from the server, narrowed by job and area toggle tabs, and
 * can switch to a name search that keeps a history list in SQLite. Each request goes through
 * HttpUtil with a channel code and this activity's handler. The handler parses the JSON reply,
 * appends the records to starList or searchStarList, rebuilds the grid adapter, and reinstalls the
 * click and pull-refresh listeners, which capture the paging numbers of that reply. Filter choices
 * live in proflists and arealists and are sent comma-joined. The history database is opened in
 * onCreate and closed in onDestroy.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.home.star.list.NewStarListActivity;
import io.dcloud.HBuilder.jutao.adapter.home.superstar.SuperStarListAdapter;
import io.dcloud.HBuilder.jutao.adapter.search.AutoSearchAdapter;
import io.dcloud.HBuilder.jutao.bean.search.SearchCache;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.SuperStarData;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.db.MySQLiteOpenHelper;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.DBUtil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class SuperStarListActivity extends BaseActivity implements OnClickListener{
	/**通道*/
	private static final int SUPER_STAR = 0;
	private static final int SEARCH_SUPER_STAR = 1;
	/**滚动列表*/
	private PullToRefreshGridView pgv;
	/**刷新*/
	private boolean isRefresh;
	/**
	 * When set, the next SEARCH_SUPER_STAR reply replaces searchStarList instead of appending to
	 * it, the same way isRefresh governs starList.
	 */
	private boolean isSearchRefresh;
	/**超级男声数据*/
	private List<TelePlayStar> starList = new ArrayList<TelePlayStar>();
	/**搜索结果数据*/
	private List<TelePlayStar> searchStarList = new ArrayList<TelePlayStar>();
	private TextView tv_singer, tv_actor, tv_nd, tv_gt, tv_rh, tv_om;
	/** 第一次点击 */
	private boolean firstClickSin,firstClickAct,firstClickND,firstClickGT,firstClickRH,firstClickOM;
	/**菊花*/
	private MyProgressBar pb;
	/**搜索名字*/
	private String searchStarName;
	private EditText etSearch;
	private PopupWindow popupWindow;
	private ListView lvSearch;
	/**
	 * Opened in onCreate and needed by every history read and write; the search box tap and the
	 * popup both use it.
	 */
	private SQLiteDatabase database;
	/**
	 * History rows in stored order; the popup lists them reversed, so list position p maps to
	 * index size-1-p.
	 */
	private List<SearchCache> cacheDatas;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("superStar", result);
			// Parsing happens before the switch because both channels share the same reply type
			// and return-code check.
			SuperStar starData = gson.fromJson(result, SuperStar.class);
			String code = starData.getReturnCode();
			switch (msg.what) {
			case SUPER_STAR:
				Log.i("long", result);
				if (BaseUtils.isSuccess(code).equals("成功")) {
					SuperStarData starPage = starData.getData();
					if(starPage!=null){
						final int currentPage=starPage.getCurrentPage();
						final int totalPage=starPage.getPageCount();
						final int numPerPage=starPage.getNumPerPage();
						List<TelePlayStar> recordList=starPage.getRecordList();
						// A pull-down sets isRefresh, so page 1 replaces the list; a pull-up
						// clears it, so the next page is appended.
						if(isRefresh){
							starList.clear();
						}
						starList.addAll(recordList);
						pgv.setAdapter(new SuperStarListAdapter(mContext, starList));
						// The adapter is rebuilt, so the grid is scrolled to the first item of the
						// new page; for page 3 at 12 per page that is position (3-1)*12 = 24.
						pgv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
						pgv.onRefreshComplete();
						if(pb.getVisibility()==View.VISIBLE){
							pb.setVisibility(View.GONE);
							pgv.setVisibility(View.VISIBLE);
						}
						// Reinstalled on every reply; it indexes starList when the item is
						// clicked, so the position matches the list as it stands then.
						pgv.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,final View view, int position, long id) {							
								Intent intent=new Intent(SuperStarListActivity.this,KStarDetailActivity.class);
								Bundle bundle=new Bundle();
								String starId=starList.get(position).getId()+"";
								bundle.putString("starId",starId );
								intent.putExtras(bundle);
								SuperStarListActivity.this.startActivity(intent);
							}
						});
						pgv.setOnRefreshListener(new OnRefreshListener2<GridView>() {
							// The counter starts at the page of this reply and rises by one on
							// each pull-up; the next reply installs a new listener, so it restarts
							// from that page.
							int current=currentPage;
							@Override
							public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
								isRefresh=false;
								// On or past the last page, no request is sent; the refresh
								// indicator is closed after one second through the handler, and
								// the user is told.
								if(currentPage>=totalPage){
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											pgv.onRefreshComplete();
										}
									}, 1000);
									BaseUtils.showToast(SuperStarListActivity.this,"已到达最后一页~");
								}else{
									current+=1;
									// Page size is always sent as 12; job and starType carry the
									// comma-joined filters, which are empty strings when nothing
									// is selected.
									HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/getAttentionList.do", new String[]{"pageNum","numPerPage","job","starType"}, new String[]{current+"","12",getCanShu(proflists),getCanShu(arealists)}, SUPER_STAR, handler, 10);
								}	
							}
							@Override
							public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
								isRefresh = true;	
								// Always reloads page 1 with the current filters; isRefresh set
								// just above makes the reply replace starList.
								HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/getAttentionList.do", new String[]{"pageNum","numPerPage","job","starType"}, new String[]{1+"","12",getCanShu(proflists),getCanShu(arealists)}, SUPER_STAR, handler, 10);
							}
						});
					}
				}else{
					BaseUtils.showToast(SuperStarListActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			case SEARCH_SUPER_STAR:
				if (BaseUtils.isSuccess(code).equals("成功")) {
					SuperStarData starPage = starData.getData();
					if(starPage!=null){
						final int currentPage=starPage.getCurrentPage();
						final int totalPage=starPage.getPageCount();
						final int numPerPage=starPage.getNumPerPage();
						List<TelePlayStar> recordList=starPage.getRecordList();
						// Mirrors the SUPER_STAR branch but keeps search results apart, so the
						// filter list is not mixed with them.
						if(isSearchRefresh){
							searchStarList.clear();
						}
						searchStarList.addAll(recordList);
						pgv.setAdapter(new SuperStarListAdapter(mContext, searchStarList));
						pgv.getRefreshableView().setSelection((currentPage-1)*numPerPage);
						pgv.onRefreshComplete();
						if(pb.getVisibility()==View.VISIBLE){
							pb.setVisibility(View.GONE);
							pgv.setVisibility(View.VISIBLE);
						}
						// An empty result falls back to page 1 of the filtered list on the
						// SUPER_STAR channel; that reply then rebinds the grid to starList, which
						// the search click had cleared.
						if(searchStarList.size()==0){
							BaseUtils.showToast(SuperStarListActivity.this, "对不起,未搜索到结果!");
							HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/getAttentionList.do", new String[]{"pageNum","numPerPage","job","starType"}, new String[]{1+"","12",getCanShu(proflists),getCanShu(arealists)}, SUPER_STAR, handler, 10);
						}
						pgv.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,final View view, int position, long id) {	
								Bundle bundle = new Bundle();
								// Reads searchStarList at click time; the detail screen receives
								// the id as a string under the key starId.
								String starId = searchStarList.get(position).getId() + "";
								bundle.putString("starId", starId);
								StartActivityUtil.startActivity(mContext,KStarDetailActivity.class, bundle);
							}
						});
						pgv.setOnRefreshListener(new OnRefreshListener2<GridView>() {
							int current=currentPage;
							@Override
							public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
								isSearchRefresh=false;
								if(currentPage>=totalPage){
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											pgv.onRefreshComplete();
										}
									}, 1000);
									BaseUtils.showToast(SuperStarListActivity.this,"已到达最后一页~");
								}else{
									current+=1;
									// Pull-up search paging sends the trimmed name saved when the
									// search button was pressed.
									HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/list.do", new String[]{"pageNum","numPerPage","starName"}, new String[]{current+"","12",searchStarName}, SEARCH_SUPER_STAR, handler, 10);
								}	
							}
							@Override
							public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
								isSearchRefresh = true;	
								HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/list.do", new String[]{"pageNum","numPerPage","starName"}, new String[]{1+"","12",searchStarName}, SEARCH_SUPER_STAR, handler, 10);
							}
						});
					}
				}else{
					BaseUtils.showToast(SuperStarListActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Selected jobs are stored as plain words; selected areas are stored wrapped in single quotes.
	 * Both are removed by value when a tab is deselected.
	 */
	private List<String> proflists = new ArrayList<String>();
	private List<String> arealists = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_list);
		MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext);
		// The writable handle is kept for the activity's lifetime and released in onDestroy.
		database = helper.getWritableDatabase();
		initView();
		// First load: both filter lists are empty here, so job and starType go out as empty
		// strings.
		HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/getAttentionList.do",new String[] { "pageNum", "numPerPage", "job", "starType" }, new String[] { "1", "12",getCanShu(proflists), getCanShu(arealists) }, SUPER_STAR, handler, 10);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (database != null) {
			database.close();
		}
	}
	private void initView(){
		initTopView();
		tv_singer = (TextView) findViewById(R.id.tv_singer);
		tv_actor = (TextView) findViewById(R.id.tv_actor);
		tv_nd = (TextView) findViewById(R.id.tv_nd);
		tv_gt = (TextView) findViewById(R.id.tv_gt);
		tv_rh = (TextView) findViewById(R.id.tv_rh);
		tv_om = (TextView) findViewById(R.id.tv_om);
		tv_singer.setOnClickListener(this);
		tv_actor.setOnClickListener(this);
		tv_nd.setOnClickListener(this);
		tv_gt.setOnClickListener(this);
		tv_rh.setOnClickListener(this);
		tv_om.setOnClickListener(this);
		initListView();
	}
	private void initTopView(){
		/**返回*/
		ImageView ivBack=(ImageView) findViewById(R.id.star_back);
		ivBack.setOnClickListener(this);
		etSearch = (EditText) findViewById(R.id.et_search);
		etSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// History is reloaded on every tap so searches saved since the last tap appear; a
				// second tap while the popup shows closes it.
				cacheDatas = DBUtil.quaryAll(database, "star");
				List<String> searchDatas = new ArrayList<String>();
				// Walks backward so the newest saved entry is listed first.
				for (int i = cacheDatas.size() - 1; i >= 0; i--) {
					searchDatas.add(cacheDatas.get(i).getSearchName());
				}
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {					
					showPopupWindow(searchDatas);
				}
			}
		});
		/**搜索*/
		ImageView ivSearch=(ImageView) findViewById(R.id.star_search);
		ivSearch.setOnClickListener(this);
		ImageView ivStarList = (ImageView) findViewById(R.id.rl_create);
		ivStarList.setOnClickListener(this);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
	}
	private void initListView(){
		pgv=(PullToRefreshGridView) findViewById(R.id.star_gv);
		// Enables both pull-down and pull-up; what each does is set by the listener installed with
		// each reply.
		pgv.setMode(Mode.BOTH);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.star_back:
			finish();
			break;
		case R.id.star_search:
			// Trimmed, so input made only of spaces counts as empty and sends no request.
			searchStarName = etSearch.getText().toString().trim();
			if (TextUtils.isEmpty(searchStarName)) {
				BaseUtils.showToast(mContext, "请输入搜索内容");
			} else {		
				// Both lists are cleared and the indicator replaces the grid once the input is
				// present.
				searchStarList.clear();
				starList.clear();
				pb.setVisibility(View.VISIBLE);
				pgv.setVisibility(View.GONE);
				// Saving returns the updated history, which replaces cacheDatas so the popup index
				// mapping stays current.
				cacheDatas = DBUtil.saveDataToDB(database, "star", searchStarName);
				if (searchStarName != null && !searchStarName.equals("")) {
					// The list was cleared above, so appending this page-1 reply yields a fresh
					// list even though isSearchRefresh is not set.
					HttpUtil.getDataFromNetwork(mContext,
							"http://api.starapp.example/tv-web-mobile/star/list.do", new String[] { "pageNum",
							"numPerPage", "starName" }, new String[] { "1",
							"12", searchStarName }, SEARCH_SUPER_STAR, handler,
							10);
				}
			}
			break;
		case R.id.rl_create:
			StartActivityUtil.startActivity(mContext, NewStarListActivity.class, null);
			break;
		case R.id.tv_singer:
			// Cleared before the request so the reply, which appends, shows only results for the
			// new filter set.
			starList.clear();
			if (!firstClickSin) {
				turnCorAndBack(tv_singer);
				proflists.add("singer");
				getClick();
				firstClickSin = true;
			} else {
				turnCorAndBackNull(tv_singer);
				proflists.remove("singer");
				getClick();
				firstClickSin = false;
			}
			break;
		case R.id.tv_actor:
			starList.clear();
			if (!firstClickAct) {
				turnCorAndBack(tv_actor);
				proflists.add("actor");
				getClick();
				firstClickAct = true;
			} else {
				turnCorAndBackNull(tv_actor);
				proflists.remove("actor");
				getClick();
				firstClickAct = false;
			}
			break;
		case R.id.tv_nd:
			starList.clear();
			if (!firstClickND) {
				turnCorAndBack(tv_nd);
				// Quoted values join as, for example, 'ND','GT' for the starType parameter.
				arealists.add("'ND'");
				getClick();
				firstClickND = true;
			} else {
				turnCorAndBackNull(tv_nd);
				arealists.remove("'ND'");
				getClick();
				firstClickND = false;
			}
			break;
		case R.id.tv_gt:
			starList.clear();
			if (!firstClickGT) {
				turnCorAndBack(tv_gt);
				arealists.add("'GT'");
				getClick();
				firstClickGT = true;
			} else {
				turnCorAndBackNull(tv_gt);
				arealists.remove("'GT'");
				getClick();
				firstClickGT = false;
			}
			break;
		case R.id.tv_rh:
			starList.clear();
			if (!firstClickRH) {
				turnCorAndBack(tv_rh);
				arealists.add("'RH'");
				getClick();
				firstClickRH = true;
			} else {
				turnCorAndBackNull(tv_rh);
				arealists.remove("'RH'");
				getClick();
				firstClickRH = false;
			}
			break;
		case R.id.tv_om:
			starList.clear();
			if (!firstClickOM) {
				turnCorAndBack(tv_om);
				arealists.add("'OM'");
				getClick();
				firstClickOM = true;
			} else {
				turnCorAndBackNull(tv_om);
				arealists.remove("'OM'");
				getClick();
				firstClickOM = false;
			}
			break;
		default:
			break;
		}
	}
	private void turnCorAndBack(TextView textView){
		// Marks a tab as selected: white text on the filled shape.
		textView.setTextColor(Color.parseColor("#ffffff"));
		textView.setBackgroundResource(R.drawable.shape_item_pro_area);
	}
	private void turnCorAndBackNull(TextView textView){
		// Returns a tab to the unselected text color and outline shape.
		textView.setTextColor(Color.parseColor("#4e5680"));
		textView.setBackgroundResource(R.drawable.shape_item_pro_area_null);
	}
	/** 用逗号拼接列表项 */
	private String getCanShu(List<String> items){
		// For [singer, actor] the loop adds a comma after every item but the last, giving
		// "singer,actor"; a null or empty list gives "".
		String joined = "";
		if(items != null){
			for (int i = 0; i < items.size(); i++) {
				if(i != items.size()-1){
					joined += items.get(i)+",";
				}else{
					joined += items.get(i);
				}
			}
		}
		return joined;
	}
	private void getClick(){
		// Every tab toggle reloads page 1 with the current filters on the SUPER_STAR channel.
		HttpUtil.getDataFromNetwork(mContext, "http://api.starapp.example/tv-web-mobile/star/getAttentionList.do",new String[] { "pageNum", "numPerPage", "job", "starType" }, new String[] { "1", "12", getCanShu(proflists), getCanShu(arealists) }, SUPER_STAR, handler, 10);
	}

	private void showPopupWindow(List<String> searchDatas) {
		// The window, its list and the delete handler are built once and reused on later taps.
		if (popupWindow == null) {
			View customView = LayoutInflater.from(mContext).inflate(R.layout.auto_search_list, null);
			// 250 dp wide, converted to pixels; not focusable, so typing in the search box
			// continues while it shows.
			popupWindow = new PopupWindow(customView, BaseUtils.dip2px(this, 250), LayoutParams.WRAP_CONTENT, false);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is set so outside touches can dismiss the window on older
			// Android versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			lvSearch = (ListView) customView.findViewById(R.id.home_search_list);
			LinearLayout del = (LinearLayout) customView.findViewById(R.id.auto_search_del);
			del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only after the table is deleted are the list height reset and the cached
					// rows cleared, so the next tap finds no history.
					if (DBUtil.delDB(database, "star")) {
						lvSearch.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
						cacheDatas.clear();
						popupWindow.dismiss();
					}
				}
			});
		}
		// With no saved history the window is not shown at all.
		if (cacheDatas.size() != 0) {
			// Posted so it runs after layout, when the height is known; once the list reaches 500
			// px it is capped there.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (lvSearch.getHeight() >= 500) {
						LayoutParams layoutParams = lvSearch.getLayoutParams();
						layoutParams.height = 500;
					}
				}
			});
			lvSearch.setAdapter(new AutoSearchAdapter(mContext, searchDatas));
			lvSearch.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Undoes the reversal; with 5 rows, position 0 maps to index 5-1-0 = 4, the
					// newest entry.
					SearchCache searchCache = cacheDatas.get(cacheDatas.size() - 1 - position);
					String searchName = searchCache.getSearchName();
					etSearch.setText(searchName);
					// The entry is updated by its creation time, and the returned list replaces
					// the cache.
					cacheDatas = DBUtil.updateDB(database, "star", searchCache.getCreatTime(), searchName);
					popupWindow.dismiss();
				}
			});
			// Anchored under the search box, shifted 15 px left and 10 px down.
			popupWindow.showAsDropDown(etSearch, -15, 10);
		}
	}
}
