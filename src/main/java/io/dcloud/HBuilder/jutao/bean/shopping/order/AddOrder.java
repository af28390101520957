/*
 * Holds the return code and one AddOrderData per created order; data is null when absent, and each
 * entry has its own order id.
 */
package io.dcloud.HBuilder.jutao.bean.shopping.order;

import java.util.List;

/**
 * 下单返回：每个商店生成一个订单
 */
public class AddOrder {
	//返回码
	private String returnCode;
	private List<AddOrderData> data;

	public String getReturnCode() {
		return returnCode;
	}

	public List<AddOrderData> getData() {
		return data;
	}
}
