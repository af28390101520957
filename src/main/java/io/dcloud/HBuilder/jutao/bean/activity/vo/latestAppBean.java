package io.dcloud.HBuilder.jutao.bean.activity.vo;

/**
 * Answer of /appversions/latestApp.do: the newest published version of the app.
 */
public class latestAppBean {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private LatestApp data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public LatestApp getData() {
		return data;
	}

	public static class LatestApp {
		/** version number of the newest app, its version name without dots (1.2.3 is 123) */
		private int appCount;
		/** "N": the update may be put off; anything else forces it */
		private String isUp;

		public int getAppCount() {
			return appCount;
		}

		public String getIsUp() {
			return isUp;
		}
	}
}
