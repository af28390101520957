/*
 * Holds the same four response fields as TieziBean, including a single TieziDataEntity payload
 * rather than a collection, and only stores and prints them.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

/***
 * 说明：帖子列表的实体类
 */
public class TieziListBean {
	private String returnCode;
	private String returnMsg;
	private TieziDataEntity data;
	private String sysdate;

	/**
	 * The only constructor sets all four fields without checking them, so any field, the payload
	 * included, may be null.
	 */
	public TieziListBean(String returnCode, String returnMsg,
						 TieziDataEntity data, String sysdate) {
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
	}



	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public void setData(TieziDataEntity data) {
		this.data = data;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public TieziDataEntity getData() {
		return data;
	}
	public String getSysdate() {
		return sysdate;
	}

	/**
	 * The payload is printed through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "TieziListBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", data=" + data + ", sysdate=" + sysdate + "]";
	}

}
