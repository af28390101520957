/*
 * Carries one page of UpProductDataRecord results together with its paging figures: begin and end
 * page indexes, current page, page size, page count and total count. Every value is stored exactly
 * as passed in. Nothing keeps currentPage inside beginPageIndex to endPageIndex, or makes
 * pageCount agree with totalCount and numPerPage, so whoever fills the object owns that
 * consistency. toString prints each figure and then the record list, which in turn prints every
 * record.
 */
package io.dcloud.HBuilder.jutao.bean.product.tele;

import java.util.List;

public class UpProductData {

	private int beginPageIndex;
	private int currentPage;
	private int endPageIndex;
	private int numPerPage;
	private int pageCount;
	private int totalCount;
	/**
	 * Kept as a String, not a map, and passed through unchanged.
	 */
	private String countResultMap;
	/**
	 * Stored and returned by reference with no copy, so edits made through getRecordList change
	 * this object; it stays null until set when the no-arg constructor is used.
	 */
	private List<UpProductDataRecord> recordList;

	public UpProductData() {
		super();
	}

	public UpProductData(int beginPageIndex, int currentPage, int endPageIndex,
			int numPerPage, int pageCount, int totalCount,
			String countResultMap, List<UpProductDataRecord> recordList) {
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

	public List<UpProductDataRecord> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<UpProductDataRecord> recordList) {
		this.recordList = recordList;
	}

	public String getCountResultMap() {
		return countResultMap;
	}

	public void setCountResultMap(String countResultMap) {
		this.countResultMap = countResultMap;
	}

	@Override
	public String toString() {
		return "UpProductData [beginPageIndex=" + beginPageIndex
				+ ", currentPage=" + currentPage + ", endPageIndex="
				+ endPageIndex + ", numPerPage=" + numPerPage + ", pageCount="
				+ pageCount + ", totalCount=" + totalCount + ", countResultMap="
				+ countResultMap + ", recordList=" + recordList + "]";
	}

}
