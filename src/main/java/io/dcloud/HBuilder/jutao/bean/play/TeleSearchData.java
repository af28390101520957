package io.dcloud.HBuilder.jutao.bean.play;

import java.util.List;

/**
 * A page of catalogue entries found by a search (the data of TeleSearch).
 */
public class TeleSearchData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private List<TeleSearchRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<TeleSearchRecord> getRecordList() {
		return recordList;
	}
}
