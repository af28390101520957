/*
 * Wraps the topic-detail answer: return code, message and server time as strings, and the topic
 * itself in DataEntity.
 */
package io.dcloud.HBuilder.jutao.bean.detial;

/**
 * 话题详情 (/circle/topicInfo.do)
 */
public class DetailDataBean {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private DataEntity data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public DataEntity getData() {
		return data;
	}

	/**
	 * Prints all four fields; the data part comes from DataEntity's own toString, or the word null
	 * when no data is held.
	 */
	@Override
	public String toString() {
		return "DetailDataBean [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", sysdate=" + sysdate
				+ ", data=" + data + "]";
	}
}
