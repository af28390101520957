package io.dcloud.HBuilder.jutao.bean.home;

/**
 * Answer of /teleplay/randomTvList.do: a few random titles of each kind for the home tab.
 */
public class HomePublished {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private HomePublishedData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public HomePublishedData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "HomePublished [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate
				+ ", data=" + data + "]";
	}
}
