/*
 * One page of crowd-funding activities. recordList holds the FundingDataDetail entries, and
 * comparing currentPage with pageCount tells a caller whether more pages remain. totalCount has no
 * getter.
 */
package io.dcloud.HBuilder.jutao.bean.around;

import java.util.List;

public class FundingData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<FundingDataDetail> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<FundingDataDetail> getRecordList() {
		return recordList;
	}
}
