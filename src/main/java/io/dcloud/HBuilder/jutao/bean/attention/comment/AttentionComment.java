/*
 * Maps the comment list response: returnCode, returnMsg and sysdate around an AttentionCommentData
 * page, whose recordList holds one AttentionCommentList per comment. The page carries totalCount,
 * currentPage and pageCount, so a caller can compare currentPage with pageCount before asking for
 * the next page.
 */
package io.dcloud.HBuilder.jutao.bean.attention.comment;

import java.util.List;

/**
 * 话题的所有评论 (/stardynamics/listData.do)
 */
public class AttentionComment {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private AttentionCommentData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public AttentionCommentData getData() {
		return data;
	}

	public static class AttentionCommentData {
		private int totalCount;
		private int currentPage;
		private int pageCount;
		private List<AttentionCommentList> recordList;

		public int getTotalCount() {
			return totalCount;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<AttentionCommentList> getRecordList() {
			return recordList;
		}
	}
}
