// Stand-in for xUtils 2 (com.lidroid.xutils), which cannot be had: the answer handed to
// RequestCallBack.onSuccess; the app reads the body text from the public field result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;
	public final int statusCode;

	public ResponseInfo(T result, int statusCode) {
		this.result = result;
		this.statusCode = statusCode;
	}
}
