package io.dcloud.HBuilder.jutao.bean.myinfo;

/**
 * The server's answer about a user: login, profile reads and profile edits.
 */
public class MyInfo {
	private String returnCode;
	private String returnMsg;
	private MyInfoData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public MyInfoData getData() {
		return data;
	}
}
