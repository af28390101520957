/*
 * Shows the detail screen for one activity topic. onCreate reads topicId and userId from the
 * intent extras and wires up the views. It then sends two POST requests through a Volley queue
 * that is created on first use. The topic-info response is parsed with gson and written straight
 * into the header image, counters and date fields. The post-list response is passed to a Handler
 * as message 0, appended to datasList and shown in the list, and pulling up fetches further pages
 * of three posts until the reported page count is reached. Every request is tagged "testPost" so
 * that onDestroy can cancel them all before stopping the queue.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import io.dcloud.HBuilder.jutao.activity.person.SignUpActivity;
import io.dcloud.HBuilder.jutao.adapter.EnterOutDownAdapter;
import io.dcloud.HBuilder.jutao.bean.detial.DetailDataBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentList;
import io.dcloud.HBuilder.jutao.bean.tiezi.RecordListEntity;
import io.dcloud.HBuilder.jutao.bean.tiezi.TieziListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.obrovo.app.imagelib.HostActivity;

public class HuoDongDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageView iv_top_big;
	private TextView tv_comment_total;
	private TextView tv_attention_total;
	private TextView tv_share_total;
	private TextView tv_first_month;
	private TextView tv_first_date;
	private TextView tv_second_month;
	private TextView tv_second_date;
	private TextView tv_address;
	private TextView tv_person_total;
	private TextView tv_apply_time;
	private TextView tv_create_time;
	private TextView tv_title;
	private TextView tv_intro;
	private int topicId;
	private MyProgressBar mpb;
	private Bundle extras;
	private int userId;
	private MyListView iv_huodong_outside;
	private PullToRefreshScrollView ptr_huodong;
	/**
	 * Collects the posts from every page loaded so far; each page's adapter is built over this
	 * same list, so earlier pages stay visible after later ones arrive.
	 */
	List<RecordListEntity> datasList=new ArrayList<>();
	List<CommentList.DataEntity.RecordListEntity> datasListComment = new ArrayList<>();
	private List<CommentList.DataEntity.RecordListEntity> recordListCommentList;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodongdetail);
		extras = getIntent().getExtras();
		// getInt falls back to 0 when the key is absent; topicId is sent with both requests and
		// passed on to the post and sign-up screens.
		topicId = extras.getInt("topicId");
		userId = extras.getInt("userId");
		
		
		TextView tv_baoming = (TextView) findViewById(R.id.tv_baoming);
		iv_top_big = (ImageView) findViewById(R.id.iv_top_big);
		tv_comment_total = (TextView) findViewById(R.id.tv_comment_total);
		tv_attention_total = (TextView) findViewById(R.id.tv_attention_total);
		tv_share_total = (TextView) findViewById(R.id.tv_share_total);
		tv_first_month = (TextView) findViewById(R.id.tv_first_month);
		tv_first_date = (TextView) findViewById(R.id.tv_first_date);
		tv_second_month = (TextView) findViewById(R.id.tv_second_month);
		tv_second_date = (TextView) findViewById(R.id.tv_second_date);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_person_total = (TextView) findViewById(R.id.tv_person_total);
		tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
		tv_create_time = (TextView) findViewById(R.id.tv_create_time);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_intro = (TextView) findViewById(R.id.tv_intro);
		
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		ptr_huodong = (PullToRefreshScrollView) findViewById(R.id.ptr_huodong);// 上下拉的scrollview
		// The listener that loads the next page is attached only in the handler, after the first
		// page has arrived, so pulling earlier does nothing beyond the library's own indicator.
		ptr_huodong.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 只可以上拉
		findViewById(R.id.fl_fayitie).setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_baoming.setOnClickListener(this);
		//下边listview
		iv_huodong_outside = (MyListView) findViewById(R.id.iv_huodong_outside);
		iv_huodong_outside.setFocusable(false);
		
		mpb = (MyProgressBar) findViewById(R.id.mpb);
		
		getDataFromNetwork();
		// First page: pageNum 1 with three posts per page; flag 0 makes the handler's case 0
		// process the response.
		getDataFromNetworkTieziList("http://api.video-portal.example/tv-web-mobile/circlepost/listData.do", new String[] { "pageNum",	"numPerPage", "topicId" }, new String[] { "1", "3", String.valueOf(topicId) }, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.iv_back:
        	finish();
			break;
        case R.id.fl_fayitie:
        	Bundle bundle = new Bundle();
			bundle.putInt("topicId", topicId);
			StartActivityUtil.startActivity(HuoDongDetailActivity.this, HostActivity.class, bundle);
			break;
        case R.id.tv_baoming:
        	Bundle signUpBundle = new Bundle();
        	signUpBundle.putInt("topicId", topicId);
        	StartActivityUtil.startActivity(HuoDongDetailActivity.this, SignUpActivity.class, signUpBundle);
        	break;

		default:
			break;
		}

	}

	// 话题详情
	protected void getDataFromNetwork() {
		// Sends topicId as a form field and fills the header views from the parsed reply; on
		// failure it only logs, so the views keep their layout defaults.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,"http://api.video-portal.example/tv-web-mobile/circle/topicInfo.do",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						DetailDataBean detailDatainfos = gson.fromJson(response, DetailDataBean.class);
						
						Log.i("test", "成功话题详情"+detailDatainfos.toString());
						
						Picasso.with(HuoDongDetailActivity.this)
								.load(detailDatainfos.getData().getImageAllUrl())
								.placeholder(R.drawable.pictureimg_2g)
				                .resizeDimen(R.dimen.huodong_detail_width,R.dimen.huodong_detail_height)//设的显示尺寸
								.into(iv_top_big);
						
						tv_comment_total.setText(String.valueOf(detailDatainfos.getData().getStat().getCommentTotal()));
						tv_attention_total.setText(String.valueOf(detailDatainfos.getData().getStat().getAttentionTotal()));
						tv_share_total.setText(String.valueOf(detailDatainfos.getData().getStat().getShareTotal()));
						
						String firstMonth = detailDatainfos.getData().getActivityStartTime();
						if (firstMonth != null) {
							// Assumes a "yyyy-MM-dd..." layout: characters 5–6 are the month and
							// 8–9 the day. A string shorter than ten characters would throw
							// StringIndexOutOfBoundsException inside this callback.
							tv_first_month.setText(firstMonth.substring(5, 7));
						}
						
						String firstDate = detailDatainfos.getData().getActivityStartTime();
						if (firstDate != null) {
							tv_first_date.setText(firstDate.substring(8, 10));
						}
						
						String secondMonth = detailDatainfos.getData().getActivityEndTime();
						if (secondMonth != null) {
							tv_second_month.setText(secondMonth.substring(5, 7));
						}
						
						String secondDate = detailDatainfos.getData().getActivityEndTime();
						if (secondDate != null) {
							tv_second_date.setText(secondDate.substring(8, 10));
						}
						
						String Address = detailDatainfos.getData().getAddress();
						if (Address != null) {
							tv_address.setText(Address);
						}
						
						tv_person_total.setText(String.valueOf(detailDatainfos.getData().getActivityPersonTotal()));
						
						// 只取日期部分
						String applyStartTime = detailDatainfos.getData().getApplyStartTime();
						if (applyStartTime != null) {
							// Keeps only the text before the first whitespace, dropping any time
							// part; a value with no whitespace is shown whole. The apply start
							// goes to tv_create_time and the apply end goes to tv_apply_time.
							tv_create_time.setText(applyStartTime.split("\\s+")[0]);
						}
						
						String applyEndTime = detailDatainfos.getData().getApplyEndTime();
						if (applyEndTime != null) {
							tv_apply_time.setText(applyEndTime.split("\\s+")[0]);
						}
						
						String title = detailDatainfos.getData().getTitle();
						if (title != null) {
							tv_title.setText(title);
						}
						
						String intro = detailDatainfos.getData().getIntro();
						if (intro != null) {
							tv_intro.setText(intro);
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("test", "失败");

					}
				}) {
			// Volley calls this to build the form-encoded POST body, so the parameters are read
			// when the request is sent rather than when it is created.
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				map.put("topicId", String.valueOf(topicId));

				return map;
			}
		};
		// onDestroy relies on this tag to cancel any request that is still in flight.
		stringRequest.setTag("testPost");
		getQueue().add(stringRequest);

	}

	// 获得帖子列表的网络链接
		protected void getDataFromNetworkTieziList(String url, final String[] keys, final String[] values, final int flag) {

			StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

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
							ptr_huodong.onRefreshComplete();

						}
					}) {

				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					// If either array is null the body is empty; values must be at least as long
					// as keys, or getParams throws ArrayIndexOutOfBoundsException.
					if (keys != null && values != null) {
						for (int i = 0; i < keys.length; i++) {
							map.put(keys[i], values[i]);
						}
					}

					return map;
				}
			};
			stringRequest.setTag("testPost");
			getQueue().add(stringRequest);

		}
		
		/**
		 * The no-argument Handler binds to the looper of the thread that builds the activity,
		 * which is the main thread, so handleMessage can update views directly.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				
				
				case 0:
					String result = (String) msg.obj;
					TieziListBean tieZiInfos = gson.fromJson(result, TieziListBean.class);
					Log.i("test", "成功帖子列表" + topicId+result.toString());
					
					List<RecordListEntity> recordListinfos = tieZiInfos.getData().getRecordList();
					// 把数据加进来
					datasList.addAll(recordListinfos);
					ptr_huodong.onRefreshComplete();
					// These are captured as finals by the listener below. Each successful page
					// installs a fresh listener, so the last-page check always compares the page
					// just received with the page count.
					final int currentPage = tieZiInfos.getData().getCurrentPage();
					final int totalPage = tieZiInfos.getData().getPageCount();
					
					// A new adapter is set over the grown list on every page instead of notifying
					// the existing one.
					iv_huodong_outside.setAdapter(new EnterOutDownAdapter(HuoDongDetailActivity.this, datasList, null));
					// The progress bar is hidden only here, so it stays visible if the first
					// post-list request fails.
					mpb.setVisibility(View.GONE);
					ptr_huodong.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
						// Starts at the page just received and is incremented before the request.
						// For example, after page 1 of 4, a pull asks for page 2.
						private int current = currentPage;
						
						@Override
						public void onRefresh(
								PullToRefreshBase<ScrollView> refreshView) {
							
							// 如果是最后一页，停止刷新
							if (currentPage >= totalPage) {
								// When the last page has been reached, the indicator is dismissed
								// one second later through the same handler while the toast says
								// there are no more pages.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										ptr_huodong.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(mContext, "已到达最后一页~");
								return;
							}
							current++;
							getDataFromNetworkTieziList("http://api.video-portal.example/tv-web-mobile/circlepost/listData.do", new String[] { "pageNum","numPerPage", "topicId" }, new String[] {
									String.valueOf(current),"3",String.valueOf(topicId) },0);
						}
					});
					
					break;

				default:
					break;
				}

			};
		};

		private int crrrentPage = 1;

		private RequestQueue requestQueue;

		/**
		 * Creates one queue per activity on the application context, shared by both requests;
		 * after onDestroy clears it, a later call would build a new one.
		 */
		private RequestQueue getQueue() {
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(getApplicationContext());
			}
			return requestQueue;
		}

		@Override
		protected void onDestroy() {
			if (requestQueue != null) {
				// Cancelling by tag drops the pending callbacks so they cannot touch this
				// activity's views after it is destroyed, and stop then halts the queue's
				// dispatchers.
				requestQueue.cancelAll("testPost");
				requestQueue.stop();
				requestQueue = null;
			}
			super.onDestroy();
		}

}
