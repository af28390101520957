package io.dcloud.HBuilder.jutao.bean.attention;

import java.util.List;

/**
 * Answer of /attentionList.do and /fansList.do: a page of the users someone follows, or of the
 * users who follow someone.
 */
public class AttList {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private AttPage data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public AttPage getData() {
		return data;
	}

	public static class AttPage {
		private int currentPage;
		private int pageCount;
		private int numPerPage;
		private int totalCount;
		private List<Att> recordList;

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<Att> getRecordList() {
			return recordList;
		}
	}

	/** one follow relation; user is the other side of it */
	public static class Att {
		private int id;
		private User user;

		public User getUser() {
			return user;
		}
	}

	public static class User {
		private int id;
		private String nickname;
		private String headImgUrl;
		/** "Y" for a 小黄人 account */
		private String isHotPeople;

		public int getId() {
			return id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getHeadImgUrl() {
			return headImgUrl;
		}

		public String getIsHotPeople() {
			return isHotPeople;
		}
	}
}
