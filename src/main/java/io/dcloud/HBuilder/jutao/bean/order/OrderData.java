/*
 * Holds one page of orders with its paging numbers; recordList reads null when unset, and each
 * entry is one shop's order.
 */
package io.dcloud.HBuilder.jutao.bean.order;

import java.util.List;

/**
 * 一页订单
 */
public class OrderData {
	//当前页
	private int currentPage;
	//总页数
	private int pageCount;
	//每页条数
	private int numPerPage;
	private List<OrderList> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<OrderList> getRecordList() {
		return recordList;
	}
}
