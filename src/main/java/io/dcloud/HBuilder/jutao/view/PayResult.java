/*
 * Splits a payment result string on ';' and keeps the resultStatus and result values. An empty
 * input leaves both null.
 */
package io.dcloud.HBuilder.jutao.view;

import android.text.TextUtils;

/**
 * 支付宝的支付结果：rawResult 形如 resultStatus={9000};memo={...};result={...}。
 * resultStatus 9000 为支付成功，8000 为等待确认，其余为失败。
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus is tested first because it also starts with "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = getValue(part, "result");
			}
		}
	}

	/** The text between "key={" and the last "}". */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		// For example, "resultStatus={9000}" has a prefix length of 14 and its last } at 18, which
		// gives "9000". A part not matching the prefix gives "".
		return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
