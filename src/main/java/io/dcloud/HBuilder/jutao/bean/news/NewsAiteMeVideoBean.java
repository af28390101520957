/*
 * Carries one page of reply messages: data holds the paging numbers and records. Each record names
 * the sender by head image, nickname and id, and carries additionalInfoMap describing the item
 * that was commented. setIsRead is the only mutator, so a screen can change one record's read flag
 * in place. The other values are read-only, apart from the public fields.
 */
package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * Answer of /msg/replyMyMicroFilmCommentList.do and /msg/replyMyCommentToTopicList.do: replies to my comments.
 */
public class NewsAiteMeVideoBean {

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
			private int bsId;
			private String isRead;
			private String content;
			private String sendtime;
			private String createTime;
			private String sendUserHeadImg;
			private String sendUserNickName;
			/**
			 * sendUserId has no getter and is read as a public field.
			 */
			public int sendUserId;
			private AdditionalInfoMapBean additionalInfoMap;

			public int getId() {
				return id;
			}

			public int getBsId() {
				return bsId;
			}

			public String getIsRead() {
				return isRead;
			}

			/**
			 * Changes only this local copy; nothing here tells the server.
			 */
			public void setIsRead(String isRead) {
				this.isRead = isRead;
			}

			public String getContent() {
				return content;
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

			public AdditionalInfoMapBean getAdditionalInfoMap() {
				return additionalInfoMap;
			}

			/**
			 * What was commented: bizType MICROFILM, TV, USERTOPIC or STARTOPIC, with its picture and name, and the nickname replied to.
			 */
			public static class AdditionalInfoMapBean {

				/**
				 * These four are public fields with no getters; bizType tells which kind of item
				 * bizImg and bizName describe.
				 */
				public String bizType;
				public String bizImg;
				public String bizName;
				public String atUserNickName;
			}
		}
	}
}
