/*
 * Holds one page of collected films: current page, page total, page size and total count as sent,
 * with the page's films as MovieDetailBean.MovieDetail items.
 */
package io.dcloud.HBuilder.jutao.bean.collent.movie;

import io.dcloud.HBuilder.jutao.bean.movie.MovieDetailBean;

import java.util.List;

/**
 * A page of the films the user collected (the data of CollectPublished).
 */
public class CollectPublishedData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<MovieDetailBean.MovieDetail> recordList;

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

	/**
	 * Returns the held list itself, with no copy and no empty-list default.
	 */
	public List<MovieDetailBean.MovieDetail> getRecordList() {
		return recordList;
	}
}
