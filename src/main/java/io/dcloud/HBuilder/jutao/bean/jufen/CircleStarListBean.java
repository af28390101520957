/*
 * Holds a three-level result object: an outer envelope with a code, a message, a date string and a
 * DataEntity; the DataEntity with paging counters and a list of RecordListEntity; and each record
 * carrying one StatEntity and one StarVOEntity. Every class is filled only through its
 * all-argument constructor or its setters and read back through matching getters, and none of them
 * computes, checks or converts a value. Calling toString on the outer object walks the whole tree,
 * because each level concatenates its children's toString output, so one call prints every record
 * with its nested counters and star entry.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * Outer envelope. No field is final, so any holder of a reference can replace the code, message,
 * data or date after construction, and every later reader sees the change.
 */
public class CircleStarListBean {
	/**
	 * Builds the text by string concatenation, so a null field prints as the word null instead of
	 * throwing, and data is expanded through DataEntity.toString, which in turn expands every
	 * record.
	 */
	@Override
	public String toString() {
		return "CircleStarListBean [returnCode=" + returnCode
				+ ", returnMsg=" + returnMsg + ", data=" + data
				+ ", sysdate=" + sysdate + "]";
	}
	/**
	 * The only constructor takes all four values in field order. Because a constructor is
	 * declared, Java adds no implicit no-argument one, so every instance must be created with all
	 * four values supplied, even if some are null.
	 */
	public CircleStarListBean(String returnCode, String returnMsg,
			DataEntity data, String sysdate) {
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
	}

	/**
	 * Kept as a String, not a number, so any comparison against an expected code must use equals;
	 * a null code passes through unchanged.
	 */
	private String returnCode;
	private String returnMsg;
	/**
	 * May be null; callers that reach into getData().getRecordList() must check each step, since
	 * nothing here substitutes an empty object.
	 */
	private DataEntity data;
	/**
	 * Stored as an unparsed String; no date parsing or format check happens in this class.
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

	/**
	 * Returns the stored reference itself, not a copy, so changes made through the returned
	 * DataEntity are visible to every other holder of this envelope.
	 */
	public DataEntity getData() {
		return data;
	}

	public String getSysdate() {
		return sysdate;
	}

	/**
	 * Static nested class, so it needs no enclosing CircleStarListBean instance and can be built
	 * on its own, for example in tests.
	 */
	public static class DataEntity {
		/**
		 * Prints the six counters, then countResultMap through its own toString, then recordList
		 * through the List's toString, which calls RecordListEntity.toString on each element in
		 * list order.
		 */
		@Override
		public String toString() {
			return "DataEntity [currentPage=" + currentPage
					+ ", numPerPage=" + numPerPage + ", totalCount="
					+ totalCount + ", pageCount=" + pageCount
					+ ", beginPageIndex=" + beginPageIndex + ", endPageIndex="
					+ endPageIndex + ", countResultMap=" + countResultMap
					+ ", recordList=" + recordList + "]";
		}

		/**
		 * All eight values are stored as passed. The paging numbers are not derived from one
		 * another: with totalCount 25 and numPerPage 10, pageCount is whatever the caller gives, 3
		 * or otherwise, since no division happens here.
		 */
		public DataEntity(int currentPage, int numPerPage, int totalCount,
				int pageCount, int beginPageIndex, int endPageIndex,
				Object countResultMap, List<RecordListEntity> recordList) {
			this.currentPage = currentPage;
			this.numPerPage = numPerPage;
			this.totalCount = totalCount;
			this.pageCount = pageCount;
			this.beginPageIndex = beginPageIndex;
			this.endPageIndex = endPageIndex;
			this.countResultMap = countResultMap;
			this.recordList = recordList;
		}

