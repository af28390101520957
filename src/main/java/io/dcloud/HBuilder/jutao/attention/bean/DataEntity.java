/*
 * A read-only page of DataEntityInfos records. currentPage and pageCount let a caller decide
 * whether another page exists; numPerPage and totalCount have no getters.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

import java.util.List;

/**
 * A page of fans (AttentionFansBean, /fansList.do).
 */
public class DataEntity {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<DataEntityInfos> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<DataEntityInfos> getRecordList() {
		return recordList;
	}
}
