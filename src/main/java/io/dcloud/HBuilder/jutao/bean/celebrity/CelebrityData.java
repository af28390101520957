/*
 * One page of celebrity accounts. recordList holds CelebrityRecord entries, and comparing
 * currentPage with pageCount tells a caller whether more pages remain. totalCount has no getter.
 */
package io.dcloud.HBuilder.jutao.bean.celebrity;

import java.util.List;

public class CelebrityData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<CelebrityRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<CelebrityRecord> getRecordList() {
		return recordList;
	}
}
