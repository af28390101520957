/*
 * Holds a paged result of records that carry text content, author fields and counters. An outer
 * wrapper carries a return code, a message, sysdate text and a DataEntity, which holds the paging
 * numbers and a list of RecordListEntity items. Each RecordListEntity nests a StatEntity of totals
 * that is read only through its getter. All values are set by constructors or setters and read
 * back unchanged. Nothing is validated, derived or converted, and image and head addresses are
 * returned exactly as stored.
 */
package io.dcloud.HBuilder.jutao.bean.collent;

import java.util.List;

/**
 * The class name starts with a lower-case letter, so references must spell it getMyPostBean
 * exactly. It declares only the four-argument constructor, so Java adds no no-argument one.
 */
public class getMyPostBean {

	/**
	 * Builds debug text from all four fields. data expands through DataEntity.toString into every
	 * record and its stat block, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "getMyPostBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", data=" + data + ", sysdate=" + sysdate + "]";
	}

	private String returnCode;
	private String returnMsg;
	private DataEntity data;
	private String sysdate;

	/**
	 * Stores the four values unchecked, so a null data is kept and getData will later return null.
	 */
	public getMyPostBean(String returnCode, String returnMsg, DataEntity data,
			String sysdate) {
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
		return this.returnCode;
	}

	public String getReturnMsg() {
		return this.returnMsg;
	}

	public DataEntity getData() {
		return this.data;
	}

	public String getSysdate() {
		return this.sysdate;
	}

	/**
	 * Paging block with the same fields as the goods result's DataEntity but with its own record
	 * type. Values are stored as given, with no check that currentPage lies between beginPageIndex
	 * and endPageIndex.
	 */
	public static class DataEntity {
		@Override
		public String toString() {
			return "DataEntity [currentPage=" + currentPage + ", numPerPage="
					+ numPerPage + ", totalCount=" + totalCount + ", pageCount="
					+ pageCount + ", beginPageIndex=" + beginPageIndex
					+ ", endPageIndex=" + endPageIndex + ", countResultMap="
					+ countResultMap + ", recordList=" + recordList + "]";
		}

