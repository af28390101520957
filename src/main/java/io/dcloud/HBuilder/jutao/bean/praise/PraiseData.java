package io.dcloud.HBuilder.jutao.bean.praise;

import io.dcloud.HBuilder.jutao.attention.bean.StarPostDataBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;

import java.util.List;

/**
 * A page of the users who liked a post (the data of Praise).
 */
public class PraiseData {
	private int currentPage;
	private int pageCount;
	private int numPerPage;
	private int totalCount;
	private List<StarPostPraiseList> recordList;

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

	public List<StarPostPraiseList> getRecordList() {
		return recordList;
	}

	/** The data of Praise.Praised: a page of likers in the shape of a star post's like list. */
	public static class praiseD {
		private int totalCount;
		private List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> recordList;

		public int getTotalCount() {
			return totalCount;
		}

		public List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> getRecordList() {
			return recordList;
		}
	}
}
