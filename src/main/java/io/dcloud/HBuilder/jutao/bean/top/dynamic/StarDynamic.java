package io.dcloud.HBuilder.jutao.bean.top.dynamic;

/**
 * Answer of /starTop/listOftenTopStar.do: the live ranking of each area and the seconds left
 * until it is renewed.
 */
public class StarDynamic {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private StarDynamicData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public StarDynamicData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "StarDynamic [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate
				+ ", data=" + data + "]";
	}
}
