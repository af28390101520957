/*
 * Holds one page of collected short films: the paging numbers exactly as sent, and the films as
 * HomePersonDetail items, the same type the home grids use.
 */
package io.dcloud.HBuilder.jutao.bean.collent.movie;

import java.util.List;

import io.dcloud.HBuilder.jutao.bean.home.HomePersonDetail;

/**
 * One page of collected short films.
 */
public class CollectPersonData {

	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<HomePersonDetail> recordList;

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

	public List<HomePersonDetail> getRecordList() {
		return recordList;
	}
}
