package io.dcloud.HBuilder.jutao.bean;

/**
 * An uploaded file: status "1" when stored, and the server path it is stored under.
 */
public class UploadBean {
	private String status;
	private String path;

	public String getStatus() {
		return status;
	}

	public String getPath() {
		return path;
	}
}
