/*
 * Sends form POST requests through a shared Volley queue and turns each reply into a BaseBean
 * subclass with Gson. init must run before post, because post adds to the queue that init creates.
 * Both listeners copy the request's url and parameters onto the bean they hand to the Requester,
 * and isSuccess tells success from failure. A reply Gson cannot turn into a bean goes down the
 * error path, and every posted request is kept in nets so that cancel can stop them all.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.dcloud.HBuilder.jutao.superbean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//http请求管理类
public class HttpManager {

	/**
	 * Holds each posted request; entries leave only through cancel.
	 */
	public static List<StringRequest> nets = new ArrayList<StringRequest>();
	public static RequestQueue queues;

	public static Gson gson = new Gson();

	public static Context context;
	//初始化请求队列
	public static void init(Context con){
		context=con;
		queues = Volley.newRequestQueue(con);
	}
	//取消全部请求
	public static void cancel(){
		while (!nets.isEmpty()) {
			StringRequest sr = nets.remove(0);
			sr.cancel();
		}
	}
	//POST方式请求，自动将请求结果转化为BaseBean类型，transClass为转化对象的Class类型，requester为请求监听器，out为请求对象
	public static void post(final BaseBean out,final Class<?> transClass,final Requester requester) {
		StringRequest net = new StringRequest(Request.Method.POST, out.url,
				getsucceedListener(transClass, requester, out),
				getErrorListener(requester, out)) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// The form body is exactly the outgoing bean's parameter map.
				return out.parameter;
			}
		};
		queues.add(net);
		nets.add(net);
	}

	// 请求失败时的回调方法
	public static Response.ErrorListener getErrorListener(final Requester requester, final BaseBean out) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A new bean, not the outgoing one, carries the failure, with errorInfo set to the
				// Volley message.
				BaseBean in = new BaseBean();
				in.url = out.url;
				in.parameter = out.parameter;
				in.isSuccess = false;
				in.errorInfo=error.getMessage();
				requester.RequestData(in);
			}
		};
	}

    //获取请求回调方法
	public static Response.Listener<String> getsucceedListener(
			final Class<?> transClass, final Requester requester,
			final BaseBean out) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {
				BaseBean in = null;
				// Kept when Gson returns null, as it does for an empty reply, so the error
				// callback still gets a message.
				String err = "empty response";
				try {
					in = (BaseBean) gson.fromJson(result, transClass);
				} catch (JsonParseException e) {
					err = e.getMessage();
				}
				if (in == null) {
					getErrorListener(requester, out).onErrorResponse(new VolleyError(err));
					return;
				}
				in.url = out.url;
				in.parameter = out.parameter;
				in.isSuccess = true;
				requester.RequestData(in);
			}
		};
	}

	//POST请求接口
	public interface Requester {
		public void RequestData(BaseBean data);
	}

}
