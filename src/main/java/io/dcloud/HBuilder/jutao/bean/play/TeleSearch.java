/*
 * Holds one response envelope: three strings (return code, message, system time) plus a
 * TeleSearchData payload. Nothing is checked, so every field may be null, and the no-argument
 * constructor leaves all four unset until setters fill them.
 */
package io.dcloud.HBuilder.jutao.bean.play;

public class TeleSearch {

	private String returnCode;

	private String returnMsg;

	private String sysdate;

	private TeleSearchData data;

	public TeleSearch() {
		super();
	}

	public TeleSearch(String returnCode, String returnMsg, String sysdate, TeleSearchData data) {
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

	public TeleSearchData getData() {
		return data;
	}

	public void setData(TeleSearchData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Nested data prints through its own toString, and a null field prints as the text null
		// instead of failing.
		return "TeleSearch [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	}

}
