/*
 * Holds the logo and name of the shop an order belongs to; Serializable with a fixed version id,
 * so serialized copies keep loading.
 */
package io.dcloud.HBuilder.jutao.bean.order;

import java.io.Serializable;

/**
 * 订单所属商店
 */
public class Shop implements Serializable {
	private static final long serialVersionUID = 1L;
	//商店logo
	private String shopLogo;
	//商店名
	private String shopName;

	public String getShopLogo() {
		return shopLogo;
	}

	public String getShopName() {
		return shopName;
	}
}
