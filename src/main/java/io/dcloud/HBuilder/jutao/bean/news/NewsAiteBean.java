/*
 * Carries one page of mention messages: the root holds a return code and data, and data holds the
 * paging numbers and the records. Each record nests the sender's user data under bsUser, beside
 * the separate bsUserId number. Everything is read-only from outside; unset ints read 0 and unset
 * objects read null.
 */
package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * Messages that mention me (@我).
 */
public class NewsAiteBean {

	private String returnCode;
	private DataBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public DataBean getData() {
		return data;
	}

	/**
	 * One page of messages.
	 */
	public static class DataBean {

		private int currentPage;
		private int pageCount;
		private List<RecordListBean> recordList;

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<RecordListBean> getRecordList() {
			return recordList;
		}

		/**
		 * One message.
		 */
		public static class RecordListBean {

			/**
			 * Reads null if the record came without user data; bsUserId is kept apart from it.
			 */
			private BsUserBean bsUser;
			private int bsUserId;
			/**
			 * sendtime and createTime are both kept as text, not parsed into dates.
			 */
			private String sendtime;
			private String createTime;
			private String content;

			public BsUserBean getBsUser() {
				return bsUser;
			}

			public int getBsUserId() {
				return bsUserId;
			}

			public String getSendtime() {
				return sendtime;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getContent() {
				return content;
			}

			/**
			 * The user behind the message.
			 */
			public static class BsUserBean {

				private String headImgUrl;
				private String nickname;
				private String isHotPeople;

				public String getHeadImgUrl() {
					return headImgUrl;
				}

				public String getNickname() {
					return nickname;
				}

				public String getIsHotPeople() {
					return isHotPeople;
				}
			}
		}
	}
}
