/*
 * Holds a status code, a message, a server date and a ListData payload, built either all at once
 * through the four-argument constructor or field by field through setters.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

public class ListDataBean {

	private String returnCode;
	private String returnMsg;
	private String sysdate;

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

	public ListData getData() {
		return data;
	}

	public void setData(ListData data) {
		this.data = data;
	}

	private ListData data;

	/**
	 * The only constructor, so there is no no-argument form; each value, including data, is stored
	 * as given without null checks.
	 */
	public ListDataBean(String returnCode, String returnMsg, String sysdate, ListData data) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
		this.data = data;
	}

	@Override
	public String toString() {
		// Embeds data through its own toString, so an unset data prints as "null".
		return "listDataBean [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate
				+ ", data=" + data + "]";
	}

}
