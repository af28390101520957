/*
 * Holds one response envelope whose payload is a TeleListData page of BaseTeleData records, next
 * to the return code, message and system time strings. Nothing is computed or checked, and the
 * no-argument constructor leaves all four fields null until setters fill them.
 */
package io.dcloud.HBuilder.jutao.bean.play.list;

public class TeleList {

	private String returnCode;

	private String returnMsg;

	private String sysdate;

	/**
	 * Paging counters and the records themselves sit inside this object, not on the envelope.
	 */
	private TeleListData data;

	public TeleList() {
		super();
	}

	public TeleList(String returnCode, String returnMsg, String sysdate, TeleListData data) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
		this.data = data;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public TeleListData getData() {
		return data;
	}

	public void setData(TeleListData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "TeleList [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	}

}
