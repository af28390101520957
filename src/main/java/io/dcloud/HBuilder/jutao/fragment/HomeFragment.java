/*
 * Builds the home tab: a banner carousel, eight content grids, a search bar with a history popup,
 * a shake entry point, and an app-update prompt. onViewCreated opens the search-history database,
 * wires the views, and fires network requests. Each request carries a message code, and every
 * response comes back through the shared handler, which parses it and fills the matching grid or
 * shows a dialog. The "change" buttons store the chosen section in className before fetching, and
 * the handler reads that field when the reply arrives to pick both the JSON key and the grid to
 * refill. Scrolling collapses or expands the search bar and the activity's indicator row together
 * with one height animation.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.AdvertiseActivity;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.activity.MovieActivity;
import io.dcloud.HBuilder.jutao.activity.PerformanceActivity;
import io.dcloud.HBuilder.jutao.activity.TFAdvertiseActivity;
import io.dcloud.HBuilder.jutao.activity.VideoMatchActivity;
import io.dcloud.HBuilder.jutao.activity.home.ShakeActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import io.dcloud.HBuilder.jutao.adapter.home.HomePersonAdapter;
import io.dcloud.HBuilder.jutao.adapter.home.HomePublishedAdapter;
import io.dcloud.HBuilder.jutao.adapter.search.AutoSearchAdapter;
import io.dcloud.HBuilder.jutao.bean.activity.vo.GetForceDialog;
import io.dcloud.HBuilder.jutao.bean.activity.vo.GetVersionDialog;
import io.dcloud.HBuilder.jutao.bean.activity.vo.latestAppBean;
import io.dcloud.HBuilder.jutao.bean.celebrity.HomeCelebrityResult;
import io.dcloud.HBuilder.jutao.bean.celebrity.Question;
import io.dcloud.HBuilder.jutao.bean.celebrity.QuestionData;
import io.dcloud.HBuilder.jutao.bean.home.HomePerson;
import io.dcloud.HBuilder.jutao.bean.home.HomePersonData;
import io.dcloud.HBuilder.jutao.bean.home.HomePersonDetail;
import io.dcloud.HBuilder.jutao.bean.home.HomePublished;
import io.dcloud.HBuilder.jutao.bean.home.HomePublishedData;
import io.dcloud.HBuilder.jutao.bean.home.PlayDetail;
import io.dcloud.HBuilder.jutao.bean.search.SearchCache;
import io.dcloud.HBuilder.jutao.db.MySQLiteOpenHelper;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.DBUtil;
import io.dcloud.HBuilder.jutao.utils.HomePlayType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.AutoRollLayout;
import io.dcloud.HBuilder.jutao.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页界面
 */
