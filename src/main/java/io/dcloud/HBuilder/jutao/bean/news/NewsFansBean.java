/*
 * Carries one page of new-follower messages: data holds the paging numbers and records. Each
 * record gives the follower's id, head image and nickname, plus the read flag and times; it has no
 * content field. setIsRead is the only mutator, for marking one record read in place.
 */
package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * Answer of /msg/attentionMeList.do: users who started following me.
 */
public class NewsFansBean {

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

			private int id;
			private String isRead;
			private String sendtime;
			private String createTime;
			private String sendUserHeadImg;
			private String sendUserNickName;
			/**
			 * The follower's id; a public field with no getter.
			 */
			public int sendUserId;

			public int getId() {
				return id;
			}

			public String getIsRead() {
				return isRead;
			}

			/**
			 * A local change only; no server call happens here.
			 */
			public void setIsRead(String isRead) {
				this.isRead = isRead;
			}

			public String getSendtime() {
				return sendtime;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getSendUserHeadImg() {
				return sendUserHeadImg;
			}

			public String getSendUserNickName() {
				return sendUserNickName;
			}
		}
	}
}
