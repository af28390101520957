/*
 * Wraps one star's profile answer with a TelePlayStar body. toString prints every field, including
 * sysdate, which has no getter, and prints data through TelePlayStar's own toString.
 */
package io.dcloud.HBuilder.jutao.bean.star.detail;

import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;

/**
 * Answer of /star/starInfo.do: one star's profile.
 */
public class StarDetail {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private TelePlayStar data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public TelePlayStar getData() {
		return data;
	}

	@Override
	public String toString() {
		return "StarDetail [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate
				+ ", data=" + data + "]";
	}
}
