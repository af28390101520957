package io.dcloud.HBuilder.jutao.bean.myinfo;

/**
 * Answer of /hp/htpp.do {userId}: the introduction a 小黄人 wrote in the application.
 */
public class YellowInfo {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private YellowInfoData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public YellowInfoData getData() {
		return data;
	}

	public static class YellowInfoData {
		private String intro;

		public String getIntro() {
			return intro;
		}
	}
}
