/*
 * Wraps one FundingDetailData page under a returnCode; both are read-only through getters.
 */
package io.dcloud.HBuilder.jutao.bean.around.detail;

/**
 * 众筹详情列表返回
 */
public class FundingDetail {
	//返回码
	private String returnCode;
	private FundingDetailData data;

	public String getReturnCode() {
		return returnCode;
	}

	public FundingDetailData getData() {
		return data;
	}
}
