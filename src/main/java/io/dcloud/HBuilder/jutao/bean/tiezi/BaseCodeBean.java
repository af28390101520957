/*
 * Holds the three status strings of a response: a return code, a message and a server date. They
 * are set through the only constructor or the setters.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

/**
 * Description： 基本的 code
 */
public class BaseCodeBean {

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
	/**
	 * The sole constructor. With no no-arg constructor declared, an instance cannot be created
	 * empty.
	 */
	public BaseCodeBean(String returnCode, String returnMsg, String sysdate) {
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
	}
	@Override
	public String toString() {
		return "BaseCodeBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + "]";
	}

	
	
	

	
	
}
