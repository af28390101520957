/*
 * Holds a reply envelope for a fans query: a return code, a message, a system time string and a
 * DataEntity payload. Values come in through the four-argument constructor or the setters. No
 * no-argument constructor is declared. toString lists all four fields, printing "null" for any
 * that are unset and the payload's own toString otherwise.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

/** 查询明星粉丝
 */
public class AttentionFansBean {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private DataEntity data;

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

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public AttentionFansBean(String returnCode, String returnMsg,
			String sysdate, DataEntity data) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
		this.data = data;
	}

	@Override
	public String toString() {
		return "AttentionFansBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}

}
