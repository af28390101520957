/*
 * Lists verified users in a pull-to-refresh grid, 20 per page, optionally filtered by nickname,
 * and opens a user's page on tap. onCreate, the search button and both pull gestures all request
 * the same list endpoint with message code CELEBRITY. The handler merges each reply into datas,
 * rebuilds the adapter, and re-registers the item and refresh listeners with that reply's page
 * numbers. isRefresh, set by the pull gestures, decides whether a reply replaces or extends datas,
 * and celebrityName, set by search, is reused by every later request.
 */
package io.dcloud.HBuilder.jutao.activity.home.celebrity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.home.celebrity.CelebrityListAdapter;
import io.dcloud.HBuilder.jutao.bean.celebrity.Celebrity;
import io.dcloud.HBuilder.jutao.bean.celebrity.CelebrityData;
import io.dcloud.HBuilder.jutao.bean.celebrity.CelebrityRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 美丽达人
 */
public class CelebrityActivity extends BaseActivity implements View.OnClickListener {
	/** 返回 */
	private ImageView ivBack;
	/** 上下拉刷新GridView */
	private PullToRefreshGridView pgv;
	/** 查询按钮 */
	private ImageView ivSearch;
	/** 申请成为小黄人 */
	private TextView tvCelebrity;
	/** 搜索输入框 */
	private EditText searchContent;
	/** 小黄人数据 */
	private List<CelebrityRecord> datas = new ArrayList<CelebrityRecord>();
	/** 获取网络大V列表 */
	private static final int CELEBRITY = 0;

