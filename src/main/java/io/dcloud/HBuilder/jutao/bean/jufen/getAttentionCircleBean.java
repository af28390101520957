package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * Answer of /circleType/getAttentionCircle.do: the circles (聚粉圈 categories) a user follows.
 */
public class getAttentionCircleBean {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private List<CircleBean> data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public List<CircleBean> getData() {
		return data;
	}
}
