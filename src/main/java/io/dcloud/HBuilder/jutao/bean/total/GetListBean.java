/*
 * Holds a list-style server response: a list of TotalData records plus the return code, return
 * message and system date sent beside it. It is a plain data holder with getters, setters, an
 * all-fields constructor and a toString that prints every field. It has no no-argument
 * constructor, so code that creates it must supply all four values.
 */
package io.dcloud.HBuilder.jutao.bean.total;

import java.util.List;

/**
 * 总数据获取
 *
 */
public class GetListBean {

	private List<TotalData> data;
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	public List<TotalData> getData() {
		return data;
	}
	public void setData(List<TotalData> data) {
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
	public GetListBean(List<TotalData> data, String returnCode,
			String returnMsg, String sysdate) {
		super();
		this.data = data;
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
	}
	@Override
	public String toString() {
		return "GetListBean [data=" + data + ", returnCode=" + returnCode
				+ ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + "]";
	}

}
