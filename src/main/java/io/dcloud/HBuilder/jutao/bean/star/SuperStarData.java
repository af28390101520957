/*
 * Describes one page of a star listing: paging counters and that page's TelePlayStar records. It
 * is built either empty or through the eight-argument constructor, and read back through getters.
 * Every value is stored exactly as given. Nothing here derives one counter from another or checks
 * that they agree, so callers that need pageCount or endPageIndex to match totalCount and
 * numPerPage must supply them that way.
 */
package io.dcloud.HBuilder.jutao.bean.star;

import java.util.List;

/**
 * @describe: 超级明星 data
 */
public class SuperStarData {

	private int beginPageIndex;
	private int currentPage;
	private int endPageIndex;
	private int numPerPage;
	private int pageCount;
	private int totalCount;
	/**
	 * Despite its name, this is kept as a plain string, not a map; the class only stores it and
	 * prints it.
	 */
	private String countResultMap;
	/**
	 * Null until set when the no-arg constructor is used. The list reference is stored as passed,
	 * so later changes the caller makes to that list show up here too.
	 */
	private List<TelePlayStar> recordList;

	public SuperStarData() {
		super();
	}

	public SuperStarData(int beginPageIndex, int currentPage, int endPageIndex, int numPerPage, int pageCount,
			int totalCount, String countResultMap, List<TelePlayStar> recordList) {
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

	public List<TelePlayStar> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<TelePlayStar> recordList) {
		this.recordList = recordList;
	}

	@Override
	public String toString() {
		// Includes recordList, so the output grows with each record's own toString.
		return "SuperStarData [beginPageIndex=" + beginPageIndex + ", currentPage=" + currentPage + ", endPageIndex="
				+ endPageIndex + ", numPerPage=" + numPerPage + ", pageCount=" + pageCount + ", totalCount="
				+ totalCount + ", countResultMap=" + countResultMap + ", recordList=" + recordList + "]";
	}
	
	
	

}
