/*
 * Holds one page of a store's claimable coupons as StoreCouponRecord items, beside the current
 * page, page total and page size the server reports.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.store;

import java.util.List;

/**
 * 一页商店优惠券
 */
public class StoreCouponData {
	//当前页
	private int currentPage;
	//总页数
	private int pageCount;
	//每页条数
	private int numPerPage;
	private List<StoreCouponRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<StoreCouponRecord> getRecordList() {
		return recordList;
	}
}
