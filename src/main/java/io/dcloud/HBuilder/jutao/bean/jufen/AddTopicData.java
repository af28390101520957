/*
 * Carries the record for one added topic: counts, ids, two time strings, a title and a type
 * string. They are set all at once through the constructor or one by one through setters, and read
 * back unchanged. No field is checked or derived from another. AddTopic holds one of these as its
 * data value, and this toString gives the one-line dump used when that wrapper prints itself.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.io.Serializable;

/**
 * 聚分--话题  添加话题  里的 data数据 项
 */

public class AddTopicData implements Serializable {

	/**
	 * Fixed serialization version; if it changes, instances written under the old value fail to
	 * deserialize under the new one.
	 */
	private static final long serialVersionUID = 1L;

	private int activityPersonTotal;
	
	private int applyCount;
	
	/**
	 * Time values are kept as strings exactly as given. Nothing here parses them, and createTime
	 * and creationTime are stored separately with no link between them.
	 */
	private String createTime;
	
	private String creationTime;
	
	/**
	 * Ids are plain ints with no range check, so zero or negative values are stored as given.
	 */
	private int id;
	
	private int managerId;
	
	private int postCount;
	
	private int starId;
	
	private int titbitsCount;
	
	private String title;
	
	/**
	 * topicType is a free-form string, and no set of allowed values is enforced.
	 */
	private String topicType;
	
	private int tvId;
	
	private int typeId;
	
	private int userId;
	
	private int version;

	public int getActivityPersonTotal() {
		return activityPersonTotal;
	}

	public void setActivityPersonTotal(int activityPersonTotal) {
		this.activityPersonTotal = activityPersonTotal;
	}

	public int getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getManagerId() {
		return managerId;
	}

	public void setManagerId(int managerId) {
		this.managerId = managerId;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public int getTitbitsCount() {
		return titbitsCount;
	}

	public void setTitbitsCount(int titbitsCount) {
		this.titbitsCount = titbitsCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopicType() {
		return topicType;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public int getTvId() {
		return tvId;
	}

	public void setTvId(int tvId) {
		this.tvId = tvId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	
	/**
	 * Parameter order follows the field order, with two ints before the two time strings. Swapping
	 * two arguments of the same type still compiles, so callers must pass them in exactly this
	 * order.
	 */
	public AddTopicData(int activityPersonTotal, int applyCount,
			String createTime, String creationTime, int id, int managerId,
			int postCount, int starId, int titbitsCount, String title,
			String topicType, int tvId, int typeId, int userId, int version) {
		super();
		this.activityPersonTotal = activityPersonTotal;
		this.applyCount = applyCount;
		this.createTime = createTime;
		this.creationTime = creationTime;
		this.id = id;
		this.managerId = managerId;
		this.postCount = postCount;
		this.starId = starId;
		this.titbitsCount = titbitsCount;
		this.title = title;
		this.topicType = topicType;
		this.tvId = tvId;
		this.typeId = typeId;
		this.userId = userId;
		this.version = version;
	}

	/**
	 * Builds the text by string concatenation, so null strings show as the word null and ints as
	 * decimal digits.
	 */
	@Override
	public String toString() {
		return "AddTopicData [activityPersonTotal=" + activityPersonTotal
				+ ", applyCount=" + applyCount + ", createTime=" + createTime
				+ ", creationTime=" + creationTime + ", id=" + id
				+ ", managerId=" + managerId + ", postCount=" + postCount
				+ ", starId=" + starId + ", titbitsCount=" + titbitsCount
				+ ", title=" + title + ", topicType=" + topicType + ", tvId="
				+ tvId + ", typeId=" + typeId + ", userId=" + userId
				+ ", version=" + version + "]";
	}

	
	
}
