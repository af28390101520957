/*
 * Holds the cart's total count and one page of records; totalCount is stored as given, not counted
 * from recordList.
 */
package io.dcloud.HBuilder.jutao.bean.shopping;

import java.util.List;

/**
 * 购物车数据，一页购物车记录
 */
public class ShoppingCarData {
	//购物车中商品总数
	private int totalCount;
	private List<ShoppingCarRecordList> recordList;

	public int getTotalCount() {
		return totalCount;
	}

	public List<ShoppingCarRecordList> getRecordList() {
		return recordList;
	}
}
