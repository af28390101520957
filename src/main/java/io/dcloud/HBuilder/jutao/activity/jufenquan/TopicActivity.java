/*
 * Shows one topic screen: the author's header, the topic stats, title, intro and image, avatars of
 * users who follow the topic, and a paged list of posts. onCreate reads the topicId extra and
 * sends three POST requests through getDataFromNetwork, each tagged with an integer flag. Each
 * response string comes back to the handler as a message whose what is that flag; the handler
 * parses it with gson and fills the views (0 topic detail, 1 post page, 2 follower avatars, 3
 * follow result). The handler keeps isAttention from case 0 so that case 3 can pick its label, and
 * pulling up reinstalls a listener that asks for the next post page. Clicks open the login,
 * post-creation and user profile screens.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.PicSkipActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.EnterOutDownAdapter;
import io.dcloud.HBuilder.jutao.bean.detial.DetailDataBean;
import io.dcloud.HBuilder.jutao.bean.jufen.attentionListBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.PostBaseBundle;
import io.dcloud.HBuilder.jutao.bean.tiezi.RecordListEntity;
import io.dcloud.HBuilder.jutao.bean.tiezi.TieziListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obrovo.app.imagelib.HostActivity;

/**
 * 话题页面
 * 
 */
public class TopicActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the posts from every page loaded so far. Each page's adapter is built over this list,
	 * and item clicks use it by position.
	 */
	List<RecordListEntity> datasList = new ArrayList<RecordListEntity>();
	/**
	 * String form of the int extra; it stays null when the activity gets no extras, and then no
	 * request is sent.
	 */
	private String topicId;
	private RoundImageView riv_header_top;
	private TextView tv_user_name;
	private TextView tv_intro_top;


	private LinearLayout ll_attention;
	private RelativeLayout rl_news;
	private LinearLayout h_s_container;
	private TextView tv_person_total;

	private TextView tv_title;
	private TextView tv_create_time;
	private ImageView iv_big_middle;
	private TextView tv_intro;

	private TextView tv_attention_total;
	private TextView tv_comment_total;
	private TextView tv_share_total;
	private String nickName;
	private String personalSign;
	private String loginUserId;
	/**
	 * Built only when extras are present and sent only with the follow request.
	 */
	private String asign;
	private TextView starAttention;
	/**
	 * userId, imgPath, nickName and personalSign are filled by the topic detail response and
	 * forwarded when the header avatar is clicked; until then they hold their defaults (0 or
	 * null).
	 */
	private int userId;
	private String imgPath;	


	private PullToRefreshScrollView ptr_topic;
	private MyListView mlv_down;
	/**
	 * One Bundle is shared by all post clicks, so each click overwrites its postInfo entry before
	 * starting the next screen.
	 */
	private Bundle bundle = new Bundle();
	/**
	 * Created on the first request and stopped in onDestroy.
	 */
	private RequestQueue queues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		// 初始化控件
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.fl_fayitie).setOnClickListener(this);

		riv_header_top = (RoundImageView) findViewById(R.id.riv_header_top);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_intro_top = (TextView) findViewById(R.id.tv_intro_top);

		ll_attention = (LinearLayout) findViewById(R.id.ll_attention);
		rl_news = (RelativeLayout) findViewById(R.id.rl_news);
		h_s_container = (LinearLayout) findViewById(R.id.h_s_container);

		tv_person_total = (TextView) findViewById(R.id.tv_person_total);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		iv_big_middle = (ImageView) findViewById(R.id.iv_big_middle);
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		tv_attention_total = (TextView) findViewById(R.id.tv_attention_total);
		tv_comment_total = (TextView) findViewById(R.id.tv_comment_total);
		tv_share_total = (TextView) findViewById(R.id.tv_share_total);
		starAttention = (TextView) findViewById(R.id.star_info_attention);
		starAttention.setOnClickListener(this);
		riv_header_top.setOnClickListener(this);

		// Read before the requests are built because the topic detail request sends it.
		loginUserId = SPUtil.getString("config", this, "userId");
		// 获取传过来的topicId
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			// Bundle.getInt returns 0 when the key is absent, so a missing id becomes "0"; an id
			// of 42 becomes "42".
			topicId = extras.getInt("topicId") + "";
			// 生成asign
			asign = BaseUtils.getAsignData(getApplicationContext());
			// 获取网络数据
			String url = "http://interface1.app.example/tv-web-mobile/circle/topicInfo.do";
			getDataFromNetwork(url, new String[] { "topicId", "loginUserId" },
					new String[] { topicId, loginUserId }, 0);
			//加入关注的好友头像
			String url2 = "http://interface1.app.example/tv-web-mobile/statistic/attentionList.do";
			// First page of up to 10 follower avatars for this topic, routed to handler case 2.
			getDataFromNetwork(url2,new String[]{"pageNum","numPerPage","bsType","bsId"},new String[]{ "1","10","TOPIC",String.valueOf(topicId)},2);
			// 获取下面listView加载数据
			String url3 = "http://interface1.app.example/tv-web-mobile/circlepost/listData.do";
			// First page of 5 posts, routed to case 1; pages are numbered from 1.
			getDataFromNetwork(url3,new String[]{"pageNum","numPerPage","topicId"},new String[]{"1","5",topicId+""},1);
		}

		// These views are looked up after the requests are queued. Volley delivers responses on
		// the main thread, after onCreate returns, so the handler sees them already assigned.
		ptr_topic = (PullToRefreshScrollView) findViewById(R.id.ptr_topic);
		// 设置上拉加载更多
		ptr_topic.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mlv_down = (MyListView) findViewById(R.id.mlv_down);

	}
	/**
	 * 话题
	 */
	private Handler handler  = new Handler(){
		// Set by the topic detail response and read by the follow response; it is null if a follow
		// result arrives first, which the "Y".equals form tolerates.
		private String isAttention;

		//正常接口请求
		@Override 
		public void handleMessage(Message msg) {
			// The raw response body that getDataFromNetwork put into msg.obj.
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				DetailDataBean detailDatainfos = gson.fromJson(result, DetailDataBean.class);
				// 获取userID
				userId = detailDatainfos.getData().getUserId();

				// 获取nickName
				nickName = detailDatainfos.getData().getNickName();
				// 获取用户昵称
				if(detailDatainfos.getData().getNickName()!=null){
					tv_user_name.setText(detailDatainfos.getData().getNickName());
				}
				// 获取签名
				personalSign = detailDatainfos.getData().getPersonalSign();
				// 获取personalSign
				if(detailDatainfos.getData().getPersonalSign()!=null){
					tv_intro_top.setText(detailDatainfos.getData().getPersonalSign());
				}
				// 获取imgUrl
				imgPath = detailDatainfos.getData().getImageHeaderUrl();
				// 显示头像
				Picasso.with(getApplicationContext()).load(detailDatainfos.getData().getImageHeaderUrl()).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).resizeDimen(R.dimen.topic_detail_header_width,R.dimen.topic_detail_header_width).centerCrop().into(riv_header_top);
				// 获取 粉丝数量
				int attentionTotal = detailDatainfos.getData().getStat().getAttentionTotal();
				// Counts are shown as plain numbers, e.g. 12 becomes "12".
				tv_attention_total.setText(attentionTotal+"");
				// 获取 评论数量
				int commentTotal = detailDatainfos.getData().getStat().getCommentTotal();
				tv_comment_total.setText(commentTotal+"");
				// 获取浏览数量
				int browseTotal = detailDatainfos.getData().getStat().getBrowseTotal();
				// This view shows the browse count, not a share count.
				tv_share_total.setText(browseTotal+"");
				// 标题
				String title = detailDatainfos.getData().getTitle();
				if(title!=null){
					try {
						// The title is URL-decoded as UTF-8, e.g. "a+b%21" shows as "a b!". The
						// catch exists only because decode declares the checked exception.
						tv_title.setText(URLDecoder.decode(title,"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// 图片
				Picasso.with(getApplicationContext()).load(detailDatainfos.getData().getImageAllUrl()).placeholder(R.drawable.pictureimg_2g).resizeDimen(R.dimen.yule_top_width, R.dimen.yule_top_height).centerCrop().into(iv_big_middle);
				// 话题简介
				if(detailDatainfos.getData().getIntro()!=null){
					try {
						tv_intro.setText(URLDecoder.decode(detailDatainfos.getData().getIntro(),"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// 话题创建时间
				String createTime = detailDatainfos.getData().getCreateTime();
				if(createTime!=null){
					// Only the text before the first whitespace run is shown, e.g. "A B" shows
					// "A".
					tv_create_time.setText(createTime.split("\\s+")[0]);
				}
				// 是否已经关注
				isAttention = detailDatainfos.getData().getIsAttention();
				// Both branches use the same color; only the label differs.
				if(isAttention.equals("Y")){
					starAttention.setTextColor(getResources().getColor(R.color.light_yellow));
					starAttention.setText("已关注");
				}else{
					starAttention.setTextColor(getResources().getColor(R.color.light_yellow));
					starAttention.setText("+关注");
				}
				break;
			case 1:
				// 贴子的数据处理
				TieziListBean tieZiInfos = gson.fromJson(result, TieziListBean.class);
				Log.i("test", "成功帖子列表" +  result);


				List<RecordListEntity> recordListinfos = tieZiInfos.getData().getRecordList();
				// The news header is shown once any page returns posts and is never hidden again
				// here.
				if(recordListinfos.size()>0){
					rl_news.setVisibility(View.VISIBLE);
				}

				// Pages are appended, not replaced, so the list grows with each pull.
				datasList.addAll(recordListinfos);
				// Ends the refresh spinner started by the pull that requested this page.
				ptr_topic.onRefreshComplete();
				final int currentPage = tieZiInfos.getData().getCurrentPage();
				final int totalPage = tieZiInfos.getData().getPageCount();
				// 为listView获取数据
				mlv_down.setFocusable(false);
				// A new adapter is set over the whole accumulated list after each page.
				mlv_down.setAdapter(new EnterOutDownAdapter(getApplicationContext(), datasList,null));
				// The listener is replaced after every page, with current starting at the page
				// just received. For example, after page 1 of 3 a pull asks for page 2; its
				// response reinstalls the listener with current 2, and the next pull asks for 3.
				// After page 3, currentPage 3 >= totalPage 3 shows the last-page toast.
				ptr_topic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					private int current =currentPage;
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						if(currentPage>=totalPage){
							// No request is made in this branch, so the spinner is closed after
							// 1000 ms through the handler.
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									ptr_topic.onRefreshComplete();
								}
							}, 1000);
							BaseUtils.showToast(mContext, "已到达最后一页~");
						}else{
							current++;
							String url = "http://interface1.app.example/tv-web-mobile/circlepost/listData.do";
							getDataFromNetwork(url,new String[]{"pageNum","numPerPage","topicId"},new String[]{current+"","5",topicId+""},1);
						}
					}
				});
				mlv_down.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes datasList, which is the same list the adapter
						// displays.
						RecordListEntity recordListEntity = datasList.get(position);
						// 获取点击下标的 postId
						int postId = recordListEntity.getId();
						BaseUtils.testToast(mContext, postId+"");
						// 获取发布人头像
						String headUrl = recordListEntity.getHeadImgAllUrl();
						// 获取用户昵称
						String nickName = recordListEntity.getNickName();
						// 获取创建时间
						String shortTime = null;
						String time = recordListEntity.getCreationTime();
						if(time!=null){
							// shortTime stays null when the post has no creation time.
							shortTime = BaseUtils.test.getShortTime(time);
						}
						// 获取帖子正文
						String contentB = recordListEntity.getContent();
						// 获取关注数量
						int attentionTotal = recordListEntity.getStat().getAttentionTotal();
						// 获取评论数量
						int commentTotal = recordListEntity.getStat().getCommentTotal();
						// 获取赞数量
						int praiseTotal = recordListEntity.getStat().getPraiseTotal();
						// 获取分享数量
						int shareTotal = recordListEntity.getStat().getShareTotal();
						// Packs the clicked post's content, author and counts into one
						// serializable object for the next screen.
						PostBaseBundle postInfo = new PostBaseBundle(
								contentB, postId, nickName, headUrl, shortTime,
								attentionTotal, commentTotal, praiseTotal,
								shareTotal);
						bundle.putSerializable("postInfo", postInfo);
						StartActivityUtil.startActivity(TopicActivity.this, PicSkipActivity.class, bundle);
					}
				});
				break;
			case 2:
				// 获取关注好友头像的数据
				attentionListBean attentionListInfos = gson.fromJson(result, attentionListBean.class);
				Log.i("test", "小头像" + result);
				List<attentionListBean.DataEntity.RecordListEntity> recordList = attentionListInfos.getData().getRecordList();
				// totalCount is the full follower count from the server, not the size of this
				// page, which was requested with at most 10 entries.
				int totalCount = attentionListInfos.getData().getTotalCount();
				tv_person_total.setText(totalCount+"");
				if(recordList.size()>0){
					ll_attention.setVisibility(View.VISIBLE);
					// The avatar strip is shown and filled only when the page has at least one
					// entry.
					addCircleImg(h_s_container,recordList);
				}
				break;
			case 3:
				// 关注请求的结果
				Collection baseClassInfos = gson.fromJson(result, Collection.class);
				// Return code "1001" is treated as not logged in. Otherwise the label flips based
				// on the state loaded with the topic: "已取消" if it was followed, else "已关注". The
				// button is then disabled, allowing one toggle per visit.
				if(baseClassInfos.getReturnCode().equals("1001")){
					BaseUtils.showToast(getApplicationContext(), "亲! 请先登录哦!");
				}else{
					if("Y".equals(isAttention)){
						starAttention.setTextColor(getResources().getColor(R.color.bg_gray));
						starAttention.setText("已取消");
						starAttention.setClickable(false);
					}else{
						starAttention.setTextColor(getResources().getColor(R.color.bg_gray));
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
	/**
	 * Sends a form POST whose parameters pair keys[i] with values[i], so values must be at least
	 * as long as keys. flag becomes the handler message code that routes the response.
	 */
	protected void getDataFromNetwork(String contentUrl,final String[] keys,final String[] values,final int flag) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,contentUrl ,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String result){
						Log.i("test", "成功");
						// what is set to flag and obj to the response body.
						handler.obtainMessage(flag, result).sendToTarget();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("test", "失败");
						// Only post page requests close the pull spinner on failure; every failure
						// shows the same toast.
						if(flag == 1 && ptr_topic != null){
							ptr_topic.onRefreshComplete();
						}
						BaseUtils.showToast(mContext, "请求错误");
					}
				}
				){
			@Override
			protected Map<String,String> getParams() throws AuthFailureError {
				Map<String,String> map = new HashMap<String,String>();
				// If keys or values is null, the request is sent with no parameters; extra values
				// beyond keys.length are ignored.
				if(keys!=null && values!=null){
					for(int i=0; i<keys.length; i++){
						map.put(keys[i], values[i]);
					}
					return map;
				}
				return map;
			}
		};
		// Every request gets the same tag.
		stringRequest.setTag("testPost");
		if(queues == null){
			queues = Volley.newRequestQueue(mContext);
		}
		queues.add(stringRequest);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.star_info_attention:
			// A logged-in user sends the follow toggle (case 3); otherwise the login screen opens
			// and this screen closes.
			if(BaseUtils.isLogin(mContext)){
				String attentionUrl = "http://interface1.app.example/tv-web-mobile/statistic/attention.do";
				getDataFromNetwork(attentionUrl, new String[] { "asign","loginUserId","bsId","bsType"}, new String[] { asign,loginUserId,topicId,"TOPIC"}, 3);
			}else {
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				finish();
			}
			break;
			// 发布帖子
		case R.id.fl_fayitie:
			// A local Bundle that hides the shared field, so post creation gets only topicId.
			Bundle bundle = new Bundle();
			// Passed as a String, and null when the activity had no extras.
			bundle.putString("topicId", topicId);
			StartActivityUtil.startActivity(this, HostActivity.class, bundle);
			break;
			//顶部栏用户详情
		case R.id.riv_header_top:
			// Uses the author fields from the topic detail response; before that response arrives
			// they are null and userId is 0.
			Bundle bundleAtt = new Bundle();
			bundleAtt.putString("imgPath", imgPath);
			bundleAtt.putString("nickName", nickName);
			bundleAtt.putString("personalSign", personalSign);
			bundleAtt.putInt("userId", userId);
			StartActivityUtil.startActivity(mContext, AttentionActivity.class, bundleAtt);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if(queues != null){
			// Stops the queue this screen created, so no further requests are dispatched from it.
			queues.stop();
		}
		super.onDestroy();
	}

	/**
	 * 添加动态的圆形图片
	 */

	private void addCircleImg(LinearLayout view, final List<attentionListBean.DataEntity.RecordListEntity> recordListInfos) {
		// Clearing first keeps a repeated call from duplicating avatars.
		view.removeAllViews();
		for (int i = 0; i < recordListInfos.size(); i++) {
			// Each click listener keeps its own copy of the loop index.
			final int index = i;
			View childView = View.inflate(this,
					R.layout.item_circle_attention, null);
			RoundImageView riv_item = (RoundImageView) childView.findViewById(R.id.riv_item);
			if(recordListInfos.get(i).getHeadUrl()!=null){
				// The list supplies a relative head path, which is prefixed with the image host
				// for display; the click handler builds its path with BaseUtils.judgeImgUrl
				// instead.
				String myCirclePath = "http://image1.app.example/" + recordListInfos.get(i).getHeadUrl();
				Picasso.with(getApplicationContext()).load(myCirclePath).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header).resizeDimen(R.dimen.detail_header_width,R.dimen.detail_header_height).centerCrop().into(riv_item);
			}
			childView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundleAtt = new Bundle();
					// Only non-null fields are put, so the profile screen may find nickName,
					// imgPath or personalSign absent; userId is always sent.
					if(recordListInfos.get(index).getNickName()!=null){
						String myCircleNickName = recordListInfos.get(index).getNickName();
						bundleAtt.putString("nickName", myCircleNickName);
					}
					if(recordListInfos.get(index).getHeadUrl()!=null){
						String headUrl = recordListInfos.get(index).getHeadUrl();
						String myCirclePath = BaseUtils.judgeImgUrl(headUrl);
						bundleAtt.putString("imgPath",myCirclePath);
					}
					if(recordListInfos.get(index).getPersonalSign()!=null){
						String myCirclePersonal = recordListInfos.get(index).getPersonalSign();
						bundleAtt.putString("personalSign", myCirclePersonal);
					}

					int myCircleId = recordListInfos.get(index).getUserId();
					bundleAtt.putInt("userId", myCircleId);
					StartActivityUtil.startActivity(mContext, AttentionActivity.class, bundleAtt);
				}
			});
			view.addView(childView);
		}
	}
}
