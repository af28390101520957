/*
 * Holds a paged list of star posts, with a reply envelope (returnCode, returnMsg, sysdate) around
 * a DataEntity of page counters and RecordListEntity posts. Each post can carry a StatEntity of
 * totals and a list of SpraiseListEntity entries. All classes implement Serializable and have only
 * implicit no-argument constructors, so they are filled through setters. The only logic sits in
 * two thumbnail getters, which fall back to imgUrl when their own value looks unusable.
 * StarPostInfo reuses the same envelope fields around a single post instead of a page.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so the compiler supplies a public no-argument one and every
 * field starts as null. Java serialization needs every non-transient field to be serializable,
 * which is why the nested types implement Serializable too. The List fields serialize only if
 * their runtime implementation does.
 */
public class StarPostDataBean implements Serializable {

	/**
	 * Null until setData is called; getData then returns the stored object itself.
	 */
	private DataEntity data;
	private String returnCode;
	private String returnMsg;
	private String sysdate;

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	public DataEntity getData() {
		return data;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	/**
	 * Page counters and the post list. The int counters default to 0, and none of them is derived
	 * from the others or from the size of the list.
	 */
	public static class DataEntity implements Serializable {
		private int beginPageIndex;
		private int currentPage;
		private int endPageIndex;
		private int numPerPage;
		private int pageCount;
		/**
		 * Stored and returned as the same reference. A null list and an empty list both stay as
		 * given.
		 */
		private List<RecordListEntity> recordList;
		private int totalCount;

		public void setBeginPageIndex(int beginPageIndex) {
			this.beginPageIndex = beginPageIndex;
		}

		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}

		public void setEndPageIndex(int endPageIndex) {
			this.endPageIndex = endPageIndex;
		}

		public void setNumPerPage(int numPerPage) {
			this.numPerPage = numPerPage;
		}

		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public void setRecordList(List<RecordListEntity> recordList) {
			this.recordList = recordList;
		}

		public int getBeginPageIndex() {
			return beginPageIndex;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getEndPageIndex() {
			return endPageIndex;
		}

		public int getNumPerPage() {
			return numPerPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One post. Flags such as isHotPeople, isShow, isspraise and openType are plain Strings,
		 * and nothing here limits which values they may hold.
		 */
		public static class RecordListEntity implements Serializable {

			private String content;
			private String createTime;
			private String creationTime;
			private String headUrl;
			private int id;
			private String imgUrl;
			private String isHotPeople;

			private String shareTitle;
			private String shareImgUrl;
			private String sharePageUrl;
			private String shareContent;
			private int starId;
			/**
			 * Null unless setStat is called, so callers must check it before reading any totals.
			 */
			private StatEntity stat;
			private int topicId;
			private String trendfrom;
			private int userId;
			private String userName;
			private int version;
			private String isShow;
			private String isspraise;
			private String openType;
			/**
			 * The list reference is kept as given and may be null.
			 */
			private List<SpraiseListEntity> spraiseList;
			/**
			 * The three thumbnail fields are raw Strings. Two of them are filtered on read by
			 * their getters; secondary_thumbnail is not.
			 */
			private String definition_thumbnail;
			private String secondary_thumbnail;
			private String vague_thumbnail;

			/**
			 * Returns the stored vague_thumbnail only if it is non-null, non-empty and does not
			 * contain the text null anywhere. Otherwise it returns imgUrl. For example, a stored
			 * value of "null" or "" gives imgUrl, and imgUrl may itself be null. The contains
			 * check also rejects a real string that merely includes those four letters.
			 */
			public String getVague_thumbnail() {
				if (vague_thumbnail != null && !vague_thumbnail.equals("")
						&& !vague_thumbnail.contains("null")) {
					return vague_thumbnail;
				}
				return imgUrl;
			}

			/**
			 * Stores the raw value. The getter applies the fallback, so reading it back can return
			 * imgUrl instead of what was set.
			 */
			public void setVague_thumbnail(String vague_thumbnail) {
				this.vague_thumbnail = vague_thumbnail;
			}

			/**
			 * Unlike the other two thumbnail getters, this one has no fallback and returns the raw
			 * field, including null or empty.
			 */
			public String getSecondary_thumbnail() {
				return secondary_thumbnail;
			}

			public void setSecondary_thumbnail(String secondary_thumbnail) {
				this.secondary_thumbnail = secondary_thumbnail;
			}

			/**
			 * Uses the same three tests as getVague_thumbnail: null, empty, or containing null
			 * anywhere all lead to imgUrl being returned. Changing the fallback in one getter
			 * without the other would make the two behave differently.
			 */
			public String getDefinition_thumbnail() {
				if (definition_thumbnail != null
						&& !definition_thumbnail.equals("")
						&& !definition_thumbnail.contains("null")) {
					return definition_thumbnail;
				}
				return imgUrl;
			}

			/**
			 * Stores the raw value, and the filtering happens only in the getter.
			 */
			public void setDefinition_thumbnail(String definition_thumbnail) {
				this.definition_thumbnail = definition_thumbnail;
			}

			/**
			 * Declared as a String here, while the topic bean in AttentionTopicBean declares its
			 * videoUrl as Object.
			 */
			private String videoUrl;

			public String getVideoUrl() {
				return videoUrl;
			}

			public void setVideoUrl(String videoUrl) {
				this.videoUrl = videoUrl;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setCreationTime(String creationTime) {
				this.creationTime = creationTime;
			}

			public void setHeadUrl(String headUrl) {
				this.headUrl = headUrl;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public void setIsHotPeople(String isHotPeople) {
				this.isHotPeople = isHotPeople;
			}

			public void setIsShow(String isShow) {
				this.isShow = isShow;
			}

			public void setIsspraise(String isspraise) {
				this.isspraise = isspraise;
			}

			public void setOpenType(String openType) {
				this.openType = openType;
			}

			public void setShareContent(String shareContent) {
				this.shareContent = shareContent;
			}

			public void setShareImgUrl(String shareImgUrl) {
				this.shareImgUrl = shareImgUrl;
			}

			public void setSharePageUrl(String sharePageUrl) {
				this.sharePageUrl = sharePageUrl;
			}

			public void setShareTitle(String shareTitle) {
				this.shareTitle = shareTitle;
			}

			public void setStarId(int starId) {
				this.starId = starId;
			}

			public void setStat(StatEntity stat) {
				this.stat = stat;
			}

			public void setTopicId(int topicId) {
				this.topicId = topicId;
			}

			public void setTrendfrom(String trendfrom) {
				this.trendfrom = trendfrom;
			}

			public void setUserId(int userId) {
				this.userId = userId;
			}

			public void setUserName(String userName) {
				this.userName = userName;
			}

			public void setVersion(int version) {
				this.version = version;
			}

			public void setSpraiseList(List<SpraiseListEntity> spraiseList) {
				this.spraiseList = spraiseList;
			}

			public String getContent() {
				return content;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getCreationTime() {
				return creationTime;
			}

			public String getHeadUrl() {
				return headUrl;
			}

			public int getId() {
				return id;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public String getIsHotPeople() {
				return isHotPeople;
			}

			public String getIsShow() {
				return isShow;
			}

			public String getIsspraise() {
				return isspraise;
			}

			public String getOpenType() {
				return openType;
			}

			public String getShareContent() {
				return shareContent;
			}

			public String getShareImgUrl() {
				return shareImgUrl;
			}

			public String getSharePageUrl() {
				return sharePageUrl;
			}

			public String getShareTitle() {
				return shareTitle;
			}

			public int getStarId() {
				return starId;
			}

			public StatEntity getStat() {
				return stat;
			}

			public int getTopicId() {
				return topicId;
			}

			public String getTrendfrom() {
				return trendfrom;
			}

			public int getUserId() {
				return userId;
			}

			public String getUserName() {
				return userName;
			}

			public int getVersion() {
				return version;
			}

			public List<SpraiseListEntity> getSpraiseList() {
				return spraiseList;
			}

			/**
			 * One entry of a post's spraiseList, holding a user's id, names, head image and sign
			 * along with bsId and bsType. All fields start at 0 or null and are set only through
			 * setters.
			 */
			public static class SpraiseListEntity implements Serializable {
				private int bsId;
				private String bsType;
				private String createTime;
				private String creationTime;
				private String headUrl;
				private int id;
				private String isHotPeople;
				private String nickName;
				private String personalSign;
				private int userId;
				private String userName;
				private int version;

				public void setBsId(int bsId) {
					this.bsId = bsId;
				}

				public void setBsType(String bsType) {
					this.bsType = bsType;
				}

				public void setCreateTime(String createTime) {
					this.createTime = createTime;
				}

				public void setCreationTime(String creationTime) {
					this.creationTime = creationTime;
				}

				public void setHeadUrl(String headUrl) {
					this.headUrl = headUrl;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setIsHotPeople(String isHotPeople) {
					this.isHotPeople = isHotPeople;
				}

				public void setNickName(String nickName) {
					this.nickName = nickName;
				}

				public void setPersonalSign(String personalSign) {
					this.personalSign = personalSign;
				}

				public void setUserId(int userId) {
					this.userId = userId;
				}

				public void setUserName(String userName) {
					this.userName = userName;
				}

				public void setVersion(int version) {
					this.version = version;
				}

				public int getBsId() {
					return bsId;
				}

				public String getBsType() {
					return bsType;
				}

				public String getCreateTime() {
					return createTime;
				}

				public String getCreationTime() {
					return creationTime;
				}

				public String getHeadUrl() {
					return headUrl;
				}

				public int getId() {
					return id;
				}

				public String getIsHotPeople() {
					return isHotPeople;
				}

				public String getNickName() {
					return nickName;
				}

				public String getPersonalSign() {
					return personalSign;
				}

				public int getUserId() {
					return userId;
				}

				public String getUserName() {
					return userName;
				}

				public int getVersion() {
					return version;
				}
			}

			/**
			 * Totals for one post. The int counters start at 0, so an unset stat and a post with
			 * zero counts look the same, and nothing here keeps the counts non-negative.
			 */
			public static class StatEntity implements Serializable {
				private int attentionTotal;
				private int browseTotal;
				private int bsId;
				private String bsType;
				private int collectTotal;
				private int commentTotal;
				private String createTime;
				private int praiseTotal;
				private int shareTotal;
				private int version;

				public void setAttentionTotal(int attentionTotal) {
					this.attentionTotal = attentionTotal;
				}

				public void setBrowseTotal(int browseTotal) {
					this.browseTotal = browseTotal;
				}

				public void setBsId(int bsId) {
					this.bsId = bsId;
				}

				public void setBsType(String bsType) {
					this.bsType = bsType;
				}

				public void setCollectTotal(int collectTotal) {
					this.collectTotal = collectTotal;
				}

				public void setCommentTotal(int commentTotal) {
					this.commentTotal = commentTotal;
				}

				public void setCreateTime(String createTime) {
					this.createTime = createTime;
				}

				public void setPraiseTotal(int praiseTotal) {
					this.praiseTotal = praiseTotal;
				}

				public void setShareTotal(int shareTotal) {
					this.shareTotal = shareTotal;
				}

				public void setVersion(int version) {
					this.version = version;
				}

				public int getAttentionTotal() {
					return attentionTotal;
				}

				public int getBrowseTotal() {
					return browseTotal;
				}

				public int getBsId() {
					return bsId;
				}

				public String getBsType() {
					return bsType;
				}

				public int getCollectTotal() {
					return collectTotal;
				}

				public int getCommentTotal() {
					return commentTotal;
				}

				public String getCreateTime() {
					return createTime;
				}

				public int getPraiseTotal() {
					return praiseTotal;
				}

				public int getShareTotal() {
					return shareTotal;
				}

				public int getVersion() {
					return version;
				}
			}
		}

		/**
		 * A single-post reply with the same envelope fields as the outer bean but with one
		 * RecordListEntity as data. It is nested inside DataEntity, so outside code refers to it
		 * as StarPostDataBean.DataEntity.StarPostInfo.
		 */
		public static class StarPostInfo implements Serializable {

			/**
			 * Holds a single post rather than a page. When it comes from here, the post's
			 * thumbnail getters still fall back to imgUrl.
			 */
			private RecordListEntity data;
			private String returnCode;
			private String returnMsg;
			private String sysdate;

			public RecordListEntity getData() {
				return data;
			}

			public void setData(RecordListEntity data) {
				this.data = data;
			}

			public String getReturnCode() {
				return returnCode;
			}

			public void setReturnCode(String returnCode) {
				this.returnCode = returnCode;
			}

			public String getReturnMsg() {
				return returnMsg;
			}

			public void setReturnMsg(String returnMsg) {
				this.returnMsg = returnMsg;
			}

			public String getSysdate() {
				return sysdate;
			}

			public void setSysdate(String sysdate) {
				this.sysdate = sysdate;
			}

		}
	}
}
