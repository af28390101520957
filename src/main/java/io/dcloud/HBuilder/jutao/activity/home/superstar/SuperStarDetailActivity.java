/*
 * Shows a star's detail screen: a profile header, a strip of follower avatars with a total, and a
 * pull-to-refresh list of posts about the star. Each network call goes through HttpUtil with a
 * message code, and the single Handler gets the JSON reply as a String, switches on that code,
 * parses it with gson and updates the views. Star info and the first post page are requested
 * together in onCreate, on pull-down and after a login returns. A successful star-info reply or
 * follow toggle then requests the follower strip. Login and comment screens are started for a
 * result, and onActivityResult either reloads everything or passes a new comment count to a
 * registered listener.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsAcitivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.home.superstar.SuperStarDetailAdapter;
import io.dcloud.HBuilder.jutao.bean.attention.Attention;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionData;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionList;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.bean.star.detail.StarDetail;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPost;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostData;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostDataList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SuperStarDetailActivity extends BaseActivity implements View.OnClickListener,
		SuperStarDetailAdapter.PostPraiseInterface, SuperStarDetailAdapter.CommentListener {

	/**
	 * Message codes passed to HttpUtil and matched in the Handler switch; each selects which bean
	 * the reply JSON is parsed into.
	 */
	private static final int STAR_INFO = 0;
	private static final int POST_LIST = 1;
	/**
	 * Request codes for startActivityForResult, checked in onActivityResult together with
	 * RESULT_OK.
	 */
	private static final int REQUEST_LOGIN = 2;
	private static final int ATTENTION = 3;
	private static final int ATTENTION_LIST= 4;
	private static final int REQUEST_COMMENT = 5;
	/**
	 * Posts shown so far, across pages; a refresh clears it and each page reply appends to it, and
	 * the adapter is rebuilt over the whole list.
	 */
	private List<StarPostDataList> starPostDatas = new ArrayList<StarPostDataList>();
	private ImageView starImg;
	private PullToRefreshListView plv;
	private View attentionList;
	private String starId;
	private boolean isLoad;  //加载更多
	private boolean isRefresh; //刷新
	private LinearLayout starAttentionContainer;
	private TextView starAttentionCount;
	/**
	 * Screen height in pixels, the divisor for the header image fade in onScroll.
	 */
	private int height;
	/**
	 * Mirrors the follow button's label: true after a "Y" from star info or after a successful
	 * toggle, and it decides which way the next toggle reply flips the UI.
	 */
	private boolean isAttentionStatus = false;
	private String userId;
	private MyProgressBar pb;
	private View attentionButton;
	public static final  String actiona="example.broadcast.action";
	private CommentSuccessListener listener;
	/**
	 * List position of the post whose comment screen is open, saved so the result can be matched
	 * to that row.
	 */
	private int position;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// HttpUtil puts the raw response body in msg.obj, so every case starts from this
			// string.
			String result = (String) msg.obj;
			switch (msg.what) {
			case STAR_INFO:
				StarDetail starDetail = gson.fromJson(result,
						StarDetail.class);
				String code = starDetail.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// Star info succeeded, so fetch page 1 of followers with 5 per page; that
					// reply fills the avatar strip and count.
					HttpUtil.getDataFromNetwork(mContext, "http://interface1.api.example/tv-web-mobile/statistic/attentionList.do", 
							new String[]{"pageNum","numPerPage","bsType","bsId"}, 
							new String[]{"1","5",BsType.STAR.toString(),starId}, 
							ATTENTION_LIST,handler,10);
					TelePlayStar starInfo = starDetail.getData();
					if (starInfo != null) {
						initStarInfo(starInfo);
					}
				}
				break;
			case POST_LIST:
				StarPost starPost = gson.fromJson(result, StarPost.class);
				String starPostCode = starPost.getReturnCode();
				if (BaseUtils.isSuccess(starPostCode).equals("成功")) {
					// A pull-up is over once its page arrives, so the flag is cleared here.
					if (isLoad) {
						isLoad=false;
					}
					// On a pull-down, replace the old posts instead of appending to them; pull-up
					// sets isRefresh false, so later pages append.
					if (isRefresh) {
						starPostDatas.clear();
					}
					StarPostData starPostData = starPost.getData();
					BaseUtils.logInfo("starInfo", "post"+starPostData.toString());
					final int currentPage = starPostData.getCurrentPage();
					final int totalPage = starPostData.getPageCount();
					final int numPerPage = starPostData.getNumPerPage();
					List<StarPostDataList> recordList = starPostData
							.getRecordList();
					// The pull gesture stops before the list is rebuilt, on both refresh and
					// load-more.
					plv.onRefreshComplete();
					starPostDatas.addAll(recordList);
					// A new adapter over the full accumulated list is built on every page reply,
					// so its callbacks are set again below each time.
					SuperStarDetailAdapter adapter = new SuperStarDetailAdapter(
							SuperStarDetailActivity.this, starPostDatas);
					plv.setAdapter(adapter);
					if (pb.getVisibility()==View.VISIBLE) {
						pb.setVisibility(View.GONE);
					}
					adapter.clickCallBack(new SuperStarDetailAdapter.ICoallBack() {
						@Override
						public void onClickButton(int postId) {
							Bundle bundle =new Bundle();
							bundle.putInt("postId", postId);
							bundle.putString("type",BsType.POST.toString());
							StartActivityUtil.startActivity(mContext,PraiseListActivity.class, bundle);
						
						}});
					adapter.setPostPraiseListener(SuperStarDetailActivity.this);
					adapter.setCommentListener(SuperStarDetailActivity.this);
					// Jumps to the first row of the page just loaded. For example, page 3 with 10
					// per page selects index 20, which keeps the view near where a pull-up began.
					plv.getRefreshableView()
							.setSelection((currentPage - 1) * numPerPage);
					// The listener is replaced after every successful page, so the captured
					// currentPage and the counter below always start from the latest page the
					// server returned.
					plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						int current = currentPage;

						@Override
						public void onPullDownToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// 下拉刷新
							isRefresh = true;
							if (starId != null) {
							   if (userId != null) {
									// A logged-in user also sends loginUserId, so the server can
									// mark follow and praise state for that user.
									HttpUtil.getDataFromNetwork(
											mContext,
											 "http://interface1.api.example/tv-web-mobile/star/starInfo.do", new String[]{"starId","userId"}, 
											new String[]{ starId,userId}, STAR_INFO, handler,10);
									HttpUtil.getDataFromNetwork(
												mContext,
												"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","loginUserId","starId"}, 
												new String[]{ "1", "10",  BaseUtils.getUserId(mContext),starId}, POST_LIST, handler,10);
									
									}else{
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://interface1.api.example/tv-web-mobile/star/starInfo.do", new String[]{"starId"},
											new String[]{starId}, STAR_INFO, handler,10);
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","starId"}, 
											new String[]{ "1", "10", starId}, POST_LIST, handler,10);
									
								}
							}
						}

						@Override
						public void onPullUpToRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// 上拉加载
							isLoad = true;
							isRefresh = false;
							// When the last page is already shown, the pull indicator is closed
							// after a one-second delay and a "last page" toast appears instead of
							// a request.
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											plv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(SuperStarDetailActivity.this, "已到达最后一页~");
							} else {
								// Asks for the page after the last one returned; the reply comes
								// back through POST_LIST and is appended because isRefresh was
								// cleared.
								current++;
								if (userId != null) {
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","loginUserId","starId"}, 
											new String[]{String.valueOf(current), "10",  BaseUtils.getUserId(mContext),starId}, POST_LIST, handler,10);
								}else{
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","starId"}, 
											new String[]{String.valueOf(current), "10", starId}, POST_LIST, handler,10);
								}
							}
						}
					});
				}else {
					// On failure the spinner and pull indicator are still closed, and the code is
					// turned into a message via BaseUtils.isSuccess.
					plv.onRefreshComplete();
					pb.setVisibility(View.GONE);
					BaseUtils.showToast(SuperStarDetailActivity.this, BaseUtils.isSuccess(starPostCode));
				}
				break;
			case ATTENTION:
				Collection collection = gson.fromJson(result, Collection.class);
				String collectionCode = collection.getReturnCode();
				if (BaseUtils.isSuccess(collectionCode).equals("成功")) {
					// The server only confirms the toggle, so the new state is the opposite of the
					// current one: followed becomes "+关注" and unfollowed becomes "已关注".
					if (isAttentionStatus) {
						starAttention.setText("+关注");
						starAttention.setBackgroundResource(R.drawable.shape_exchange_detail_bg);
						isAttentionStatus=false;
					}else {
						starAttention.setText("已关注");
						starAttention.setBackgroundResource(R.drawable.shape_around_bg_gray);
						isAttentionStatus=true;
					}
					// Reloads the follower strip so the count and avatars reflect the follow
					// change.
					HttpUtil.getDataFromNetwork(mContext, "http://interface1.api.example/tv-web-mobile/statistic/attentionList.do", 
							new String[]{"pageNum","numPerPage","bsType","bsId"}, 
							new String[]{"1","5",BsType.STAR.toString(),starId}, 
							ATTENTION_LIST,handler,10);
				}else {
					BaseUtils.showToast(SuperStarDetailActivity.this, BaseUtils.isSuccess(collectionCode));
				}
				break;
			case ATTENTION_LIST:
				Attention attention = gson.fromJson(result, Attention.class);
				BaseUtils.logInfo("starInfo", "starDetail"+attention.toString());
				String attentionCode = attention.getReturnCode();
				if (BaseUtils.isSuccess(attentionCode).equals("成功")) {
					AttentionData data = attention.getData();
					if (data != null) {
						List<AttentionList> recordList = data.getRecordList();
						// Only a present data object with a non-null record list redraws the
						// strip; otherwise the old avatars stay.
						if (recordList != null) {
							initAttentionList(recordList,data.getTotalCount());
						}
					}
				}else {
					BaseUtils.showToast(SuperStarDetailActivity.this, BaseUtils.isSuccess(attentionCode));
				}
				break;

			default:
				break;
			}
		};
	};
	private TextView starAttention;
	/**
	 * Scroll offset of the top row when first seen at position 1; -1 means not yet recorded.
	 */
	private int storeTop = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_star_detail);
		// Made translucent before the views are bound, so the header can draw under the status bar
		// on KitKat and later.
		setTranslucentStatus();
		DisplayMetrics outMetrics = getResources().getDisplayMetrics();
		height = outMetrics.heightPixels;
		initView();
		// Without extras or a starId, no request is sent and the screen keeps its empty layout.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			starId=bundle.getString("starId");
			userId=BaseUtils.getUserId(mContext);
			// 获取明星id
			if (starId != null) {
			   // Same pair of requests as pull-down, with or without the user id depending on
			   // whether one is stored.
			   if (userId != null) {
					HttpUtil.getDataFromNetwork(
							mContext,
							 "http://interface1.api.example/tv-web-mobile/star/starInfo.do", new String[]{"starId","userId"}, 
							new String[]{ starId,userId}, STAR_INFO, handler,10);
					HttpUtil.getDataFromNetwork(
								mContext,
								"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","loginUserId","starId"}, 
								new String[]{ "1", "10",  BaseUtils.getUserId(mContext),starId}, POST_LIST, handler,10);
					
					}else{
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://interface1.api.example/tv-web-mobile/star/starInfo.do", new String[]{"starId"},
							new String[]{ starId}, STAR_INFO, handler,10);
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","starId"}, 
							new String[]{ "1", "10", starId}, POST_LIST, handler,10);
					
				}
			}
		}
	}
	private void initView() {
		initTopView();
		initListView();
	}
	private void initTopView() {
		FrameLayout ivBack = (FrameLayout) findViewById(R.id.super_star_detail_item_back);
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		ivBack.setOnClickListener(this);
		attentionButton = findViewById(R.id.super_star_detail_item_attention_bt);
		attentionList = findViewById(R.id.super_star_detail_item_attention_list);
		attentionButton.setOnClickListener(this);
		attentionList.setOnClickListener(this);
		starImg = (ImageView) findViewById(R.id.super_star_detail_img);
		starAttention = (TextView)findViewById(R.id.super_star_detail_item_attention);
		starAttentionContainer = (LinearLayout)findViewById(R.id.super_star_attention_container);
		starAttentionCount = (TextView)findViewById(R.id.super_star_attention_count);
		
	}
	/**
	 * Loads the header image with Picasso, then fills the name, a line of sex plus the joined
	 * professions, and the 《》 titles from the intro. Finally it sets the follow button from the
	 * isattention flag.
	 */
	private void initStarInfo(TelePlayStar starInfo) {
		starImg = (ImageView) findViewById(R.id.super_star_detail_img);
		Picasso.with(mContext).load(starInfo.getImageAllUrl()).resizeDimen(R.dimen.tele_play_img_width,R.dimen.tele_play_introduce_img_width).centerInside().into(starImg);	
		TextView starName = (TextView) findViewById(R.id.super_star_detail_item_star_name);
		starName.setText(starInfo.getStarName());
		TextView starInfoTv = (TextView) findViewById(R.id.super_star_detail_item_info);
		// Any sex value other than "male" is shown as female.
		starInfoTv.setText("职业:"+(starInfo.getSex().equals("male")? "男":"女")
				+getStarProfession(starInfo.getProfession()));
		TextView starMovie = (TextView) findViewById(R.id.super_star_detail_item_movie);
		// When no 《》 pair is found in the intro, a "no data" placeholder is shown instead of an
		// empty list.
		starMovie.setText("代表作:"+ (setStarMovie(starInfo.getIntro())=="" ? "暂无数据":setStarMovie(starInfo.getIntro())));
		starAttention = (TextView)findViewById(R.id.super_star_detail_item_attention);
		starAttentionContainer = (LinearLayout)findViewById(R.id.super_star_attention_container);
		starAttentionCount = (TextView)findViewById(R.id.super_star_attention_count);
		String isAttention = starInfo.getIsattention();
		// null or "N" shows not followed and "Y" shows followed; any other value leaves the button
		// and isAttentionStatus as they were.
		if (isAttention != null && !isAttention.equals("N")) {
			if (isAttention != null && isAttention.equals("Y")) {
				isAttentionStatus = true;
				starAttention.setText("已关注");
				starAttention.setBackgroundResource(R.drawable.shape_around_bg_gray);
			}
		}else {
			isAttentionStatus = false;
			starAttention.setText("+关注");
			starAttention.setBackgroundResource(R.drawable.shape_exchange_detail_bg);
		}
		
	}
	private void initListView() {
		plv = (PullToRefreshListView) findViewById(R.id.super_star_detail_lv);
		// BOTH turns on pull-down (refresh from page 1) and pull-up (next page) on the same list.
		plv.setMode(PullToRefreshBase.Mode.BOTH);
		plv.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Runs only while list item 1 is the first visible row, so the header view has
				// scrolled just out of the list.
				if (firstVisibleItem == 1) {
					View topItemView = plv.getRefreshableView().getChildAt(0);
					int top = Math.abs(topItemView.getTop());
					if (storeTop == -1) {
						storeTop = top;
					}
					// Distance scrolled since the baseline. Between 150 and 290 the follower list
					// stops taking clicks, above 290 the follow button does too, and at 150 or
					// less, or exactly 290, both are enabled again.
					int total = top-storeTop;
					if (total > 150 && total < 290) {
						attentionList.setClickable(false);
					}else if(total > 290){
						attentionButton.setClickable(false);
					}else{
						attentionButton.setClickable(true);
						attentionList.setClickable(true);
					}
					
					BaseUtils.logInfo("top", "top"+top);
					// The integer step runs first and the 0.001 comes after. For example, height
					// 1920 and top 480 give 1440*1000/1920 = 750, so the alpha is 0.75, moving in
					// steps of a thousandth.
					float starImgAlpha = (float) ((height-top)*1000/height*0.001);
					starImg.setAlpha(starImgAlpha);
				}
			}
		});
	}
	/**
	 * Clears the strip and adds one round avatar per record, with 10px side margins and a
	 * placeholder for images that are loading or fail. The label shows the server's totalCount,
	 * not the number of avatars drawn.
	 */
	private void initAttentionList(List<AttentionList> recordList,int totalCount) {
		starAttentionContainer.removeAllViews();
		for (int i = 0; i < recordList.size(); i++) {
			RoundImageView imageView = (RoundImageView)View.inflate(mContext, 
					R.layout.item_jufen_top_circle, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0);
			imageView.setLayoutParams(params);
			Picasso.with(mContext).load(recordList.get(i).getImageAllUrl()).placeholder(R.drawable.icon_item_header)
			       .error(R.drawable.icon_item_header).resizeDimen(R.dimen.fens_top_width,R.dimen.fens_top_width)
			       .centerCrop().into(imageView);
			starAttentionContainer.addView(imageView);
			
		}
		starAttentionCount.setText(String.valueOf(totalCount));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a login, the old posts are dropped and both requests run again with the new user
		// id, so follow and praise state reflect that user.
		if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
			starPostDatas.clear();
			pb.setVisibility(View.VISIBLE);
			userId=BaseUtils.getUserId(mContext);
			if (starId != null) {
				BaseUtils.testToast(mContext,"登录成功返回");
				HttpUtil.getDataFromNetwork(mContext, "http://interface1.api.example/tv-web-mobile/star/starInfo.do",new String[]{"starId","userId"}, 
							new String[]{starId,BaseUtils.getUserId(mContext)}, 
							STAR_INFO,handler,10);
				HttpUtil.getDataFromNetwork(
						mContext,
						"http://interface1.api.example/tv-web-mobile/circlepost/listData.do", new String[]{"pageNum","numPerPage","loginUserId","starId"}, 
						new String[]{ "1", "10",  BaseUtils.getUserId(mContext),starId}, POST_LIST, handler,10);
			}
		}else if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK) {
			if (listener != null) {
				// commentCount falls back to -1 when the comment screen sets no count; the
				// listener gets the row saved in getCommentResult.
				int commentCount = data.getIntExtra("commentCount", -1);
				listener.setOnCommentSuccessListener(position, commentCount);
			}
		}
	}
	@SuppressLint("InlinedApi")
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow(); // 透明状态栏
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	/**
	 * Returns, in text order, the index of every 《 and 》 in the intro; a null intro gives an empty
	 * list.
	 */
	private List<Integer> regStarMovie(String starIntro) {
		List<Integer> starIndexList = new ArrayList<Integer>();
		for (int i = 0; starIntro != null && i < starIntro.length(); i++) {
			char charStr = starIntro.charAt(i);
			if (charStr == '《') {
				starIndexList.add(i);
			}else if (charStr == '》') {
				starIndexList.add(i);
			}
		}
		return starIndexList;
	}
	private List<String> getStarMovie(String starIntro) {
		List<String> movies = new ArrayList<String>();
		List<Integer> regIndex = regStarMovie(starIntro);
		// Pairs indices in order (0-1, 2-3, ...) and keeps each title with both brackets. For
		// "a《b》c《d》" the indices 1,3,5,7 give "《b》" and "《d》"; an unpaired last bracket is dropped
		// by size()/2.
		for (int i = 0; i < regIndex.size()/2; i++) {
			String substring = starIntro.substring(regIndex.get(i*2), regIndex.get(i*2+1)+1);
			movies.add(substring);
		}
		return movies;
	}

	/**
	 * Joins the bracketed titles with "/", for example "《b》/《d》"; no titles gives an empty string.
	 */
	private String setStarMovie(String starIntro) {
		String movieStr = "";
		List<String> starMovie = getStarMovie(starIntro);
		for (int i = 0; i < starMovie.size(); i++) {
			movieStr += starMovie.get(i);
			if (i != (starMovie.size()-1)) {
				movieStr +="/";
			}
		}
		return movieStr;
	}
	private String getStarProfession(String profession) {
		String pro = "";
		// Splits on the full-width comma only, so "A，B" becomes "A/B", while ASCII commas are left
		// in place.
		String[] professions = profession.split("，");
		for (int i = 0; i < professions.length; i++) {
			pro += professions[i];
			if (i != (professions.length-1)) {
				pro += "/";
			}
		}
		return pro;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.super_star_detail_item_back:
			SuperStarDetailActivity.this.finish();
			break;
		case R.id.super_star_detail_item_attention_bt:
			//关注
			if (BaseUtils.isLogin(mContext)) {
					HttpUtil.getDataFromNetwork(mContext, "http://interface1.api.example/tv-web-mobile/statistic/attention.do", 
									new String[]{"bsId","bsType","asign"},
									new String[]{starId,BsType.STAR.toString(),BaseUtils.getAsignData(mContext)}, ATTENTION, handler,10);
					
			}else {
				Intent intent = new Intent(mContext,LoginActivity.class);
				startActivityForResult(intent,SuperStarDetailActivity.REQUEST_LOGIN);
			}
			break;
		case R.id.super_star_detail_item_attention_list:
			Bundle bundle = new Bundle();
			bundle.putString("starId", starId);
			StartActivityUtil.startActivity(mContext, AttentionListActivity.class, bundle);
			break;
		}
	}
	@Override
	public void isPraiseLogin() {
		Intent intent = new Intent(mContext,LoginActivity.class);
		startActivityForResult(intent,SuperStarDetailActivity.REQUEST_LOGIN);
	}
	private String getAttentionCount(int count) {
		String s = "";
		// Counts of 10000 or more become tens of thousands with one decimal, and a trailing ".0"
		// is cut. For example, 20000 gives "2.0" and then "2w", and 12345 gives "1.2w"; smaller
		// counts are shown in full.
		if (count >= 10000) {
			double num = (double)count/10000;
			DecimalFormat df = new DecimalFormat("0.0");
			String number = df.format(num);
			if (number.endsWith("0")) {
				s = number.subSequence(0, number.length()-2)+"w";
			}else {
				s = number+"w";
			}
		}else {
			s = String.valueOf(count);
		}
		return s;
	}
	@Override
	public void isStarAttention(String starId) {
		
		
	}
	@Override
	public void getCommentResult(int postId, int position) {
		// The row position is kept in a field, because the result arrives later in
		// onActivityResult with only the count.
		this.position = position;
		Intent intent = new Intent(mContext,CommentsAcitivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("postId", postId);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_COMMENT);
	}
	/**
	 * Only one listener is held; a new call replaces the previous one.
	 */
	public void setOnCommentSuccessListener(CommentSuccessListener listener) {
		this.listener = listener;
	}
	
}
