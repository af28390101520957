/*
 * Wraps one points-mall response. returnCode, returnMsg and sysdate are kept as raw strings with
 * no interpretation here, and the payload is a single PointProductData reached through getData.
 */
package io.dcloud.HBuilder.jutao.bean.product.point;

/**
 * 积分商城商品
 */
public class PointProduct {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private PointProductData data;
	
	/**
	 * Leaves all four fields null, so getData returns null until setData or the full constructor
	 * supplies a payload.
	 */
	public PointProduct() {
	}

	public PointProduct(String returnCode, String returnMsg, String sysdate,
			PointProductData data) {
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

	public PointProductData getData() {
		return data;
	}

	public void setData(PointProductData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "PointProduct [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}

}
