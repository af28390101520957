/*
 * Wraps the answer for one shop, reusing ShopSearchDataRecord, the record type a shop search page
 * lists, as its body; data is null when absent.
 */
package io.dcloud.HBuilder.jutao.bean.store.detail;

import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchDataRecord;

/**
 * The server's answer about one shop.
 */
public class StoreDetail {
	private String returnCode;
	private String returnMsg;
	private ShopSearchDataRecord data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public ShopSearchDataRecord getData() {
		return data;
	}
}
