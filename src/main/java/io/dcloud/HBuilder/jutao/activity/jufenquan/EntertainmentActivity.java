/*
 * Shows one topic's detail screen: its intro as HTML, its stats and follow state, the circle's
 * other topics in a horizontal strip, avatars of users following it, and a paged list of its posts
 * loaded by pulling up at the bottom. Every request is a Volley POST on one lazily created queue.
 * The topic detail response updates views in its own listener. All other responses go through
 * getDataFromNetworkTieziList, which posts the raw body to a Handler with a flag (0 posts, 1
 * circle topics, 2 followers, 3 follow toggle); the Handler parses it with gson on the main
 * thread. The requests run at the same time, so responses can arrive in any order, and the title
 * filter in case 1 depends on the detail response having come first.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import io.dcloud.HBuilder.jutao.bean.detial.DataEntity;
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
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obrovo.app.imagelib.HostActivity;

/**
 * One click handler covers the back arrow, the follow label and the new-post button, switching on
 * the view id.
 */
public class EntertainmentActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_back;
	private TextView starAttention;
	private RelativeLayout rl_news;
	private WebView wv_html;
	private TextView tv_title, tv_create_time, tv_person_total, tv_browse_total,
			tv_comment_total, tv_share_total;
	private PullToRefreshScrollView prs_entertainment;
	private LinearLayout ll_attention;
	private MyListView mlv_down;
	/**
	 * Set from the detail response; case 1 of the handler compares it with each circle topic's
	 * title to drop the current topic from the strip.
	 */
	private String title;
	/**
	 * Read from the "config" preferences under "userId" and sent with the follow request.
	 */
	private String loginUserId;
	/**
	 * Circle id from the launching intent, passed on when another topic in the strip is opened.
	 */
	private int circleId;
	/**
	 * Every per-topic request (detail, posts, followers, follow toggle) is keyed by this id.
	 */
	private int topicId;// 话题id;
	private LinearLayout h_s_container, ll_container;
	private HorizontalScrollView hsv;
	/**
	 * Decides which screen a strip click opens: 0 reopens this activity, any other value opens
	 * TopicActivity.
	 */
	private int userId;
	/**
	 * Hidden once the first page of posts has been bound.
	 */
	private MyProgressBar mp;// 加载中...

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entertainment);
		mp = (MyProgressBar) findViewById(R.id.mp);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		starAttention = (TextView) findViewById(R.id.star_info_attention);
		starAttention.setOnClickListener(this);

		// Fetched once here and sent as the "asign" parameter of the follow request.
		asign = BaseUtils.getAsignData(getApplicationContext());

		wv_html = (WebView) findViewById(R.id.wv_html);

		loginUserId = SPUtil.getString("config", getApplicationContext(), "userId");
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		tv_person_total = (TextView) findViewById(R.id.tv_person_total);
		tv_browse_total = (TextView) findViewById(R.id.tv_browse_total);
		tv_comment_total = (TextView) findViewById(R.id.tv_comment_total);
		tv_share_total = (TextView) findViewById(R.id.tv_share_total);
		ll_attention = (LinearLayout) findViewById(R.id.ll_attention);
		h_s_container = (LinearLayout) findViewById(R.id.h_s_container);
		rl_news = (RelativeLayout) findViewById(R.id.rl_news);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);

		// The circle topics request (flag 1, first page of 7) is sent only when the intent has
		// extras.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			circleId = bundle.getInt("circleId");
			Log.i("test", circleId + "");
			getDataFromNetworkTieziList("http://interface1.app.example/tv-web-mobile/circle/listData.do",
					new String[] { "pageNum", "numPerPage", "typeId" },
					new String[] { "1", "7", String.valueOf(circleId) }, 1);
		}

		prs_entertainment = (PullToRefreshScrollView) findViewById(R.id.prs_entertainment);
		// 配置上下拉刷新的样式
		prs_entertainment.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		iv_back.setOnClickListener(this);
		findViewById(R.id.fl_fayitie).setOnClickListener(this);

		// Extras are read here without a null check; Bundle.getInt returns 0 for a missing key, so
		// an absent "userId" means 0.
		Bundle extras = getIntent().getExtras();
		topicId = extras.getInt("topicId");
		userId = extras.getInt("userId");

		Log.i("test", topicId + "");

		mlv_down = (MyListView) findViewById(R.id.mlv_down);
		// The detail, followers and posts requests start together and are handled in whatever
		// order their responses arrive.
		getDataFromNetwork();
		// First page of 10 followers of this topic, handled by case 2.
		getDataFromNetworkTieziList("http://interface1.app.example/tv-web-mobile/statistic/attentionList.do",
				new String[] { "pageNum", "numPerPage", "bsType", "bsId" },
				new String[] { "1", "10", "TOPIC", String.valueOf(topicId) }, 2);
		// First page of 5 posts, handled by case 0, which also installs the paging listener.
		getDataFromNetworkTieziList("http://interface1.app.example/tv-web-mobile/circlepost/listData.do",
				new String[] { "pageNum", "numPerPage", "topicId" },
				new String[] { "1", "5", String.valueOf(topicId) }, 0);
	}

	/**
	 * 将圈子里的其他话题添加到横向布局中,点击跳转到对应话题
	 * 
	 * @param view
	 * @param infos
	 */
	private void addItemtoHorizontal(LinearLayout view, List<RecordList> infos) {
		// Clearing first means a repeated call replaces the strip instead of appending duplicates.
		view.removeAllViews();
		for (int i = 0; i < infos.size(); i++) {
			View childView = View.inflate(getApplicationContext(),
					R.layout.item_entertainment_horizontal, null);
			ImageView iv_item = (ImageView) childView
					.findViewById(R.id.iv_item);
			TextView tv_item = (TextView) childView.findViewById(R.id.tv_item);
			// An item with no image URL makes no Picasso call, so its ImageView keeps whatever the
			// layout gives it.
			if (infos.get(i).getImageAllUrl() != null) {
				// NO_CACHE and NO_STORE bypass Picasso's memory cache for both reading and
				// writing, and RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
				Picasso.with(getApplicationContext())
						.load(infos.get(i).getImageAllUrl())
						.placeholder(R.drawable.moren)
						.memoryPolicy(MemoryPolicy.NO_CACHE,
								MemoryPolicy.NO_STORE)
						.resizeDimen(R.dimen.quanzi_item_width,
								R.dimen.quanzi_item_height).centerCrop()
						.config(Bitmap.Config.RGB_565).into(iv_item);
			}
			if (infos.get(i).getTitle() != null) {
				tv_item.setText(infos.get(i).getTitle());
			}
			// A final copy per item, shadowing the field, so each click opens that item's own
			// topic.
			final int topicId = infos.get(i).getId();
			view.addView(childView);
			childView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("topicId", topicId);
					bundle.putInt("circleId", circleId);
					// Either way the current screen finishes, so stepping through sibling topics
					// does not grow the back stack.
					if (userId == 0) {
						StartActivityUtil.startActivity(
								EntertainmentActivity.this,
								EntertainmentActivity.class, bundle);
						finish();
					} else {
						StartActivityUtil.startActivity(
								EntertainmentActivity.this,
								TopicActivity.class, bundle);
						finish();
					}

				}
			});
		}

	}

	/**
	 * 获取详情页的数据
	 */
	private void getDataFromNetwork() {
		// The detail response is handled here in its listener, not through the Handler.
		StringRequest request = new StringRequest(Request.Method.POST,
				"http://interface1.app.example/tv-web-mobile/circle/topicInfo.do",

				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						DetailDataBean detailDatainfos = gson.fromJson(result,
								DetailDataBean.class);
						// TODO 详情的实体类
						DataEntity dataEntityInfos = detailDatainfos.getData();
						List<DataEntity> listdata = new ArrayList<DataEntity>();
						listdata.add(dataEntityInfos);

						title = detailDatainfos.getData().getTitle();

						if (title != null) {
							tv_title.setText(title);
						}

						// The intro is HTML. getWebUrl turns relative image sources into absolute
						// ones, which they need because loadDataWithBaseURL gets a null base URL.
						if (detailDatainfos.getData().getIntro() != null) {
							webPath=detailDatainfos.getData().getIntro();
							String imgPath = getWebUrl(webPath);
							Log.i("demo", imgPath);
							WebSettings settings = wv_html.getSettings();
							settings.setUseWideViewPort(true);
							settings.setLoadWithOverviewMode(true);
							settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
							// Text is scaled to 230 percent of the WebView default.
							settings.setTextZoom(230);

							wv_html.setSaveEnabled(true);
							wv_html.loadDataWithBaseURL(null, imgPath.toString(),
									"text/html", "utf-8", null);
						}

						String createTime = detailDatainfos.getData()
								.getCreateTime();
						if (createTime != null) {
							// Only the first whitespace-separated token is kept, so a value made
							// of a date and a time of day shows just the date part.
							tv_create_time.setText(createTime.split("\\s+")[0]);
						}

						// The browse counter is filled from attentionTotal, not from a separate
						// view count.
						tv_comment_total.setText(detailDatainfos.getData()
								.getStat().getCommentTotal() + "");
						tv_browse_total.setText(detailDatainfos.getData()
								.getStat().getAttentionTotal() + "");
						tv_share_total.setText(detailDatainfos.getData()
								.getStat().getShareTotal() + "");

						// Kept in a field because case 3 reads it later to decide between the
						// "cancelled" and "followed" labels.
						isAttention = detailDatainfos.getData()
								.getIsAttention();
						if (isAttention.equals("Y")) {
							starAttention.setTextColor(getResources().getColor(
									R.color.light_yellow));
							starAttention.setText("已关注");
						} else {
							starAttention.setTextColor(getResources().getColor(
									R.color.light_yellow));
							starAttention.setText("+关注");
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("test", "失败");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				map.put("topicId", topicId + "");
				return map;
			}

		};
		request.setTag("testPost");
		getQueue().add(request);
	}

	/**
	 * Built in a field initializer, so it binds to the looper of the thread that creates the
	 * activity (the main thread), and handleMessage can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// TODO 热发帖子列表
			case 0:
				String result = (String) msg.obj;
				TieziListBean tieZiInfos = gson.fromJson(result,
						TieziListBean.class);
				Log.i("test", "成功帖子列表" + tieZiInfos.toString());

				final List<RecordListEntity> recordListinfos = tieZiInfos
						.getData().getRecordList();

				// Posts accumulate across pages; each page is appended to datasList and never
				// replaces it.
				datasList.addAll(recordListinfos);
				prs_entertainment.onRefreshComplete();
				final int currentPage = tieZiInfos.getData().getCurrentPage();
				final int totalPage = tieZiInfos.getData().getPageCount();
				mlv_down.setFocusable(false);

				if(recordListinfos.size()>0){
					rl_news.setVisibility(View.VISIBLE);
				}
			
				// A new adapter over the whole accumulated list is set on each page.
				mlv_down.setAdapter(new EnterOutDownAdapter(getApplicationContext(),datasList,null));
				mp.setVisibility(View.GONE);
				// The listener is replaced on every page and captures that page's counters. For
				// example, on page 1 of 3 a pull requests page 2, and the page 2 response installs
				// a listener with current 2.
				prs_entertainment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
							int current = currentPage;

							@Override
							public void onRefresh(
									PullToRefreshBase<ScrollView> refreshView) {

								// On the last page no request is made; the spinner is dismissed
								// after 1000 ms, and a toast says the end was reached.
								if (currentPage >= totalPage) {
									handler.postDelayed(new Runnable() {

										@Override
										public void run() {
											prs_entertainment.onRefreshComplete();
										}
									}, 1000);
									BaseUtils.showToast(mContext, "已到达最后一页~");

								} else {
									// 获取当前页数据
									getDataFromNetworkTieziList("http://interface1.app.example/tv-web-mobile/circlepost/listData.do",
											new String[] { "pageNum",
													"numPerPage", "topicId" },
											new String[] {
													(current + 1) + "",
													String.valueOf("5"),
													String.valueOf(topicId) }, 0);
								}

							}
						});
				// Positions index datasList directly, so they match the adapter built over the
				// same list.
				mlv_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						RecordListEntity recordListEntity = datasList
								.get(position);
						int postId = recordListEntity.getId();
						String headUrl = recordListEntity.getHeadImgAllUrl();

						String nickName = recordListEntity.getNickName();

						String time = recordListEntity.getCreationTime();
						String shortTime = null;

						if (time != null) {
							// TODO 时间转化为多久以前!
							shortTime = BaseUtils.test.getShortTime(time);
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
						// The post's fields travel to PicSkipActivity as one serializable object
						// under "postInfo".
						PostBaseBundle baseBundle = new PostBaseBundle(
								contentB, postId, nickName, headUrl, shortTime,
								attentionTotal, commentTotal, praiseTotal,
								shareTotal);
						Bundle bundle = new Bundle();
						bundle.putSerializable("postInfo", baseBundle);
						StartActivityUtil.startActivity(
								EntertainmentActivity.this,
								PicSkipActivity.class, bundle);

					}
				});

				break;
			// TODO 横向listtview
			case 1:
				String resultHorizantal = (String) msg.obj;
				ListDataBean listDataInfos = gson.fromJson(resultHorizantal,
						ListDataBean.class);
				final List<RecordList> recordList = listDataInfos.getData()
						.getRecordList();
				// Removes every entry whose title equals this topic's title. After a removal i is
				// stepped back so the element that shifted into slot i is checked: with 3 items
				// and a match at 1, i goes back to 0, then to 1, which now holds the former third
				// item.
				for (int i = 0; i < recordList.size(); i++) {
					String horTitle = recordList.get(i).getTitle();
					// If the detail response has not set title yet, nothing is removed.
					if (horTitle != null && title != null) {
						if (title.equals(horTitle)) {
							recordList.remove(i);
							i--;
						}
					}
				}
				addItemtoHorizontal(ll_container,recordList);
				break;
			// TODO 关注的倒三角
			case 2:
				String resultCircleImg = (String) msg.obj;
				attentionListBean attentionListInfos = gson.fromJson(
						resultCircleImg, attentionListBean.class);
				List<attentionListBean.DataEntity.RecordListEntity> recordListInfos = attentionListInfos
						.getData().getRecordList();
				// The count shown is the server's totalCount, which can exceed the 10 avatars in
				// this page.
				tv_person_total.setText(attentionListInfos.getData()
						.getTotalCount() + "");
				if (recordListInfos.size() > 0) {// 有关注的人时才显示头像
					ll_attention.setVisibility(View.VISIBLE);
					addCircleImg(h_s_container, recordListInfos);
				}
				break;
			case 3:
				String resultAttention = (String) msg.obj;
				Collection baseClassInfos = gson.fromJson(resultAttention,
						Collection.class);
				// result --- 返回1001表示我的帐号没登录--
				if (baseClassInfos.getReturnCode().equals("1001")) {
					BaseUtils.showToast(getApplicationContext(), "亲! 请先登录哦!");
				} else {
					// The new label comes from the isAttention value loaded with the detail. The
					// label is then made unclickable, so the follow state toggles at most once per
					// visit.
					if ("Y".equals(isAttention)) {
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
			default:
				break;
			}
		};
	};

	private String webPath, asign;
	private String isAttention;
	private RequestQueue mQueue;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.star_info_attention:
			// A logged-in user sends the toggle request (flag 3). Otherwise the login screen opens
			// and this activity finishes.
			if (BaseUtils.isLogin(mContext)) {
				getDataFromNetworkTieziList("http://interface1.app.example/tv-web-mobile/statistic/attention.do",
						new String[] { "asign", "loginUserId", "bsId", "bsType" },
						new String[] { asign, loginUserId, topicId + "", "TOPIC" },
						3);
			} else {
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				finish();
			}
			break;
		case R.id.fl_fayitie:
			Bundle bundle = new Bundle();
			bundle.putInt("topicId", topicId);
			// The new-post screen gets only the topic id.
			StartActivityUtil.startActivity(EntertainmentActivity.this,HostActivity.class, bundle);
			break;
		}
	}

	/**
	 * Generic POST helper. keys[i] is paired with values[i], and the body of a successful response
	 * is sent to the handler with the flag as the message's what. On error it shows a toast and
	 * stops the refresh spinner.
	 */
	protected void getDataFromNetworkTieziList(String url,
			final String[] keys, final String[] values, final int flag) {

		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result) {
						BaseUtils.logInfo("demo", "成功");
						handler.obtainMessage(flag, result).sendToTarget();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						BaseUtils.logInfo("demo", "失败");
						BaseUtils.showToast(mContext, "请求错误");
						prs_entertainment.onRefreshComplete();

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Pairs are taken by the index of keys, so values must be at least as long as
				// keys; if either array is null the request goes with no parameters.
				if (keys != null && values != null) {
					for (int i = 0; i < keys.length; i++) {
						map.put(keys[i], values[i]);
					}
					return map;
				}
				return map;
			}
		};
		// The shared tag lets onDestroy cancel every pending request in one call.
		request.setTag("testPost");
		// Requests share one queue, created on first use.
		getQueue().add(request);

	}

	/**
	 * 添加关注用户的头像,点击头像跳转到该用户的页面
	 */
	private void addCircleImg(LinearLayout view,
			final List<attentionListBean.DataEntity.RecordListEntity> recordListInfos) {
		view.removeAllViews();
		// TODO 添加头像
		for (int i = 0; i < recordListInfos.size(); i++) {
			// A final copy of the loop index for the click listener below.
			final int index = i;
			View childView = View.inflate(getApplicationContext(),
					R.layout.item_circle_attention, null);
			RoundImageView riv_item = (RoundImageView) childView
					.findViewById(R.id.riv_item);
			if (recordListInfos.get(i).getHeadUrl() != null) {
				Picasso.with(getApplicationContext())
						.load(BaseUtils.judgeImgUrl(recordListInfos.get(i)
								.getHeadUrl()))
						.placeholder(R.drawable.icon_item_header)
						.error(R.drawable.icon_item_header)
						.memoryPolicy(MemoryPolicy.NO_CACHE,
								MemoryPolicy.NO_STORE)
						.resizeDimen(R.dimen.detail_header_width,
								R.dimen.detail_header_height).centerCrop()
						.config(Bitmap.Config.RGB_565).into(riv_item);

			}
			childView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundleAtt = new Bundle();
					String myCircleNickName;
					String headUrl;
					String myCirclePath;
					String myCirclePersonal;
					if (recordListInfos.get(index).getNickName() != null) {
						myCircleNickName = recordListInfos.get(index)
								.getNickName();
						bundleAtt.putString("nickName", myCircleNickName);
					}
					if (recordListInfos.get(index).getHeadUrl() != null) {
						headUrl = recordListInfos.get(index).getHeadUrl();
						myCirclePath = BaseUtils.judgeImgUrl(headUrl);
						bundleAtt.putString("imgPath", myCirclePath);
					}
					if (recordListInfos.get(index).getPersonalSign() != null) {
						myCirclePersonal = recordListInfos.get(index)
								.getPersonalSign();
						bundleAtt.putString("personalSign", myCirclePersonal);
					}

					// The follower's user id goes to AttentionActivity together with the optional
					// nickname, image path and signature.
					int followerId = recordListInfos.get(index).getUserId();
					bundleAtt.putInt("userId", followerId);

					StartActivityUtil.startActivity(mContext,
							AttentionActivity.class, bundleAtt);
				}
			});
			view.addView(childView);

		}
	}

	/**
	 * Declared after its first use, but as a field it is initialised when the activity is
	 * constructed, before any handler message.
	 */
	List<RecordListEntity> datasList = new ArrayList<RecordListEntity>();

	/**
	 * 给html中图片的src加上图片服务器的地址
	 * 
	 * @param html
	 * @return
	 */
	private String getWebUrl(String html) {
		// Every double-quoted src value gets the image server prefix, so src="pics/a.jpg" becomes
		// the server address followed by pics/a.jpg; values that are already absolute are prefixed
		// too.
		String replaced = html.replace("src=\"",
				"src=\"http://image1.app.example/");

		return replaced;

	}

	/**
	 * Created on first request and reused by every request that follows.
	 */
	private RequestQueue getQueue() {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mQueue;
	}

	@Override
	protected void onDestroy() {
		// Tagged requests are cancelled before the queue stops, so no pending response is
		// delivered to this activity's views after it is destroyed.
		if (mQueue != null) {
			mQueue.cancelAll("testPost");
			mQueue.stop();
		}
		super.onDestroy();
	}

}
