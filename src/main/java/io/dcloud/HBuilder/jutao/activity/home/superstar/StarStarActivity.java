/*
 * Shows one star's profile and a paged list of posts about that star. onCreate reads the starId
 * extra, requests the star info and the first page of posts, and then looks up the views. Every
 * network reply goes to the one handler, which picks a branch by message code: it fills the
 * header, updates the follow label, or appends posts and re-arms paging. The attention label is
 * only clickable after initTopView has run, so a follow reply always finds starAttention set. The
 * bundle field is reused by post clicks and by the login redirect.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.PicSkipActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.EnterOutDownAdapter;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.bean.star.detail.StarDetail;
import io.dcloud.HBuilder.jutao.bean.tiezi.PostBaseBundle;
import io.dcloud.HBuilder.jutao.bean.tiezi.RecordListEntity;
import io.dcloud.HBuilder.jutao.bean.tiezi.TieziDataEntity;
import io.dcloud.HBuilder.jutao.bean.tiezi.TieziListBean;
import io.dcloud.HBuilder.jutao.constant.KeyConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.obrovo.app.imagelib.HostActivity;

/**
 * 超级明星活动界面
 */
public class StarStarActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to PULL_FROM_END in initScrollView, so only a pull-up starts a refresh, and that loads
	 * the next page.
	 */
	private PullToRefreshScrollView starScroll;
	private LinearLayout llScroll;
	private MyProgressBar pb;
	private MyListView contentList;
	private TextView starAttention;
	/**
	 * Codes passed as the request's message what, so the shared handler can tell the three replies
	 * apart.
	 */
	private static final int STAR_INFO = 0;
	private static final int COLLECT = 1;
	private static final int POST_LIST = 2;
	private String starId;
	/**
	 * Holds posts from every page loaded so far, in load order. Item clicks index into it by
	 * adapter position.
	 */
	List<RecordListEntity> datasList = new ArrayList<RecordListEntity>();

	private Context mContext = StarStarActivity.this;
	/**
	 * Shared across item clicks and the login redirect. Keys are overwritten but never cleared, so
	 * earlier entries stay in later intents.
	 */
	private Bundle bundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starstar);
		// This local shadows the bundle field. The extras are used only to read starId.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			starId = bundle.getString("starId");
		}
		// Without a starId no request is sent, so nothing here hides the progress bar or shows the
		// scroll content.
		if (starId != null) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.example/tv-web-mobile/star/starInfo.do",
					new String[] { "starId" }, new String[] { starId }, STAR_INFO,
					handler, 10);
			getPostCommentList("1");
		}
		initView();
	}

	private void initView() {
		initScrollView();
		initListView();
	}

	/**
	 * Page numbers go as strings, and numPerPage is "1", so each page holds one post. A logged-in
	 * user also sends loginUserId.
	 */
	private void getPostCommentList(String page) {
		if (BaseUtils.isLogin(mContext)) {
			String userId = BaseUtils.getUserId(mContext);
			HttpUtil.getDataFromNetwork(mContext,
					"http://api.example/tv-web-mobile/circlepost/listData.do",
					new String[] { "pageNum", "numPerPage", "loginUserId", "starId" },
					new String[] { page, "1", userId,
							starId }, POST_LIST, handler, 10);
		} else {
			HttpUtil.getDataFromNetwork(mContext,
					"http://api.example/tv-web-mobile/circlepost/listData.do",
					new String[] { "pageNum", "numPerPage", "starId" },
					new String[] { page, "1",
							starId }, POST_LIST, handler, 10);
		}
	}

	/**
	 * msg.obj is read as the raw response string. Each branch parses it with the inherited gson
	 * into the bean for that request.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("starInfo", result);
			switch (msg.what) {
			case STAR_INFO:
				StarDetail starDetail = gson.fromJson(result, StarDetail.class);
				BaseUtils.logInfo("starInfo", "starDetail"
						+ starDetail.toString());
				String code = starDetail.getReturnCode();
				// Views are filled only when the return code maps to the success text. On failure
				// the progress bar stays visible and the content stays hidden.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					TelePlayStar starInfo = starDetail.getData();
					if (starInfo != null) {
						initTopView(starInfo);
						initStarInfo(starInfo);
					}
					// Runs on any success reply, even when data is null, so the content area can
					// appear with its layout defaults.
					pb.setVisibility(View.GONE);
					llScroll.setVisibility(View.VISIBLE);
				}
				break;
			case COLLECT:
				Collection collection = gson.fromJson(result, Collection.class);
				String attentionCode = collection.getReturnCode();
				if (BaseUtils.isSuccess(attentionCode).equals("成功")) {
					// Data "0" restores the "+关注" state and "1" shows the followed state. Any
					// other value leaves the label unchanged.
					if (collection.getData().equals("0")) {
						starAttention.setTextColor(getResources().getColor(
								R.color.light_yellow));
						starAttention.setText("+关注");
					} else if (collection.getData().equals("1")) {
						starAttention.setTextColor(getResources().getColor(
								R.color.bg_gray));
						starAttention.setText("已关注");
					}
				} else {
					// On failure the text that isSuccess gives for the code is shown as a toast.
					BaseUtils.showToast(StarStarActivity.this,
							BaseUtils.isSuccess(attentionCode));
				}
				break;
			case POST_LIST:
				BaseUtils.logInfo("postList", result);
				TieziListBean postList = gson.fromJson(result,
						TieziListBean.class);
				String postListCode = postList.getReturnCode();
				if (BaseUtils.isSuccess(postListCode).equals("成功")) {
					TieziDataEntity postListData = postList.getData();
					final int currentPage = postListData.getCurrentPage();
					final int totalPage = postListData.getPageCount();
					List<RecordListEntity> recordList = postListData.getRecordList();
					// Appends rather than replaces, and a new adapter is built over the whole list
					// on each page.
					datasList.addAll(recordList);
					contentList.setAdapter(new EnterOutDownAdapter(mContext,
							datasList, starId));
					// Ends any pull-up indicator that started this load.
					starScroll.onRefreshComplete();
					// The listener is replaced on each page reply, so it holds the currentPage and
					// totalPage of the latest reply.
					starScroll
							.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
								// Starts at the page just loaded. For example, with page 2 of 5
								// loaded, a pull-up makes current 3 and requests "3".
								int current = currentPage;

								@Override
								public void onPullDownToRefresh(
										PullToRefreshBase<ScrollView> refreshView) {

								}

								@Override
								public void onPullUpToRefresh(
										PullToRefreshBase<ScrollView> refreshView) {
									// For example, once page 3 of 3 is loaded, a pull-up shows the
									// last-page toast and stops the indicator after 1000 ms
									// instead of sending a request.
									if (currentPage >= totalPage) {
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												starScroll.onRefreshComplete();
											}
										}, 1000);
										BaseUtils.showToast(StarStarActivity.this,
												"已到达最后一页~");
									} else {
										current = current + 1;
										getPostCommentList(current + "");
									}
								}
							});
					contentList
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {
									// The position maps straight into datasList because the
									// adapter was built from that same list.
									RecordListEntity recordListEntity = datasList
											.get(position);
									int postId = recordListEntity.getId();
									BaseUtils
											.testToast(mContext, postId + "");
									String headUrl = recordListEntity
											.getHeadImgAllUrl();
									String nickName = recordListEntity
											.getNickName();
									String time = recordListEntity
											.getCreationTime();
									// This stays null when the post has no creation time.
									String str_time = null;
									if (time != null) {
										str_time = BaseUtils.test.getShortTime(time);
									}
									String contentB = recordListEntity
											.getContent();
									// The four counters all come from the post's stat object and
									// are passed on to the detail screen.
									int attentionTotal = recordListEntity
											.getStat().getAttentionTotal();
									int commentTotal = recordListEntity
											.getStat().getCommentTotal();
									int praiseTotal = recordListEntity
											.getStat().getPraiseTotal();
									int shareTotal = recordListEntity
											.getStat().getShareTotal();
									// 利用bundle对象传递多个参数
									PostBaseBundle postInfo = new PostBaseBundle(
											contentB, postId, nickName, headUrl,
											str_time, attentionTotal,
											commentTotal, praiseTotal, shareTotal);
									// Written into the shared bundle field, then PicSkipActivity
									// is started with it.
									bundle.putSerializable("postInfo",
											postInfo);
									StartActivityUtil.startActivity(mContext,
											PicSkipActivity.class, bundle);
								}
							});
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Also binds the back button and the follow label. It runs only after a successful star-info
	 * reply with data.
	 */
	private void initTopView(final TelePlayStar starInfo) {
		ImageView ivBack = (ImageView) findViewById(R.id.star_info_iv_back);
		ivBack.setOnClickListener(this);
		TextView starName = (TextView) findViewById(R.id.star_info_name);
		starName.setText(starInfo.getStarName());
		starAttention = (TextView) findViewById(R.id.star_info_attention);
		String isattention = starInfo.getIsattention();
		// "Y" shows the followed style and "N" shows "+关注". Any other value keeps the text from
		// the layout.
		if (isattention.equals("Y")) {
			starAttention.setTextColor(getResources()
					.getColor(R.color.bg_gray));
			starAttention.setText("已关注");
		} else if (isattention.equals("N")) {
			starAttention.setTextColor(getResources().getColor(
					R.color.light_yellow));
			starAttention.setText("+关注");
		}
		starAttention.setOnClickListener(this);
	}

	private void initStarInfo(final TelePlayStar starInfo) {
		RoundImageView starImg = (RoundImageView) findViewById(R.id.star_info_image);
		// Picasso resizes the image to the two dimension resources and shows the same default
		// drawable while loading and on error.
		Picasso.with(mContext).load(starInfo.getImageAllUrl())
		.resizeDimen(R.dimen.super_star_width,R.dimen.super_star_height)
		.placeholder(R.drawable.moren)
		.error(R.drawable.moren).into(starImg);
		TextView starProfession = (TextView) findViewById(R.id.star_info_profession);
		starProfession.setText(starInfo.getProfession());
		TextView starIntro = (TextView) findViewById(R.id.star_info_intro);
		starIntro.setText(starInfo.getIntro());
		TextView seeCount = (TextView) findViewById(R.id.star_info_see);
		// The count is turned into a string so setText does not read the int as a resource id.
		seeCount.setText(starInfo.getSearchTotal() + "");
		TextView shareCount = (TextView) findViewById(R.id.star_info_share);
		shareCount.setText(starInfo.getShareCount() + "");
		TextView attentionCount = (TextView) findViewById(R.id.star_info_care);
		attentionCount.setText(starInfo.getAttentionCount() + "");
		TextView infoMore = (TextView) findViewById(R.id.star_info_more);
		infoMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the star's name and full intro in the bottom dialog.
				showDialog(starInfo.getStarName(), starInfo.getIntro());
			}
		});
	}

	private void initScrollView() {
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		starScroll = (PullToRefreshScrollView) findViewById(R.id.star_info_scroll);
		starScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		llScroll = (LinearLayout) findViewById(R.id.star_info_scroll_ll);
		LinearLayout postContent = (LinearLayout) findViewById(R.id.ll_fayitie);
		postContent.setOnClickListener(this);
	}

	private void initListView() {
		contentList = (MyListView) findViewById(R.id.mlv_star_item_outside);
	}

	/**
	 * show() is called first, so the window content set next replaces the dialog's built-in
	 * layout.
	 */
	private void showDialog(String title, String message) {
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.star_info_dialog);
		// Full width, pinned to the bottom, with the custom window animation style.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		TextView name = (TextView) window
				.findViewById(R.id.star_info_dialog_name);
		name.setText(title);
		TextView intro = (TextView) window
				.findViewById(R.id.star_info_dialog_intro);
		intro.setText(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_fayitie:
			// Opens HostActivity with no extras.
			StartActivityUtil.startActivity(StarStarActivity.this, HostActivity.class, null);
			break;
		case R.id.star_info_iv_back:
			StarStarActivity.this.finish();
			break;
		case R.id.star_info_attention:
			// 判断是否登录
			if (BaseUtils.isLogin(mContext)) {
				HttpUtil.getDataFromNetwork(mContext,
						"http://api.example/tv-web-mobile/statistic/attention.do",
						KeyConstant.attentionKeys,
						new String[] { starId, BsType.STAR.toString(),
								BaseUtils.getAsignData(mContext) }, COLLECT,
						handler, 10);
				break;
			} else {
				// A guest is sent to login with the starId and flag 7, and this screen closes
				// itself.
				bundle.putString("starLogin", "starLogin");
				bundle.putString("starId", starId);
				bundle.putInt("loginFlag", 7);
				StartActivityUtil.startActivity(mContext, LoginActivity.class,
						bundle);
				finish();
			}
			break;
		}
	}
}
