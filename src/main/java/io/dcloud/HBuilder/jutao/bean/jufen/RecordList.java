/*
 * Holds one topic record as a mutable bean with thirty-four fields, set all at once through the
 * long constructor or one by one through setters, plus nested Stat and StarVO values. As a
 * TopicListUrl it also turns its stored image, video and head paths into full links: each of the
 * three overrides reads a path through its getter and hands it to BaseUtils.judgeImgUrl, which
 * does the checking and joining. Compared with JufenItemBean's RecordListEntity it keeps the time
 * and name fields as Strings rather than Object and has no share, image-count, isspraise,
 * activityApplyStatus or praise-list fields.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import io.dcloud.HBuilder.jutao.interf.TopicListUrl;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * TopicListUrl is met only by the three link methods at the end; every other member is plain
 * storage.
 */
public class RecordList implements TopicListUrl {
	private int id;
	private int version;
	private String createTime;
	private int typeId;
	private String title;
	private String imgUrl;
	private String videoUrl;
	private String topicType;
	/**
	 * The four time fields are Strings here but Object in RecordListEntity, so copying values
	 * across from that class needs a cast or toString.
	 */
	private String activityStartTime;
	private String activityEndTime;
	private String applyStartTime;
	private String applyEndTime;
	/**
	 * Like every int field here, this reads 0 when never set, which cannot be told apart from a
	 * real zero.
	 */
	private int activityPersonTotal;
	private String intro;
	private int postCount;
	private int tvId;
	private int starId;
	private String address;
	private int userId;
	private int managerId;
	private String recommend;
	private int applyCount;
	private int titbitsCount;
	private String userLocation;
	private String creationTime;
	private String typeName;
	private String userName;
	private String nickName;
	private String headUrl;
	private String personalSign;
	private String userType;
	/**
	 * Stat and StarVO are held by reference and stay null after the no-argument constructor until
	 * their setters run.
	 */
	private Stat stat;
	private String isAttention;
	private StarVO starVO;

	/**
	 * Leaves every int at 0 and every reference at null, for code that fills the object through
	 * setters afterward.
	 */
	public RecordList() {
		super();
	}

