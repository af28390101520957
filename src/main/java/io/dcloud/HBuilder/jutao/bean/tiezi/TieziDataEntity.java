package io.dcloud.HBuilder.jutao.bean.tiezi;

import java.util.List;

/**
 * A page of posts (the data of TieziBean and TieziListBean).
 */
public class TieziDataEntity {
	private int currentPage;
	private int pageCount;
	private List<RecordListEntity> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<RecordListEntity> getRecordList() {
		return recordList;
	}
}
