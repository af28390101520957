package io.dcloud.HBuilder.jutao.bean.around;

/**
 * Answer of /funding/list.do {actType=FUNDING}: a page of crowd-funding activities.
 */
public class Funding {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private FundingData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public FundingData getData() {
		return data;
	}
}
