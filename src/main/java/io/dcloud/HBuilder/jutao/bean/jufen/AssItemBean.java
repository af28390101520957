/*
 * Models one page of a paged list. AssItemBean wraps a result code, message and server time around
 * a DataEntity, which holds page numbers and counts plus a list of RecordListEntity rows. Each row
 * nests one StatEntity of totals and a list of SpraiseListEntity user entries. All classes only
 * store and return values, with no page arithmetic, filtering or checking. No constructor is
 * declared in any of them, so each gets Java's default no-argument one, and every field starts as
 * 0 or null until its setter runs.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * 聚分--话题  末级条目圈 点击某个条目进入的页面 长列表的数据
 */

public class AssItemBean {

	/**
	 * Outer fields start null. getData returns null until setData is called, so callers must check
	 * it before reading the page.
	 */
	private String  returnCode;
	private String  returnMsg;
	/**
	 * data holds the page; the outer object keeps no counts of its own, so all sizes come from
	 * DataEntity.
	 */
	private DataEntity data;
	private String  sysdate;


	public void setReturnCode(String returnCode){
		this.returnCode=returnCode;
	}

	public void setReturnMsg(String returnMsg){
		this.returnMsg=returnMsg;
	}


	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setSysdate(String sysdate){
		this.sysdate=sysdate;
	}

	public String getReturnCode(){
		return returnCode;
	}

	public String getReturnMsg(){
		return returnMsg;
	}



	public DataEntity getData() {
		return data;
	}

	public String getSysdate(){
		return sysdate;
	}


	/**
	 * Static nested, so a DataEntity can be created without an AssItemBean instance and set into
	 * one later.
	 */
	public static class DataEntity {

		/**
		 * Paging values are stored as given. pageCount, beginPageIndex and endPageIndex are not
		 * computed from totalCount and numPerPage, so they agree only if whoever called the
		 * setters made them agree.
		 */
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Typed as Object, so it accepts any value; readers must check its runtime type before
		 * casting.
		 */
		private Object countResultMap;
		/**
		 * Starts null, not empty, so code that loops over getRecordList must handle null as well
		 * as an empty list.
		 */
		private List<RecordListEntity> recordList;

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
		 * Stores the list reference itself, so later changes to the caller's list show through
		 * getRecordList.
		 */
		public void setRecordList(List<RecordListEntity> recordList) {
			this.recordList = recordList;
		}

		/**
		 * A DataEntity whose setters were never called reads 0 for every page field and null for
		 * both reference fields.
		 */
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
		 * Returns the stored list, not a copy, so changes made through it alter this page's
		 * records.
		 */
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One row of the list; static nested, so it needs no enclosing DataEntity instance.
		 */
		public static class RecordListEntity {

			/**
			 * Row fields start at 0 or null. Nothing here links id, typeId, tvId, starId, userId
			 * or managerId to other objects.
			 */
			private int id;
			private int version;
			private String createTime;
			private int typeId;
			private String title;
			/**
			 * imgUrl and videoUrl are stored as given text and are neither checked nor loaded
			 * here.
			 */
			private String imgUrl;
			private String videoUrl;
			private String topicType;
			/**
			 * The four activity and apply time fields are Object, unlike createTime, so their
			 * values are not guaranteed to be strings; check the type before formatting them.
			 */
			private Object activityStartTime;
			private Object activityEndTime;
			private Object applyStartTime;
			private Object applyEndTime;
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
			/**
			 * These user and location fields are also Object, while the matching name fields in
			 * SpraiseListEntity are String, so one cannot be assigned to the other without a cast
			 * or conversion.
			 */
			private Object userLocation;
			private String creationTime;
			private Object typeName;
			private Object userName;
			private Object nickName;
			private Object headUrl;
			private Object personalSign;
			private String userType;
			/**
			 * Nested totals for this row. It is null until setStat runs, so callers reading counts
			 * must check it first.
			 */
			private StatEntity stat;
			/**
			 * isAttention, isspraise and recommend are strings, not booleans. Nothing here limits
			 * them to particular values, so readers compare the text themselves.
			 */
			private String isAttention;
			private String isspraise;
			private Object starVO;
			private Object activityApplyStatus;
			/**
			 * Starts null, so readers must check for null before looping over it.
			 */
			private List<SpraiseListEntity> spraiseList;
			/**
			 * The four share fields only hold strings, and none is built here from title, intro or
			 * imgUrl.
			 */
			private String shareTitle;
			private String shareContent;
			private String shareImgUrl;
			private String sharePageUrl;

