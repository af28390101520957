/*
 * Holds the top level of a shake result: a ShakeTeleStatus, a ShakeTeleMetadata whose custom_files
 * list carries MetadataFile entries, and an int result_type. Values are stored as given, with no
 * checks.
 */
package io.dcloud.HBuilder.jutao.bean.play.shake;

public class ShakeTele {
	private ShakeTeleStatus status;

	private ShakeTeleMetadata metadata;

	/**
	 * As an int this reads 0, not null, when built with the no-argument constructor and never set.
	 */
	private int result_type;

	public ShakeTele() {
		super();
	}

	public ShakeTele(ShakeTeleStatus status, ShakeTeleMetadata metadata, int result_type) {
		super();
		this.status = status;
		this.metadata = metadata;
		this.result_type = result_type;
	}

	public ShakeTeleStatus getStatus() {
		return status;
	}

	public void setStatus(ShakeTeleStatus status) {
		this.status = status;
	}

	public ShakeTeleMetadata getMetadata() {
		return metadata;
	}

	public void setMetadata(ShakeTeleMetadata metadata) {
		this.metadata = metadata;
	}

	public int getResult_type() {
		return result_type;
	}

	public void setResult_type(int result_type) {
		this.result_type = result_type;
	}

	@Override
	public String toString() {
		return "ShakeTele [status=" + status + ", metadata=" + metadata + ", result_type=" + result_type + "]";
	}

}
