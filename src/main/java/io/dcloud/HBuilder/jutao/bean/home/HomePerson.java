/*
 * Wraps a response as a status code, a message and a date, all kept as Strings, together with a
 * HomePersonData payload. The class only stores and returns these four values and never checks
 * them against each other.
 */
package io.dcloud.HBuilder.jutao.bean.home;

public class HomePerson {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private HomePersonData data;
	
	public HomePerson() {
		super();
	}

	public HomePerson(String returnCode, String returnMsg, String sysdate, HomePersonData data) {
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

	public HomePersonData getData() {
		return data;
	}

	public void setData(HomePersonData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Nests data's own toString, so the output includes the three inner lists as well.
		return "HomePerson [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	};

}
