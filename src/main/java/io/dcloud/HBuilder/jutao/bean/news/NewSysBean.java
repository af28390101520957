package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * Answer of /msg/systemList.do: system messages.
 */
public class NewSysBean {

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
		 * One message; gotopage "userHomePage" opens my home page, null shows the text.
		 */
		public static class RecordListBean {

			private int id;
			private String isRead;
			private String content;
			private String sendtime;
			public String gotopage;

			public int getId() {
				return id;
			}

			public String getIsRead() {
				return isRead;
			}

			public String getContent() {
				return content;
			}

			public String getSendtime() {
				return sendtime;
			}
		}
	}
}
