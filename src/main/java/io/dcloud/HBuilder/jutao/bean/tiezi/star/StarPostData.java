/*
 * Holds one page of a star's posts with paging counts and StarPostDataList records.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi.star;

import java.util.List;

public class StarPostData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<StarPostDataList> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<StarPostDataList> getRecordList() {
		return recordList;
	}

	@Override
	public String toString() {
		// totalCount has no getter but is printed here; the list prints through each
		// StarPostDataList.toString, which shows only id, starId, userName and content.
		return "StarPostData [currentPage=" + currentPage + ", pageCount=" + pageCount + ", numPerPage=" + numPerPage
				+ ", totalCount=" + totalCount + ", recordList=" + recordList + "]";
	}
}
