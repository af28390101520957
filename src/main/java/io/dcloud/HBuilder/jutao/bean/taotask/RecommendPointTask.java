/*
 * Wraps a page of point tasks; data is null when the answer omits it.
 */
package io.dcloud.HBuilder.jutao.bean.taotask;

/**
 * 积分任务返回
 */
public class RecommendPointTask {
	//返回码
	private String returnCode;
	private RecommendPointTaskData data;

	public String getReturnCode() {
		return returnCode;
	}

	public RecommendPointTaskData getData() {
		return data;
	}
}
