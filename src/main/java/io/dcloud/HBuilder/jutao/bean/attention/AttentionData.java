/*
 * Paging counters plus a recordList of AttentionList entries. Comparing currentPage with pageCount
 * tells a caller whether more pages remain. toString leaves out numPerPage and prints the list
 * through each AttentionList's toString.
 */
package io.dcloud.HBuilder.jutao.bean.attention;

import java.util.List;

/**
 * A page of a star's followers.
 */
public class AttentionData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<AttentionList> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<AttentionList> getRecordList() {
		return recordList;
	}

	@Override
	public String toString() {
		return "AttentionData [currentPage=" + currentPage + ", pageCount=" + pageCount + ", totalCount=" + totalCount
				+ ", recordList=" + recordList + "]";
	}
}