		/**
		 * None of the six int counters is range-checked, so zero or negative values are accepted
		 * and returned as given.
		 */
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Typed as Object, so any value may be stored; a reader must test its runtime type before
		 * casting, or a ClassCastException follows.
		 */
		private Object countResultMap;
		/**
		 * The list reference is stored without copying, so later adds or removes on the caller's
		 * list show up here, and a null list stays null.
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
		 * Replaces the whole list reference; the previous list is not cleared or merged with the
		 * new one.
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
		 * Hands out the internal list directly; iterating it while another reference modifies it
		 * can fail with the List implementation's usual concurrent-modification behaviour.
		 */
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One entry of recordList. Its int fields hold 0 only if 0 was passed in, because the
		 * constructor assigns every field and Java default values never remain visible.
		 */
		public static class RecordListEntity {

			/**
			 * Lists the fields in declaration order; stat and starVO are expanded through their
			 * own toString, and each Object-typed field prints through whatever toString its
			 * runtime type has.
			 */
			@Override
			public String toString() {
				return "RecordListEntity [id=" + id + ", version=" + version
						+ ", createTime=" + createTime + ", typeId=" + typeId
						+ ", title=" + title + ", imgUrl=" + imgUrl
						+ ", videoUrl=" + videoUrl + ", topicType=" + topicType
						+ ", activityStartTime=" + activityStartTime
						+ ", activityEndTime=" + activityEndTime
						+ ", applyStartTime=" + applyStartTime
						+ ", applyEndTime=" + applyEndTime
						+ ", activityPersonTotal=" + activityPersonTotal
						+ ", intro=" + intro + ", postCount=" + postCount
						+ ", tvId=" + tvId + ", starId=" + starId
						+ ", address=" + address + ", userId=" + userId
						+ ", managerId=" + managerId + ", recommend="
						+ recommend + ", applyCount=" + applyCount
						+ ", titbitsCount=" + titbitsCount + ", userLocation="
						+ userLocation + ", creationTime=" + creationTime
						+ ", typeName=" + typeName + ", userName=" + userName
						+ ", nickName=" + nickName + ", headUrl=" + headUrl
						+ ", personalSign=" + personalSign + ", userType="
						+ userType + ", stat=" + stat + ", isAttention="
						+ isAttention + ", starVO=" + starVO
						+ ", activityApplyStatus=" + activityApplyStatus + "]";
			}

			/**
			 * Takes thirty-five arguments in exactly the field order below. Several neighbouring
			 * parameters share a type, for example tvId, starId and the int after address, so
			 * swapping two of them at a call site compiles without error and silently stores wrong
			 * values.
			 */
			public RecordListEntity(int id, int version, String createTime,
					int typeId, String title, String imgUrl, Object videoUrl,
					String topicType, Object activityStartTime,
					Object activityEndTime, Object applyStartTime,
					Object applyEndTime, int activityPersonTotal,
					Object intro, int postCount, int tvId, int starId,
					Object address, int userId, int managerId,
					String recommend, int applyCount, int titbitsCount,
					Object userLocation, String creationTime, Object typeName,
					Object userName, Object nickName, Object headUrl,
					Object personalSign, String userType, StatEntity stat,
					String isAttention, StarVOEntity starVO,
					Object activityApplyStatus) {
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
				this.activityApplyStatus = activityApplyStatus;
			}

			/**
			 * As in the outer classes, every field is mutable and reachable only through the
			 * accessors that follow.
			 */
			private int id;
			private int version;
			private String createTime;
			private int typeId;
			private String title;
			private String imgUrl;
			/**
			 * Object-typed fields such as this one accept any runtime type, so their getters
			 * return Object and the caller decides how to cast or print them.
			 */
			private Object videoUrl;
			private String topicType;
			private Object activityStartTime;
			private Object activityEndTime;
			private Object applyStartTime;
			private Object applyEndTime;
			private int activityPersonTotal;
			private Object intro;
			private int postCount;
			private int tvId;
			private int starId;
			private Object address;
			private int userId;
			private int managerId;
			private String recommend;
			private int applyCount;
			private int titbitsCount;
			private Object userLocation;
			private String creationTime;
			private Object typeName;
			private Object userName;
			private Object nickName;
			private Object headUrl;
			private Object personalSign;
			private String userType;
			/**
			 * Holds one nested StatEntity per record; the record and its StatEntity share no
			 * field, so the ids and versions in each can differ.
			 */
			private StatEntity stat;
			private String isAttention;
			/**
			 * The nested star entry is stored by reference, so several records may point at the
			 * same StarVOEntity instance if the caller passes the same object.
			 */
			private StarVOEntity starVO;
			private Object activityApplyStatus;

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
			 * Accepts any object, null included; nothing restricts it to a String even though the
			 * neighbouring imgUrl field is typed as one.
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

