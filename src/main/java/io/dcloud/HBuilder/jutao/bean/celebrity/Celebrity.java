package io.dcloud.HBuilder.jutao.bean.celebrity;

/**
 * Answer of /hp/list.do and /user/attnhp.do: a page of 小黄人 (celebrity) accounts.
 */
public class Celebrity {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private CelebrityData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public CelebrityData getData() {
		return data;
	}
}
