package io.dcloud.HBuilder.jutao.bean.myinfo;

/**
 * Answer of /user/userHome.do {userId[, loginUserId]}: a user's home page. The counts are sent as
 * text, ready to be shown.
 */
public class HomeInfo {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private HomeInfoData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public HomeInfoData getData() {
		return data;
	}

	public static class HomeInfoData {
		private String id;
		private String nickname;
		private String headImgUrl;
		private String bgImgUrl;
		private String personalSign;
		/** "Y" for a 小黄人 account */
		private String isHotPeople;
		/** "Y" when the visitor (loginUserId) follows this user */
		private String visitorAttention;
		private String fansCount;
		private String attentionCount;
		private String starCount;
		private String topicCount;
		private String attentionHotPeopleCount;
		private String videoNum;

		public String getNickname() {
			return nickname;
		}

		public String getHeadImgUrl() {
			return headImgUrl;
		}

		public String getBgImgUrl() {
			return bgImgUrl;
		}

		public String getPersonalSign() {
			return personalSign;
		}

		public String getIsHotPeople() {
			return isHotPeople;
		}

		public String getVisitorAttention() {
			return visitorAttention;
		}

		public String getFansCount() {
			return fansCount;
		}

		public String getAttentionCount() {
			return attentionCount;
		}

		public String getStarCount() {
			return starCount;
		}

		public String getTopicCount() {
			return topicCount;
		}

		public String getAttentionHotPeopleCount() {
			return attentionHotPeopleCount;
		}

		public String getVideoNum() {
			return videoNum;
		}
	}
}
