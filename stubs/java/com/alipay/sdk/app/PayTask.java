// Stand-in for the Alipay SDK (com.alipay.sdk.app), which cannot be had. Alipay is not available
// here: pay() answers in Alipay's result format that the user cancelled (resultStatus 6001), unless
// a test has set the status of the next payment with setNextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String nextResultStatus;

	public PayTask(Activity activity) {
	}

	/** For tests only: the resultStatus the next pay() answers (e.g. "9000", paid), once. */
	public static synchronized void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	private static synchronized String takeResultStatus() {
		String status = nextResultStatus == null ? "6001" : nextResultStatus;
		nextResultStatus = null;
		return status;
	}

	/** Runs on a worker thread; answers resultStatus={..};memo={..};result={..}. */
	public String pay(String orderInfo, boolean showPayLoading) {
		String status = takeResultStatus();
		String memo;
		String result = "";
		if ("9000".equals(status)) {
			memo = "";
			result = (orderInfo == null ? "" : orderInfo) + "&success=\"true\"";
		} else if ("8000".equals(status)) {
			memo = "正在处理中";
		} else if ("6001".equals(status)) {
			memo = "用户中途取消";
		} else {
			memo = "支付失败";
		}
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
