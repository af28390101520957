/*
 * Keeps the hot words as one raw string; splitting it is left to callers.
 */
package io.dcloud.HBuilder.jutao.bean.search.normal;

/**
 * 热门搜索返回，data为逗号分隔的热词
 */
public class HotSearch {
	//返回码
	private String returnCode;
	private String data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getData() {
		return data;
	}
}
