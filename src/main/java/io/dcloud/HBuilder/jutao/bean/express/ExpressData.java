/*
 * Holds one page of the express circle: the posts as ExpressList items with the current page, page
 * total and page size the server reports.
 */
package io.dcloud.HBuilder.jutao.bean.express;

import java.util.List;

public class ExpressData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<ExpressList> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<ExpressList> getRecordList() {
		return recordList;
	}
}
