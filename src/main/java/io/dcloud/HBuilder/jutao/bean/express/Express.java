package io.dcloud.HBuilder.jutao.bean.express;

/**
 * Answer of /usertopic/listTopic.do: a page of the express circle (爆料圈).
 */
public class Express {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private ExpressData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public ExpressData getData() {
		return data;
	}
}
