/*
 * Holds a paged list of topic records as plain data: the outer bean carries a return code, a
 * return message, a system date string and one DataEntity. DataEntity carries page counters and a
 * list of RecordListEntity rows. No method here computes, checks or converts anything. Every field
 * is filled either through the all-arguments constructors or through setters, and read back
 * through getters. The nested toString methods chain into each other, so printing the outer bean
 * prints the whole tree.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

import java.util.List;

/**
 * The only constructor takes all four values, so there is no no-argument constructor; any code
 * that builds an instance must pass every field, and any of the references may be null.
 */
public class AttentionTopicBean {

	/**
	 * The status code is kept as text and nothing here parses it, so callers must compare it as a
	 * String rather than as a number.
	 */
	private String returnCode;
	private String returnMsg;
	private DataEntity data;
	/**
	 * The system date stays an unparsed String; nothing in this class turns it into a date or time
	 * type.
	 */
	private String sysdate;

	/**
	 * String concatenation prints a null reference as the word null. Concatenating data calls
	 * DataEntity.toString, which in turn prints its recordList, so a long list gives a long line.
	 */
	@Override
	public String toString() {
		return "AttentionTopicBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", data=" + data + ", sysdate=" + sysdate + "]";
	}

	/**
	 * Calling super() here only reaches Object's constructor. The four assignments store the
	 * arguments exactly as given, with no null checks and no defaults.
	 */
	public AttentionTopicBean(String returnCode, String returnMsg,
			DataEntity data, String sysdate) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
	}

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
	 * Paging envelope for the topic list. It is static, so it can be created without an outer
	 * AttentionTopicBean; its only constructor still needs all eight values.
	 */
	public static class DataEntity {

		/**
		 * The six int counters are independent, and nothing here derives one from another. With
		 * totalCount 25 and numPerPage 10, pageCount stays whatever was passed in rather than
		 * being worked out as 3; the same holds for the begin and end indexes.
		 */
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Typed as Object, so it can hold any value or null, and readers must check its runtime
		 * type before casting.
		 */
		private Object countResultMap;
		/**
		 * The list reference is stored as given and may be null; an empty list and a missing list
		 * are different states to callers.
		 */
		private List<RecordListEntity> recordList;

		@Override
		public String toString() {
			return "DataEntity [currentPage=" + currentPage + ", numPerPage="
					+ numPerPage + ", totalCount=" + totalCount + ", pageCount="
					+ pageCount + ", beginPageIndex=" + beginPageIndex
					+ ", endPageIndex=" + endPageIndex + ", countResultMap="
					+ countResultMap + ", recordList=" + recordList + "]";
		}

		/**
		 * Arguments are taken in field order. Swapping two adjacent int arguments compiles without
		 * complaint, so keep call sites in the same order as the parameters.
		 */
		public DataEntity(int currentPage, int numPerPage, int totalCount,
				int pageCount, int beginPageIndex, int endPageIndex,
				Object countResultMap, List<RecordListEntity> recordList) {
			super();
			this.currentPage = currentPage;
			this.numPerPage = numPerPage;
			this.totalCount = totalCount;
			this.pageCount = pageCount;
			this.beginPageIndex = beginPageIndex;
			this.endPageIndex = endPageIndex;
			this.countResultMap = countResultMap;
			this.recordList = recordList;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public void setNumPerPage(int numPerPage) {
			this.numPerPage = numPerPage;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		public void setBeginPageIndex(int beginPageIndex) {
			this.beginPageIndex = beginPageIndex;
		}

		public void setEndPageIndex(int endPageIndex) {
			this.endPageIndex = endPageIndex;
		}

		public void setCountResultMap(Object countResultMap) {
			this.countResultMap = countResultMap;
		}

		/**
		 * Stores the caller's list reference itself. Later changes to that list through the
		 * caller's reference show up here, and the reverse is also true.
		 */
		public void setRecordList(List<RecordListEntity> recordList) {
			this.recordList = recordList;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getNumPerPage() {
			return numPerPage;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public int getPageCount() {
			return pageCount;
		}

		public int getBeginPageIndex() {
			return beginPageIndex;
		}

		public int getEndPageIndex() {
			return endPageIndex;
		}

		public Object getCountResultMap() {
			return countResultMap;
		}

		/**
		 * Returns the same list object that is held, so any change a caller makes to it changes
		 * this bean.
		 */
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One topic row. It mixes String, int and Object fields, and the int fields cannot tell
		 * zero apart from an absent value.
		 */
		public static class RecordListEntity {

			private int id;
			private int version;
			/**
			 * createTime and creationTime are two separate String fields with no link between
			 * them; setting one leaves the other unchanged.
			 */
			private String createTime;
			private int typeId;
			private String title;
			private String imgUrl;
			/**
			 * videoUrl, the four activity and apply time fields, and userLocation are declared as
			 * Object. They accept any type, and each read needs a type check before use.
			 */
			private Object videoUrl;
			private String topicType;
			private Object activityStartTime;
			private Object activityEndTime;
			private Object applyStartTime;
			private Object applyEndTime;
			/**
			 * The int counters activityPersonTotal, postCount, applyCount and titbitsCount default
			 * to 0 when never set, and nothing here keeps them at zero or above.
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
			private Object userLocation;
			private String creationTime;

			/**
			 * Prints every field in declaration order. Object-typed fields print through their own
			 * toString, or as null.
			 */
			@Override
			public String toString() {
				return "RecordListEntity [id=" + id + ", version=" + version
						+ ", createTime=" + createTime + ", typeId=" + typeId
						+ ", title=" + title + ", imgUrl=" + imgUrl
						+ ", videoUrl=" + videoUrl + ", topicType="
						+ topicType + ", activityStartTime="
						+ activityStartTime + ", activityEndTime="
						+ activityEndTime + ", applyStartTime="
						+ applyStartTime + ", applyEndTime=" + applyEndTime
						+ ", activityPersonTotal=" + activityPersonTotal
						+ ", intro=" + intro + ", postCount=" + postCount
						+ ", tvId=" + tvId + ", starId=" + starId
						+ ", address=" + address + ", userId=" + userId
						+ ", managerId=" + managerId + ", recommend="
						+ recommend + ", applyCount=" + applyCount
						+ ", titbitsCount=" + titbitsCount + ", userLocation="
						+ userLocation + ", creationTime=" + creationTime + "]";
			}

			/**
			 * Takes 25 arguments in the order the fields are declared. Several neighbouring
			 * parameters share a type (int, String or Object), so passing them in the wrong order
			 * still compiles.
			 */
			public RecordListEntity(int id, int version, String createTime,
					int typeId, String title, String imgUrl, Object videoUrl,
					String topicType, Object activityStartTime,
					Object activityEndTime, Object applyStartTime,
					Object applyEndTime, int activityPersonTotal, String intro,
					int postCount, int tvId, int starId, String address,
					int userId, int managerId, String recommend, int applyCount,
					int titbitsCount, Object userLocation, String creationTime) {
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
			}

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

			public void setTitle(String title) {
				this.title = title;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			/**
			 * Accepts any Object, not only text, because the field it sets is declared as Object.
			 */
			public void setVideoUrl(Object videoUrl) {
				this.videoUrl = videoUrl;
			}

			public void setTopicType(String topicType) {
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

			public void setAddress(String address) {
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

			public String getTitle() {
				return title;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public Object getVideoUrl() {
				return videoUrl;
			}

			public String getTopicType() {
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

			public String getAddress() {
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
}
