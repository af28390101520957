/*
 * Edits the text of an existing post. The screen opens with postId and contentB extras, and the
 * edit box is prefilled with contentB. Complete reads the box and sends a Volley POST with asign,
 * id, content, an empty imgUrl and userLocation, and openType ALL. The reply is checked for a
 * stored userId and then for its return code, and the screen closes only on success. The request
 * queue is created on first use and stopped in onDestroy.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *         修改帖子的内容
 */
public class ModifyTieZiActivity extends BaseActivity implements View.OnClickListener {
	private int postId;
	private String contentB;
	private RequestQueue queues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_tiezi);

		Bundle bundle = getIntent().getExtras();
		// Extras are required; getIntent().getExtras() is used without a null check.
		postId = bundle.getInt("postId");
		contentB = bundle.getString("contentB");

		EditText et_content = (EditText) findViewById(R.id.et_content);
		et_content.setText(contentB);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		TextView tv_complete = (TextView) findViewById(R.id.tv_complete);
		tv_complete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_complete:
			// 提交编辑后的内容
			contentB = ((EditText) findViewById(R.id.et_content)).getText().toString();
			getDataFromNetwork();
			break;

		case R.id.tv_cancel:
			finish();
			break;
		}
	}

	protected void getDataFromNetwork() {
		// 请求方式：POST
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.shop.example/tv-web-mobile/circlepost/editPost.do", new Response.Listener<String>() {// 响应成功的回调
					// 服务器返回的数据在response参数中
					@Override
					public void onResponse(String response) {
						// The login check runs only after the server has answered. A missing
						// userId shows the login toast whatever the server returned.
						String userId = SPUtil.getString("config", ModifyTieZiActivity.this, "userId");
						if (userId == null) {
							BaseUtils.showToast(ModifyTieZiActivity.this, "亲! 您还没有登录哦!");
						} else if (BaseUtils.isSuccess(gson.fromJson(response, Collection.class).getReturnCode()).equals("成功")) {
							BaseUtils.showToast(ModifyTieZiActivity.this, "恭喜! 修改成功!");
							finish();
						} else {
							BaseUtils.showToast(ModifyTieZiActivity.this, "修改失败, 请稍后重试!");
						}
					}
				}, new Response.ErrorListener() {// 响应失败的回调
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("test", "失败" + error.toString());
						BaseUtils.showToast(ModifyTieZiActivity.this, "修改失败, 请检查网络后重试!");
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				String asign = BaseUtils.getAsignData(ModifyTieZiActivity.this);
				map.put("asign", asign);
				map.put("id", postId + "");
				map.put("content", contentB);
				map.put("imgUrl", "");
				map.put("openType", "ALL");
				map.put("userLocation", "");
				return map;
			}
		};
		// 给请求绑定标识，方便取消请求时候的指定
		stringRequest.setTag("testPost");
		// 声明一个请求队列
		if (queues == null) {
			queues = Volley.newRequestQueue(this);
		}
		// 将请求添加到请求队列中
		queues.add(stringRequest);
	}

	@Override
	protected void onDestroy() {
		if (queues != null) {
			// Stopping the queue halts its dispatch threads. Clearing the field means any later
			// call would build a new queue.
			queues.stop();
			queues = null;
		}
		super.onDestroy();
	}
}
