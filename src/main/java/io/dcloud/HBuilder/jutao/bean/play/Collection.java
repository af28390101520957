package io.dcloud.HBuilder.jutao.bean.play;

/**
 * The plain server answer {returnCode, returnMsg, data}, data being a string (a message, a path,
 * "0"/"1"). returnCode "0000" is success (BaseUtils.isSuccess).
 */
public class Collection {

	private String returnCode;
	private String returnMsg;
	private String data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getData() {
		return data;
	}
}
