/*
 * Sends a form as a blocking UTF-8 POST on the caller's thread and hands an HTTP 200 answer to a
 * Handler; because it blocks on the network, it must be called off the main thread.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.os.Handler;
import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 阻塞式表单 POST，在调用者的工作线程里执行，结果通过 Handler 交回主线程。
 */
public class HttpClientUtil {

	/**
	 * POSTs form (UTF-8) to url and, on an HTTP 200 answer, sends handler a message with what and
	 * the answer text as obj. On any failure it only logs; the handler gets no message.
	 */
	public static void getResponseStringFromURL(String url, List<NameValuePair> form, int timeout,
			Handler handler, int what) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			if (form != null) {
				for (NameValuePair pair : form) {
					// Pairs are joined with &, and a null value gives just "name=", e.g. (a, "x
					// y") and (b, null) encode to "a=x+y&b=".
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
					if (pair.getValue() != null) {
						body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
					}
				}
			}
			byte[] bytes = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			// timeout is in milliseconds and bounds both the connect and each read.
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The fixed length is the UTF-8 byte count, not the character count, so multi-byte
			// text is sent whole.
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.i("HttpClientUtil", url + " answered " + conn.getResponseCode());
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			in.close();
			// The message is delivered later on the handler's thread, with obj holding the decoded
			// answer text.
			handler.obtainMessage(what, buf.toString("UTF-8")).sendToTarget();
		} catch (Exception e) {
			Log.i("HttpClientUtil", url + " failed: " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