	/** 正在加载 */
	private MyProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_celebrity);
		initView();
		String url = "http://api.shop-host.example/tv-web-mobile/hp/list.do";
		// celebrityName is still null here, so nickName goes out as an empty string.
		HttpUtil.getDataFromNetwork(mContext, url, new String[] { "pageNum",
				"numPerPage", "nickName" }, new String[] { "1", "20",
				((celebrityName == null) ? "" : celebrityName) }, CELEBRITY,
				handler, 10);
	}

	private void initView() {
		initTopView();
		initSearchView();
		initBottom();
	}

	private void initTopView() {
		ivBack = (ImageView) findViewById(R.id.celebrity_back);
		ivBack.setOnClickListener(this);
		pgv = (PullToRefreshGridView) findViewById(R.id.celebrity_gv);
		pgv.setMode(PullToRefreshBase.Mode.BOTH);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
	}

	private void initSearchView() {
		searchContent = (EditText) findViewById(R.id.star_search_content);
		ivSearch = (ImageView) findViewById(R.id.celebrity_search);
		ivSearch.setOnClickListener(this);
	}

	private void initBottom() {
		tvCelebrity = (TextView) findViewById(R.id.celebrity_want);
		tvCelebrity.setOnClickListener(this);
	}

	/**
	 * Null until the first search; every request sends it as nickName, with null sent as an empty
	 * string.
	 */
	private String celebrityName;
	/**
	 * False initially, true after a pull-down and false after a pull-up; search leaves it
	 * unchanged but clears datas itself before sending.
	 */
	private boolean isRefresh;

	/**
	 * handler传递消息
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CELEBRITY:
				Celebrity celebrity = gson.fromJson((String) msg.obj,
						Celebrity.class);
				String code = celebrity.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {

					CelebrityData celebrityData = celebrity.getData();
					List<CelebrityRecord> recordList = celebrityData
							.getRecordList();
					// A pull-down reply replaces the list; otherwise records are appended, so a
					// load-more page lands after the earlier pages.
					if (isRefresh) {
						datas.clear();
					}
					datas.addAll(recordList);
					// Checked after merging, so the toast appears only when the whole list is
					// empty, not when a later page adds nothing.
					if (datas.size() == 0) {
						BaseUtils.showToast(mContext, "对不起,未搜索到结果!");
					}
					final int currentPage = celebrityData.getCurrentPage();
					final int totalPage = celebrityData.getPageCount();
					int numPerPage = celebrityData.getNumPerPage();
					// The adapter is rebuilt over the whole list on every reply, so the scroll
					// position is set again just below.
					pgv.setAdapter(new CelebrityListAdapter(mContext, datas));
					pgv.onRefreshComplete();
					// Scrolls to the first item of the page just loaded: page 3 with 20 per page
					// selects position (3-1)*20 = 40.
					pgv.getRefreshableView()
							.setSelection((currentPage - 1) * numPerPage);

					if (pb.getVisibility() == View.VISIBLE) {
						pb.setVisibility(View.GONE);
					}
					// Item and refresh listeners are replaced on each successful reply so they
					// capture this reply's currentPage and totalPage; the tapped position indexes
					// datas, the list the adapter shows.
					pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(mContext,
									KAttentionActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("userId",
									datas.get(position).getUserId() + "");
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
					pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
						// Copied from this reply's page, so a pull-up asks for current + 1: after
						// page 2 it requests page 3, and that reply registers a new listener with
						// current = 3.
						int current = currentPage;

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<GridView> refreshView) {
							isRefresh = true;
							// 下拉刷新
							String url = "http://api.shop-host.example/tv-web-mobile/hp/list.do";
							HttpUtil.getDataFromNetwork(
									mContext,
									url,
									new String[] { "pageNum", "numPerPage",
											"nickName" },
									new String[] {
											"1",
											"20",
											((celebrityName == null) ? ""
													: celebrityName) },
									CELEBRITY, handler, 10);

						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<GridView> refreshView) {
							isRefresh = false;
							// 上拉加载更多
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {
									public void run() {
										pgv.onRefreshComplete();
									}
								}, 1 * 1000);
								BaseUtils.showToast(CelebrityActivity.this,
										"已到达最后一页~");
							} else {
								String loadMoreUrl = "http://api.shop-host.example/tv-web-mobile/hp/list.do";

								HttpUtil.getDataFromNetwork(mContext,
										loadMoreUrl, new String[] { "pageNum",
												"numPerPage", "nickName" },
										new String[] {
												(current + 1) + "",
												"20",
												((celebrityName == null) ? ""
														: celebrityName) },
										CELEBRITY, handler, 10);
							}
						}
					});
				} else {
					// On a failed code the pull indicator and loading bar are still cleared, so
					// neither keeps spinning.
					pgv.onRefreshComplete();
					if (pb.getVisibility() == View.VISIBLE) {
						pb.setVisibility(View.GONE);
					}
					BaseUtils
							.showToast(CelebrityActivity.this,
									BaseUtils.isSuccess(celebrity
											.getReturnCode()));
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.celebrity_back:
			finish();
			break;
		case R.id.celebrity_search:
			// Every search restarts from page 1 with an emptied list and shows the loading bar
			// until a reply hides it.
			datas.clear();
			pb.setVisibility(View.VISIBLE);
			celebrityName = searchContent.getText().toString().trim();
			// trim() never yields null here, so empty input takes the else branch and sends an
			// empty nickName, the same request as onCreate.
			if (celebrityName != null && !celebrityName.equals("")) {
				String url = "http://api.shop-host.example/tv-web-mobile/hp/list.do";
				HttpUtil.getDataFromNetwork(mContext, url, new String[] {
						"pageNum", "numPerPage", "nickName" }, new String[] {
						"1", "20", celebrityName }, CELEBRITY, handler, 10);
			} else {
				String urls = "http://api.shop-host.example/tv-web-mobile/hp/list.do";
				HttpUtil.getDataFromNetwork(
						mContext,
						urls,
						new String[] { "pageNum", "numPerPage", "nickName" },
						new String[] {
								"1",
								"20",
								((celebrityName == null) ? "" : celebrityName) },
						CELEBRITY, handler, 10);
			}
			break;
		case R.id.celebrity_want:
			// The login screen is started without a result here, so nothing opens
			// BeCelebrityActivity after signing in; the user taps again.
			if (BaseUtils.isLogin(mContext)) {
				StartActivityUtil.startActivity(mContext,
						BeCelebrityActivity.class, null);
			} else {
				StartActivityUtil.startActivity(mContext, LoginActivity.class,
						null);
			}
			break;
		default:
			break;
		}

	}

}
