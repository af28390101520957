/*
 * Wraps an AttentionData page with returnCode and returnMsg. sysdate has no getter and appears
 * only in toString, which prints every field, including the nested data through its own toString.
 */
package io.dcloud.HBuilder.jutao.bean.attention;

/**
 * Answer of /statistic/attentionList.do {bsType=STAR, bsId}: the users who follow a star.
 */
public class Attention {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private AttentionData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public AttentionData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "Attention [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	}
}
