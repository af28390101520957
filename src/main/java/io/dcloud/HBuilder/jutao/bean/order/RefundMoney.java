/*
 * Holds the refund answer: returnCode and returnMsg report the result, and data carries the
 * details, reading null when unset.
 */
package io.dcloud.HBuilder.jutao.bean.order;

/**
 * 退款/退货申请与详情返回
 */
public class RefundMoney {
	//返回码
	private String returnCode;
	//返回信息
	private String returnMsg;
	private RefundMoneyData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public RefundMoneyData getData() {
		return data;
	}
}
