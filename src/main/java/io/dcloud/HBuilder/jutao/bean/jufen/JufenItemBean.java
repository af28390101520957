/*
 * Holds one server reply as plain mutable beans. At the top are a status code, a message and a
 * server date, then a DataEntity with paging counters and a list of RecordListEntity items, and
 * each item carries a StatEntity of counters and a list of SpraiseListEntity users. No member
 * computes or checks anything: every getter returns the field as last set, with ints at 0 and
 * references at null until a setter runs. Callers walk the tree top-down through getData,
 * getRecordList and the per-record getters, so each level must be null-checked before going
 * deeper.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one applies and every field starts null
 * until its setter runs; unlike SpraiseListEntity this class does not implement Serializable.
 */
public class JufenItemBean {

	/**
	 * Kept as a String, so any check against an expected code is a string comparison made by the
	 * caller, not a numeric one.
	 */
	private String returnCode;
	private String returnMsg;
	/**
	 * Stays null until setData runs; the setter stores the reference itself, so changes made
	 * through getData are seen by every holder of that DataEntity.
	 */
	private DataEntity data;
	/**
	 * Raw text only; nothing here parses it into a date.
	 */
	private String sysdate;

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
	 * Static nested, so it holds no link to an enclosing JufenItemBean and can be created on its
	 * own. Its paging ints are stored as given and nothing ties pageCount to totalCount and
	 * numPerPage; if they must agree, the caller computes it, e.g. totalCount 45 with numPerPage
	 * 10 needs pageCount set to 5 (45 / 10 rounded up).
	 */
	public static class DataEntity {
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		/**
		 * beginPageIndex and endPageIndex have no range checks, so nothing keeps begin at or below
		 * end or either within pageCount.
		 */
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Typed Object, so its shape is not fixed here and reading it needs a cast or instanceof
		 * check at the call site.
		 */
		private Object countResultMap;
		/**
		 * Null until setRecordList runs; the setter keeps the caller's list rather than a copy, so
		 * later changes to that list show through getRecordList.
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
		 * Returns null when no list was set, or an empty list if one was set that way, so loops
		 * over it must handle both.
		 */
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One item of the page. The time fields, userLocation, typeName, userName, starVO and
		 * activityApplyStatus are typed Object, so their values need casting before use, while
		 * isAttention, isspraise and recommend are kept as Strings for the caller to compare.
		 */
		public static class RecordListEntity {
			private int id;
			private int version;
			private String createTime;
			private int typeId;
			private String title;
			private String imgUrl;
			private String videoUrl;
			private String topicType;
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
			private Object userLocation;
			private String creationTime;
			private Object typeName;
			private Object userName;
			private String nickName;
			private String headUrl;
			private String personalSign;
			private String userType;
			/**
			 * Null until setStat runs, so reading any counter through getStat() needs a null check
			 * first.
			 */
			private StatEntity stat;
			private String isAttention;
			private String isspraise;
			private Object starVO;
			private Object activityApplyStatus;
			/**
			 * Holds SpraiseListEntity items, which unlike this class are Serializable; the list
			 * reference is stored as passed.
			 */
			private List<SpraiseListEntity> spraiseList;
			/**
			 * An int, so a record that never had it set reports 0, which cannot be told apart from
			 * a real count of zero.
			 */
			private int imgCount;

			public int getImgCount() {
				return imgCount;
			}

			public void setImgCount(int imgCount) {
				this.imgCount = imgCount;
			}

			/**
			 * The four share fields default to null, and nothing here falls back to title, intro
			 * or imgUrl when they are missing; any fallback is up to the caller.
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

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public void setHeadUrl(String headUrl) {
				this.headUrl = headUrl;
			}

			public void setPersonalSign(String personalSign) {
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

			public String getNickName() {
				return nickName;
			}

			public String getHeadUrl() {
				return headUrl;
			}

			public String getPersonalSign() {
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

			public List<SpraiseListEntity> getSpraiseList() {
				return spraiseList;
			}

			/**
			 * Counters for one record. Here id and bsType are Object while the totals are int, so
			 * a missing total reads as 0 but a missing id reads as null; bsType is also a String
			 * in SpraiseListEntity, so moving it between the two needs a conversion.
			 */
			public static class StatEntity {
				private Object id;
				private int version;
				private String createTime;
				private int bsId;
				private Object bsType;
				/**
				 * The six totals are independent ints with no sum or consistency check and no
				 * increment method, so raising one, e.g. praiseTotal 7 to 8, is
				 * setPraiseTotal(getPraiseTotal() + 1).
				 */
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
			 * Implements Serializable and all its fields are String or int, so an instance can be
			 * written with Java object serialization as it stands.
			 */
			public static class SpraiseListEntity implements Serializable {

				/**
				 * The only constructor, so every instance needs all eleven values up front and
				 * code that requires a no-argument constructor cannot create one. isHotPeople is
				 * not among the parameters, so it stays null until setIsHotPeople is called.
				 */
				public SpraiseListEntity(int id, int version, String createTime, int userId, int bsId, String bsType,
						String creationTime, String userName, String nickName, String headUrl, String personalSign) {
					super();
					this.id = id;
					this.version = version;
					this.createTime = createTime;
					this.userId = userId;
					this.bsId = bsId;
					this.bsType = bsType;
					this.creationTime = creationTime;
					this.userName = userName;
					this.nickName = nickName;
					this.headUrl = headUrl;
					this.personalSign = personalSign;
				}

				/**
				 * Declared after the constructor, but no field has an initializer, so declaration
				 * order has no effect on what the constructor leaves behind.
				 */
				private String isHotPeople;
				private int id;
				private int version;
				private String createTime;
				private int userId;
				private int bsId;
				/**
				 * A String here, unlike the Object-typed bsType in StatEntity.
				 */
				private String bsType;
				private String creationTime;
				private String userName;
				private String nickName;
				private String headUrl;
				private String personalSign;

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

				/**
				 * isHotPeople is the one field the constructor skips, so this setter is the only
				 * way it gets a value.
				 */
				public String getIsHotPeople() {
					return isHotPeople;
				}

				public void setIsHotPeople(String isHotPeople) {
					this.isHotPeople = isHotPeople;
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
