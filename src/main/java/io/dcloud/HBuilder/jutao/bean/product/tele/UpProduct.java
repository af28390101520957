/*
 * Holds one response envelope: a return code, a return message and a sysdate string around an
 * UpProductData page. All of them are stored as given, with no checks. Getters and setters expose
 * each field, and toString nests the payload's own toString.
 */
package io.dcloud.HBuilder.jutao.bean.product.tele;

public class UpProduct {
	
	private String returnCode;
    private String returnMsg;
    private String sysdate;
    /**
     * Left null by the no-arg constructor until setData runs; toString then prints the word null
     * rather than failing.
     */
    private UpProductData data;
	public UpProduct() {
		super();
	}
	public UpProduct(String returnCode, String returnMsg, String sysdate, UpProductData data) {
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
	public UpProductData getData() {
		return data;
	}
	public void setData(UpProductData data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "UpProduct [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", sysdate=" + sysdate + ", data=" + data + "]";
	}
	
	
    
}
