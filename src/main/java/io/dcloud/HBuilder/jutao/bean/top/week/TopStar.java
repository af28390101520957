/*
 * Holds the weekly champion answer as parsed: returnCode and returnMsg carry the status, data
 * holds the champions, and sysdate is read only by toString.
 */
package io.dcloud.HBuilder.jutao.bean.top.week;

/**
 * Answer of /starTop/getWeekChampion.do: the weekly champion of each area.
 */
public class TopStar {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private TopStarData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public TopStarData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "TopStar [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	}
}
