/*
 * Holds one response made of a return code, a message, a TieziDataEntity payload and a sysdate
 * string, and only stores and prints them.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

/***
 * 说明：帖子的实体类
 */
public class TieziBean {
	private String returnCode;
	private String returnMsg;
	private TieziDataEntity data;
	private String sysdate;
	/**
	 * The data field is printed through its own toString, or as null when it is unset.
	 */
	@Override
	public String toString() {
		return "TieziBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", data=" + data + ", sysdate=" + sysdate + "]";
	}
	/**
	 * This is the only constructor, so an instance can only be created by supplying all four
	 * values, null where one is absent.
	 */
	public TieziBean(String returnCode, String returnMsg, 
			TieziDataEntity data, String sysdate) {
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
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
	public TieziDataEntity getData() {
		return data;
	}
	public void setData(TieziDataEntity data) {
		this.data = data;
	}
	public String getSysdate() {
		return sysdate;
	}
	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}
	
}
