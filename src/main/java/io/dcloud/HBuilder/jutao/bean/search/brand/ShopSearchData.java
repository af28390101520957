package io.dcloud.HBuilder.jutao.bean.search.brand;

import java.util.List;

/**
 * A page of shops found by a search (the data of ShopSearch).
 */
public class ShopSearchData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private List<ShopSearchDataRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<ShopSearchDataRecord> getRecordList() {
		return recordList;
	}
}
