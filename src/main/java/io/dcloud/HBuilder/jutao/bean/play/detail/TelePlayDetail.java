/*
 * Holds one response envelope: return code, message and system time as strings, with a single
 * BaseTeleData record as its payload. Fields are set either all at once through the four-argument
 * constructor or one by one through setters, and none is checked, so any may be null.
 */
package io.dcloud.HBuilder.jutao.bean.play.detail;

import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;

public class TelePlayDetail {

	private String returnCode;

	private String returnMsg;

	private String sysdate;

	/**
	 * This is the same BaseTeleData type that TeleListData keeps in its recordList, so one record
	 * class serves both a single item and a page of items.
	 */
	private BaseTeleData data;

	public TelePlayDetail() {
		super();
	}

	public TelePlayDetail(String returnCode, String returnMsg, String sysdate, BaseTeleData data) {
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

	public BaseTeleData getData() {
		return data;
	}

	public void setData(BaseTeleData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "TelePlayDetail [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate
				+ ", data=" + data + "]";
	}
}