public class HomeFragment extends BaseFragment implements OnClickListener,
		ScrollViewListener {
	/**
	 * Message codes: each request passes one of these as the message's what value, and
	 * handleMessage switches on it to choose how msg.obj is parsed.
	 */
	private static final int GET_VERSION = 6;
	private static final int HOME_ARL = 0;
	private static final int HOME_CELEBRITY = 1; // 主页明星结果
	private static final int HOME_TELE = 2; // 主页电视剧
	private static final int HOME_TELE_CHANGE = 3; // 主页电视剧切换
	private static final int HOME_PERSON_TELE = 4; // 主页人物微电影
	private static final int HOME_PERSON_TELE_CHANGE = 5; // 主页人物微电影切换
	private MainActivity mContext;
	private ImageView homeShake;
	private AutoRollLayout arl;
	private EditText editText; // 顶部搜索框
	private LinearLayout searchContainer; // 顶部输入框容器
	/**
	 * Full height of the search bar in pixels (50dp, set in initSearchView); it is both the
	 * animation's end height and the scroll distance at which the bar collapses.
	 */
	private int containerHeight;
	private MyGridView miniGridView; // 首页微电影
	private MyGridView personShowGridView; // 首页个人秀
	private MyGridView animationGridView; // 首页动漫
	private MyGridView movieGridView; // 首页电影
	private MyGridView teleGridView; // 首页电视剧
	private MyGridView netMovieGridView; // 首页网络电影
	private MyGridView netTeleGridView; // 首页网络电视剧
	private MyGridView comicGridView; // 首页动漫

	private ListView lvSearch;
	private PopupWindow popupWindow;
	private SQLiteDatabase database;
	/**
	 * True while a show or hide animation runs; showEdit ignores every request until
	 * onAnimationEnd clears it, so animations never overlap.
	 */
	private boolean isplaying = false;
	/**
	 * Whether the search bar is currently expanded; it starts true and changes only when an
	 * animation finishes.
	 */
	private boolean isvisible = true;
	/**
	 * History rows from the "tele" table; the popup lists them in reverse, so index size-1-p of
	 * this list backs row p of the popup.
	 */
	private List<SearchCache> cacheDatas; // 历史记录缓存数据
	private PullToRefreshScrollView pullScrollView;

	/**
	 * Runs on the main thread; msg.obj is always treated as the raw JSON response string, whatever
	 * the code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case HOME_ARL:
				// Banner response; the refresh indicator is completed only here, so a pull-down
				// ends as soon as the banner reply arrives, whether or not the grid replies have
				// come back.
				final Question Infos = gson.fromJson(result, Question.class);
				String code = Infos.getReturnCode();
				pullScrollView.onRefreshComplete();
				// BaseUtils.isSuccess maps the return code to a label, and only the success label
				// fills the view; any other code shows the server's message as a toast.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					final List<QuestionData> banners = Infos.getData();
					arl.setItems(banners, R.drawable.shape_auto_roll_circle,
							R.drawable.shape_auto_roll_ring, 0);
					arl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The carousel index is treated as one-based: index 1 selects
							// banners.get(0), index 3 selects banners.get(2).
							int itemIndex = arl.getItemIndex();
							QuestionData mqd = banners.get(itemIndex - 1);
							// Branch order matters: a PIC jump wins before any name check, and ids
							// 21 and 22 go to the advert page even when their jump type would
							// match a later branch.
							if (mqd.getJumpType().equals("PIC")){
								Bundle bundle = new Bundle();
								bundle.putInt("id", mqd.getId());
								bundle.putString("target", mqd.getJumpTarget());
								bundle.putString("imgName", mqd.getImgName());
								StartActivityUtil.startActivity(mContext,PerformanceActivity.class,
										bundle);
							}
							else if (mqd.getImgName().equals("二次元")){
								StartActivityUtil.startActivity(mContext,
										VideoMatchActivity.class, null);
							}else if (mqd.getId() == 21 || mqd.getId() ==22 || mqd.getJumpType().equals("WEB")){ // 广告
								Bundle bundle = new Bundle();
								bundle.putInt("id", mqd.getId());
								bundle.putString("title", mqd.getImgName());
								StartActivityUtil.startActivity(mContext,
										AdvertiseActivity.class, bundle);
							}else if (mqd.getImgName().equals("王源")){
								StartActivityUtil.startActivity(mContext,
										TFAdvertiseActivity.class, null);
							}else if (mqd.getJumpType().equals("FTV")){ // 播单详情页
								Bundle bundle = new Bundle();
								bundle.putString("id", "" + mqd.getJumpTarget());
								StartActivityUtil.startActivity(mContext,
										KNewMovieActivity.class, bundle);
							}else if (mqd.getJumpType().equals("MFTV")){	// 微电影
								Bundle bundle = new Bundle();
								bundle.putString("mfId",""+mqd.getJumpTarget());
								StartActivityUtil.startActivity(mContext,
										MiroVideoDetails.class,bundle);
							}else if(mqd.getJumpType().equals("STAR")){	// 人物
								Bundle b = new Bundle();
								b.putString("starId",mqd.getJumpTarget());
								StartActivityUtil.startActivity(mContext,
										KStarDetailActivity.class,b);
							}
						}
					});
				} else {
					BaseUtils.showToast(mContext, Infos.getReturnMsg());
				}
				break;
			// Initial fetch for the three person-style grids; the parsed data object is handed on
			// whole and ignored when null.
			case HOME_PERSON_TELE:	// 微电影
				HomePerson homePerson = gson.fromJson(result, HomePerson.class);
				if(BaseUtils.isSuccess(homePerson.getReturnCode()).equals("成功")){
						HomePersonData homePersonData = homePerson.getData();
						if(homePersonData != null){
							handlePersonData(homePersonData);	
						}
				}else{
					BaseUtils.showToast(mContext, homePerson.getReturnMsg());
				}
				break;
			// Celebrity result, requested only when logged in; the dialog appears only when the
			// call succeeded and data is present, and its content is a fixed layout.
			case HOME_CELEBRITY:
				HomeCelebrityResult homeCelebrityResult = gson.fromJson(
						result, HomeCelebrityResult.class);
				if (BaseUtils.isSuccess(homeCelebrityResult.getReturnCode())
						.equals("成功")) {
					if (homeCelebrityResult.getData() != null) {
						showCelebrityResultDialog();
					}
				} else {
					BaseUtils.showToast(mContext,
							homeCelebrityResult.getReturnMsg());
				}
				break;
			// Initial fetch for the five published-content grids (movie, TV, web movie, web
			// series, cartoon).
			case HOME_TELE:
				HomePublished homePublished = gson.fromJson(result,
						HomePublished.class);
				if (BaseUtils.isSuccess(homePublished.getReturnCode()).equals(
						"成功")) {
					HomePublishedData homePublishedData = homePublished
							.getData();
					if (homePublishedData != null) {
						handlePublishedData(homePublishedData);
					}
				} else {
					BaseUtils
							.showToast(mContext, homePublished.getReturnMsg());
				}
				break;
			// Reply to a person-section "change" click: the list sits under data[className], so
			// className must still hold the section chosen at click time when this runs.
			case HOME_PERSON_TELE_CHANGE:
				try {
					JSONObject teleChange = new JSONObject(result);
					if (BaseUtils.isSuccess(teleChange.getString("returnCode"))
							.equals("成功")) {
						JSONObject data = teleChange.getJSONObject("data");
						JSONArray teleList = data.getJSONArray(className);
						List<HomePersonDetail> datas = new ArrayList<HomePersonDetail>();
						for (int i = 0; i < teleList.length(); i++) {
							Object object = teleList.get(i);
							HomePersonDetail homePersonDetail = gson
									.fromJson(object.toString(),
											HomePersonDetail.class);
							datas.add(homePersonDetail);
						}
						// An empty list keeps the grid's current items and shows a "no more
						// content" toast instead of clearing the grid.
						if (datas.size() != 0) {
							handlePersonChangedData(datas);
						} else {
							BaseUtils.showToast(mContext, "没有更多内容了哦！");
						}
					} else {
						BaseUtils.showToast(mContext,
								teleChange.getString("returnMsg"));
					}
				} catch (JSONException e) {
					// A malformed reply or a missing key only prints a stack trace; the grid stays
					// as it was.
					e.printStackTrace();
				}
				break;
			// Same flow as the person change above, but the items are PlayDetail and they refill
			// one of the published grids.
			case HOME_TELE_CHANGE:
				try {
					JSONObject teleChange = new JSONObject(result);
					if (BaseUtils.isSuccess(teleChange.getString("returnCode"))
							.equals("成功")) {
						JSONObject data = teleChange.getJSONObject("data");
						JSONArray teleList = data.getJSONArray(className);
						List<PlayDetail> datas = new ArrayList<PlayDetail>();
						for (int i = 0; i < teleList.length(); i++) {
							Object object = teleList.get(i);
							PlayDetail playDetail = gson.fromJson(
									object.toString(), PlayDetail.class);
							datas.add(playDetail);
						}
						if (datas.size() != 0) {
							handlePublishedChangedData(datas);
						} else {
							BaseUtils.showToast(mContext, "没有更多内容了哦！");
						}
					} else {
						BaseUtils.showToast(mContext,
								teleChange.getString("returnMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Update check; unlike the other cases it compares the return code directly against
			// "0000" instead of going through BaseUtils.isSuccess.
			case GET_VERSION:
				Log.i("long", result);
				final latestAppBean latestAppInfos = gson.fromJson(result, latestAppBean.class);
				if (latestAppInfos.getReturnCode().equals("0000")){
					// 版本名去掉点号后作为本地版本号比较
					int myCode = Integer.parseInt(getVersion().replace(".", "").trim());
					// Example: version name "1.2.3" becomes 123; a server appCount of 124 shows a
					// prompt, while 123 or less shows nothing.
					if (latestAppInfos.getData()!=null && latestAppInfos.getData().getAppCount() > myCode){ // 弹出更新
						// An isUp of "N" gives a dismissible prompt; any other value gives the
						// forced prompt, which has only an upgrade button.
						if (latestAppInfos.getData().getIsUp().equals("N")){ // 非强制更新
							jumpDialog();
						}else { // 强制更新
							jumpForceDialog();
						}

					}
				}else{
					BaseUtils.showToast(getActivity(),
							"获取版本信息失败");
				}
				break;
			// Code 10 is never sent by the requests in this class; the reply is only logged.
			case 10:
				Log.i("long", "关注的---" + result);
				break;
			}
		}
	};
	float downY = 0;

	/**
	 * The host must be a MainActivity; the cast throws ClassCastException otherwise, and later
	 * code relies on its setTabSelection and indator_rl.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (MainActivity) activity;
	}

	/**
	 * Banner auto-roll is stopped while the tab is hidden, and any open history popup is dismissed
	 * so it does not float over another tab.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			arl.setAllowAutoRoll(false);
		} else {
			arl.setAllowAutoRoll(true);
		}
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected int getContentLayoutRes() {
		return R.layout.fragment_home;
	}

	/**
	 * Closes the database opened in onViewCreated; a new helper and connection are opened each
	 * time the view is created again.
	 */
	@Override
	public void onDestroyView() {
		if (database != null) {
			database.close();
		}
		super.onDestroyView();
	}

	/**
	 * The database must be open before initView, because the search views' listeners query it
	 * later.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MySQLiteOpenHelper helper = new MySQLiteOpenHelper(mContext);
		database = helper.getWritableDatabase();
		initView();
		// Celebrity results are requested only for a logged-in user, since the request needs that
		// user's asign value.
		if (BaseUtils.isLogin(mContext)) {
			HttpUtil.getDataFromNetwork(
					mContext,
					"http://api.tv-portal.example/tv-web-mobile/hp/loadrst.do",
					new String[] { "asign" },
					new String[] { BaseUtils.getAsignData(mContext) },
					HOME_CELEBRITY, handler, 10);
		}
		// The four remaining requests run independently, so their replies may reach the handler in
		// any order.
		HttpUtil.getDataFromNetwork(getActivity(), "http://api.tv-portal.example/tv-web-mobile/custom/picture.do",
				new String[]{"pgCode"}, new String[]{"banner"}, HOME_ARL, handler, 10);
		HttpUtil.getDataFromNetwork(mContext, "http://api.tv-portal.example/tv-web-mobile/teleplay/randomTvList.do",
				new String[] { "numPerPage" }, new String[] { "6" }, HOME_TELE,
				handler, 10);
		HttpUtil.getDataFromNetwork(mContext, "http://api.tv-portal.example/tv-web-mobile/microfilm/randomFilmList.do",
				new String[] { "count" }, new String[] { "4" },
				HOME_PERSON_TELE, handler, 10);
		// The update check runs once per view creation and is not repeated by pull-to-refresh.
		HttpUtil.getDataFromNetwork(mContext,"http://api.tv-portal.example/tv-web-mobile/appversions/latestApp.do",
				new String[]{""},new String[]{""},GET_VERSION,handler,10);
	}

	private void initView() {
		initPullScrollView();
		initAutoRoll();
		initSearchView();
		initShakeImg();
		initMiniMovieView();
		initPersonShowView();
		initAnimationView();
		initMovieView();
		initTeleView();
		initNetMovieView();
		initNetTeleView();
		initComicView();
	}

	/**
	 * Pull-down refresh re-requests the banner and both grid groups with the same parameters as
	 * the first load; the celebrity and version checks are not repeated.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initPullScrollView() {
		pullScrollView = (PullToRefreshScrollView) rootView
				.findViewById(R.id.pull_scroll_view);
		// Only pulling from the top is enabled, so the empty onPullUpToRefresh below is never
		// reached.
		pullScrollView.setMode(Mode.PULL_FROM_START);
		pullScrollView.setScrollingWhileRefreshingEnabled(true);
		// This fragment's onScrollChanged receives every scroll change and drives the search bar's
		// collapse and expand.
		pullScrollView.setScrollViewListener(this);
		pullScrollView.setOnRefreshListener(
				new OnRefreshListener2<ScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						HttpUtil.getDataFromNetwork(getActivity(),
								"http://api.tv-portal.example/tv-web-mobile/custom/picture.do",
								new String[] { "pgCode" },
								new String[] { "banner" }, HOME_ARL, handler,
								10);
						HttpUtil.getDataFromNetwork(mContext,
								"http://api.tv-portal.example/tv-web-mobile/teleplay/randomTvList.do",
								new String[] { "numPerPage" },
								new String[] { "6" }, HOME_TELE, handler, 10);
						HttpUtil.getDataFromNetwork(mContext,
								"http://api.tv-portal.example/tv-web-mobile/microfilm/randomFilmList.do",
								new String[] { "count" },
								new String[] { "4" }, HOME_PERSON_TELE, handler,
								10);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

					}
				});
	}

	/**
	 * The search bar wires three triggers: tapping the field opens the history popup, the Enter
	 * key searches, and the search icon searches through onClick.
	 */
	private void initSearchView() {
		searchContainer = (LinearLayout) rootView
				.findViewById(R.id.home_search_top);
		// An empty listener still makes the container clickable, so taps on the bar's free space
		// are consumed by it.
		searchContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		containerHeight = BaseUtils.dip2px(mContext, 50); // 输入框父容器的高度
		editText = (EditText) rootView.findViewById(R.id.home_search_et);
		editText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// History is reloaded from the database on every tap, so the popup reflects
				// changes made elsewhere.
				cacheDatas = DBUtil.quaryAll(database, "tele"); // 获取历史记录
				List<String> searchDatas = new ArrayList<String>(); // 获取每条记录的搜索内容
				// Walks backwards so the last stored record is listed first.
				for (int i = cacheDatas.size() - 1; i >= 0; i--) {
					searchDatas.add(cacheDatas.get(i).getSearchName());
				}
				// Tapping the field while the popup is open closes it; tapping again reopens it.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					showPopupWindow(searchDatas);
				}
			}
		});
		editText.setOnKeyListener(new OnKeyListener() { // 回车监听
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// Only the key-down Enter event starts a search and is consumed; key-up and all
				// other keys are passed on.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					showSearchResult();
					flag = true;
				}
				return flag;
			}
		});
		ImageView ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
		ivSearch.setOnClickListener(this);
	}

    private void initShakeImg(){
        homeShake = (ImageView) rootView.findViewById(R.id.home_shake);
        homeShake.setOnClickListener(this);
    }

	/**
	 * Auto-roll starts enabled here; onHiddenChanged toggles it afterwards.
	 */
	private void initAutoRoll() {
		arl = (AutoRollLayout) rootView.findViewById(R.id.auto_roll);
		arl.setAllowAutoRoll(true);
	}

	/**
	 * Each section initializer follows the same pattern: find the grid, then route its "more" and
	 * "change" buttons to this fragment's onClick.
	 */
	private void initMiniMovieView() {
		miniGridView = (MyGridView) rootView
				.findViewById(R.id.home_mini_movie_gv);
        miniGridView.setFocusable(false);
		LinearLayout miniMore = (LinearLayout) rootView
				.findViewById(R.id.home_mini_movie_more);
		LinearLayout miniChange = (LinearLayout) rootView
				.findViewById(R.id.home_mini_movie_change);
		miniMore.setOnClickListener(this);
		miniChange.setOnClickListener(this);
	}

	private void initPersonShowView() {
		personShowGridView = (MyGridView) rootView
				.findViewById(R.id.home_person_show_gv);
        personShowGridView.setFocusable(false);
		LinearLayout personShowMore = (LinearLayout) rootView
				.findViewById(R.id.home_person_show_more);
		LinearLayout personShowChange = (LinearLayout) rootView
				.findViewById(R.id.home_person_show_change);
		personShowMore.setOnClickListener(this);
		personShowChange.setOnClickListener(this);
	}

	private void initAnimationView() {
		animationGridView = (MyGridView) rootView
				.findViewById(R.id.home_animation_gv);
        animationGridView.setFocusable(false);
		LinearLayout animationMore = (LinearLayout) rootView
				.findViewById(R.id.home_animation_more);
		LinearLayout aniamtionChange = (LinearLayout) rootView
				.findViewById(R.id.home_animation_change);
		animationMore.setOnClickListener(this);
		aniamtionChange.setOnClickListener(this);
	}

	private void initMovieView() {
		movieGridView = (MyGridView) rootView.findViewById(R.id.home_movie_gv);
        movieGridView.setFocusable(false);
		LinearLayout movieMore = (LinearLayout) rootView
				.findViewById(R.id.home_movie_more);
		LinearLayout movieChange = (LinearLayout) rootView
				.findViewById(R.id.home_movie_change);
		movieMore.setOnClickListener(this);
		movieChange.setOnClickListener(this);
	}

	private void initTeleView() {
		teleGridView = (MyGridView) rootView.findViewById(R.id.home_tele_gv);
        teleGridView.setFocusable(false);
		LinearLayout teleMore = (LinearLayout) rootView
				.findViewById(R.id.home_tele_more);
		LinearLayout teleChange = (LinearLayout) rootView
				.findViewById(R.id.home_tele_change);
		teleMore.setOnClickListener(this);
		teleChange.setOnClickListener(this);
	}

	private void initNetMovieView() {
		netMovieGridView = (MyGridView) rootView
				.findViewById(R.id.home_net_movie_gv);
        netMovieGridView.setFocusable(false);
		LinearLayout netMovieMore = (LinearLayout) rootView
				.findViewById(R.id.home_net_movie_more);
		LinearLayout netMovieChange = (LinearLayout) rootView
				.findViewById(R.id.home_net_movie_change);
		netMovieMore.setOnClickListener(this);
		netMovieChange.setOnClickListener(this);
	}

	private void initNetTeleView() {
		netTeleGridView = (MyGridView) rootView
				.findViewById(R.id.home_net_tele_gv);
        netTeleGridView.setFocusable(false);
		LinearLayout netTeleMore = (LinearLayout) rootView
				.findViewById(R.id.home_net_tele_more);
		LinearLayout netTeleChange = (LinearLayout) rootView
				.findViewById(R.id.home_net_tele_change);
		netTeleMore.setOnClickListener(this);
		netTeleChange.setOnClickListener(this);
	}

	private void initComicView() {
		comicGridView = (MyGridView) rootView.findViewById(R.id.home_comic_gv);
        comicGridView.setFocusable(false);
		LinearLayout comicMore = (LinearLayout) rootView
				.findViewById(R.id.home_comic_more);
		LinearLayout comicChange = (LinearLayout) rootView
				.findViewById(R.id.home_comic_change);
		comicMore.setOnClickListener(this);
		comicChange.setOnClickListener(this);
	}

	/**
	 * Builds the dialog from a fixed layout; only the confirm button is wired, and it just
	 * dismisses.
	 */
	private void showCelebrityResultDialog() { // 显示明星结果弹窗
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		// The window's layout, gravity and animation are set after show(), once the dialog's
		// window holds its content.
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		window.setContentView(R.layout.home_celebrity_dialog);
		TextView resultConfirm = (TextView) window
				.findViewById(R.id.home_celebrity_confirm);
		resultConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * cacheDatas must already be loaded (the field tap does this) before this runs, because both
	 * the size check and the item lookup read it.
	 */
	@SuppressLint({ "RtlHardcoded", "NewApi" })
	private void showPopupWindow(List<String> searchDatas) {
		// The popup and its list are created once and reused; later calls only reset the adapter
		// and item listener.
		if (popupWindow == null) {
			View customView = LayoutInflater.from(mContext).inflate(
					R.layout.auto_search_list, null);
			popupWindow = new PopupWindow(customView, BaseUtils.dip2px(
					mContext, 250), ViewGroup.LayoutParams.WRAP_CONTENT, false);
			// With outside touches and a background drawable set, a tap outside the popup
			// dismisses it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			lvSearch = (ListView) customView.findViewById(R.id.home_search_list);
			LinearLayout del = (LinearLayout) customView.findViewById(R.id.auto_search_del);
			del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing history wipes the "tele" table; only when the delete succeeds are
					// the list height and cache reset and the popup closed.
					if (DBUtil.delDB(database, "tele")) {
						lvSearch.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
						cacheDatas.clear();
						popupWindow.dismiss(); // 取消弹窗
					}
				}
			});
		}
        // With no history the popup is not shown at all.
        if (cacheDatas.size() != 0) {
			// Posted to the main queue so it runs after this call has set the adapter and shown
			// the popup; a list at least 500 px tall is then capped at 500 px.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (lvSearch.getHeight() >= 500) {
						ViewGroup.LayoutParams layoutParams = lvSearch.getLayoutParams();
						layoutParams.height = 500;
					}
				}
			});
            lvSearch.setAdapter(new AutoSearchAdapter(mContext, searchDatas));
            lvSearch.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the reversed display position back to the cache: with 5 records,
                    // position 0 reads index 4.
                    SearchCache searchCache = cacheDatas.get(cacheDatas.size() - 1 - position);
                    String searchName = searchCache.getSearchName(); // 获取每条记录的搜索内容
                    editText.setText(searchName);
                    editText.setSelection(searchName.length());
                    // Picking a history entry fills the field and updates that record, but does
                    // not start a search; the returned list replaces the cache.
                    cacheDatas = DBUtil.updateDB(database, "tele", // 更新该条记录
                            searchCache.getCreatTime(), searchName);
                    popupWindow.dismiss();
                }
            });
            popupWindow.showAsDropDown(editText, 0, 0);
        }
	}

	/**
	 * Each of the five published lists gets a new adapter and a click listener bound to that same
	 * list, so each click looks up the id in the list the grid shows.
	 */
	private void handlePublishedData(HomePublishedData data) {
		List<PlayDetail> movie = data.getMOVIE();
		// The last adapter argument is 2 for the two movie grids and 1 for the three series grids.
		movieGridView.setAdapter(new HomePublishedAdapter(mContext, movie, 2));
		setOnPublishedItemClickListener(movieGridView, movie);
		List<PlayDetail> tvPlay = data.getTVPLAY();
		teleGridView.setAdapter(new HomePublishedAdapter(mContext, tvPlay, 1));
		setOnPublishedItemClickListener(teleGridView, tvPlay);
		List<PlayDetail> netMovie = data.getNETMOVIE();
		netMovieGridView.setAdapter(new HomePublishedAdapter(mContext,
				netMovie, 2));
		setOnPublishedItemClickListener(netMovieGridView, netMovie);
		List<PlayDetail> netPlay = data.getNETPLAY();
		netTeleGridView
				.setAdapter(new HomePublishedAdapter(mContext, netPlay, 1));
		setOnPublishedItemClickListener(netTeleGridView, netPlay);
		List<PlayDetail> cartoon = data.getCARTOON();
		comicGridView
				.setAdapter(new HomePublishedAdapter(mContext, cartoon, 1));
		setOnPublishedItemClickListener(comicGridView, cartoon);
	}

	/**
	 * Chooses the grid by comparing className with the HomePlayType names; if none match, the
	 * reply is dropped.
	 */
	private void handlePublishedChangedData(List<PlayDetail> playDetails) {
		if (className.equals(HomePlayType.MOVIE.toString())) {
			movieGridView.setAdapter(new HomePublishedAdapter(mContext,
					playDetails, 2));
			setOnPublishedItemClickListener(movieGridView, playDetails);
		} else if (className.equals(HomePlayType.TVPLAY.toString())) {
			teleGridView.setAdapter(new HomePublishedAdapter(mContext,
					playDetails, 1));
			setOnPublishedItemClickListener(teleGridView, playDetails);
		} else if (className.equals(HomePlayType.NETMOVIE.toString())) {
			netMovieGridView.setAdapter(new HomePublishedAdapter(mContext,
					playDetails, 2));
			setOnPublishedItemClickListener(netMovieGridView, playDetails);
		} else if (className.equals(HomePlayType.NETPLAY.toString())) {
			netTeleGridView.setAdapter(new HomePublishedAdapter(mContext,
					playDetails, 1));
			setOnPublishedItemClickListener(netTeleGridView, playDetails);
		} else if (className.equals(HomePlayType.CARTOON.toString())) {
			comicGridView.setAdapter(new HomePublishedAdapter(mContext,
					playDetails, 1));
			setOnPublishedItemClickListener(comicGridView, playDetails);
		}
	}

	/**
	 * Fills the personal-show, short-cartoon and small-film grids, each with its own list for
	 * click lookup.
	 */
	private void handlePersonData(HomePersonData data) {
		List<HomePersonDetail> personShow = data.getPERSONALSHOW();
		personShowGridView
				.setAdapter(new HomePersonAdapter(mContext, personShow));
		setOnPersonItemClickListener(personShowGridView, personShow);
		List<HomePersonDetail> shortCartoon = data.getSHORTCARTOON();
		animationGridView
				.setAdapter(new HomePersonAdapter(mContext, shortCartoon));
		setOnPersonItemClickListener(animationGridView, shortCartoon);
		List<HomePersonDetail> miniMovie = data.getSMALLFILM();
		miniGridView
				.setAdapter(new HomePersonAdapter(mContext, miniMovie));
		setOnPersonItemClickListener(miniGridView, miniMovie);
	}

	/**
	 * Counterpart of handlePublishedChangedData for the three person sections; any other className
	 * leaves every grid unchanged.
	 */
	private void handlePersonChangedData(List<HomePersonDetail> playDetails) {
		if (className.equals(HomePlayType.SMALLFILM.toString())) {
			miniGridView
					.setAdapter(new HomePersonAdapter(mContext, playDetails));
			setOnPersonItemClickListener(miniGridView, playDetails);
		} else if (className.equals(HomePlayType.PERSONALSHOW.toString())) {
			personShowGridView.setAdapter(new HomePersonAdapter(mContext,
					playDetails));
			setOnPersonItemClickListener(personShowGridView, playDetails);
		} else if (className.equals(HomePlayType.SHORTCARTOON.toString())) {
			animationGridView.setAdapter(new HomePersonAdapter(mContext,
					playDetails));
			setOnPersonItemClickListener(animationGridView, playDetails);
		}
	}

	/**
	 * Section chosen by the last "more" or "change" click; it is written in onClick and read later
	 * by the handler and by getMoreSource.
	 */
	private String className = "";

	public interface GotoLogin{
		void showLogin();
	}
	/**
	 * Clears the shared bundle at registration; each click then writes the item's id as a string
	 * and opens the detail page.
	 */
	private void setOnPublishedItemClickListener(MyGridView view,
			final List<PlayDetail> playDetails) {
		bundle.clear();
		view.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				bundle.putString("id", "" + playDetails.get(position).getId());
				StartActivityUtil.startActivity(mContext,
						KNewMovieActivity.class, bundle);
			}
		});
	}


	/**
	 * Same as above, but writes the id under "mfId" and opens the micro-video detail page.
	 */
	private void setOnPersonItemClickListener(MyGridView view,
											  final List<HomePersonDetail> playDetails) {
		bundle.clear();
		view.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				bundle.putString("mfId", "" + playDetails.get(position).getId());
				StartActivityUtil.startActivity(mContext,
						MiroVideoDetails.class, bundle);
			}
		});
	}


	/**
	 * Blank or whitespace-only input only shows a toast; otherwise the trimmed text is saved to
	 * history before the results page opens.
	 */
	private void showSearchResult() {
		String searchContent = editText.getText().toString().trim();
		if (TextUtils.isEmpty(searchContent)) {
			BaseUtils.showToast(mContext, "请输入搜索内容");
		} else {
			// saveDataToDB returns the updated history, which replaces the cache so the next popup
			// includes the new entry.
			cacheDatas = DBUtil.saveDataToDB(database, "tele", searchContent);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// A new local bundle is used here, separate from the shared bundle field used by the
			// grid clicks.
			Bundle bundle = new Bundle();
			bundle.putString("keyName", searchContent);
			StartActivityUtil
					.startActivity(mContext, MovieActivity.class, bundle);
		}
	}

	/**
	 * Shared by every grid click listener; each listener writes its id key into it just before
	 * starting an activity.
	 */
	Bundle bundle = new Bundle();

	/**
	 * Each section has a "more" and a "change" button; className is set before the call in both
	 * cases because the request and the handler read it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			showSearchResult();
			break;
		case R.id.home_mini_movie_more:
			className = HomePlayType.SMALLFILM.toString();
			getMoreSource();
			break;
		case R.id.home_mini_movie_change:
			className = HomePlayType.SMALLFILM.toString();
			getHomePersonTeleChangeData(className);
			break;
		case R.id.home_person_show_more:
			className = HomePlayType.PERSONALSHOW.toString();
			getMoreSource();
			break;
		case R.id.home_person_show_change:
			className = HomePlayType.PERSONALSHOW.toString();
			getHomePersonTeleChangeData(className);
			break;
		case R.id.home_animation_more:
			className = HomePlayType.SHORTCARTOON.toString();
			getMoreSource();
			break;
		case R.id.home_animation_change:
			className = HomePlayType.SHORTCARTOON.toString();
			getHomePersonTeleChangeData(className);
			break;
		case R.id.home_movie_more:
			className = HomePlayType.MOVIE.toString();
			getMoreSource();
			break;
		case R.id.home_movie_change:
			className = HomePlayType.MOVIE.toString();
			getHomeTeleChangeData(className);
			break;
		case R.id.home_tele_more:
			className = HomePlayType.TVPLAY.toString();
			getMoreSource();
			break;
		case R.id.home_tele_change:
			className = HomePlayType.TVPLAY.toString();
			getHomeTeleChangeData(className);
			break;
		case R.id.home_net_movie_more:
			className = HomePlayType.NETMOVIE.toString();
			getMoreSource();
			break;
		case R.id.home_net_movie_change:
			className = HomePlayType.NETMOVIE.toString();
			getHomeTeleChangeData(className);
			break;
		case R.id.home_net_tele_more:
			className = HomePlayType.NETPLAY.toString();
			getMoreSource();
			break;
		case R.id.home_net_tele_change:
			className = HomePlayType.NETPLAY.toString();
			getHomeTeleChangeData(className);
			break;
		case R.id.home_comic_more:
			className = HomePlayType.CARTOON.toString();
			getMoreSource();
			break;
		case R.id.home_comic_change:
			className = HomePlayType.CARTOON.toString();
			getHomeTeleChangeData(className);
			break;
        // Shake needs a logged-in user; otherwise the login page opens instead.
        case R.id.home_shake:
            if (BaseUtils.isLogin(mContext)){
                StartActivityUtil.startActivity(mContext, ShakeActivity.class,null);
			}else{
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
            }
            break;
		}
	}

	/**
	 * Requests six random items of the given type; the reply comes back as HOME_TELE_CHANGE.
	 */
	private void getHomeTeleChangeData(String className) {
		HttpUtil.getDataFromNetwork(mContext, "http://api.tv-portal.example/tv-web-mobile/teleplay/randomTvList.do",
				new String[] { "numPerPage", "type" }, new String[] { "6",
						className }, HOME_TELE_CHANGE, handler, 10);
	}

	/**
	 * Requests four random items of the given film type; the reply comes back as
	 * HOME_PERSON_TELE_CHANGE.
	 */
	private void getHomePersonTeleChangeData(String className) {
		HttpUtil.getDataFromNetwork(mContext, "http://api.tv-portal.example/tv-web-mobile/microfilm/randomFilmList.do",
				new String[] { "count", "filmType" },
				new String[] { "4", className }, HOME_PERSON_TELE_CHANGE,
				handler, 10);
	}

	/**
	 * Expands the search bar before switching tabs, then passes the section and the bar's
	 * visibility to MainActivity's tab switch.
	 */
	private void getMoreSource() {
		showEdit(true);
		mContext.setTabSelection(1, "more", className, isvisible);
	}

	/**
	 * Scrolling down past one bar height hides the bar and the shake icon; scrolling up shows them
	 * again unless within one bar height of the bottom.
	 */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		int maxY = scrollView.getMaxY();
		// Example: with a 150 px bar, moving from y=100 to y=160 hides the bar; moving from 100 to
		// 120 does nothing, because 120 is not past 150.
		if (oldy - y < 0 && y > containerHeight) {
			showEdit(false);
            homeShake.setVisibility(View.INVISIBLE);
		} else if (oldy - y > 0) {
			if (maxY == 0) {
				showEdit(true);
                homeShake.setVisibility(View.VISIBLE);
			} else if (y < maxY - containerHeight) {
				showEdit(true);
                homeShake.setVisibility(View.VISIBLE);
			}
		}
		// Reaching the very top schedules a show 200 ms later on a background thread, via hdl, in
		// case an animation was still running and swallowed the earlier call.
		if (y == 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					hdl.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	/**
	 * Receives that delayed message on the main thread, where the view changes inside showEdit
	 * must run.
	 */
	@SuppressLint("HandlerLeak")
	Handler hdl = new Handler() {
		public void handleMessage(android.os.Message msg) {
			showEdit(true);
		};
	};

	/**
	 * Animates the search bar and the activity's indicator row between 0 and containerHeight over
	 * 200 ms, so both heights always match.
	 */
	private void showEdit(boolean show) { // 隐藏和展示editText
		// Requests that come while an animation runs, or that ask for the state the bar is already
		// in, are dropped.
		if (!isplaying) { // 判断动画是否在播放
			if (show && !isvisible) { // 展现
				ValueAnimator anim = ValueAnimator.ofFloat(0, containerHeight)
						.setDuration(200);
				isplaying = true;
				anim.start();
				// Each frame writes the animated height into both views' RelativeLayout params, so
				// both parents must be RelativeLayouts.
				anim.addUpdateListener(new AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float cVal = (Float) animation.getAnimatedValue();
						RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) searchContainer
								.getLayoutParams();
						linearParams.height = (int) cVal;
						searchContainer.setLayoutParams(linearParams);
						linearParams = (RelativeLayout.LayoutParams) mContext.indator_rl
								.getLayoutParams();
						linearParams.height = (int) cVal;
						mContext.indator_rl.setLayoutParams(linearParams);
					}
				});
				anim.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					// Only the end callback updates the state flags; the bar counts as shown once
					// the animation has fully run.
					@Override
					public void onAnimationEnd(Animator animation) {
						isplaying = false;
						isvisible = true;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
			} else if (!show && isvisible) { // 隐藏
				// Mirror of the show branch, animating from full height down to 0.
				ValueAnimator anim = ValueAnimator.ofFloat(containerHeight, 0)
						.setDuration(200);
				isplaying = true;
				anim.start();
				anim.addUpdateListener(new AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float cVal = (Float) animation.getAnimatedValue();
						RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) searchContainer
								.getLayoutParams();
						linearParams.height = (int) cVal;
						searchContainer.setLayoutParams(linearParams);
						linearParams = (RelativeLayout.LayoutParams) mContext.indator_rl
								.getLayoutParams();
						linearParams.height = (int) cVal;
						mContext.indator_rl.setLayoutParams(linearParams);
					}
				});
				anim.addListener(new AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						isplaying = false;
						isvisible = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
			}
		}
	}

	/**
	 * 获取本地版本信息
	 * @return 返回本地app版本名称
	 */
	public String getVersion() {
		// Returns an empty string when the package lookup fails.
		String versionName = "";
		try {
			PackageManager manager = mContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Dismissible update prompt: "not now" closes it, and "upgrade" opens the store page in an
	 * external viewer, then closes it.
	 */
	private void jumpDialog(){
		GetVersionDialog.Builder customBuilder = new GetVersionDialog.Builder(mContext);
		customBuilder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String url = "http://a.app.qq.com/o/simple.jsp?pkgname=io.dcloud.HBuilder.jutao";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				dialog.dismiss();
			}
		});
		GetVersionDialog dialog = customBuilder.create();
		dialog.show();

	}

	/**
	 * Forced update prompt: it has no negative button, so the only action offered is opening the
	 * store page.
	 */
	private void jumpForceDialog(){
		GetForceDialog.Builder forceBuilder = new GetForceDialog.Builder(mContext);
		forceBuilder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String url = "http://a.app.qq.com/o/simple.jsp?pkgname=io.dcloud.HBuilder.jutao";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				dialog.dismiss();
			}
		});
		GetForceDialog dialog = forceBuilder.create();
		dialog.show();
	}
}
