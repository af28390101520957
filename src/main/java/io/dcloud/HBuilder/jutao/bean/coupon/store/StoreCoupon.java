/*
 * Wraps the store's claimable-coupon answer: a return code plus one page of coupons in
 * StoreCouponData.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.store;

/**
 * 商店可领优惠券返回
 */
public class StoreCoupon {
	//返回码
	private String returnCode;
	private StoreCouponData data;

	public String getReturnCode() {
		return returnCode;
	}

	public StoreCouponData getData() {
		return data;
	}
}
