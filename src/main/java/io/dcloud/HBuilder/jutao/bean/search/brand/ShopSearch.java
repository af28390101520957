/*
 * Holds one search response as four fields: a return code, a message, a server date kept as text,
 * and a ShopSearchData payload. The no-argument constructor leaves every field null for
 * setter-based filling, and the full constructor assigns all four at once. toString labels its
 * output "Shop" and embeds the payload's own toString.
 */
package io.dcloud.HBuilder.jutao.bean.search.brand;

/**
 * 搜索
 *
 */

public class ShopSearch {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private ShopSearchData data;
	public ShopSearch() {
		super();
	}
	public ShopSearch(String returnCode, String returnMsg, String sysdate, ShopSearchData data) {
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
	public ShopSearchData getData() {
		return data;
	}
	public void setData(ShopSearchData data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "Shop [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data=" + data
				+ "]";
	}
	
}
