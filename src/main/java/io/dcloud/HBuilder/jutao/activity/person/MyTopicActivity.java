package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.TopicActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.MyTopicAdaper;
import io.dcloud.HBuilder.jutao.bean.myinfo.myTopicBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的话题Activity
 * 
 */
public class MyTopicActivity extends BaseActivity {
	private String asign;
	private PullToRefreshGridView pgv;
	private List<myTopicBean.DataEntity.RecordListEntity> datasList = new ArrayList<myTopicBean.DataEntity.RecordListEntity>();
	private RequestQueue mQueue;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Gson gson = new Gson();
				final myTopicBean myTopicInfos = gson.fromJson(result,
						myTopicBean.class);
				List<myTopicBean.DataEntity.RecordListEntity> recordList = myTopicInfos.getData()
						.getRecordList();
				datasList.addAll(recordList);
				pgv.onRefreshComplete();
				pgv.setFocusable(false);
				pgv.setAdapter(new MyTopicAdaper(MyTopicActivity.this,
						datasList));
				pgv.setOnItemClickListener(listener);
				final int currentPage = myTopicInfos.getData()
						.getCurrentPage();
				final int pageCount = myTopicInfos.getData().getPageCount();
				pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
					int current = currentPage;
					@Override
					public void onRefresh(PullToRefreshBase<GridView> refreshView) {
						if (currentPage >= pageCount) {
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									pgv.onRefreshComplete();
								}
							}, 1000);
							BaseUtils
									.showToast(MyTopicActivity.this, "已到达最后一页~");
						} else {
							current++;
							getDataFromNetwork(
									"http://api.shop.example/tv-web-mobile/circle/myTopic.do",
									new String[] { "asign", "pageNum",
											"numPerPage" },
									new String[] { asign, current + "", "10" },0);
						}
					}
				});
				break;
			default:
				break;
			}
		}
	};
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			int topicId = datasList.get(position).getId();
			int userId = datasList.get(position).getUserId();
			Bundle bundle = new Bundle();
			bundle.putInt("topicId", topicId);
			bundle.putInt("userId", userId);
			StartActivityUtil.startActivity(mContext, TopicActivity.class, bundle);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytopic);
		pgv = (PullToRefreshGridView) findViewById(R.id.pgv);
		pgv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pgv.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_to_load));
		pgv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		pgv.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));
		this.findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// 获取我的话题数据
		asign = BaseUtils.getAsignData(this);
		getDataFromNetwork("http://api.shop.example/tv-web-mobile/circle/myTopic.do", new String[] { "asign", "pageNum",
				"numPerPage" }, new String[] { asign, "1", "10" },0);
	}

	protected void getDataFromNetwork(
			String url,
			final String[] keys,
			final String[] values,final int flag) {
		StringRequest mStringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("test", "成功");
						handler.obtainMessage(flag, response).sendToTarget();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pgv.onRefreshComplete();
						BaseUtils.showToast(MyTopicActivity.this, "请求错误");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				if (keys != null && values != null) {
					for (int i = 0; i < keys.length; i++) {
						map.put(keys[i], values[i]);
					}
				}
				return map;
			}
		};
		mStringRequest.setTag("testPost");
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(MyTopicActivity.this);
		}
		mQueue.add(mStringRequest);
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			mQueue.stop();
			mQueue = null;
		}
		super.onDestroy();
	}

}
