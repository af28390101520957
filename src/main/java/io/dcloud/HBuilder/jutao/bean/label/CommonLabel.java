package io.dcloud.HBuilder.jutao.bean.label;

/**
 * Answer of /label/labelList.do: one page of the common labels.
 */
public class CommonLabel {

	private String returnCode;
	private String returnMsg;
	private CommonLabelData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public CommonLabelData getData() {
		return data;
	}
}
