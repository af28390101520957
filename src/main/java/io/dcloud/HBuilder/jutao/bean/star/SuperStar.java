/*
 * Holds one response envelope: a return code, a message and a server date, each kept as a string,
 * plus a SuperStarData page of stars. It has an empty constructor and a full one, and every setter
 * and getter passes its value through unchanged.
 */
package io.dcloud.HBuilder.jutao.bean.star;

/**
 * @describe: 超级明星
 */
public class SuperStar {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	/**
	 * The paged payload. It stays null when the no-arg constructor is used and setData is never
	 * called.
	 */
	private SuperStarData data;
	public SuperStar() {
		super();
	}
	public SuperStar(String returnCode, String returnMsg, String sysdate, SuperStarData data) {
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
	public SuperStarData getData() {
		return data;
	}
	public void setData(SuperStarData data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "SuperStar [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}

	
}
