/*
 * Confirms and sends the deletion of a post. onCreate wires the delete, cancel and background
 * views and reads postId. Delete queues a Volley POST with asign and id, then closes the screen at
 * once, so the outcome appears only as toasts from the callbacks. The request queue is static,
 * built from the application context and shared by every instance.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareDeleteActivity extends Activity implements View.OnClickListener{

	/**
	 * Read with getInt, so a missing extra gives 0.
	 */
	private int postId;

	/**
	 * Static and built from the application context, so the queue outlives this activity and is
	 * reused by later instances.
	 */
	private static RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_delete);
		RelativeLayout rl_rest = (RelativeLayout) this.findViewById(R.id.rl_rest);
		LinearLayout ll_tv_delete = (LinearLayout) findViewById(R.id.ll_tv_delete);
		LinearLayout ll_tv_cancel = (LinearLayout) findViewById(R.id.ll_tv_cancel);
		ll_tv_delete.setOnClickListener(this);
		ll_tv_cancel.setOnClickListener(this);
		rl_rest.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		postId = bundle .getInt("postId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//取消或点击空白处关闭
		case R.id.ll_tv_cancel:
			finish();
		case R.id.rl_rest:
			finish();
			break;
		case R.id.ll_tv_delete:
			// The request is only queued here; finish runs before any reply arrives.
			getDataFromNetwork();
			finish();
			break;
		}
	}
	/**
	 * 提交删除请求
	 */
	protected void getDataFromNetwork() {
		// 新建一个请求 StringRequest
		StringRequest request = new StringRequest(
				Request.Method.POST,
				"http://api.shareapp.example/tv-web-mobile/circlepost/delPost.do",
				new Response.Listener<String>() {		// 请求成功！

					@Override
					public void onResponse(String response) {
						// 如果请求成功，执行这个方法，response参数是服务器传回的json文本
						Log.i("test", "成功" + response);
						// Login is judged by a stored userId. With one, the reply is parsed into
						// Collection, and isSuccess must return 成功 for the success toast; any
						// other code shows the failure toast.
						String userId = SPUtil.getString("config", ShareDeleteActivity.this, "userId");
						if (userId == null) {
							BaseUtils.showToast(ShareDeleteActivity.this, "亲! 您还没有登录哦!");
						} else if (BaseUtils.isSuccess(new Gson().fromJson(response, Collection.class).getReturnCode()).equals("成功")) {
							BaseUtils.showToast(ShareDeleteActivity.this, "恭喜! 删除成功!");
							finish();
						} else {
							Toast.makeText(getApplicationContext(), "删除失败, 请稍后重试!", Toast.LENGTH_SHORT).show();
						}
						
					}

				}, new Response.ErrorListener() {	// 请求发生错误！

					@Override
					public void onErrorResponse(VolleyError error) {
						// 如果网络访问发生错误，JSON转换发生异常等，执行这个方法
						Log.i("test", "失败" + error.toString());
						// A network error shows the same failure toast as a rejected delete, using
						// the application context since the activity has already finished.
						Toast.makeText(getApplicationContext(), "删除失败, 请稍后重试!", Toast.LENGTH_SHORT).show();
					}
				}) {
			// 重写getParams方法来传递参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				String asignData = BaseUtils.getAsignData(ShareDeleteActivity.this); 
				params.put("asign", asignData);
				// postId is sent as decimal text, "0" when the extra was absent.
				params.put("id", postId+"");
				return params;
			}
		};
		// 另起一个线程到服务器提交数据
		request.setTag("testPost");
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getApplicationContext());
		}
		mQueue.add(request);
	}
}
