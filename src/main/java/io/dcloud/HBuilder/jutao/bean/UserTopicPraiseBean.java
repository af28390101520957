/*
 * Maps the praise list response: a DataBean whose recordList holds one RecordListBean per user who
 * praised, giving that user's id and head image.
 */
package io.dcloud.HBuilder.jutao.bean;

import java.util.List;

/**
 * 爆料话题点赞列表 (/usertopic/spraiseList.do)
 */
public class UserTopicPraiseBean {

	private String returnCode;
	private String returnMsg;
	private DataBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private List<RecordListBean> recordList;

		public List<RecordListBean> getRecordList() {
			return recordList;
		}

		public static class RecordListBean {
			private int userId;
			private String headUrl;

			public RecordListBean() {
			}

			public int getUserId() {
				return userId;
			}

			/**
			 * The only setter in this file: userId can be changed after the response is read,
			 * while headUrl stays as received.
			 */
			public void setUserId(int userId) {
				this.userId = userId;
			}

			public String getHeadUrl() {
				return headUrl;
			}
		}
	}
}
