/*
 * Holds one page of point tasks with its current page and total count but no page count, so
 * callers deciding whether more pages exist work from totalCount.
 */
package io.dcloud.HBuilder.jutao.bean.taotask;

import java.util.List;

/**
 * 一页积分任务
 */
public class RecommendPointTaskData {
	//当前页
	private int currentPage;
	//总条数
	private int totalCount;
	private List<TaskDataRecordList> recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<TaskDataRecordList> getRecordList() {
		return recordList;
	}
}
