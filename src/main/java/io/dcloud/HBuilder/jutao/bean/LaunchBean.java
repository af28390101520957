package io.dcloud.HBuilder.jutao.bean;

import java.util.List;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * Answer of /custom/picture.do for pgCode "begin": the launch images shown after the splash.
 */
public class LaunchBean {

	private String returnCode;
	private List<LaunchImageData> data;

	public String getReturnCode() {
		return returnCode;
	}

	public List<LaunchImageData> getData() {
		return data;
	}

	/**
	 * One launch image; a tap opens what jumpType (NONE, STAR, FTV, MFTV, WEB, PIC) and jumpTarget
	 * name.
	 */
	public static class LaunchImageData {

		private int id;
		private String imgName;
		private String imgUrl;
		private String jumpType;
		private String jumpTarget;

		public int getId() {
			return id;
		}

		public String getImgName() {
			return imgName;
		}

		public String getJumpType() {
			return jumpType;
		}

		public String getJumpTarget() {
			return jumpTarget;
		}

		public String getImageAllUrl() {
			return BaseUtils.judgeImgUrl(imgUrl);
		}
	}
}
