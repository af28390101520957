package io.dcloud.HBuilder.jutao.bean.product.point;

import java.util.List;

/**
 * A page of products bought with points (the data of PointProduct).
 */
public class PointProductData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private List<PointProductRecord> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public List<PointProductRecord> getRecordList() {
		return recordList;
	}
}
