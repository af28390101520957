// Stand-in for the Alipay SDK (com.alipay.sdk.app), which cannot be had. Alipay is not available
// here: pay() answers in Alipay's result format that the user cancelled (resultStatus 6001), unless
// a test has set the status of the next payment with setNextResultStatus. A paid answer (9000) is
// also told to the seller's server, as Alipay does: a POST of out_trade_no and trade_status to the
// order string's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
			notifySeller(orderInfo);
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

	/** Alipay's asynchronous notice of a finished payment to the notify_url of the order string. */
	private static void notifySeller(String orderInfo) {
		String url = field(orderInfo, "notify_url");
		String tradeNo = field(orderInfo, "out_trade_no");
		if (url == null || tradeNo == null) {
			return;
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			String total = field(orderInfo, "total_fee");
			String body = "out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8") + "&trade_status=TRADE_SUCCESS"
					+ (total == null ? "" : "&total_fee=" + URLEncoder.encode(total, "UTF-8"));
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			c.getResponseCode();
			c.disconnect();
		} catch (Exception e) {
			// the seller's server is not reached: the payment stays unconfirmed there
		}
	}

	/** The value of key="value" in an order string. */
	private static String field(String orderInfo, String key) {
		Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
		return m.find() ? m.group(1) : null;
	}
}
