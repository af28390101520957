/*
 * Holds one entry of ShakeTeleMetadata's custom_files list: six string fields plus one int offset.
 * The accessors copy the underscored field names exactly (getBucket_id, getPlay_offset_ms), so
 * renaming a field means renaming its pair of accessors too. No field is checked or derived. The
 * no-argument constructor leaves the strings null and the offset 0.
 */
package io.dcloud.HBuilder.jutao.bean.play.shake;

public class MetadataFile {

	private String bucket_id;

	/**
	 * This is the only non-string field. As an int it tops out at 2147483647, about 24.8 days if
	 * read as milliseconds as its name suggests, and when unset it is 0 rather than null.
	 */
	private int play_offset_ms;

	private String tvid;

	private String title;

	private String acrid;

	private String audio_id;

	private String from;

	public MetadataFile() {
		super();
	}

	/**
	 * Five of the seven parameters are consecutive Strings (tvid, title, acrid, audio_id, from),
	 * so a swapped argument still compiles. Callers must follow this exact order.
	 */
	public MetadataFile(String bucket_id, int play_offset_ms, String tvid, String title, String acrid, String audio_id,
			String from) {
		super();
		this.bucket_id = bucket_id;
		this.play_offset_ms = play_offset_ms;
		this.tvid = tvid;
		this.title = title;
		this.acrid = acrid;
		this.audio_id = audio_id;
		this.from = from;
	}

	public String getBucket_id() {
		return bucket_id;
	}

	public void setBucket_id(String bucket_id) {
		this.bucket_id = bucket_id;
	}

	public int getPlay_offset_ms() {
		return play_offset_ms;
	}

	public void setPlay_offset_ms(int play_offset_ms) {
		this.play_offset_ms = play_offset_ms;
	}

	public String getTvid() {
		return tvid;
	}

	public void setTvid(String tvid) {
		this.tvid = tvid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAcrid() {
		return acrid;
	}

	public void setAcrid(String acrid) {
		this.acrid = acrid;
	}

	public String getAudio_id() {
		return audio_id;
	}

	public void setAudio_id(String audio_id) {
		this.audio_id = audio_id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	@Override
	public String toString() {
		return "MetadataFile [bucket_id=" + bucket_id + ", play_offset_ms=" + play_offset_ms + ", tvid=" + tvid
				+ ", title=" + title + ", acrid=" + acrid + ", audio_id=" + audio_id + ", from=" + from + "]";
	}

}
