// Stand-in for xUtils 2 (com.lidroid.xutils), which cannot be had: the failure handed to
// RequestCallBack.onFailure when an upload cannot be sent or the server answers an error status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private final int exceptionCode;

	public HttpException(int exceptionCode, String message, Throwable cause) {
		super(message, cause);
		this.exceptionCode = exceptionCode;
	}

	/** The HTTP status, or 0 when no answer was received. */
	public int getExceptionCode() {
		return exceptionCode;
	}
}