	/**
	 * Arguments are positional and many neighbouring parameters share the type String or int, so
	 * swapping two, such as activityStartTime and activityEndTime, still compiles and stores
	 * values in the wrong fields. Each argument is stored as given, with no null or range checks.
	 */
	public RecordList(int id, int version, String createTime, int typeId, String title, String imgUrl, String videoUrl,
			String topicType, String activityStartTime, String activityEndTime, String applyStartTime,
			String applyEndTime, int activityPersonTotal, String intro, int postCount, int tvId, int starId,
			String address, int userId, int managerId, String recommend, int applyCount, int titbitsCount,
			String userLocation, String creationTime, String typeName, String userName, String nickName, String headUrl,
			String personalSign, String userType, Stat stat, String isAttention, StarVO starVO) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.typeId = typeId;
		this.title = title;
		this.imgUrl = imgUrl;
		this.videoUrl = videoUrl;
		this.topicType = topicType;
		this.activityStartTime = activityStartTime;
		this.activityEndTime = activityEndTime;
		this.applyStartTime = applyStartTime;
		this.applyEndTime = applyEndTime;
		this.activityPersonTotal = activityPersonTotal;
		this.intro = intro;
		this.postCount = postCount;
		this.tvId = tvId;
		this.starId = starId;
		this.address = address;
		this.userId = userId;
		this.managerId = managerId;
		this.recommend = recommend;
		this.applyCount = applyCount;
		this.titbitsCount = titbitsCount;
		this.userLocation = userLocation;
		this.creationTime = creationTime;
		this.typeName = typeName;
		this.userName = userName;
		this.nickName = nickName;
		this.headUrl = headUrl;
		this.personalSign = personalSign;
		this.userType = userType;
		this.stat = stat;
		this.isAttention = isAttention;
		this.starVO = starVO;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getTopicType() {
		return topicType;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public String getActivityStartTime() {
		return activityStartTime;
	}

	public void setActivityStartTime(String activityStartTime) {
		this.activityStartTime = activityStartTime;
	}

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(String activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public String getApplyStartTime() {
		return applyStartTime;
	}

	public void setApplyStartTime(String applyStartTime) {
		this.applyStartTime = applyStartTime;
	}

	public String getApplyEndTime() {
		return applyEndTime;
	}

	public void setApplyEndTime(String applyEndTime) {
		this.applyEndTime = applyEndTime;
	}

	public int getActivityPersonTotal() {
		return activityPersonTotal;
	}

	public void setActivityPersonTotal(int activityPersonTotal) {
		this.activityPersonTotal = activityPersonTotal;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getTvId() {
		return tvId;
	}

	public void setTvId(int tvId) {
		this.tvId = tvId;
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getManagerId() {
		return managerId;
	}

	public void setManagerId(int managerId) {
		this.managerId = managerId;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public int getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(int applyCount) {
		this.applyCount = applyCount;
	}

	public int getTitbitsCount() {
		return titbitsCount;
	}

	public void setTitbitsCount(int titbitsCount) {
		this.titbitsCount = titbitsCount;
	}

	public String getUserLocation() {
		return userLocation;
	}

	public void setUserLocation(String userLocation) {
		this.userLocation = userLocation;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getPersonalSign() {
		return personalSign;
	}

	public void setPersonalSign(String personalSign) {
		this.personalSign = personalSign;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Stat getStat() {
		return stat;
	}

	public void setStat(Stat stat) {
		this.stat = stat;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public StarVO getStarVO() {
		return starVO;
	}

	public void setStarVO(StarVO starVO) {
		this.starVO = starVO;
	}

	/**
	 * Lists every field in declaration order; stat and starVO print through their own toString, or
	 * as "null" when unset. Strings appear without quotes, so an empty title shows as "title=,"
	 * while a missing one shows as "title=null".
	 */
	@Override
	public String toString() {
		return "RecordList [id=" + id + ", version=" + version + ", createTime=" + createTime + ", typeId=" + typeId
				+ ", title=" + title + ", imgUrl=" + imgUrl + ", videoUrl=" + videoUrl + ", topicType=" + topicType
				+ ", activityStartTime=" + activityStartTime + ", activityEndTime=" + activityEndTime
				+ ", applyStartTime=" + applyStartTime + ", applyEndTime=" + applyEndTime + ", activityPersonTotal="
				+ activityPersonTotal + ", intro=" + intro + ", postCount=" + postCount + ", tvId=" + tvId + ", starId="
				+ starId + ", address=" + address + ", userId=" + userId + ", managerId=" + managerId + ", recommend="
				+ recommend + ", applyCount=" + applyCount + ", titbitsCount=" + titbitsCount + ", userLocation="
				+ userLocation + ", creationTime=" + creationTime + ", typeName=" + typeName + ", userName=" + userName
				+ ", nickName=" + nickName + ", headUrl=" + headUrl + ", personalSign=" + personalSign + ", userType="
				+ userType + ", stat=" + stat + ", isAttention=" + isAttention + ", starVO=" + starVO + "]";
	}

	/**
	 * Calls getImgUrl rather than reading the field, so a subclass overriding that getter changes
	 * this result too; a null imgUrl goes straight to BaseUtils.judgeImgUrl, and what comes back
	 * depends on that helper.
	 */
	@Override
	public String getImageAllUrl() {
		// 判断URL是否存在 返回完整链接
		return BaseUtils.judgeImgUrl(getImgUrl());
	}

	/**
	 * Sends the video path through the same helper used for images, so it gets exactly the same
	 * checking and joining as an image path.
	 */
	@Override
	public String getVideoAllUrl() {
		return BaseUtils.judgeImgUrl(getVideoUrl());
	}

	/**
	 * Same pattern for the path from getHeadUrl; all three overrides share one helper, so changing
	 * how BaseUtils.judgeImgUrl builds links changes all three at once.
	 */
	@Override
	public String getHeadImgAllUrl() {
		return BaseUtils.judgeImgUrl(getHeadUrl());
	}

}
