/*
 * Wraps all fan-circle groups: return code, message and the groups as CircleListData items.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * 所有剧粉圈分组 (/circleType/circleList.do)
 */
public class CircleListClass {

	private String returnCode;
	private String returnMsg;
	private List<CircleListData> data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public List<CircleListData> getData() {
		return data;
	}

	/**
	 * The groups print through List.toString, so each appears in its CircleListData form inside
	 * one pair of brackets.
	 */
	@Override
	public String toString() {
		return "CircleListClass [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", data=" + data + "]";
	}
}
