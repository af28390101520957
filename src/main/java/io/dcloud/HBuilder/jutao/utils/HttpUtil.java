/*
 * Sends a POST or GET through one lazily created Volley queue and passes the raw reply string to a
 * Handler as a Message whose what is the caller's flag. POST requests carry the caller's key/value
 * pairs plus fixed user and device fields. Failures never reach the handler; they only show a
 * toast.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

	private static RequestQueue queues;

	public static void getDataFromNetwork(final Context mContext,
			final String url, final String[] keys, final String[] values,
			final int flag,final Handler handler , int POST_OR_GET) {
		StringRequest stringRequest = null;
		// 通过StringRequest用post方式请求一个网络数据
		if (POST_OR_GET == 0x0A) {
			stringRequest = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
							Log.i("demo", "成功");
							handler.obtainMessage(flag, s)
									.sendToTarget();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.i("demo", "失败");
							
							BaseUtils.showToast(mContext, BaseUtils.logVolleyError(volleyError));
						}
					}) {
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String, String> params = new HashMap<>();
					if (keys != null && values != null) {
						// Pairs keys[i] with values[i], so values must be at least as long as
						// keys; if either array is null, only the fixed fields are sent.
						for (int i = 0; i < keys.length; i++) {
							params.put(keys[i], values[i]);
						}
					}
					// The fixed fields are put after the caller's, so a caller key with the same
					// name is overwritten; uid falls back to "0" when no user id is stored.
					params.put("uid",
							TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0"
									: BaseUtils.getUserId(mContext));
					params.put("appversion", BaseUtils.getVersion(mContext));
					params.put("platformtype", 2 + "");
					params.put("osversion", Build.VERSION.RELEASE);
					params.put("machinemodel", Build.MODEL);
					return params;
				}
			};
			stringRequest.setTag("testPost");
		} else if (POST_OR_GET == 0x0B) {
			// 通过StringRequest用get方式请求一个网络数据
			stringRequest = new StringRequest(Request.Method.GET, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
							Log.i("demo", "成功");
							handler.obtainMessage(flag, s)
									.sendToTarget();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							Log.i("demo", "失败");
							BaseUtils.showToast(mContext, BaseUtils.logVolleyError(volleyError));
						}
					});
			stringRequest.setTag("testGet");
		}

		//设置超时连接时间为20s  ，重试次数为3次
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(20000,3,1.0f);
		stringRequest.setRetryPolicy(retryPolicy);

		// One queue, on the application's context, serves every call.
		if (queues == null) {
			// The application context keeps the static queue from holding on to the first caller's
			// activity.
			queues = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		// 将请求添加到队列中,实现请求
		queues.add(stringRequest);
		
	}
}
