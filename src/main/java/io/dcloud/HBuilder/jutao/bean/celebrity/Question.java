package io.dcloud.HBuilder.jutao.bean.celebrity;

import java.util.List;

/**
 * Answer of /custom/picture.do {pgCode}: the pictures of one page code (banner, qa, rules).
 */
public class Question {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private List<QuestionData> data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public List<QuestionData> getData() {
		return data;
	}

	@Override
	public String toString() {
		return "Question [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	}
}