		/**
		 * Takes the paging values in a fixed order. Six adjacent int parameters mean a swap still
		 * compiles, so callers must keep this order.
		 */
		public DataEntity(int currentPage, int numPerPage, int totalCount,
				int pageCount, int beginPageIndex, int endPageIndex,
				Object countResultMap,
				List<RecordListEntity> recordList) {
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

		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		private Object countResultMap;
		/**
		 * The list reference is stored and returned as is, not copied, so every holder of it sees
		 * the same changes. It may be null or empty.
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
			return this.currentPage;
		}

		public int getNumPerPage() {
			return this.numPerPage;
		}

		public int getTotalCount() {
			return this.totalCount;
		}

		public int getPageCount() {
			return this.pageCount;
		}

		public int getBeginPageIndex() {
			return this.beginPageIndex;
		}

		public int getEndPageIndex() {
			return this.endPageIndex;
		}

		public Object getCountResultMap() {
			return this.countResultMap;
		}

		public List<RecordListEntity> getRecordList() {
			return this.recordList;
		}

		/**
		 * Holds one record with author fields and a nested StatEntity. It implements no interface,
		 * so its image addresses are not processed here.
		 */
		public static class RecordListEntity {
			@Override
			public String toString() {
				// Prints all 22 fields. stat expands through StatEntity.toString, and Object
				// fields such as spraiseList print through their own toString, or as null.
				return "RecordListEntity [id=" + id + ", version=" + version
						+ ", createTime=" + createTime + ", topicId=" + topicId
						+ ", userId=" + userId + ", content=" + content
						+ ", imgUrl=" + imgUrl + ", openType=" + openType
						+ ", userLocation=" + userLocation + ", creationTime="
						+ creationTime + ", starId=" + starId + ", trendfrom="
						+ trendfrom + ", videoUrl=" + videoUrl + ", isShow="
						+ isShow + ", userName=" + userName + ", headUrl="
						+ headUrl + ", nickName=" + nickName
						+ ", personalSign=" + personalSign + ", stat=" + stat
						+ ", isspraise=" + isspraise + ", spraiseList="
						+ spraiseList + ", commentList=" + commentList + "]";
			}

			/**
			 * Takes 22 values in this order. Runs such as topicId and userId (both int) or
			 * userName, headUrl and nickName (all String) still compile when swapped, so argument
			 * order must be matched by hand.
			 */
			public RecordListEntity(int id, int version, String createTime,
					int topicId, int userId, String content, String imgUrl,
					String openType, String userLocation, String creationTime,
					int starId, Object trendfrom, Object videoUrl,
					String isShow, String userName, String headUrl,
					String nickName, Object personalSign, StatEntity stat,
					Object isspraise, Object spraiseList, Object commentList) {
				super();
				this.id = id;
				this.version = version;
				this.createTime = createTime;
				this.topicId = topicId;
				this.userId = userId;
				this.content = content;
				this.imgUrl = imgUrl;
				this.openType = openType;
				this.userLocation = userLocation;
				this.creationTime = creationTime;
				this.starId = starId;
				this.trendfrom = trendfrom;
				this.videoUrl = videoUrl;
				this.isShow = isShow;
				this.userName = userName;
				this.headUrl = headUrl;
				this.nickName = nickName;
				this.personalSign = personalSign;
				this.stat = stat;
				this.isspraise = isspraise;
				this.spraiseList = spraiseList;
				this.commentList = commentList;
			}

			private int id;
			private int version;
			private String createTime;
			private int topicId;
			private int userId;
			private String content;
			private String imgUrl;
			private String openType;
			private String userLocation;
			private String creationTime;
			private int starId;
			/**
			 * Typed as Object, so these fields may hold any value or null. Callers must check the
			 * type before casting; isspraise, for instance, is not declared boolean.
			 */
			private Object trendfrom;
			private Object videoUrl;
			private String isShow;
			private String userName;
			private String headUrl;
			private String nickName;
			private Object personalSign;
			/**
			 * Holds the nested counters for this record. It is null whenever the constructor or
			 * setStat received null, and getStat returns it without a null guard.
			 */
			private StatEntity stat;
			private Object isspraise;
			private Object spraiseList;
			private Object commentList;

			public void setId(int id) {
				this.id = id;
			}

			public void setVersion(int version) {
				this.version = version;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setTopicId(int topicId) {
				this.topicId = topicId;
			}

			public void setUserId(int userId) {
				this.userId = userId;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public void setOpenType(String openType) {
				this.openType = openType;
			}

			public void setUserLocation(String userLocation) {
				this.userLocation = userLocation;
			}

			public void setCreationTime(String creationTime) {
				this.creationTime = creationTime;
			}

			public void setStarId(int starId) {
				this.starId = starId;
			}

			public void setTrendfrom(Object trendfrom) {
				this.trendfrom = trendfrom;
			}

			public void setVideoUrl(Object videoUrl) {
				this.videoUrl = videoUrl;
			}

			public void setIsShow(String isShow) {
				this.isShow = isShow;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			public void setHeadUrl(String headUrl) {
				this.headUrl = headUrl;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public void setPersonalSign(Object personalSign) {
				this.personalSign = personalSign;
			}

			public void setStat(StatEntity stat) {
				this.stat = stat;
			}

			public void setIsspraise(Object isspraise) {
				this.isspraise = isspraise;
			}

			public void setSpraiseList(Object spraiseList) {
				this.spraiseList = spraiseList;
			}

			public void setCommentList(Object commentList) {
				this.commentList = commentList;
			}

			public int getId() {
				return this.id;
			}

			public int getVersion() {
				return this.version;
			}

			public String getCreateTime() {
				return this.createTime;
			}

			public int getTopicId() {
				return this.topicId;
			}

			public int getUserId() {
				return this.userId;
			}

			public String getContent() {
				return this.content;
			}

			/**
			 * Returns the stored path as given. Unlike the goods record, this class does not pass
			 * it through BaseUtils.judgeImgUrl.
			 */
			public String getImgUrl() {
				return this.imgUrl;
			}

			public String getOpenType() {
				return this.openType;
			}

			public String getUserLocation() {
				return this.userLocation;
			}

			public String getCreationTime() {
				return this.creationTime;
			}

			public int getStarId() {
				return this.starId;
			}

			public Object getTrendfrom() {
				return this.trendfrom;
			}

			public Object getVideoUrl() {
				return this.videoUrl;
			}

			public String getIsShow() {
				return this.isShow;
			}

			public String getUserName() {
				return this.userName;
			}

			public String getHeadUrl() {
				return this.headUrl;
			}

			public String getNickName() {
				return this.nickName;
			}

			public Object getPersonalSign() {
				return this.personalSign;
			}

			public StatEntity getStat() {
				return this.stat;
			}

			public Object getIsspraise() {
				return this.isspraise;
			}

			/**
			 * Typed Object rather than a list type, so callers must check what it holds before
			 * casting.
			 */
			public Object getSpraiseList() {
				return this.spraiseList;
			}

			public Object getCommentList() {
				return this.commentList;
			}

			/**
			 * Counter block for one record. Its id is an Object, unlike the other int ids. The
			 * totals are plain ints with no checks, so a negative total is kept as given.
			 */
			public static class StatEntity {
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
				 * Takes eleven values in a fixed order. The six totals are adjacent ints, so
				 * passing, say, praiseTotal where shareTotal belongs still compiles.
				 */
				public StatEntity(Object id, int version, String createTime,
						int bsId, String bsType, int shareTotal,
						int collectTotal, int praiseTotal, int attentionTotal,
						int browseTotal, int commentTotal) {
					super();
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

				private Object id;
				private int version;
				private String createTime;
				private int bsId;
				private String bsType;
				/**
				 * Counts are ints, so each holds at most 2147483647; they are stored and returned
				 * unchanged.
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

				public void setBsType(String bsType) {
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
					return this.id;
				}

				public int getVersion() {
					return this.version;
				}

				public String getCreateTime() {
					return this.createTime;
				}

				public int getBsId() {
					return this.bsId;
				}

				public String getBsType() {
					return this.bsType;
				}

				public int getShareTotal() {
					return this.shareTotal;
				}

				public int getCollectTotal() {
					return this.collectTotal;
				}

				public int getPraiseTotal() {
					return this.praiseTotal;
				}

				public int getAttentionTotal() {
					return this.attentionTotal;
				}

				public int getBrowseTotal() {
					return this.browseTotal;
				}

				public int getCommentTotal() {
					return this.commentTotal;
				}
			}
		}
	}
}
