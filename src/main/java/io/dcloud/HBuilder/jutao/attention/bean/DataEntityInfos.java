/*
 * Holds one record about a follow relation between two users. It stores the follower's id, image
 * and nickname, the followed id, two time strings, an id and a version. State is set only through
 * the eight-argument constructor or the setters, and nothing is derived or validated.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

/**
 * There is only a full-argument constructor, so there is no no-argument constructor and every
 * instance must be given all eight values up front.
 */
public class DataEntityInfos {

	private int attentionedId;
	/**
	 * createTime and creationTime are independent Strings and are not kept in step.
	 */
	private String createTime;
	private String creationTime;
	private int fansId;
	private String fansImg;
	private String fansNickName;
	private int id;
	private int version;

	public int getAttentionedId() {
		return attentionedId;
	}

	public void setAttentionedId(int attentionedId) {
		this.attentionedId = attentionedId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public int getFansId() {
		return fansId;
	}

	public void setFansId(int fansId) {
		this.fansId = fansId;
	}

	public String getFansImg() {
		return fansImg;
	}

	public void setFansImg(String fansImg) {
		this.fansImg = fansImg;
	}

	public String getFansNickName() {
		return fansNickName;
	}

	public void setFansNickName(String fansNickName) {
		this.fansNickName = fansNickName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Arguments arrive in a different order from the getter and setter listing, starting with
	 * attentionedId and ending with version; match call sites to this parameter list.
	 */
	public DataEntityInfos(int attentionedId, String createTime,
			String creationTime, int fansId, String fansImg,
			String fansNickName, int id, int version) {
		super();
		this.attentionedId = attentionedId;
		this.createTime = createTime;
		this.creationTime = creationTime;
		this.fansId = fansId;
		this.fansImg = fansImg;
		this.fansNickName = fansNickName;
		this.id = id;
		this.version = version;
	}

	/**
	 * Prints all eight fields; null Strings appear as the word null.
	 */
	@Override
	public String toString() {
		return "DataEntityInfos [attentionedId=" + attentionedId
				+ ", createTime=" + createTime + ", creationTime="
				+ creationTime + ", fansId=" + fansId + ", fansImg=" + fansImg
				+ ", fansNickName=" + fansNickName + ", id=" + id
				+ ", version=" + version + "]";
	}

}
