/*
 * Plain bean that pairs a return code, a message and a server date with one MyCouponData. Fields
 * are stored and returned as given, with no checks, and toString embeds data's own toString.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.person;

public class MyCoupon {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private MyCouponData data;

	/**
	 * All fields start null until a setter or the full constructor fills them.
	 */
	public MyCoupon() {
		super();
	}

	public MyCoupon(String returnCode, String returnMsg, String sysdate,
			MyCouponData data) {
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

	public MyCouponData getData() {
		return data;
	}

	public void setData(MyCouponData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MyCoupon [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}

}