			public String getShareTitle() {
				return shareTitle;
			}

			public void setShareTitle(String shareTitle) {
				this.shareTitle = shareTitle;
			}

			public String getShareContent() {
				return shareContent;
			}

			public void setShareContent(String shareContent) {
				this.shareContent = shareContent;
			}

			public String getShareImgUrl() {
				return shareImgUrl;
			}

			public void setShareImgUrl(String shareImgUrl) {
				this.shareImgUrl = shareImgUrl;
			}

			public String getSharePageUrl() {
				return sharePageUrl;
			}

			public void setSharePageUrl(String sharePageUrl) {
				this.sharePageUrl = sharePageUrl;
			}

			/**
			 * Each setter below assigns one field with no checks, so passing null or 0 stores it
			 * unchanged.
			 */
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

			public void setVideoUrl(String videoUrl) {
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

			public void setTypeName(Object typeName) {
				this.typeName = typeName;
			}

			public void setUserName(Object userName) {
				this.userName = userName;
			}

			public void setNickName(Object nickName) {
				this.nickName = nickName;
			}

			public void setHeadUrl(Object headUrl) {
				this.headUrl = headUrl;
			}

			public void setPersonalSign(Object personalSign) {
				this.personalSign = personalSign;
			}

			public void setUserType(String userType) {
				this.userType = userType;
			}

			public void setStat(StatEntity stat) {
				this.stat = stat;
			}

			public void setIsAttention(String isAttention) {
				this.isAttention = isAttention;
			}

			public void setIsspraise(String isspraise) {
				this.isspraise = isspraise;
			}

			public void setStarVO(Object starVO) {
				this.starVO = starVO;
			}

			public void setActivityApplyStatus(Object activityApplyStatus) {
				this.activityApplyStatus = activityApplyStatus;
			}

			public void setSpraiseList(List<SpraiseListEntity> spraiseList) {
				this.spraiseList = spraiseList;
			}

			/**
			 * Getters return stored values. An int field that was never set reads as 0, which
			 * cannot be told apart from a real zero here.
			 */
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

			public String getVideoUrl() {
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

			public Object getTypeName() {
				return typeName;
			}

			public Object getUserName() {
				return userName;
			}

			public Object getNickName() {
				return nickName;
			}

			public Object getHeadUrl() {
				return headUrl;
			}

			public Object getPersonalSign() {
				return personalSign;
			}

			public String getUserType() {
				return userType;
			}

			public StatEntity getStat() {
				return stat;
			}

			public String getIsAttention() {
				return isAttention;
			}

			public String getIsspraise() {
				return isspraise;
			}

			public Object getStarVO() {
				return starVO;
			}

			public Object getActivityApplyStatus() {
				return activityApplyStatus;
			}

			/**
			 * Returns the stored list, not a copy.
			 */
			public List<SpraiseListEntity> getSpraiseList() {
				return spraiseList;
			}

			/**
			 * Totals for one row. All counters are ints with no check, so negative or overflowed
			 * values pass through unchanged.
			 */
			public static class StatEntity {

				/**
				 * id is Object here, although the other classes use int ids, so it may hold a
				 * non-number or null.
				 */
				private Object id;
				private int version;
				private String createTime;
				private int bsId;
				/**
				 * bsType is Object here but String in SpraiseListEntity, so reading it here needs
				 * a type check before it is used as text.
				 */
				private Object bsType;
				private int shareTotal;
				private int collectTotal;
				private int praiseTotal;
				private int attentionTotal;
				private int browseTotal;
				private int commentTotal;

				public void setId(Object id) {
					this.id = id;
				}

				public void setVersion(int version) {
					this.version = version;
				}

				public void setCreateTime(String createTime) {
					this.createTime = createTime;
				}

				public void setBsId(int bsId) {
					this.bsId = bsId;
				}

				public void setBsType(Object bsType) {
					this.bsType = bsType;
				}

				public void setShareTotal(int shareTotal) {
					this.shareTotal = shareTotal;
				}

				public void setCollectTotal(int collectTotal) {
					this.collectTotal = collectTotal;
				}

				public void setPraiseTotal(int praiseTotal) {
					this.praiseTotal = praiseTotal;
				}

				public void setAttentionTotal(int attentionTotal) {
					this.attentionTotal = attentionTotal;
				}

				public void setBrowseTotal(int browseTotal) {
					this.browseTotal = browseTotal;
				}

				public void setCommentTotal(int commentTotal) {
					this.commentTotal = commentTotal;
				}

				/**
				 * Getters hand back the stored values; getId may return null because id is an
				 * Object.
				 */
				public Object getId() {
					return id;
				}

				public int getVersion() {
					return version;
				}

				public String getCreateTime() {
					return createTime;
				}

				public int getBsId() {
					return bsId;
				}

				public Object getBsType() {
					return bsType;
				}

				public int getShareTotal() {
					return shareTotal;
				}

				public int getCollectTotal() {
					return collectTotal;
				}

				public int getPraiseTotal() {
					return praiseTotal;
				}

				public int getAttentionTotal() {
					return attentionTotal;
				}

				public int getBrowseTotal() {
					return browseTotal;
				}

				public int getCommentTotal() {
					return commentTotal;
				}
			}

			/**
			 * One user entry attached to a row; unlike the row's user fields, its name, nickname,
			 * head URL and sign are typed String.
			 */
			public static class SpraiseListEntity {

				/**
				 * All fields start at 0 or null and change only through the setters below.
				 */
				private int id;
				private int version;
				private String createTime;
				private int userId;
				private int bsId;
				private String bsType;
				private String creationTime;
				private String userName;
				private String nickName;
				private String headUrl;
				private String personalSign;

				/**
				 * Setters take the values as given, so a null name or URL is stored and returned
				 * as null.
				 */
				public void setId(int id) {
					this.id = id;
				}

				public void setVersion(int version) {
					this.version = version;
				}

				public void setCreateTime(String createTime) {
					this.createTime = createTime;
				}

				public void setUserId(int userId) {
					this.userId = userId;
				}

				public void setBsId(int bsId) {
					this.bsId = bsId;
				}

				public void setBsType(String bsType) {
					this.bsType = bsType;
				}

				public void setCreationTime(String creationTime) {
					this.creationTime = creationTime;
				}

				public void setUserName(String userName) {
					this.userName = userName;
				}

				public void setNickName(String nickName) {
					this.nickName = nickName;
				}

				public void setHeadUrl(String headUrl) {
					this.headUrl = headUrl;
				}

				public void setPersonalSign(String personalSign) {
					this.personalSign = personalSign;
				}

				/**
				 * Getters return fields unchanged; no formatting of the time strings or names
				 * happens here.
				 */
				public int getId() {
					return id;
				}

				public int getVersion() {
					return version;
				}

				public String getCreateTime() {
					return createTime;
				}

				public int getUserId() {
					return userId;
				}

				public int getBsId() {
					return bsId;
				}

				public String getBsType() {
					return bsType;
				}

				public String getCreationTime() {
					return creationTime;
				}

				public String getUserName() {
					return userName;
				}

				public String getNickName() {
					return nickName;
				}

				public String getHeadUrl() {
					return headUrl;
				}

				public String getPersonalSign() {
					return personalSign;
				}
			}
		}
	}
}
