/*
 * Maps the topic detail response: returnCode, returnMsg and sysdate around one DataBean. The
 * DataBean holds the author, the text, the praise state and count, the image lists and the share
 * fields, all exposed only through getters.
 */
package io.dcloud.HBuilder.jutao.bean;

/**
 * 爆料话题详情 (/usertopic/topicInfo.do)
 */
public class UserTopicDetailsBean {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private DataBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private int id;
		private int userId;
		private String headUrl;
		private String nickName;
		private String publishTime;
		private String creationTime;
		private String content;
		//是否已点赞 Y/N
		private String isspraise;
		/**
		 * An int count kept separate from the Y/N isspraise flag; nothing in this class keeps the
		 * two consistent.
		 */
		private int praiseTotal;
		//逗号分隔的缩略图，与secondaryThumbnail一一对应
		private String vagueThumbnail;
		/**
		 * Paired by position with vagueThumbnail. Splitting both on commas gives two lists in
		 * which index i of one matches index i of the other; for example, "a,b" and "A,B" pair a
		 * with A.
		 */
		private String secondaryThumbnail;
		private String shareTitle;
		private String shareContent;
		private String shareImgUrl;
		private String sharePageUrl;

		public int getId() {
			return id;
		}

		public int getUserId() {
			return userId;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getNickName() {
			return nickName;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public String getCreationTime() {
			return creationTime;
		}

		public String getContent() {
			return content;
		}

		public String getIsspraise() {
			return isspraise;
		}

		public int getPraiseTotal() {
			return praiseTotal;
		}

		public String getVagueThumbnail() {
			return vagueThumbnail;
		}

		public String getSecondaryThumbnail() {
			return secondaryThumbnail;
		}

		public String getShareTitle() {
			return shareTitle;
		}

		public String getShareContent() {
			return shareContent;
		}

		public String getShareImgUrl() {
			return shareImgUrl;
		}

		public String getSharePageUrl() {
			return sharePageUrl;
		}
	}
}