			public void setIntro(Object intro) {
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

			/**
			 * Swaps in a new StatEntity reference; the old one is not changed and may still be
			 * held elsewhere.
			 */
			public void setStat(StatEntity stat) {
				this.stat = stat;
			}

			public void setIsAttention(String isAttention) {
				this.isAttention = isAttention;
			}

			public void setStarVO(StarVOEntity starVO) {
				this.starVO = starVO;
			}

			public void setActivityApplyStatus(Object activityApplyStatus) {
				this.activityApplyStatus = activityApplyStatus;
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

			/**
			 * Returns Object, so printing works through toString, but using the value as text
			 * needs an instanceof check or cast first.
			 */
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

			public Object getIntro() {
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

			/**
			 * Returns the live StatEntity, so setting its counters through this reference updates
			 * the record in place.
			 */
			public StatEntity getStat() {
				return stat;
			}

			public String getIsAttention() {
				return isAttention;
			}

			public StarVOEntity getStarVO() {
				return starVO;
			}

			public Object getActivityApplyStatus() {
				return activityApplyStatus;
			}

			/**
			 * Per-record counter block. Its totals are plain ints set from outside; none is
			 * incremented or derived here, and no sum or ratio across them is computed.
			 */
			public static class StatEntity {
				/**
				 * Same concatenation pattern as the other classes; id and bsType are Objects and
				 * print through their runtime toString, or as null.
				 */
				@Override
				public String toString() {
					return "StatEntity [id=" + id + ", version=" + version
							+ ", createTime=" + createTime + ", bsId=" + bsId
							+ ", bsType=" + bsType + ", shareTotal="
							+ shareTotal + ", collectTotal=" + collectTotal
							+ ", praiseTotal=" + praiseTotal
							+ ", attentionTotal=" + attentionTotal
							+ ", browseTotal=" + browseTotal
							+ ", commentTotal=" + commentTotal + "]";
				}

				/**
				 * Eleven arguments in field order. Six adjacent int totals share one type, so the
				 * order at the call site alone decides which counter receives which number.
				 */
				public StatEntity(Object id, int version, String createTime,
						int bsId, Object bsType, int shareTotal,
						int collectTotal, int praiseTotal, int attentionTotal,
						int browseTotal, int commentTotal) {
					this.id = id;
					this.version = version;
					this.createTime = createTime;
					this.bsId = bsId;
					this.bsType = bsType;
					this.shareTotal = shareTotal;
					this.collectTotal = collectTotal;
					this.praiseTotal = praiseTotal;
					this.attentionTotal = attentionTotal;
					this.browseTotal = browseTotal;
					this.commentTotal = commentTotal;
				}

				/**
				 * Unlike the int id in RecordListEntity and StarVOEntity, this id is typed as
				 * Object and may hold any value, including null.
				 */
				private Object id;
				private int version;
				private String createTime;
				private int bsId;
				private Object bsType;
				private int shareTotal;
				private int collectTotal;
				private int praiseTotal;
				private int attentionTotal;
				private int browseTotal;
				private int commentTotal;

				/**
				 * Accepts any Object, so a caller may store a number, a string or null here; getId
				 * returns exactly what was stored.
				 */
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
				 * Returns Object; comparing it with an int id from another class needs a type
				 * check and conversion first.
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
			 * Describes the star entry attached to a record. Fields are a mix of int counters,
			 * Strings and three Object-typed values, all stored as given.
			 */
			public static class StarVOEntity {
				/**
				 * Largest toString in the file; it reads every field in declaration order, and a
				 * null String field prints as null without throwing.
				 */
				@Override
				public String toString() {
					return "StarVOEntity [id=" + id + ", version=" + version
							+ ", createTime=" + createTime + ", starName="
							+ starName + ", sex=" + sex + ", intro=" + intro
							+ ", imageUrl=" + imageUrl + ", starType="
							+ starType + ", profession=" + profession
							+ ", recommend=" + recommend + ", shareCount="
							+ shareCount + ", attentionCount=" + attentionCount
							+ ", yesterdaySearchCount="
							+ yesterdaySearchCount + ", searchTotal="
							+ searchTotal + ", searchRanking=" + searchRanking
							+ ", facebookId=" + facebookId + ", twitterId="
							+ twitterId + ", instagramId=" + instagramId
							+ ", weiboId=" + weiboId + ", grabData=" + grabData
							+ ", starLetter=" + starLetter + ", isShow="
							+ isShow + ", sort=" + sort + ", isattention="
							+ isattention + ", isshare=" + isshare
							+ ", browseCount=" + browseCount + ", topicId="
							+ topicId + "]";
				}

				/**
				 * Twenty-seven arguments in field order; long runs of same-typed Strings and ints
				 * mean a transposed argument still compiles, so callers must follow this order
				 * exactly.
				 */
				public StarVOEntity(int id, int version, String createTime,
						String starName, String sex, String intro,
						String imageUrl, Object starType, String profession,
						String recommend, int shareCount, int attentionCount,
						int yesterdaySearchCount, int searchTotal,
						int searchRanking, String facebookId, String twitterId,
						String instagramId, String weiboId, String grabData,
						String starLetter, String isShow, int sort,
						Object isattention, Object isshare, int browseCount,
						int topicId) {
					this.id = id;
					this.version = version;
					this.createTime = createTime;
					this.starName = starName;
					this.sex = sex;
					this.intro = intro;
					this.imageUrl = imageUrl;
					this.starType = starType;
					this.profession = profession;
					this.recommend = recommend;
					this.shareCount = shareCount;
					this.attentionCount = attentionCount;
					this.yesterdaySearchCount = yesterdaySearchCount;
					this.searchTotal = searchTotal;
					this.searchRanking = searchRanking;
					this.facebookId = facebookId;
					this.twitterId = twitterId;
					this.instagramId = instagramId;
					this.weiboId = weiboId;
					this.grabData = grabData;
					this.starLetter = starLetter;
					this.isShow = isShow;
					this.sort = sort;
					this.isattention = isattention;
					this.isshare = isshare;
					this.browseCount = browseCount;
					this.topicId = topicId;
				}

				/**
				 * Every field below is set once in the constructor and can be overwritten by its
				 * setter; none is final or computed from another field.
				 */
				private int id;
				private int version;
				private String createTime;
				private String starName;
				private String sex;
				private String intro;
				private String imageUrl;
				/**
				 * Typed as Object while its neighbours are Strings or ints, so its runtime type is
				 * fixed by whoever constructs the instance.
				 */
				private Object starType;
				private String profession;
				private String recommend;
				private int shareCount;
				private int attentionCount;
				private int yesterdaySearchCount;
				private int searchTotal;
				private int searchRanking;
				private String facebookId;
				private String twitterId;
				private String instagramId;
				private String weiboId;
				private String grabData;
				private String starLetter;
				private String isShow;
				private int sort;
				/**
				 * Spelled in lower case, unlike isAttention in RecordListEntity; the two are
				 * separate fields of different types, Object here and String there.
				 */
				private Object isattention;
				private Object isshare;
				private int browseCount;
				private int topicId;

				public void setId(int id) {
					this.id = id;
				}

				public void setVersion(int version) {
					this.version = version;
				}

				public void setCreateTime(String createTime) {
					this.createTime = createTime;
				}

				public void setStarName(String starName) {
					this.starName = starName;
				}

				public void setSex(String sex) {
					this.sex = sex;
				}

				public void setIntro(String intro) {
					this.intro = intro;
				}

				public void setImageUrl(String imageUrl) {
					this.imageUrl = imageUrl;
				}

				public void setStarType(Object starType) {
					this.starType = starType;
				}

				public void setProfession(String profession) {
					this.profession = profession;
				}

				public void setRecommend(String recommend) {
					this.recommend = recommend;
				}

				public void setShareCount(int shareCount) {
					this.shareCount = shareCount;
				}

				public void setAttentionCount(int attentionCount) {
					this.attentionCount = attentionCount;
				}

				public void setYesterdaySearchCount(int yesterdaySearchCount) {
					this.yesterdaySearchCount = yesterdaySearchCount;
				}

				public void setSearchTotal(int searchTotal) {
					this.searchTotal = searchTotal;
				}

				public void setSearchRanking(int searchRanking) {
					this.searchRanking = searchRanking;
				}

				public void setFacebookId(String facebookId) {
					this.facebookId = facebookId;
				}

				public void setTwitterId(String twitterId) {
					this.twitterId = twitterId;
				}

				public void setInstagramId(String instagramId) {
					this.instagramId = instagramId;
				}

				public void setWeiboId(String weiboId) {
					this.weiboId = weiboId;
				}

				public void setGrabData(String grabData) {
					this.grabData = grabData;
				}

				public void setStarLetter(String starLetter) {
					this.starLetter = starLetter;
				}

				public void setIsShow(String isShow) {
					this.isShow = isShow;
				}

				public void setSort(int sort) {
					this.sort = sort;
				}

				/**
				 * Any Object is accepted, and no conversion to a boolean or a String happens on
				 * the way in.
				 */
				public void setIsattention(Object isattention) {
					this.isattention = isattention;
				}

				public void setIsshare(Object isshare) {
					this.isshare = isshare;
				}

				public void setBrowseCount(int browseCount) {
					this.browseCount = browseCount;
				}

				public void setTopicId(int topicId) {
					this.topicId = topicId;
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

				public String getStarName() {
					return starName;
				}

				public String getSex() {
					return sex;
				}

				public String getIntro() {
					return intro;
				}

				public String getImageUrl() {
					return imageUrl;
				}

				public Object getStarType() {
					return starType;
				}

				public String getProfession() {
					return profession;
				}

				public String getRecommend() {
					return recommend;
				}

				public int getShareCount() {
					return shareCount;
				}

				public int getAttentionCount() {
					return attentionCount;
				}

				public int getYesterdaySearchCount() {
					return yesterdaySearchCount;
				}

				public int getSearchTotal() {
					return searchTotal;
				}

				public int getSearchRanking() {
					return searchRanking;
				}

				public String getFacebookId() {
					return facebookId;
				}

				public String getTwitterId() {
					return twitterId;
				}

				public String getInstagramId() {
					return instagramId;
				}

				public String getWeiboId() {
					return weiboId;
				}

				public String getGrabData() {
					return grabData;
				}

				public String getStarLetter() {
					return starLetter;
				}

				public String getIsShow() {
					return isShow;
				}

				public int getSort() {
					return sort;
				}

				/**
				 * Returns the raw Object as stored; callers needing a specific type must test and
				 * cast it themselves.
				 */
				public Object getIsattention() {
					return isattention;
				}

				public Object getIsshare() {
					return isshare;
				}

				public int getBrowseCount() {
					return browseCount;
				}

				/**
				 * Plain int returned as stored; nothing in this class links it to any other id
				 * field in the tree.
				 */
				public int getTopicId() {
					return topicId;
				}
			}
		}
	}
}
