package io.dcloud.HBuilder.jutao.bean.tiezi.star;

/**
 * Answer of /circlepost/listData.do {starId}: a page of a star's posts.
 */
public class StarPost {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private StarPostData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public StarPostData getData() {
		return data;
	}
}
