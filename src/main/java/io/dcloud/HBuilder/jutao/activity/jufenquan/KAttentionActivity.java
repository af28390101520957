/*
 * Shows one user's profile page: a header with avatar, nickname, counts and a follow button, above
 * a pull-to-refresh list with three tabs for topics, followed stars and followed hot people. The
 * field current picks the tab, and with it the list, the adapter and the reply code (0, 1 or 3)
 * that feed the list. Every request hands its reply to the single handler, which parses the JSON
 * with Gson, appends records to the tab's list and stores the page numbers that pull-up paging
 * reads. Profile data arrives as code 2. Tab clicks, a pull-down, broadcasts and activity results
 * all reload data through the same request calls.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.KAttFanListActivity;
import io.dcloud.HBuilder.jutao.activity.KPraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.SuperStarDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttentionCelebrityAdapter;
import io.dcloud.HBuilder.jutao.adapter.KAttentionStarAdapter;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.bean.celebrity.Celebrity;
import io.dcloud.HBuilder.jutao.bean.celebrity.CelebrityRecord;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.bean.myinfo.HomeInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.YellowInfo;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.star.SuperStar;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Doubles as the click listener for the back and camera buttons and for the follow and fan rows in
 * the header.
 */
public class KAttentionActivity extends Activity implements View.OnClickListener {
	/**
	 * Action this screen both listens for and sends after a successful follow, so its own
	 * broadcast also reaches its receiver.
	 */
	public static final String yaction = "com.attention.yellow";
	private ImageView kattention_back;
	private ImageView kattention_camera;
	private ImageView kattention_card;
	private RelativeLayout rl_mood;
	private RelativeLayout rl_star;
	private RelativeLayout rl_red;
	private PullToRefreshListView mListView;
	private KAttentionTopicAdapter kta;
	private KAttentionStarAdapter kafa;
	private KAttentionCelebrityAdapter celeadapter;
	private View star_line;
	private View hr_line;
	private TextView name_tv; // 昵称
	private TextView qm_tv; // 签名
	private TextView count_tv0; // 话题
	private TextView count_tv1; // 明星
	private TextView count_tv2; // 大红人
	private TextView level_tv; // 等级
	private TextView count_fans;// 粉丝
	private TextView count_att;// 关注
	private TextView text0;
	private TextView text1;
	private TextView text2;
	private TextView kattention_button;// 关注
	private FrameLayout kattention_vbg;
	private View xq_line; // 心情下的线
	private RoundImageView tx_iv; // 头像
	private Context mContext;
	/**
	 * Also selects the paging request in onPullUpToRefresh, the underline in changeLine, the tab
	 * re-clicked by refreshList and the branch in onStarClick.
	 */
	private int current = 0;// 0：心情 1：明星 2：大红人
	/**
	 * Each of the three lists backs one adapter. The handler appends pages to them, and tab clicks
	 * empty them.
	 */
	private ArrayList<JufenItemBean.DataEntity.RecordListEntity> topickList = new ArrayList<JufenItemBean.DataEntity.RecordListEntity>();// 话题数据源
	private ArrayList<TelePlayStar> starList = new ArrayList<TelePlayStar>();// 明星数据源
	private ArrayList<CelebrityRecord> celeList = new ArrayList<CelebrityRecord>();// 大红人数据源
	/**
	 * Both paging fields are shared by all three tabs and hold the page numbers from whichever
	 * list reply arrived last.
	 */
	private int currentPage = 0;
	private int totalPage = 0;
	/**
	 * Profile being shown, taken from the "userId" extra or, if that is missing or empty, the
	 * logged-in user. Comparing it with BaseUtils.getUserId decides whether this is the user's own
	 * page.
	 */
	public String userId = "";// 个人中心
	private boolean isattention = false;
	private TelePlayStar tps;
	/**
	 * Written by the topic share callback and later read by result code 11 to remove that topic.
	 * Item clicks on the star and hot-people tabs also write it.
	 */
	private int mIndex = 0;
	/**
	 * Placeholder and failure image for the header card that the handler loads for hot people.
	 */
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features requested before setContentView, so this call has
		// to come first.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_kattention);
		mContext = KAttentionActivity.this;
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(mContext);
		// ImageLoader has to be initialised before the handler calls displayImage on it.
		ImageLoader.getInstance().init(configuration);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.userhomebg)
				// 加载中的图片
				.showImageOnFail(R.drawable.userhomebg)
				// 加载失败的图片
				.cacheInMemory(true)
				// 加载的图片是否放入内存
				.cacheOnDisk(true)
				// 加载的图片是否放入硬盘
				.bitmapConfig(Bitmap.Config.RGB_565) // 图片最低像素
				.build();
		// All three actions go to one receiver, so the single unregisterReceiver call in onDestroy
		// removes every registration.
		IntentFilter filter = new IntentFilter("jason.broadcast.action");
		IntentFilter filter1 = new IntentFilter("com.action.comment");
		IntentFilter filter2 = new IntentFilter(yaction);
		mContext.registerReceiver(broadcastReceiver, filter);
		mContext.registerReceiver(broadcastReceiver, filter1);
		mContext.registerReceiver(broadcastReceiver, filter2);
		Bundle arguments = getIntent().getExtras();
		if (arguments != null) {
			userId = arguments.getString("userId");
		}
		// An empty string counts the same as a missing extra and falls back to the logged-in user.
		if (userId == null || userId.equals("")) {
			userId = BaseUtils.getUserId(mContext);
		}
		mListView = (PullToRefreshListView) findViewById(R.id.kattention_listview);
		name_tv = (TextView) findViewById(R.id.kattention_tv_name_act);
		kattention_back = (ImageView) findViewById(R.id.kattention_back_act);
		kattention_back.setOnClickListener(this);
		kattention_camera = (ImageView) findViewById(R.id.kattention_camera_act);
		kattention_camera.setOnClickListener(this);
		// BOTH turns on pull-down refresh and pull-up loading. The labels below apply only to the
		// pull-up end, because of the (false, true) arguments.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_load));
		mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// currentPage itself is not changed here. The handler overwrites it from the
				// reply, so with currentPage 1 and totalPage 3 page 2 is requested and its reply
				// sets currentPage to 2.
				int currentP = currentPage;
				// No request is sent at the last page, so the handler's own onRefreshComplete
				// never runs. The spinner is closed one second later through the same handler
				// instead.
				if (currentPage >= totalPage) {
					handler.postDelayed(new Runnable() {
						public void run() {
							mListView.onRefreshComplete();
						}
					}, 1000L);
					BaseUtils.showToast(KAttentionActivity.this, "已到达最后一页~");
				} else {
					currentP++;
					// Only these pull-up requests send pageNum and numPerPage "10". The tab-click
					// requests leave them out. Hot people use reply code 3, not 2, because 2 is
					// the profile reply.
					switch (current) {
					case 0:
						HttpUtil.getDataFromNetwork(
								mContext,
								"http://interface1.app-server.example/tv-web-mobile/circle/listData.do",
								new String[] { "pageNum", "numPerPage",
										"loginUserId", "topicUserId" },
								new String[] { currentP + "", "10",
										BaseUtils.getUserId(mContext), userId },
								0, handler, 10);
						break;
					case 1:
						HttpUtil.getDataFromNetwork(
								mContext,
								"http://interface1.app-server.example/tv-web-mobile/star/getAttention.do",
								new String[] { "userId", "pageNum",
										"numPerPage", "asign" },
								new String[] {
										userId,
										currentP + "",
										"10",
										BaseUtils
												.getAsignData(KAttentionActivity.this) },
								1, handler, 10);
						break;
					case 2:
						HttpUtil.getDataFromNetwork(
								mContext,
								"http://interface1.app-server.example/tv-web-mobile/user/attnhp.do",
								new String[] { "pageNum", "numPerPage",
										"userId", "asign" },
								new String[] {
										currentP + "",
										"10",
										userId,
										BaseUtils
												.getAsignData(KAttentionActivity.this) },
								3, handler, 10);
						break;
					}
				}
			}
		});
		// The adapters receive the same list objects that the handler and receiver later change
		// and pass back through updateListView.
		kta = new KAttentionTopicAdapter(mContext, topickList);
		kafa = new KAttentionStarAdapter(mContext, starList);
		celeadapter = new KAttentionCelebrityAdapter(mContext, celeList);
		mListView.setOnItemClickListener(new onStarClick());
		// The header is added here, before initDatas first calls setAdapter. Because of it, item
		// positions begin after leading rows, which onStarClick offsets.
		mListView.getRefreshableView().addHeaderView(getHeaderView());
		// The callback position indexes topickList directly, with no header offset. Type 0 opens
		// the praise list, and type 1 opens sharing for a result and stores the position for
		// result code 11.
		kta.clickCallBack(new KAttentionTopicAdapter.ICoallBack() {

			@Override
			public void onClickButton(int position, int type) {
				JufenItemBean.DataEntity.RecordListEntity mInfo = topickList.get(position);
				switch (type) {
				case 0:
					Intent intent0 = new Intent(mContext,
							KPraiseListActivity.class);
					intent0.putExtra("bsId", mInfo.getId() + "");
					intent0.putExtra("bsType", "TOPIC");
					startActivity(intent0);
					break;
				case 1:
					mIndex = position;
					Intent intent1 = new Intent(mContext, ShareActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("postId", mInfo.getId());
					bundle.putString("content", mInfo.getShareContent());
					bundle.putString("imgurl", mInfo.getShareImgUrl());
					bundle.putString("title", mInfo.getShareTitle());
					bundle.putString("type", "TOPIC");
					bundle.putString("name", mInfo.getNickName());
					bundle.putString("pageurl", mInfo.getSharePageUrl());
					bundle.putString("userId", mInfo.getUserId() + "");
					bundle.putString("page", "yellow");
					intent1.putExtras(bundle);
					startActivityForResult(intent1, 0);
					break;
				}
			}
		});
		// Starts on the topic tab and loads the profile in the same step.
		initDatas();
	}

	/**
	 * Binds every header field that the handler and changeLine later write to, so it has to run
	 * before any reply is handled. The title bar inside the header layout is hidden.
	 */
	private View getHeaderView() {
		View vg = LayoutInflater.from(mContext).inflate(
				R.layout.kattention_header, null);
		qm_tv = (TextView) vg.findViewById(R.id.kattention_tv_intro);
		level_tv = (TextView) vg.findViewById(R.id.kattention_level);
		kattention_card = (ImageView) vg.findViewById(R.id.kattention_card);
		tx_iv = (RoundImageView) vg.findViewById(R.id.kattention_riv_header);
		xq_line = vg.findViewById(R.id.kattention_xq_line);
		kattention_vbg = (FrameLayout) vg.findViewById(R.id.kattention_vbg);
		star_line = vg.findViewById(R.id.kattention_star_line);
		hr_line = vg.findViewById(R.id.kattention_red_line);
		count_tv0 = (TextView) vg.findViewById(R.id.kattention_count0);
		count_tv1 = (TextView) vg.findViewById(R.id.kattention_count1);
		count_tv2 = (TextView) vg.findViewById(R.id.kattention_count2);
		count_fans = (TextView) vg.findViewById(R.id.kattention_fanscount);
		count_att = (TextView) vg.findViewById(R.id.kattention_attcount);
		kattention_button = (TextView) vg.findViewById(R.id.kattention_button);
		rl_mood = (RelativeLayout) vg.findViewById(R.id.rl_mood);
		rl_star = (RelativeLayout) vg.findViewById(R.id.rl_star);
		rl_red = (RelativeLayout) vg.findViewById(R.id.rl_red);
		RelativeLayout tilr = (RelativeLayout) vg
				.findViewById(R.id.kattention_titlebar);
		tilr.setVisibility(View.GONE);
		// All three tabs share one listener class, which tells them apart by view id.
		rl_mood.setOnClickListener(new changePage());
		rl_star.setOnClickListener(new changePage());
		rl_red.setOnClickListener(new changePage());
		LinearLayout att_ll = (LinearLayout) vg
				.findViewById(R.id.kattention_att_ll);
		LinearLayout fan_ll = (LinearLayout) vg
				.findViewById(R.id.kattention_fan_ll);
		att_ll.setOnClickListener(this);
		fan_ll.setOnClickListener(this);
		text0 = (TextView) vg.findViewById(R.id.kattention_text0);
		text1 = (TextView) vg.findViewById(R.id.kattention_text1);
		text2 = (TextView) vg.findViewById(R.id.kattention_text2);
		return vg;
	}

	/**
	 * Switches tabs: it sets current, swaps in that tab's adapter, requests the tab's first page,
	 * empties its list and moves the underline. refreshList and the receiver reuse it through
	 * performClick.
	 */
	private class changePage implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Each tab switch also reloads the profile, so the header counts stay in step with the
			// list.
			HttpUtil.getDataFromNetwork(mContext, "http://interface1.app-server.example/tv-web-mobile/user/home.do",
					new String[] { "userId", "asign" }, new String[] { userId,
							BaseUtils.getAsignData(mContext) }, 2,
					handler, 10);
			switch (v.getId()) {
			case R.id.rl_star:
				// 点了明星
				current = 1;
				mListView.setAdapter(kafa);
				HttpUtil.getDataFromNetwork(
						mContext,
						"http://interface1.app-server.example/tv-web-mobile/star/getAttention.do",
						new String[] { "userId", "asign" },
						new String[] { userId,
								BaseUtils.getAsignData(KAttentionActivity.this) },
						1, handler, 10);
				// Emptying the list makes the reply start a fresh list rather than adding to the
				// old pages.
				starList.clear();
				break;
			case R.id.rl_mood:
				// 点了心情
				current = 0;
				mListView.setAdapter(kta);
				HttpUtil.getDataFromNetwork(mContext,
						"http://interface1.app-server.example/tv-web-mobile/circle/listData.do", new String[] { "loginUserId",
								"topicUserId" }, new String[] {
								BaseUtils.getUserId(mContext), userId },
						0, handler, 10);
				topickList.clear();
				break;
			case R.id.rl_red:
				// 点了大红人
				current = 2;
				mListView.setAdapter(celeadapter);
				HttpUtil.getDataFromNetwork(mContext,
						"http://interface1.app-server.example/tv-web-mobile/user/attnhp.do",
						new String[] { "userId", "asign" }, new String[] {
								userId,
								BaseUtils.getAsignData(KAttentionActivity.this) },
						3, handler, 10);
				celeList.clear();
				break;
			}
			// Runs after current is set, so the underline follows the tab just chosen.
			changeLine();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// One call is enough here because all three filters were registered for this same
		// receiver.
		mContext.unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Loads the first topic page and the profile, then puts the topic adapter in place. Unlike the
	 * tab-click topic request, this one also sends asign.
	 */
	private void initDatas() {
		HttpUtil.getDataFromNetwork(mContext, "http://interface1.app-server.example/tv-web-mobile/circle/listData.do",
				new String[] { "loginUserId", "topicUserId", "asign" },
				new String[] { BaseUtils.getUserId(mContext), userId,
						BaseUtils.getAsignData(mContext) }, 0,
				handler, 10);
		HttpUtil.getDataFromNetwork(mContext, "http://interface1.app-server.example/tv-web-mobile/user/home.do",
				new String[] { "userId", "asign" }, new String[] { userId,
						BaseUtils.getAsignData(mContext) }, 2,
				handler, 10);
		mListView.setAdapter(kta);
	}

	// 点击改变下面的线
	private void changeLine() {
		// Hides all three underlines first, so only the one matching current ends up visible.
		xq_line.setVisibility(View.INVISIBLE);
		star_line.setVisibility(View.INVISIBLE);
		hr_line.setVisibility(View.INVISIBLE);

		switch (current) {
		case 0:
			xq_line.setVisibility(View.VISIBLE);
			break;
		case 1:
			star_line.setVisibility(View.VISIBLE);
			break;
		case 2:
			hr_line.setVisibility(View.VISIBLE);
			break;
		}
		count_tv0.setText(count_tv0.getText().toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, since both startActivityForResult calls use
		// request 0. Code 11 drops the shared topic and refreshes the counts, and code 13 reloads
		// everything.
		switch (resultCode) {
		case 11:
			HttpUtil.getDataFromNetwork(mContext, "http://interface1.app-server.example/tv-web-mobile/user/home.do",
					new String[] { "userId", "asign" }, new String[] { userId,
							BaseUtils.getAsignData(mContext) }, 2,
					handler, 10);
			// Removes the topic at mIndex, the position stored when its share button was tapped,
			// and redraws the topic list without a new request.
			topickList.remove(mIndex);
			kta.updateListView(topickList);
			break;
		case 13:
			refreshDatas(userId);
			break;
		}
	}

	/**
	 * Resets to the topic tab, empties all three lists and reloads the topics and profile for sid.
	 * The only caller passes the current userId.
	 */
	private void refreshDatas(String sid) {
		// current is set before changeLine so the topic underline is the one shown.
		current = 0;
		changeLine();
		userId = sid;
		topickList.clear();
		starList.clear();
		celeList.clear();
		initDatas();
	}

	/**
	 * msg.what picks the parser and msg.obj carries the JSON text. Each branch acts only when the
	 * return code equals "0000", and any other code leaves the lists and header as they were.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Gson gson = new Gson();
			String result = (String) msg.obj;
			String code = "";
			switch (msg.what) {
			case 0:
				// 圈子列表
				JufenItemBean JufenItemInfos = gson.fromJson(result,
						JufenItemBean.class);
				code = JufenItemInfos.getReturnCode();
				if (code != null && code.equals("0000")) {
					List<JufenItemBean.DataEntity.RecordListEntity> rlist = JufenItemInfos.getData()
							.getRecordList();
					// Appends rather than replaces, so pull-up pages add to the list. Only a tab
					// click or refreshDatas empties it.
					topickList.addAll(rlist);
					currentPage = JufenItemInfos.getData().getCurrentPage();
					totalPage = JufenItemInfos.getData().getPageCount();
					kta.updateListView(topickList);
				}
				break;
			case 1:
				// 追星列表
				SuperStar superstar = gson.fromJson(result, SuperStar.class);
				code = superstar.getReturnCode();
				if (code != null && code.equals("0000")) {
					List<TelePlayStar> listData = superstar.getData()
							.getRecordList();
					starList.addAll(listData);
					currentPage = superstar.getData().getCurrentPage();
					totalPage = superstar.getData().getPageCount();
					kafa.updateListView(starList);
				}
				break;
			// Fills the header from the profile reply. The follow button appears only on another
			// user's page, and the card or signature depends on the hot-people flag.
			case 2:
				// 访客个人资料
				HomeInfo homeinfo = gson.fromJson(result, HomeInfo.class);
				code = homeinfo.getReturnCode();
				if (code != null && code.equals("0000")) {
					HomeInfo.HomeInfoData homedata = homeinfo.getData();
					Picasso.with(mContext)
							.load(BaseUtils.judgeImgUrl(homedata
									.getHeadImgUrl()))
							.placeholder(R.drawable.icon_item_header)
							.error(R.drawable.icon_item_header)
							.resizeDimen(R.dimen.person_header_img_width,
									R.dimen.person_header_img_width)
							.into(tx_iv);
					count_tv0.setText(homedata.getTopicCount());
					count_tv1.setText(homedata.getStarCount());
					count_tv2.setText(homedata.getAttentionHotPeopleCount());
					count_fans.setText(homedata.getFansCount());
					count_att.setText(homedata.getAttentionCount());
					name_tv.setText(homedata.getNickname());
					// --------关注按钮---------------
					if (!userId.equals(BaseUtils.getUserId(KAttentionActivity.this))) {
						kattention_button.setVisibility(View.VISIBLE);
						if (homedata.getVisitorAttention() != null
								&& homedata.getVisitorAttention()
										.equals("Y")) {
							isattention = true;
							kattention_button
									.setBackgroundResource(R.drawable.shape_around_bg_gray);
							kattention_button.setText("取消关注");
						} else {
							isattention = false;
							kattention_button
									.setBackgroundResource(R.drawable.shape_exchange_detail_bg);
							kattention_button.setText("+关注");
						}
						kattention_button
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The button stays disabled until the reply with code 5
										// arrives. The same request is sent whether or not the
										// user is already followed.
										kattention_button.setClickable(false);
										HttpUtil.getDataFromNetwork(
												mContext,
												"http://interface1.app-server.example/tv-web-mobile/attention.do",
												new String[] { "userId",
														"asign" },
												new String[] { userId,
														BaseUtils
																.getAsignData(mContext) },
												5, handler,
												10);
									}

								});
					} else {
						kattention_button.setVisibility(View.INVISIBLE);
					}
					// The camera is hidden by default and shown again only on the user's own page
					// when that user is a hot person.
					kattention_camera.setVisibility(View.INVISIBLE);
					// A hot person gets the card image and a second request, with reply code 4,
					// for the intro text. Everyone else gets the personal signature shown
					// directly.
					if (homedata.getIsHotPeople() != null
							&& homedata.getIsHotPeople().equals("Y")) {
						kattention_vbg.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								BaseUtils.judgeImgUrl(homedata.getHeadImgUrl()),
								kattention_card, options);
						if (userId.equals(BaseUtils.getUserId(KAttentionActivity.this))) {
							kattention_camera.setVisibility(View.VISIBLE);
						}
						HttpUtil.getDataFromNetwork(
								mContext,
								"http://interface1.app-server.example/tv-web-mobile/hp/htpp.do",
								new String[] { "userId", "asign" },
								new String[] { userId,
										BaseUtils.getAsignData(mContext) },
								4, handler, 10);
					} else {
						kattention_vbg.setVisibility(View.INVISIBLE);
						qm_tv.setText(homedata.getPersonalSign());
					}
				}
				break;
			case 3:// 大红人关注
				Celebrity celebrity = gson
						.fromJson(result, Celebrity.class);
				code = celebrity.getReturnCode();
				if (code != null && code.equals("0000")) {
					List<CelebrityRecord> clelst = celebrity.getData().getRecordList();
					celeList.addAll(clelst);
					currentPage = celebrity.getData().getCurrentPage();
					totalPage = celebrity.getData().getPageCount();
					celeadapter.updateListView(celeList);
				}
				break;
			case 5:// 关注
				// Re-enabled before the return code is checked, so a failed reply still frees the
				// button.
				kattention_button.setClickable(true);
				Collection clct = gson.fromJson(result, Collection.class);
				code = clct.getReturnCode();
				if (code != null && code.equals("0000")) {
					// On success it reloads the profile, which redraws the button state, and
					// broadcasts yaction with state "Y".
					HttpUtil.getDataFromNetwork(mContext, "http://interface1.app-server.example/tv-web-mobile/user/home.do",
							new String[] { "userId", "asign" }, new String[] {
									userId, BaseUtils.getAsignData(mContext) },
							2, handler, 10);
					Intent intent = new Intent(yaction);
					intent.putExtra("state", "Y");
					sendBroadcast(intent);
				}
				break;
			case 4:
				// 更新个性签名
				YellowInfo yellow = gson.fromJson(result, YellowInfo.class);
				code = yellow.getReturnCode();
				if (code != null && code.equals("0000")) {
					YellowInfo.YellowInfoData yid = yellow.getData();
					String intro = "";
					if (yid != null) {
						intro = yid.getIntro();
					}
					// A missing data block or intro leaves the signature empty instead of showing
					// null.
					qm_tv.setText(intro == null ? "" : intro);
				}
				break;
			}
			// Runs after every reply, profile replies included, so any pending pull gesture is
			// ended.
			mListView.onRefreshComplete();
		}
	};

	/**
	 * Loads the profile, then re-clicks the current tab. That click requests the profile again and
	 * reloads the tab from its first page.
	 */
	private void refreshList() {
		HttpUtil.getDataFromNetwork(mContext, "http://interface1.app-server.example/tv-web-mobile/user/home.do",
				new String[] { "userId", "asign" }, new String[] { userId,
						BaseUtils.getAsignData(mContext) }, 2,
				handler, 10);
		switch (current) {
		case 0:
			rl_mood.performClick();
			break;
		case 1:
			rl_star.performClick();
			break;
		case 2:
			rl_red.performClick();
			break;
		}
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A "jason.broadcast.action" broadcast reloads the star tab, whatever tab is showing.
			if (intent.getAction().equals("jason.broadcast.action")) {
				rl_star.performClick();
			} else if (intent.getAction().equals("com.action.comment")) {
				// A count of -1 marks a missing count, and a missing index defaults to 0. The
				// userId extra is read as an int and turned into text, so an absent one becomes
				// "0".
				int counts = intent.getIntExtra("count", -1);
				int idx = intent.getIntExtra("index", 0);
				String senderUserId = intent.getIntExtra("userId", 0) + "";
				// Example: count 5, index 2 and userId 42 on a page whose userId is "42", with at
				// least three topics, sets the post count of topic 2 to 5.
				if (senderUserId != null && senderUserId.equals(userId) && counts > -1
						&& topickList.size() > idx) {
					JufenItemBean.DataEntity.RecordListEntity myInfo = topickList.get(idx);
					myInfo.setPostCount(counts);
					// The changed item is taken out and put back at the same index, so the list
					// order does not change before the adapter redraws.
					topickList.remove(idx);
					topickList.add(idx, myInfo);
					kta.updateListView(topickList);
				}
			} else if (intent.getAction().equals(KAttentionActivity.yaction)) {
				// Only on the user's own page does a follow event reload the hot-people tab.
				if (userId.equals(BaseUtils.getUserId(mContext))) {
					rl_red.performClick();
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		// The follow and fan rows open the same list screen, told apart by the bsType text, for
		// the profile being shown.
		switch (v.getId()) {
		case R.id.kattention_back_act:
			// 返回
			finish();
			break;
		case R.id.kattention_camera_act:
			// 创建视频
			Intent intent2 = new Intent(mContext, CreateVideoActivity.class);
			startActivityForResult(intent2, 0);
			break;
		case R.id.kattention_att_ll: // 关注列表
			Intent intent = new Intent(mContext, KAttFanListActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("bsType", "关注列表");
			startActivity(intent);
			break;
		case R.id.kattention_fan_ll: // 粉丝列表
			Intent intent1 = new Intent(mContext, KAttFanListActivity.class);
			intent1.putExtra("userId", userId);
			intent1.putExtra("bsType", "粉丝列表");
			startActivity(intent1);
			break;
		}

	}

	/**
	 * Handles row taps on the star and hot-people tabs. Rows on the topic tab get no action here.
	 */
	private class onStarClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Subtracts the two leading rows, so a tap on either of them gives a negative index
			// and is ignored.
			mIndex = position - 2;
			if (mIndex >= 0) {
				switch (current) {
				case 1:
					// 点击明星
					tps = starList.get(mIndex);
					int starId = tps.getId();
					Bundle bundle = new Bundle();
					bundle.putString("starId", starId + "");
					StartActivityUtil.startActivity(mContext,
							SuperStarDetailActivity.class, bundle);
					break;
				// Tapping a hot person opens another instance of this screen for that person's
				// userId.
				case 2:
					// 点击大红人
					CelebrityRecord cr = celeList.get(mIndex);
					Intent intent = new Intent(mContext,
							KAttentionActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("userId", cr.getUserId() + "");
					intent.putExtras(bundle1);
					startActivity(intent);
					break;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any playing video once the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
