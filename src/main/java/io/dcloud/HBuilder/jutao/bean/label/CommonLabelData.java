/*
 * Holds one page of labels as CommonLabelList items, with the current page number and page total
 * the server reports.
 */
package io.dcloud.HBuilder.jutao.bean.label;

import java.util.List;

/**
 * One page of labels.
 */
public class CommonLabelData {

	private int currentPage;
	private int pageCount;
	private List<CommonLabelList> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<CommonLabelList> getRecordList() {
		return recordList;
	}
}
