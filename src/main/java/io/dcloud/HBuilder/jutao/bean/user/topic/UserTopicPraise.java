/*
 * Holds the server response for a topic praise: return code, return message, system date and one
 * UserToicPraiseData payload. It can be built empty and filled through the setters, or built in
 * one step with the all-fields constructor. toString lists every field and quotes the three
 * strings.
 */
package io.dcloud.HBuilder.jutao.bean.user.topic;

/**
 * @description:  话题赞
 */
public class UserTopicPraise {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private UserToicPraiseData data;
	public UserTopicPraise(String returnCode, String returnMsg,
			String sysdate, UserToicPraiseData data) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
		this.data = data;
	}
	public UserTopicPraise() {
		super();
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
	public UserToicPraiseData getData() {
		return data;
	}
	public void setData(UserToicPraiseData data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "UserTopicPraise{" +
				"returnCode='" + returnCode + '\'' +
				", returnMsg='" + returnMsg + '\'' +
				", sysdate='" + sysdate + '\'' +
				", data=" + data +
				'}';
	}
}
