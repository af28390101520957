package io.dcloud.HBuilder.jutao.bean;

/**
 * Answer of /star/getAttention.do read only for the number of stars the user follows.
 */
public class getAttentionBean {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private AttentionPage data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public AttentionPage getData() {
		return data;
	}

	public static class AttentionPage {
		private int currentPage;
		private int pageCount;
		private int numPerPage;
		private int totalCount;

		public int getTotalCount() {
			return totalCount;
		}
	}
}
