/*
 * Sits between ShakeTele and MetadataFile, keeping a timestamp_utc string and the custom_files
 * list of MetadataFile entries. The list reference passes through the constructor, setter and
 * getter uncopied and stays null until set, so callers should check it before iterating.
 */
package io.dcloud.HBuilder.jutao.bean.play.shake;

import java.util.List;

public class ShakeTeleMetadata {

	private String timestamp_utc;

	private List<MetadataFile> custom_files;

	public ShakeTeleMetadata() {
		super();
	}

	public ShakeTeleMetadata(String timestamp_utc, List<MetadataFile> custom_files) {
		super();
		this.timestamp_utc = timestamp_utc;
		this.custom_files = custom_files;
	}

	public String getTimestamp_utc() {
		return timestamp_utc;
	}

	public void setTimestamp_utc(String timestamp_utc) {
		this.timestamp_utc = timestamp_utc;
	}

	public List<MetadataFile> getCustom_files() {
		return custom_files;
	}

	public void setCustom_files(List<MetadataFile> custom_files) {
		this.custom_files = custom_files;
	}

	@Override
	public String toString() {
		return "ShakeTeleMetadata [timestamp_utc=" + timestamp_utc + ", custom_files=" + custom_files + "]";
	}

}
