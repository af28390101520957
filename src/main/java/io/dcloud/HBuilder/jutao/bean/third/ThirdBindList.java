package io.dcloud.HBuilder.jutao.bean.third;

import java.util.List;

/**
 * Answer of /user/bindList.do: the third-party accounts bound to the logged-in user.
 */
public class ThirdBindList {

	private String returnCode;
	private String returnMsg;
	private List<ThirdBindListData> data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public List<ThirdBindListData> getData() {
		return data;
	}
}
