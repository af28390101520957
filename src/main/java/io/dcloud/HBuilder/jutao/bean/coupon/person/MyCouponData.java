package io.dcloud.HBuilder.jutao.bean.coupon.person;

import java.util.List;

/**
 * A page of the user's coupons (the data of MyCoupon).
 */
public class MyCouponData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private List<MyCouponDataRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<MyCouponDataRecord> getRecordList() {
		return recordList;
	}
}
