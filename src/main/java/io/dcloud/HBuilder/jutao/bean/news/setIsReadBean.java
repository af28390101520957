package io.dcloud.HBuilder.jutao.bean.news;

/**
 * Answer of /msg/setIsRead.do; returnCode "0000" when the message is now read.
 */
public class setIsReadBean {

	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}
}
