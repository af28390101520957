/*
 * Holds the order-list answer: a return code, and one page of orders in data.
 */
package io.dcloud.HBuilder.jutao.bean.order;

/**
 * 我的订单列表返回
 */
public class Order {
	//返回码
	private String returnCode;
	private OrderData data;

	public String getReturnCode() {
		return returnCode;
	}

	public OrderData getData() {
		return data;
	}
}
