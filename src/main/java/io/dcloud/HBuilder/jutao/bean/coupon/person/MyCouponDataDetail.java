package io.dcloud.HBuilder.jutao.bean.coupon.person;

/**
 * The detail of a coupon: its value.
 */
public class MyCouponDataDetail {
	private double denomination;

	public double getDenomination() {
		return denomination;
	}
}
