/*
 * Wraps a star suggestion answer: code, message and a StarSearchData whose recordList holds the
 * matched stars.
 */
package io.dcloud.HBuilder.jutao.bean.search.star;

/**
 * 明星联想搜索返回
 */
public class StarSearch {
	//返回码
	private String returnCode;
	//返回信息
	private String returnMsg;
	private StarSearchData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public StarSearchData getData() {
		return data;
	}
}
