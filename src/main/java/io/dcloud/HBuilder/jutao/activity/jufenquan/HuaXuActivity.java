/*
 * Shows one topic's detail screen: a header image, intro, counters, a follow button, optional
 * video playback, a strip of related topics, a row of follower avatars and a list of posts that
 * loads more pages when pulled up. onCreate reads topicId, circleId, userId and videoUrl from the
 * intent extras and picks the header text by circleId. It then sends four POST requests through
 * getDataFromNetwork, each tagged with an integer flag. Volley's success callback passes the raw
 * response string to the handler, which switches on that flag, parses the JSON with gson and fills
 * the views. The topic title from the detail response is used to drop the current topic from the
 * related strip. The detail and strip responses can arrive in either order, so both cases filter.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.PicSkipActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.EnterOutDownAdapter;
import io.dcloud.HBuilder.jutao.bean.detial.DetailDataBean;
import io.dcloud.HBuilder.jutao.bean.jufen.ListDataBean;
import io.dcloud.HBuilder.jutao.bean.jufen.RecordList;
import io.dcloud.HBuilder.jutao.bean.jufen.attentionListBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.PostBaseBundle;
import io.dcloud.HBuilder.jutao.bean.tiezi.RecordListEntity;
import io.dcloud.HBuilder.jutao.bean.tiezi.TieziListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.Player;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obrovo.app.imagelib.HostActivity;

public class HuaXuActivity extends BaseActivity implements OnClickListener {
	private LinearLayout h_s_container;
	private SurfaceView surfaceView;
	private Player player;
	private ImageView btnPlayUrl;
	private ImageView btnPause;
	private SeekBar skbProgress;
	/**
	 * Flag for the pause button icon; it flips on every tap of btnPause.
	 */
	private boolean click;
	private ImageView iv_big_img;
	private TextView tv_big_title;
	private MyListView iv_comment_outside;
	private TextView tv_top_intro;
	private LinearLayout ll_attention;
	private LinearLayout ll_container;
	private RelativeLayout rl_news;
	private TextView tv_person_total;
	private TextView tv_post_total;
	private TextView tv_comment_total;
	private TextView tv_share_total;
	private TextView starAttention;
	private PullToRefreshScrollView ptr_huaxu;
	private int topicId;
	private int circleId;
	private int userId;
	private String videoUrl;
	/**
	 * Collects posts from every page loaded so far; the adapter and the item click listener both
	 * index into this same list.
	 */
	List<RecordListEntity> datasList = new ArrayList<RecordListEntity>();
	/**
	 * Full media URL built from the topic detail response; it stays null until that response
	 * arrives with a videoUrl.
	 */
	private String myVideoPath;
	private String asign;
	private String loginUserId;
	/**
	 * Follow state from the topic detail response; case 3 reads it to pick the text shown after
	 * the follow request succeeds.
	 */
	private String isAttention;
	/**
	 * Current topic title, set in case 4 and compared in case 2 to drop this topic from the
	 * related strip.
	 */
	private String title;
	/**
	 * Persisted flag; once the user confirms the data-usage warning, later play taps skip the
	 * dialog.
	 */
	private boolean point;
	/**
	 * Created on the first request and stopped in onDestroy.
	 */
	private RequestQueue queues;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huaxu);
		asign = BaseUtils.getAsignData(this);
		loginUserId = SPUtil.getString("config", this, "userId");
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		starAttention = (TextView) findViewById(R.id.star_info_attention);
		starAttention.setOnClickListener(this);
		findViewById(R.id.fl_fayitie).setOnClickListener(this);
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView1);
		btnPlayUrl = (ImageView) this.findViewById(R.id.btnPlayUrl);
		btnPlayUrl.setOnClickListener(new ClickEvent());
		btnPause = (ImageView) this.findViewById(R.id.btnPause);
		btnPause.setOnClickListener(new ClickEvent());
		skbProgress = (SeekBar) this.findViewById(R.id.skbProgress);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		player = new Player(surfaceView, skbProgress);

		tv_big_title = (TextView) findViewById(R.id.tv_big_title);

		iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
		tv_top_intro = (TextView) findViewById(R.id.tv_top_intro);

		ll_attention = (LinearLayout) findViewById(R.id.ll_attention);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		rl_news = (RelativeLayout) findViewById(R.id.rl_news);

		h_s_container = (LinearLayout) findViewById(R.id.h_s_container);
		tv_person_total = (TextView) findViewById(R.id.tv_person_total);
		tv_post_total = (TextView) findViewById(R.id.tv_post_total);
		tv_comment_total = (TextView) findViewById(R.id.tv_comment_total);
		tv_share_total = (TextView) findViewById(R.id.tv_share_total);

		ptr_huaxu = (PullToRefreshScrollView) findViewById(R.id.ptr_huaxu);
		// Only pulling up from the bottom triggers a refresh, and the refresh listener uses it to
		// load the next page of posts.
		ptr_huaxu.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Without extras, the ids stay 0 and videoUrl stays null. circleId 0 matches no branch
		// below, so the title text is not set and the video controls stay visible.
		Bundle extras = this.getIntent().getExtras();
		if(extras!=null){
			topicId = extras.getInt("topicId");
			circleId = extras.getInt("circleId");
			userId = extras.getInt("userId");
			videoUrl = extras.getString("videoUrl");
		}
		
		
		// The circle id picks the header text. For 119–124 the play button is hidden. For 109 all
		// controls stay. For 110 every video control and the surface are hidden when no videoUrl
		// was passed.
		if (circleId == 119) {
			tv_big_title.setText("旅行");
			btnPlayUrl.setVisibility(View.GONE);
		} else if (circleId == 120) {
			tv_big_title.setText("美食");
			btnPlayUrl.setVisibility(View.GONE);
		} else if (circleId == 121) {
			tv_big_title.setText("摄影");
			btnPlayUrl.setVisibility(View.GONE);
		} else if (circleId == 123) {
			tv_big_title.setText("运动");
			btnPlayUrl.setVisibility(View.GONE);
		} else if (circleId == 122) {
			tv_big_title.setText("动漫");
			btnPlayUrl.setVisibility(View.GONE);
		} else if (circleId == 124) {
			tv_big_title.setText("生活");
			btnPlayUrl.setVisibility(View.GONE);
		} else if (circleId == 109) {
			tv_big_title.setText("预告");
		} else if (circleId == 110) {
			tv_big_title.setText("花絮");
			if(videoUrl == null || videoUrl.equals("")){
				btnPlayUrl.setVisibility(View.GONE);
				skbProgress.setVisibility(View.GONE);
				btnPause.setVisibility(View.GONE);
				surfaceView.setVisibility(View.GONE);
			}
		}
		// Read before any click so ClickEvent knows whether the warning dialog was already
		// accepted.
		point = SPUtil.getBoolean("configplay", this, "point");
		// Four requests go out. Flag 4 fetches the topic detail, flag 2 fetches up to 7 topics of
		// the same circle, flag 1 fetches the first 5 followers, and flag 0 fetches the first page
		// of 3 posts. Their responses may come back in any order.
		getDataFromNetwork("http://interface.app.example/tv-web-mobile/circle/topicInfo.do", new String[] { "topicId" },
				new String[] { topicId + "" }, 4);
		getDataFromNetwork("http://interface.app.example/tv-web-mobile/circle/listData.do", new String[] { "pageNum",
				"numPerPage", "typeId" }, new String[] { "1", "7",
				String.valueOf(circleId) }, 2);
		getDataFromNetwork("http://interface.app.example/tv-web-mobile/statistic/attentionList.do", new String[] { "pageNum",
				"numPerPage", "bsType", "bsId" }, new String[] { "1", "5",
				"TOPIC", String.valueOf(topicId) }, 1);
		getDataFromNetwork("http://interface.app.example/tv-web-mobile/circlepost/listData.do", new String[] { "pageNum",
				"numPerPage", "topicId" }, new String[] { "1", "3",
				String.valueOf(topicId) }, 0);
		iv_comment_outside = (MyListView) findViewById(R.id.iv_comment_outside);
		iv_comment_outside.setFocusable(false);
	}

	/**
	 * Created on the UI thread, so every case below runs on the main thread. msg.what carries the
	 * request flag and msg.obj carries the raw JSON string.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Object obj = msg.obj;
			// onDestroy nulls this field, so responses that arrive after the screen is destroyed
			// are dropped here.
			if (iv_comment_outside == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				TieziListBean tieZiInfos = gson.fromJson((String) obj,
						TieziListBean.class);
				List<RecordListEntity> recordListinfos = tieZiInfos.getData()
						.getRecordList();
				// New posts are appended rather than replacing the list, and a new adapter is
				// built over the whole list each time a page arrives.
				datasList.addAll(recordListinfos);
				ptr_huaxu.onRefreshComplete();
				final int currentPage = tieZiInfos.getData().getCurrentPage();
				final int totalPage = tieZiInfos.getData().getPageCount();
				if (recordListinfos.size() > 0) {
					rl_news.setVisibility(View.VISIBLE);
				}
				iv_comment_outside.setAdapter(new EnterOutDownAdapter(
						HuaXuActivity.this, datasList, null));
				// The listener is replaced each time a page arrives, and it starts counting from
				// that page's number. For example, if page 1 of 4 arrives, the next pull requests
				// page 2, and when page 2 arrives a new listener starts from 2.
				ptr_huaxu.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					private int current = currentPage;

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// On the last page no request is sent. The pull indicator closes one
						// second later and a toast says the end was reached.
						if (currentPage >= totalPage) {
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									ptr_huaxu.onRefreshComplete();
								}
							}, 1000);
							BaseUtils.showToast(mContext, "已到达最后一页~");
						} else {
							current++;
							getDataFromNetwork(
									"http://interface.app.example/tv-web-mobile/circlepost/listData.do",
									new String[] { "pageNum", "numPerPage",
											"topicId" },
									new String[] { current + "", "3",
											String.valueOf(topicId) }, 0);
						}

					}
				});
				iv_comment_outside.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position maps straight into datasList because the adapter was built
						// from the same list.
						RecordListEntity recordListEntity = datasList
								.get(position);
						int postId = recordListEntity.getId();
						String headUrl = recordListEntity
								.getHeadImgAllUrl();
						String nickName = recordListEntity.getNickName();
						String time = recordListEntity.getCreationTime();
						// shortTime stays null when the post has no creation time.
						String shortTime = null;
						if (time != null) {
							shortTime = BaseUtils.test
									.getShortTime(time);
						}

						String contentB = recordListEntity.getContent();

						int attentionTotal = recordListEntity.getStat()
								.getAttentionTotal();
						int commentTotal = recordListEntity.getStat()
								.getCommentTotal();
						int praiseTotal = recordListEntity.getStat()
								.getPraiseTotal();
						int shareTotal = recordListEntity.getStat()
								.getShareTotal();
						// The post's text, author, time and counters are packed into one
						// serializable object under "postInfo" for PicSkipActivity.
						PostBaseBundle baseBundle = new PostBaseBundle(
								contentB, postId, nickName, headUrl, shortTime,
								attentionTotal, commentTotal, praiseTotal,
								shareTotal);
						Bundle bundle = new Bundle();
						bundle.putSerializable("postInfo", baseBundle);
						StartActivityUtil.startActivity(HuaXuActivity.this,
								PicSkipActivity.class, bundle);
					}
				});
				break;
			case 1:
				attentionListBean attentionListInfos = gson.fromJson(
						(String) obj, attentionListBean.class);
				List<attentionListBean.DataEntity.RecordListEntity> recordList = attentionListInfos
						.getData().getRecordList();
				// The total follower count is shown even when the list is empty. The avatar row is
				// only made visible when at least one follower was returned.
				tv_person_total.setText(attentionListInfos.getData()
						.getTotalCount() + "");
				if (recordList.size() > 0) {
					ll_attention.setVisibility(View.VISIBLE);
					addCircleImg(h_s_container, recordList);
				}
				break;
			case 2:
				ListDataBean listdatabeanInfos = gson.fromJson((String) obj,
						ListDataBean.class);
				List<RecordList> recordListHS = listdatabeanInfos.getData()
						.getRecordList();
				// Removes every entry whose title equals the current topic title. i-- rechecks the
				// slot that the next element shifted into. For example, with titles [A,B,B] and
				// title B, i=1 removes one B, i goes back to 0, and at i=1 the second B is
				// removed. If the detail response has not arrived yet, title is null and nothing
				// is removed here; case 4 removes the view later.
				for (int i = 0; i < recordListHS.size(); i++) {
					String horTitle = recordListHS.get(i).getTitle();
					// 去重
					if (horTitle != null) {
						if (title != null && title.equals(horTitle)) {
							recordListHS.remove(i);
							i--;
						}
					}
				}
				addItemtoHorizontal(ll_container, recordListHS);
				break;
			case 3:
				Collection baseClassInfos = gson.fromJson((String) obj,
						Collection.class);
				Log.i("test", "点击的 请求"+(String) obj);
				// Return code "1001" only prompts a login. Any other code greys out and disables
				// the button, and its text depends on whether the topic was already followed when
				// the detail was loaded.
				if (baseClassInfos.getReturnCode().equals("1001")) {
					BaseUtils.showToast(HuaXuActivity.this, "亲! 请先登录哦!");
				} else {
					if ("Y".equals(HuaXuActivity.this.isAttention)) {
						starAttention.setTextColor(getResources().getColor(
								R.color.bg_gray));
						starAttention.setText("已取消");
						starAttention.setClickable(false);
					} else {
						starAttention.setTextColor(getResources().getColor(
								R.color.bg_gray));
						starAttention.setText("已关注");
						starAttention.setClickable(false);
					}

				}
				break;
			case 4:
				DetailDataBean detailDatainfos = gson.fromJson((String) obj,
						DetailDataBean.class);
				Log.i("test", "花絮的页面详情" + ((String) obj));
				// The header image is center-cropped to 360×200 dp and kept out of Picasso's
				// memory cache.
				iv_big_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Picasso.with(mContext)
						.load(detailDatainfos.getData().getImageAllUrl())
						.resize(BaseUtils.dip2px(HuaXuActivity.this, 360),
								BaseUtils.dip2px(HuaXuActivity.this, 200))
						.memoryPolicy(MemoryPolicy.NO_CACHE,
								MemoryPolicy.NO_STORE).centerCrop()
						.config(Bitmap.Config.RGB_565).into(iv_big_img);
				// When the detail has no videoUrl, myVideoPath keeps its previous value, which is
				// null on a fresh screen.
				if(detailDatainfos.getData().getVideoUrl()!=null){
					myVideoPath = "http://media.app.example/"
							+ detailDatainfos.getData().getVideoUrl();
				}
				title = detailDatainfos.getData().getTitle();
				// Walks backwards so removeViewAt does not shift children that have not been
				// checked yet. This drops the current topic if the strip was built before the
				// title was known.
				for (int i = ll_container.getChildCount() - 1; i >= 0; i--) {
					TextView tvItem = (TextView) ll_container.getChildAt(i).findViewById(R.id.tv_item);
					if (title != null && tvItem != null && title.equals(tvItem.getText().toString())) {
						ll_container.removeViewAt(i);
					}
				}
				String intro = detailDatainfos.getData().getIntro();
				int activityPersonTotal = detailDatainfos.getData()
						.getActivityPersonTotal();
				int postCount = detailDatainfos.getData().getPostCount();
				int commentTotal = detailDatainfos.getData().getStat()
						.getCommentTotal();
				int shareTotal = detailDatainfos.getData().getStat()
						.getShareTotal();

				if (intro != null) {
					tv_top_intro.setText(intro);
				}
				tv_post_total.setText(postCount + "");
				tv_comment_total.setText(commentTotal + "");
				tv_share_total.setText(shareTotal + "");
				isAttention = detailDatainfos.getData().getIsAttention();
				// Both states use the same color; only the text differs, "已关注" when already
				// followed and "+关注" otherwise.
				if (isAttention.equals("Y")) {
					starAttention.setTextColor(getResources().getColor(
							R.color.light_yellow));
					starAttention.setText("已关注");
				} else {
					starAttention.setTextColor(getResources().getColor(
							R.color.light_yellow));
					starAttention.setText("+关注");
				}
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.star_info_attention:
			// A logged-in user sends the follow request (flag 3). Otherwise the login screen opens
			// and this screen closes.
			if (BaseUtils.isLogin(mContext)) {
				getDataFromNetwork("http://interface.app.example/tv-web-mobile/statistic/attention.do", new String[] {
						"asign", "loginUserId", "bsId", "bsType" },
						new String[] { asign, loginUserId, topicId + "",
								"TOPIC" }, 3);
			} else {
				StartActivityUtil.startActivity(mContext,
						LoginActivity.class, null);
				finish();
			}
			break;
		case R.id.fl_fayitie:
			// Opens the posting screen with only the topic id.
			Bundle bundle = new Bundle();
			bundle.putInt("topicId", topicId);
			StartActivityUtil.startActivity(HuaXuActivity.this,
					HostActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends a form POST whose fields pair keysArr[i] with valuesArr[i]. valuesArr must be at least
	 * as long as keysArr. On success the response goes to the handler under the given flag. Any
	 * failure, for any flag, shows a toast and closes the pull indicator.
	 */
	protected void getDataFromNetwork(final String url, final String[] keysArr,
			final String[] valuesArr, final int flag) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						BaseUtils.logInfo("demo", "成功");
						handler.obtainMessage(flag, response).sendToTarget();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						BaseUtils.logInfo("demo", "失败");
						BaseUtils.showToast(mContext, "请求错误");
						ptr_huaxu.onRefreshComplete();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				// If either array is null, the request goes out with no form fields.
				if (keysArr == null || valuesArr == null) {// 判断请求
					return map;
				}
				for (int i = 0; i < keysArr.length; i++) {
					map.put(keysArr[i], valuesArr[i]);
				}

				return map;
			}
		};
		// Set the tag on the request.
		stringRequest.setTag("testPost");
		// One queue is shared by all requests from this screen.
		if (queues == null) {
			queues = Volley.newRequestQueue(mContext);
		}
		queues.add(stringRequest);
	}

	/**
	 * Rebuilds the avatar row from scratch, with one 47 dp round image per follower. A missing
	 * head URL leaves the item's default image.
	 */
	private void addCircleImg(LinearLayout view,
			final List<attentionListBean.DataEntity.RecordListEntity> recordListInfos) {
		view.removeAllViews();
		for (int i = 0; i < recordListInfos.size(); i++) {
			// A final copy of the loop index so the click listener opens the right follower.
			final int index = i;
			View childView = View.inflate(this,
					R.layout.item_circle_attention, null);

			RoundImageView riv_item = (RoundImageView) childView
					.findViewById(R.id.riv_item);
			if (recordListInfos.get(i).getHeadUrl() != null) {
				Picasso.with(HuaXuActivity.this)
						.load(BaseUtils.judgeImgUrl(recordListInfos.get(i)
								.getHeadUrl()))
						.placeholder(R.drawable.icon_item_header)
						.error(R.drawable.icon_item_header)
						.memoryPolicy(MemoryPolicy.NO_CACHE,
								MemoryPolicy.NO_STORE)
						.centerCrop()
						.resize(BaseUtils.dip2px(HuaXuActivity.this, 47),
								BaseUtils.dip2px(HuaXuActivity.this, 47))
						.config(Bitmap.Config.RGB_565).into(riv_item);

			}
			// The nickname, image path and signature are only added when they are non-null; the
			// user id is always added.
			childView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundleAtt = new Bundle();
					if (recordListInfos.get(index).getNickName() != null) {
						String myCircleNickName = recordListInfos.get(index)
								.getNickName();
						bundleAtt.putString("nickName", myCircleNickName);
					}
					if (recordListInfos.get(index).getHeadUrl() != null) {
						String myCirclePath = BaseUtils
								.judgeImgUrl(recordListInfos.get(index)
										.getHeadUrl());
						bundleAtt.putString("imgPath", myCirclePath);
					}
					if (recordListInfos.get(index).getPersonalSign() != null) {
						String myCirclePersonal = recordListInfos.get(index)
								.getPersonalSign();
						bundleAtt.putString("personalSign", myCirclePersonal);
					}
					int myCircleId = recordListInfos.get(index).getUserId();
					bundleAtt.putInt("userId", myCircleId);
					StartActivityUtil.startActivity(mContext,
							AttentionActivity.class, bundleAtt);
				}
			});
			view.addView(childView);
		}

	}

	/**
	 * Rebuilds the related-topics strip, with one 110×80 dp tile per entry. The title is only set
	 * when present.
	 */
	private void addItemtoHorizontal(LinearLayout view, final List<RecordList> infos) {
		view.removeAllViews();
		for (int i = 0; i < infos.size(); i++) {
			final int index = i;
			View childView = View.inflate(this,
					R.layout.item_entertainment_horizontal, null);
			ImageView iv_item = (ImageView) childView.findViewById(R.id.iv_item);
			TextView tv_item = (TextView) childView.findViewById(R.id.tv_item);
			if (infos.get(i).getImageAllUrl() != null) {
				Picasso.with(HuaXuActivity.this)
						.load(infos.get(i).getImageAllUrl())
						.placeholder(R.drawable.moren)
						.memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
						.centerCrop()
						.resize(BaseUtils.dip2px(HuaXuActivity.this, 110),BaseUtils.dip2px(HuaXuActivity.this, 80))
						.config(Bitmap.Config.RGB_565).into(iv_item);
			}
			if(infos.get(i).getTitle()!=null){
			tv_item.setText(infos.get(i).getTitle());
			}
			// This local copy hides the field of the same name, so the click opens the tapped
			// topic, not the current one.
			final int topicId = infos.get(i).getId();
			view.addView(childView);
			childView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The new screen gets the tapped topic's id and video URL but keeps this
					// screen's circleId.
					String videoUrlLow = infos.get(index).getVideoUrl();
					Bundle bundle = new Bundle();
					bundle.putInt("topicId", topicId);
					bundle.putInt("circleId", circleId);
					bundle.putString("videoUrl", videoUrlLow);
					// userId is 0 when no userId extra was passed. That reopens this activity; any
					// other value opens TopicActivity. Either way the current screen closes.
					if(userId==0){
						StartActivityUtil.startActivity(HuaXuActivity.this,
								HuaXuActivity.class, bundle);
						finish();
					}else{
						StartActivityUtil.startActivity(HuaXuActivity.this,
								TopicActivity.class, bundle);
						finish();
					}
				}

			});
		}

	}

	/**
	 * One class handles both the pause and play buttons by comparing the clicked view.
	 */
	class ClickEvent implements View.OnClickListener {
		private String url;

		@Override
		public void onClick(View v) {
			if (v == btnPause) {
				// pause() runs on every tap, while only the icon alternates between play and pause
				// through click.
				player.pause();
				if (!click) {
					btnPause.setImageResource(R.drawable.player_play_pressed);
					click = true;
				} else {
					btnPause.setImageResource(R.drawable.player_pause_pressed);
					click = false;
				}
			} else if (v == btnPlayUrl) {
				// The URL is read when the button is tapped, so it is null if the detail response
				// has not set myVideoPath yet.
				url = myVideoPath;
				// The first play shows a data-usage warning. Confirming starts playback, hides the
				// header image and play button, and saves point so later plays on any screen skip
				// the dialog. Cancel leaves point false.
				if (!point) {
					AlertDialog.Builder builder = new AlertDialog.Builder(HuaXuActivity.this);
					builder.setTitle("当前视频会消耗较多的流量,建议在wifi环境下使用!");
					builder.setMessage("亲! 您确定要继续");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							player.playUrl(url);
							iv_big_img.setVisibility(View.GONE);
							btnPlayUrl.setVisibility(View.GONE);
							point = true;
							SPUtil.put("configplay", HuaXuActivity.this, "point", true);
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				} else {
					player.playUrl(url);
					iv_big_img.setVisibility(View.GONE);
					btnPlayUrl.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Turns seek bar positions into media positions, and seeks only when the user lets go of the
	 * bar.
	 */
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// Maps the bar position onto the media duration in milliseconds. For example, max 100,
			// duration 200000 and progress 25 give 25*200000/100 = 50000. It also runs on updates
			// that do not come from the user, because fromUser is ignored.
			this.progress = progress * player.mediaPlayer.getDuration()
					/ seekBar.getMax();

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			// Seeking happens once, when the finger is lifted, using the last computed position.
			player.mediaPlayer.seekTo(progress);

		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops playback and all queued requests when the screen goes away.
		player.stop();
		if (queues != null) {
			queues.stop();
		}
		iv_big_img = null;
		// Nulling this field makes the handler ignore any response still in flight.
		iv_comment_outside = null;
		surfaceView = null;
		
	}

}
