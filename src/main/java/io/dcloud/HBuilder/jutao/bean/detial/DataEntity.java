/*
 * Carries the detail data of one post or activity together with its poster's profile, and supplies
 * display URLs for its image and avatar through the UrlInterf methods. Both URL methods read the
 * stored raw path, hand it to BaseUtils.judgeImgUrl and return that result without changing the
 * field. Engagement counters live in a separate StatEntity held in stat, whose own toString is
 * used when this object is printed. The only constructor takes 31 values; videoUrl is not among
 * them and must be set afterwards.
 */
package io.dcloud.HBuilder.jutao.bean.detial;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class DataEntity implements UrlInterf
{

	/**
	 * Not a constructor parameter and not printed by toString, so it stays null until setVideoUrl
	 * is called and never appears in that output.
	 */
	private String videoUrl;
	/**
	 * Kept as a String flag rather than a boolean, so callers compare it as text.
	 */
	private String isAttention; // 是否已关注
	private String nickName;
	private String activityEndTime;
	private int activityPersonTotal;
	private String activityStartTime;
	private String address;
	private int applyCount;
	private String applyEndTime;
	private String applyStartTime;
	private String createTime;
	private String creationTime;
	/**
	 * Stores the unprocessed value; getImageHeaderUrl converts it on each read and leaves this
	 * field as it was.
	 */
	private String headUrl;// 发帖人头像URL
	private int id;
	/**
	 * Raw post image path; getImageAllUrl converts it on each read and leaves this field as it
	 * was.
	 */
	private String imgUrl;// 帖子图片
	private String intro;
	private int managerId;// 管理员用户id
	private String personalSign;
	private int postCount;
	private String recommend;// 所推荐到得
	private int starId;
	/**
	 * Holds a reference to the StatEntity it was given, not a copy, so changes made through
	 * another holder of the same object show up here. It may be null, which toString prints as
	 * "null".
	 */
	private StatEntity stat;
	private int titbitsCount;
	private String title;// 标题
	private String topicType;
	private int tvId;// 视频id
	private int typeId; // 如类型1,4原创
	private int userId; // 用户id
	private String userLocation;// 用户所在城市
	private String userName;
	private String userType;// 用户级别
	private int version;

	/**
	 * The accessors below read or replace one field each, with no validation or conversion.
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(String activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public int getActivityPersonTotal() {
		return activityPersonTotal;
	}

	public void setActivityPersonTotal(int activityPersonTotal) {
		this.activityPersonTotal = activityPersonTotal;
	}

	public String getActivityStartTime() {
		return activityStartTime;
	}

	public void setActivityStartTime(String activityStartTime) {
		this.activityStartTime = activityStartTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
	}

	public String getApplyEndTime() {
		return applyEndTime;
	}

	public void setApplyEndTime(String applyEndTime) {
		this.applyEndTime = applyEndTime;
	}

	public String getApplyStartTime() {
		return applyStartTime;
	}

	public void setApplyStartTime(String applyStartTime) {
		this.applyStartTime = applyStartTime;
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

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getManagerId() {
		return managerId;
	}

	public void setManagerId(int managerId) {
		this.managerId = managerId;
	}

	public String getPersonalSign() {
		return personalSign;
	}

	public void setPersonalSign(String personalSign) {
		this.personalSign = personalSign;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public StatEntity getStat() {
		return stat;
	}

	public void setStat(StatEntity stat) {
		this.stat = stat;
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

	public String getUserLocation() {
		return userLocation;
	}

	public void setUserLocation(String userLocation) {
		this.userLocation = userLocation;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Because this constructor is declared, the class has no implicit no-argument constructor, and
	 * every instance must supply all 31 values. Parameter order differs from field order
	 * (isAttention comes after id, nickName after stat), so a positional mistake between adjacent
	 * Strings compiles without error.
	 */
	public DataEntity(String activityEndTime, int activityPersonTotal, String activityStartTime, String address,
			int applyCount, String applyEndTime, String applyStartTime, String createTime, String creationTime,
			String headUrl, int id, String isAttention, String imgUrl, String intro, int managerId, String personalSign,
			int postCount, String recommend, int starId, StatEntity stat, String nickName, int titbitsCount,
			String title, String topicType, int tvId, int typeId, int userId, String userLocation, String userName,
			String userType, int version) {
		super();
		this.activityEndTime = activityEndTime;
		this.activityPersonTotal = activityPersonTotal;
		this.activityStartTime = activityStartTime;
		this.address = address;
		this.applyCount = applyCount;
		this.applyEndTime = applyEndTime;
		this.applyStartTime = applyStartTime;
		this.createTime = createTime;
		this.creationTime = creationTime;
		this.headUrl = headUrl;
		this.id = id;
		this.isAttention = isAttention;
		this.imgUrl = imgUrl;
		this.intro = intro;
		this.managerId = managerId;
		this.personalSign = personalSign;
		this.postCount = postCount;
		this.recommend = recommend;
		this.starId = starId;
		this.stat = stat;
		this.nickName = nickName;
		this.titbitsCount = titbitsCount;
		this.title = title;
		this.topicType = topicType;
		this.tvId = tvId;
		this.typeId = typeId;
		this.userId = userId;
		this.userLocation = userLocation;
		this.userName = userName;
		this.userType = userType;
		this.version = version;
	}

	/**
	 * Prints every field except videoUrl, in constructor order. stat is expanded through
	 * StatEntity.toString, or printed as "null" when unset.
	 */
	@Override
	public String toString() {
		return "DataEntity [activityEndTime=" + activityEndTime + ", activityPersonTotal=" + activityPersonTotal
				+ ", activityStartTime=" + activityStartTime + ", address=" + address + ", applyCount=" + applyCount
				+ ", applyEndTime=" + applyEndTime + ", applyStartTime=" + applyStartTime + ", createTime="
				+ createTime + ", creationTime=" + creationTime + ", headUrl=" + headUrl + ", id=" + id
				+ ", isAttention=" + isAttention + ", imgUrl=" + imgUrl + ", intro=" + intro + ", managerId="
				+ managerId + ", personalSign=" + personalSign + ", postCount=" + postCount + ", recommend=" + recommend
				+ ", starId=" + starId + ", stat=" + stat + ", nickName=" + nickName + ", titbitsCount=" + titbitsCount
				+ ", title=" + title + ", topicType=" + topicType + ", tvId=" + tvId + ", typeId=" + typeId
				+ ", userId=" + userId + ", userLocation=" + userLocation + ", userName=" + userName + ", userType="
				+ userType + ", version=" + version + "]";
	}

	/**
	 * Returns whatever BaseUtils.judgeImgUrl gives for the raw post image path. The result is
	 * computed again on each call, not cached.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getImgUrl());
	}

	/**
	 * Same conversion as getImageAllUrl, applied to headUrl, the poster's avatar path.
	 */
	@Override
	public String getImageHeaderUrl() {
		return BaseUtils.judgeImgUrl(getHeadUrl());
	}
	
}
