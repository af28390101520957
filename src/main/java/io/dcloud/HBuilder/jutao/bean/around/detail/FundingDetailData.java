/*
 * One page of funding records. recordList holds FundingDetailRecord items, and comparing
 * currentPage with pageCount tells a caller whether another page exists.
 */
package io.dcloud.HBuilder.jutao.bean.around.detail;

import java.util.List;

/**
 * 一页众筹记录
 */
public class FundingDetailData {
	//当前页
	private int currentPage;
	//总页数
	private int pageCount;
	private List<FundingDetailRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<FundingDetailRecord> getRecordList() {
		return recordList;
	}
}
