/*
 * Holds a response envelope of return code, message and system time strings plus a PraiseData
 * payload. The inner class Praised repeats the same three strings but carries a PraiseData.praiseD
 * payload instead. Both are plain holders with no checks, so any field may be null.
 */
package io.dcloud.HBuilder.jutao.bean.praise;

// 点赞
public class Praise {

	private String returnCode;// ：错误码，查看错误码
	private String returnMsg;// ：错误描述
	private String sysdate;// ：系统时间
	private PraiseData data;

	public Praise() {
		super();
	}

	public Praise(String returnCode, String returnMsg, String sysdate, PraiseData data) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
		this.data = data;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public PraiseData getData() {
		return data;
	}

	public void setData(PraiseData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Praise [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + ", data="
				+ data + "]";
	}

	/**
	 * Declared without static, so a Praised can only be created from an existing Praise, as in
	 * outer.new Praised(). Its fields shadow the outer ones of the same name, so its getters read
	 * only the Praised copies. It has no toString override, so printing one gives the default
	 * class name and hash code.
	 */
	public class Praised {

		private String returnCode;
		private String returnMsg;
		private String sysdate;
		/**
		 * The payload type is PraiseData's nested praiseD rather than PraiseData itself, which is
		 * the one difference from the outer envelope.
		 */
		private PraiseData.praiseD data;

		public String getReturnCode() {
			return returnCode;
		}

		public void setReturnCode(String returnCode) {
			this.returnCode = returnCode;
		}

		public String getReturnMsg() {
			return returnMsg;
		}

		public void setReturnMsg(String returnMsg) {
			this.returnMsg = returnMsg;
		}

		public String getSysdate() {
			return sysdate;
		}

		public void setSysdate(String sysdate) {
			this.sysdate = sysdate;
		}

		public PraiseData.praiseD getData() {
			return data;
		}

		public void setData(PraiseData.praiseD data) {
			this.data = data;
		}
	}

}
