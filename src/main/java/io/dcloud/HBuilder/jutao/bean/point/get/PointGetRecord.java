package io.dcloud.HBuilder.jutao.bean.point.get;

import java.util.List;

/**
 * Answer of /integralItem/getList.do (points earned) and /integralItem/useList.do (points spent).
 */
public class PointGetRecord {

	private String returnCode;
	private List<PointGetRecordData> data;

	public String getReturnCode() {
		return returnCode;
	}

	public List<PointGetRecordData> getData() {
		return data;
	}
}
