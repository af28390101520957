/*
 * Bundles a return code, a message and a time string with one StoreCouponRecord for a shake coupon
 * result, filled either through the four-argument constructor or through the setters. No field is
 * checked or derived; each accessor reads or overwrites its field directly.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.shake;

import io.dcloud.HBuilder.jutao.bean.coupon.store.StoreCouponRecord;

/**
 * 摇一摇优惠券
 */
public class ShakeCoupon {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	/**
	 * The coupon record is null after the no-arg constructor; toString then prints data=null, and
	 * otherwise it embeds the text of StoreCouponRecord's own toString.
	 */
	private StoreCouponRecord data;
	public ShakeCoupon() {
		super();
	}
	public ShakeCoupon(String returnCode, String returnMsg, String sysdate,
			StoreCouponRecord data) {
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
	public StoreCouponRecord getData() {
		return data;
	}
	public void setData(StoreCouponRecord data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "ShakeCoupon [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}
	
	
	
}
