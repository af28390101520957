/*
 * One page of the users who liked a user topic: recordList holds that page's likers, and the four
 * counters describe the paging as the server reports it, with nothing here recomputing them.
 */
package io.dcloud.HBuilder.jutao.bean.user.topic;

import java.util.List;

/**
 * A page of the users who liked a user topic.
 */
public class UserToicPraiseData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<UserTopicPraiseList> recordList;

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

	public List<UserTopicPraiseList> getRecordList() {
		return recordList;
	}
}
