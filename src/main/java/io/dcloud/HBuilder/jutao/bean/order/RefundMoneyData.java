/*
 * Holds one refund or return request as five strings. With only getters and no constructor, each
 * field stays null unless filled from outside, for example by a reflective parser.
 */
package io.dcloud.HBuilder.jutao.bean.order;

/**
 * 退款/退货记录
 */
public class RefundMoneyData {
	//退款编号
	private String id;
	//退款金额
	private String amount;
	//退款原因
	private String refundCause;
	//退款说明
	private String refundExplain;
	//申请时间
	private String creationtime;

	public String getId() {
		return id;
	}

	public String getAmount() {
		return amount;
	}

	public String getRefundCause() {
		return refundCause;
	}

	public String getRefundExplain() {
		return refundExplain;
	}

	public String getCreationtime() {
		return creationtime;
	}
}
