/*
 * Carries the reply to a follow-topic request: a return code, a message, a server date string and
 * one nested DataEntity holding a topic record. Neither class declares a constructor, so both
 * start from the implicit empty one with strings and Object fields null and ints at zero, and are
 * then filled field by field through the setters. No setter validates or converts what it
 * receives, and the outer class has no toString.
 */
package io.dcloud.HBuilder.jutao.bean.attention;

//关注话题
public class addTopicBean {
	/**
	 * The code is kept as a string; nothing in this class reads or interprets it.
	 */
	private String returnCode;
	private String returnMsg;
	/**
	 * A single entry rather than a list, and null until setData is called.
	 */
	private DataEntity data;
	private String sysdate;
	/**
	 * The setters come before the getters here, and each one only assigns its field.
	 */
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public void setData(DataEntity data) {
		this.data = data;
	}
	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public DataEntity getData() {
		return data;
	}
	public String getSysdate() {
		return sysdate;
	}
	/**
	 * Declared static so it can be built without an enclosing addTopicBean instance.
	 */
	public static class DataEntity {
		private int id;
		private int version;
		/**
		 * createTime and creationTime are two separate strings; setting one leaves the other
		 * unchanged.
		 */
		private String createTime;
		private int typeId;
		/**
		 * title, imgUrl, topicType, the four activity and apply time fields, address and
		 * userLocation are typed Object, so any value can be stored in them and a reader has to
		 * check or cast the type before using it.
		 */
		private Object title;
		private Object imgUrl;
		/**
		 * videoUrl is a String while imgUrl is an Object, so the two are read differently.
		 */
		private String videoUrl;
		private Object topicType;
		private Object activityStartTime;
		private Object activityEndTime;
		private Object applyStartTime;
		private Object applyEndTime;
		/**
		 * The int counts and ids default to zero when never set, which cannot be told apart from a
		 * real zero.
		 */
		private int activityPersonTotal;
		private String intro;
		private int postCount;
		private int tvId;
		private int starId;
		private Object address;
		private int userId;
		private int managerId;
		/**
		 * recommend is kept as a String, not a boolean, so any text may appear in it.
		 */
		private String recommend;
		private int applyCount;
		private int titbitsCount;
		private Object userLocation;
		private String creationTime;
		public void setId(int id) {
			this.id = id;
		}
		public void setVersion(int version) {
			this.version = version;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}
		public void setTitle(Object title) {
			this.title = title;
		}
		public void setImgUrl(Object imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}
		public void setTopicType(Object topicType) {
			this.topicType = topicType;
		}
		public void setActivityStartTime(Object activityStartTime) {
			this.activityStartTime = activityStartTime;
		}
		public void setActivityEndTime(Object activityEndTime) {
			this.activityEndTime = activityEndTime;
		}
		public void setApplyStartTime(Object applyStartTime) {
			this.applyStartTime = applyStartTime;
		}
		public void setApplyEndTime(Object applyEndTime) {
			this.applyEndTime = applyEndTime;
		}
		public void setActivityPersonTotal(int activityPersonTotal) {
			this.activityPersonTotal = activityPersonTotal;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public void setPostCount(int postCount) {
			this.postCount = postCount;
		}
		public void setTvId(int tvId) {
			this.tvId = tvId;
		}
		public void setStarId(int starId) {
			this.starId = starId;
		}
		public void setAddress(Object address) {
			this.address = address;
		}
		public void setUserId(int userId) {
			this.userId = userId;
		}
		public void setManagerId(int managerId) {
			this.managerId = managerId;
		}
		public void setRecommend(String recommend) {
			this.recommend = recommend;
		}
		public void setApplyCount(int applyCount) {
			this.applyCount = applyCount;
		}
		public void setTitbitsCount(int titbitsCount) {
			this.titbitsCount = titbitsCount;
		}
		public void setUserLocation(Object userLocation) {
			this.userLocation = userLocation;
		}
		public void setCreationTime(String creationTime) {
			this.creationTime = creationTime;
		}
		public int getId() {
			return id;
		}
		public int getVersion() {
			return version;
		}
		public String getCreateTime() {
			return createTime;
		}
		public int getTypeId() {
			return typeId;
		}
		public Object getTitle() {
			return title;
		}
		public Object getImgUrl() {
			return imgUrl;
		}
		public String getVideoUrl() {
			return videoUrl;
		}
		public Object getTopicType() {
			return topicType;
		}
		public Object getActivityStartTime() {
			return activityStartTime;
		}
		public Object getActivityEndTime() {
			return activityEndTime;
		}
		public Object getApplyStartTime() {
			return applyStartTime;
		}
		public Object getApplyEndTime() {
			return applyEndTime;
		}
		public int getActivityPersonTotal() {
			return activityPersonTotal;
		}
		public String getIntro() {
			return intro;
		}
		public int getPostCount() {
			return postCount;
		}
		public int getTvId() {
			return tvId;
		}
		public int getStarId() {
			return starId;
		}
		public Object getAddress() {
			return address;
		}
		public int getUserId() {
			return userId;
		}
		public int getManagerId() {
			return managerId;
		}
		public String getRecommend() {
			return recommend;
		}
		public int getApplyCount() {
			return applyCount;
		}
		public int getTitbitsCount() {
			return titbitsCount;
		}
		public Object getUserLocation() {
			return userLocation;
		}
		public String getCreationTime() {
			return creationTime;
		}
	}
}
