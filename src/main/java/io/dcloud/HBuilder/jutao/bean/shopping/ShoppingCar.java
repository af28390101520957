/*
 * Outer envelope of a shopping-cart response: a return code, message and server time string around
 * the ShoppingCarData payload. Build it with the full constructor, or with the no-argument one
 * followed by setters, which leaves every field null until set.
 */
package io.dcloud.HBuilder.jutao.bean.shopping;

/**
 * 购物车中最外面封装的类
 */
public class ShoppingCar {
	//返回码
	private String returnCode;
	//返回信息
	private String returnMsg;
	//系统时间
	private String sysdate;
	//购物车主要信息
	private ShoppingCarData data;
	public ShoppingCar() {
		super();
	}
	public ShoppingCar(String returnCode, String returnMsg, String sysdate,
			ShoppingCarData data) {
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
	public ShoppingCarData getData() {
		return data;
	}
	public void setData(ShoppingCarData data) {
		this.data = data;
	}
	/**
	 * The data part comes from plain string concatenation, so a null data prints as "null" instead
	 * of throwing.
	 */
	@Override
	public String toString() {
		return "ShoppingCar [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}

}
