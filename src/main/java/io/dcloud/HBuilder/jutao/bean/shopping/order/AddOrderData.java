/*
 * Describes one created order: its id, shop, points, freight, coupon and detail lines, all
 * read-only. freightAmount is a double, so money sums built from it carry floating-point rounding.
 */
package io.dcloud.HBuilder.jutao.bean.shopping.order;

import java.util.List;

/**
 * 下单生成的一个订单（一个商店）
 */
public class AddOrderData {
	//订单id
	private int id;
	//商店id
	private int shopId;
	//积分
	private int integral;
	//运费
	private double freightAmount;
	//优惠券id
	private int couponId;
	//订单明细
	private List<OrdersDetails> ordersDetails;

	public int getId() {
		return id;
	}

	public int getShopId() {
		return shopId;
	}

	public int getIntegral() {
		return integral;
	}

	public double getFreightAmount() {
		return freightAmount;
	}

	public int getCouponId() {
		return couponId;
	}

	public List<OrdersDetails> getOrdersDetails() {
		return ordersDetails;
	}
}
