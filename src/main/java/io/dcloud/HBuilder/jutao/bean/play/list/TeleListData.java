/*
 * Holds one page of a listing: six int paging counters, a countResultMap string and the list of
 * BaseTeleData records on that page. No counter is derived from another here. Each value is stored
 * exactly as given, so keeping pageCount, totalCount, numPerPage and the list size consistent
 * falls to whoever fills the object. Built with the no-argument constructor, every counter reads 0
 * and recordList is null until set.
 */
package io.dcloud.HBuilder.jutao.bean.play.list;

import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;

import java.util.List;

public class TeleListData {

	/**
	 * Being ints, these counters can't be null, so an unset counter (0) looks the same as a real 0
	 * that was set.
	 */
	private int beginPageIndex;

	private int currentPage;

	private int endPageIndex;

	private int numPerPage;

	private int pageCount;

	private int totalCount;

	private String countResultMap;

	/**
	 * The constructor, setter and getter pass the same list reference through without copying, so
	 * edits made through getRecordList show in this object. A null list stays null, so callers
	 * must check before iterating.
	 */
	private List<BaseTeleData> recordList;

	public TeleListData() {
		super();
	}

	public TeleListData(int beginPageIndex, int currentPage, int endPageIndex, int numPerPage, int pageCount,
			int totalCount, String countResultMap, List<BaseTeleData> recordList) {
		super();
		this.beginPageIndex = beginPageIndex;
		this.currentPage = currentPage;
		this.endPageIndex = endPageIndex;
		this.numPerPage = numPerPage;
		this.pageCount = pageCount;
		this.totalCount = totalCount;
		this.countResultMap = countResultMap;
		this.recordList = recordList;
	}

	public int getBeginPageIndex() {
		return beginPageIndex;
	}

	public void setBeginPageIndex(int beginPageIndex) {
		this.beginPageIndex = beginPageIndex;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getEndPageIndex() {
		return endPageIndex;
	}

	public void setEndPageIndex(int endPageIndex) {
		this.endPageIndex = endPageIndex;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getCountResultMap() {
		return countResultMap;
	}

	public void setCountResultMap(String countResultMap) {
		this.countResultMap = countResultMap;
	}

	public List<BaseTeleData> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<BaseTeleData> recordList) {
		this.recordList = recordList;
	}

	@Override
	public String toString() {
		// The record list is rendered by its own toString, so a long page produces a long string.
		return "TeleListData [beginPageIndex=" + beginPageIndex + ", currentPage=" + currentPage + ", endPageIndex="
				+ endPageIndex + ", numPerPage=" + numPerPage + ", pageCount=" + pageCount + ", totalCount="
				+ totalCount + ", countResultMap=" + countResultMap + ", recordList=" + recordList + "]";
	}
}
