/*
 * Wraps a reply made of a return code, its message, a server time string and a UserCeleData
 * payload. It offers an empty and a full constructor, plain getters and setters, and a toString.
 */
package io.dcloud.HBuilder.jutao.bean.celebrity;

public class UserCelebrity {
	// returnCode （String类型）
	// 返回码
	// returnMsg （String类型）
	// 返回码说明
	// sysdate （String类型）
	// 系统时间
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	/**
	 * Stays null after the empty constructor until setData or the full constructor gives it a
	 * value.
	 */
	private UserCeleData data;
	public UserCelebrity() {
		super();
	}
	public UserCelebrity(String returnCode, String returnMsg, String sysdate,
			UserCeleData data) {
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
	public UserCeleData getData() {
		return data;
	}
	public void setData(UserCeleData data) {
		this.data = data;
	}
	/**
	 * Prints data through its own toString, or as null when unset.
	 */
	@Override
	public String toString() {
		return "UserCelebrity [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}
	
	
	
}
