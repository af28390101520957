/*
 * Holds the reply to adding a topic: a result code, a message and a server time string, plus one
 * AddTopicData record. Each value is read and replaced through plain getters and setters with no
 * checks.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

/**
 * 聚分--话题  添加话题  返回值数据
 */
public class AddTopic {

	private AddTopicData data;
	
	private String  returnCode;
	
	private String  returnMsg;
	
	private String  sysdate;

	public AddTopicData getData() {
		return data;
	}

	public void setData(AddTopicData data) {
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

	/**
	 * This is the only constructor and it takes all four values, so Java adds no no-argument
	 * constructor for this class.
	 */
	public AddTopic(AddTopicData data, String returnCode, String returnMsg,
			String sysdate) {
		super();
		this.data = data;
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
	}

	/**
	 * Null fields print as the word null, and data is printed through AddTopicData.toString.
	 */
	@Override
	public String toString() {
		return "AddTopic [data=" + data + ", returnCode=" + returnCode
				+ ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + "]";
	}
	
	
}
