/*
 * Lets the user search works by keyword and browse a paged grid of catalogue entries from the
 * works list endpoint. A search history kept in a local SQLite table under "tele" appears in a
 * drop-down popup when the search box is tapped. A typed search and a tapped grid item are both
 * routed by the FLAG extra of the starting intent. They either open MovieActivity with a type,
 * open it with a jump marker, or broadcast the choice under action "search" and finish. Grid
 * paging follows the teleplay list: each reply rebuilds the adapter and listeners, and isRefresh
 * chooses replace or append.
 */
package io.dcloud.HBuilder.jutao.activity.tele;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.MovieActivity;
import io.dcloud.HBuilder.jutao.adapter.search.AutoSearchAdapter;
import io.dcloud.HBuilder.jutao.adapter.search.SearchGridViewAdapter;
import io.dcloud.HBuilder.jutao.bean.play.TeleSearch;
import io.dcloud.HBuilder.jutao.bean.play.TeleSearchData;
import io.dcloud.HBuilder.jutao.bean.play.TeleSearchRecord;
import io.dcloud.HBuilder.jutao.bean.search.SearchCache;
import io.dcloud.HBuilder.jutao.db.MySQLiteOpenHelper;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.DBUtil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选的搜索页面
 *
 */
public class TeleSearchActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshGridView pgv;
	/**
	 * Grid rows accumulated across pages; item clicks index into it directly because the grid has
	 * no header row.
	 */
	private List<TeleSearchRecord> datas = new ArrayList<TeleSearchRecord>();
	/**
	 * True when the next reply replaces datas (pull-down), false when it is appended (pull-up).
	 */
	private boolean isRefresh;
	private EditText searchEt;
	private ListView lvSearch;
	/**
	 * Opened in onCreate and closed in onDestroy; every history read and write goes through it.
	 */
	private SQLiteDatabase database;
	/**
	 * Search history in stored order as last returned by DBUtil; replaced whenever DBUtil saves or
	 * updates, and cleared when the history is deleted.
	 */
	private List<SearchCache> cacheDatas;
	/**
	 * Action of the broadcast sent when this screen was opened with extras whose FLAG is not
	 * FRAGJUMP.
	 */
	private final String ACTION_NAME = "search";
	/**
	 * Extras of the starting intent; whether they are null, and the FLAG value, choose one of
	 * three routes for results.
	 */
	private Bundle extras;
	/**
	 * Created on the first tap and reused after that; taps on the search box toggle it.
	 */
	private PopupWindow popupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tele_search);
		MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext);
		// Writable because saving, updating and deleting history all use this handle.
		database = helper.getWritableDatabase();
		initView();
		extras = getIntent().getExtras();
		// First page of twelve catalogue entries; the reply is handled under message code 0.
		HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/catalogworks/worksList.do", new String[]{"pageNum","numPerPage"}, new String[]{"1","12"}, 0, handler, 10);
	}

	@Override
	protected void onDestroy() {
		if (database != null) {
			database.close();
		}
		super.onDestroy();
	}

	private void initView() {
		initTopView();
		initGridView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.tele_search_back);
		ivBack.setOnClickListener(this);
		searchEt = (EditText) findViewById(R.id.tele_search_et);
		searchEt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-read on each tap so the popup includes keywords saved by earlier searches.
				cacheDatas = DBUtil.quaryAll(database, "tele");
				List<String> searchDatas = new ArrayList<String>();
				// Reversed so the last stored entry is listed first; the popup's item click maps
				// positions back with the same reversal.
				for (int i = cacheDatas.size()-1; i >= 0 ; i--) {
					searchDatas.add(cacheDatas.get(i).getSearchName());
				}
				BaseUtils.logInfo("search", searchDatas.toString());
				// Tapping the box while the popup is open closes it instead.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					showPopupWindow(searchDatas);
				}
			}
		});
		searchEt.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				//修改回车键功能
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					// Enter runs the same search as the search icon; only its key-down is
					// consumed, and every other event returns false so the text field still gets
					// it.
					showSearchResult();
					flag = true;
				}
				return flag;
			}
		});

		ImageView ivSearch = (ImageView) findViewById(R.id.tele_search_iv);
		ivSearch.setOnClickListener(this);
	}
	
	private void initGridView() {
		pgv = (PullToRefreshGridView) findViewById(R.id.tele_search_gv);
		pgv.setMode(PullToRefreshBase.Mode.BOTH);
		
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				TeleSearch teleSearch = gson.fromJson(result, TeleSearch.class);
				String code = teleSearch.getReturnCode();
				// Only the success text continues; any other message is toasted and the pull
				// indicator is stopped.
				if(BaseUtils.isSuccess(code).equals("成功")){
					TeleSearchData teleSearchData = teleSearch.getData();
					// A successful reply without a data object is ignored.
					if(teleSearchData!=null){
					List<TeleSearchRecord> recordList = teleSearchData.getRecordList();
					if (isRefresh) {
						datas.clear();
					}
					datas.addAll(recordList);
	
					pgv.onRefreshComplete();
					final int currentPage = teleSearchData.getCurrentPage();
					final int totalPage = teleSearchData.getPageCount();
					final int numPerPage = teleSearchData.getNumPerPage();
					// The adapter is rebuilt on each reply, which resets the scroll; setSelection
					// then moves to the first new row, so page 2 at 12 per page selects index 12.
					pgv.setAdapter(new SearchGridViewAdapter(mContext, datas));
					pgv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
					
					pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// FLAG FRAGJUMP opens MovieActivity for the tapped catalogue name as
							// an item, no extras opens it with the jump marker and keyName, and
							// any other extras broadcast the name and close this screen.
							if (extras != null && extras.getString("FLAG").equals("FRAGJUMP")) {
								Bundle bundle = new Bundle();
								bundle.putString("itemName",datas.get(position).getCatalogName());
								bundle.putString("type", "item");
								StartActivityUtil.startActivity(mContext, MovieActivity.class, bundle);
							} else if (extras == null) {
								Bundle bundle = new Bundle();
								bundle.putString("jump", "JUMP");
								bundle.putString("keyName",datas.get(position).getCatalogName());
								StartActivityUtil.startActivity(mContext, MovieActivity.class, bundle);
							}else{
								Intent mIntent = new Intent(ACTION_NAME);
								mIntent.putExtra("itemName", datas.get(position).getCatalogName());
								mIntent.putExtra("type", "item");
								sendBroadcast(mIntent);
								finish();
							}
						}
					});
					
					// Replaced on every reply, so current is the page just loaded and pulling up
					// requests current+1.
					pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
						int current = currentPage;
						
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
							isRefresh = true;
							// Pull-down reloads page 1 and replaces the grid contents.
							HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/catalogworks/worksList.do", new String[]{"pageNum","numPerPage"}, new String[]{"1","12"}, 0, handler, 10);
						}

						@Override
						public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
							// At or past the last page no request is made; the indicator closes
							// after one second and a last-page toast is shown.
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										pgv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(TeleSearchActivity.this, "已到达最后一页~");
							}else{
								isRefresh = false;
								HttpUtil.getDataFromNetwork(mContext, "http://api.videoshop.example/tv-web-mobile/catalogworks/worksList.do", new String[]{"pageNum","numPerPage"}, new String[]{""+(current+1),"12"}, 0, handler, 10);
							}
						}
					});
				}
				}else{
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					pgv.onRefreshComplete();
				}
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tele_search_back: // 标题栏的返回按钮
			finish();
			break;

		case R.id.tele_search_iv: // 标题栏的搜索按钮
			showSearchResult();
			break;
		}
	}

	/**
	 * 在搜索框下面显示搜索历史的popupWindow
	 * 
	 */
	@SuppressLint({ "RtlHardcoded", "NewApi" })
	private void showPopupWindow(List<String> searchDatas) {
		// Built once; later calls only refill the list and show the existing window.
		if (popupWindow == null) {
			// 一个自定义的布局，作为显示的内容
			View contentView = LayoutInflater.from(mContext).inflate(
					R.layout.auto_search_list, null);

			// 创建PopupWindow对象
			popupWindow = new PopupWindow(contentView, BaseUtils.dip2px(mContext, 260), ViewGroup.LayoutParams.WRAP_CONTENT, false);
			// 需要设置一下此参数，点击外边可消失
			popupWindow.setOutsideTouchable(true);
			// A background is needed for the outside-touch setting to dismiss the popup on older
			// Android versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// 弹窗显示时需要输入法
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// 输入法弹出时平移窗口
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

			lvSearch = (ListView) contentView.findViewById(R.id.home_search_list);
			
			LinearLayout del = (LinearLayout) contentView.findViewById(R.id.auto_search_del);
			del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The reset depends on delDB's result, so when it returns false the history
					// list and popup stay as they are.
					if(DBUtil.delDB(database, "tele")){
						// Restores the natural height in case the list was capped at 500 below.
						lvSearch.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
						cacheDatas.clear();
						popupWindow.dismiss();
					}
				}
			});
		}

		// With no history the popup is not shown at all.
		if (cacheDatas.size()!=0) {
			// Queued so it runs after showAsDropDown below has shown the list; a list 500 pixels
			// or taller is capped at 500.
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (lvSearch.getHeight() >= 500) {
						ViewGroup.LayoutParams layoutParams = lvSearch.getLayoutParams();
						layoutParams.height = 500;
					}
				}
			});

			AutoSearchAdapter adapter = new AutoSearchAdapter(mContext, searchDatas);
			lvSearch.setAdapter(adapter);

			lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Undoes the display reversal: with 3 entries, position 0 is index 2, the last
					// stored one.
					SearchCache searchCache = cacheDatas.get(cacheDatas.size()-1-position);
					String searchName = searchCache.getSearchName();
					searchEt.setText(searchName);
					searchEt.setSelection(searchName.length());
					// The entry is removed locally, then cacheDatas is replaced by the list
					// updateDB returns for this name and its creation time.
					cacheDatas.remove(cacheDatas.size()-1-position);
					cacheDatas = DBUtil.updateDB(database, "tele", searchCache.getCreatTime(), searchName);
					popupWindow.dismiss();
				}
			});
			popupWindow.showAsDropDown(searchEt);
		}
	}
	
	/**
	 * Reads the trimmed text from the box; empty text only shows a prompt.
	 */
	private void showSearchResult() {
		String searchContent = searchEt.getText().toString().trim();
		if (TextUtils.isEmpty(searchContent)) {
			BaseUtils.showToast(mContext, "请输入要搜索的内容!");
		} else {
			// Saves the keyword to history first, so it appears the next time the popup opens, and
			// keeps the returned list.
			cacheDatas = DBUtil.saveDataToDB(database, "tele", searchContent);
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			// Same three routes as grid taps, but the keyword is passed as keyName with type
			// search.
			if (extras != null && extras.getString("FLAG").equals("FRAGJUMP")) {
				Bundle bundle = new Bundle();
				bundle.putString("keyName",searchContent);
				bundle.putString("type", "search");
				StartActivityUtil.startActivity(mContext, MovieActivity.class, bundle);
			} else if (extras == null) {
				Bundle bundle = new Bundle();
				bundle.putString("jump", "JUMP");
				bundle.putString("keyName",searchContent);
				StartActivityUtil.startActivity(mContext, MovieActivity.class, bundle);
			} else {
				Intent mIntent = new Intent(ACTION_NAME);
				mIntent.putExtra("keyName", searchContent);
				mIntent.putExtra("type", "search");
				sendBroadcast(mIntent);
				finish();
			}
			
		}
	}
}
