package io.dcloud.HBuilder.jutao.bean;

/**
 * The server's answer to a file upload.
 */
public class UploadData {
	private String returnCode;
	private UploadBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public UploadBean getData() {
		return data;
	}
}
