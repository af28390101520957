/*
 * Wraps the comment list of a film or series: return code and server time, then MovieCommentData
 * with total count, current page, page count and records, each a MovieComment.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

import java.util.List;

/**
 * 影视作品的吐槽列表 (/teleplay/listTvComment.do)。
 */
public class MovieCommentBean {

	private String returnCode;
	private String sysdate;
	private MovieCommentData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getSysdate() {
		return sysdate;
	}

	public MovieCommentData getData() {
		return data;
	}

	/** 一页吐槽。 */
	public static class MovieCommentData {
		private int totalCount;
		private int currentPage;
		private int pageCount;
		private List<MovieComment> recordList;

		public int getTotalCount() {
			return totalCount;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<MovieComment> getRecordList() {
			return recordList;
		}
	}

	/** 一条吐槽；replyUserId 大于 0 时为对 replyUserName 的回复。 */
	public static class MovieComment {
		private int id;
		/**
		 * userId is a string but replyUserId an int, so matching a reply to an author needs a
		 * conversion.
		 */
		private String userId;
		private String userName;
		/**
		 * headUrl is held as sent; this class adds no host to a bare path.
		 */
		private String headUrl;
		private int replyUserId;
		private String replyUserName;
		private String content;
		/**
		 * The time field is createTime here but creationTime in MiroMovieComment, so the two
		 * comment beans are not interchangeable.
		 */
		private String createTime;

		public int getId() {
			return id;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public int getReplyUserId() {
			return replyUserId;
		}

		public String getReplyUserName() {
			return replyUserName;
		}

		public String getContent() {
			return content;
		}

		public String getCreateTime() {
			return createTime;
		}
	}
}
