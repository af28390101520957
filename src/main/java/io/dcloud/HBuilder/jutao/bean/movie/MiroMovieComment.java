/*
 * Wraps the micro-film comment list: return code and server time, then MiroCom_l with total count,
 * current page, page count and records, each a MiroCom_ll comment.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

import java.util.List;

/**
 * 微电影的吐槽列表 (/microfilmComment/listComData.do)。
 */
public class MiroMovieComment {

	private String returnCode;
	private String sysdate;
	private MiroCom_l data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getSysdate() {
		return sysdate;
	}

	public MiroCom_l getData() {
		return data;
	}

	/** 一页吐槽。 */
	public static class MiroCom_l {
		private int totalCount;
		private int currentPage;
		private int pageCount;
		private List<MiroCom_ll> recordList;

		public int getTotalCount() {
			return totalCount;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<MiroCom_ll> getRecordList() {
			return recordList;
		}
	}

	/** 一条吐槽；replyUserId 大于 0 时为对 replyNickName 的回复。 */
	public static class MiroCom_ll {
		private int id;
		/**
		 * The author id is a string while replyUserId is an int, so matching a reply to a
		 * comment's author needs a conversion.
		 */
		private String userId;
		private String userName;
		private String headUrl;
		/**
		 * isHotPeople is a string flag kept as sent, not a boolean, so callers compare its text.
		 */
		private String isHotPeople;
		private int replyUserId;
		private String replyNickName;
		private String content;
		/**
		 * creationTime stays the server's string; no parsing or formatting happens here.
		 */
		private String creationTime;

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

		public String getIsHotPeople() {
			return isHotPeople;
		}

		public int getReplyUserId() {
			return replyUserId;
		}

		public String getReplyNickName() {
			return replyNickName;
		}

		public String getContent() {
			return content;
		}

		public String getCreationTime() {
			return creationTime;
		}
	}
}
