/*
 * Wraps a return code, a message, a server date and one CollectPublishedData in a plain bean.
 * Values go in through the constructor or setters and come back unchanged through getters, and
 * toString joins all four.
 */
package io.dcloud.HBuilder.jutao.bean.collent.movie;

public class CollectPublished {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private CollectPublishedData data;

	/**
	 * Leaves every field null, so set data before reading it.
	 */
	public CollectPublished() {
		super();
	}

	public CollectPublished(String returnCode, String returnMsg,
			String sysdate, CollectPublishedData data) {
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

	public CollectPublishedData getData() {
		return data;
	}

	public void setData(CollectPublishedData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "CollectPublished [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}

}
