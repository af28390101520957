/*
 * Models a paged reply listing stars, in three nested holder levels. The envelope carries a return
 * code, message and time string around a DataEntity. The DataEntity carries paging numbers, an
 * untyped count map and a list of RecordListEntity. Each class declares only an all-arguments
 * constructor, so no instance can be created without passing every field. The toString methods
 * chain downward, so printing the envelope prints every record as well.
 */
package io.dcloud.HBuilder.jutao.attention.bean;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;

import java.util.List;

/**关注明星
 */
public class AttentionStarBean {

	/**
	 * Any of the four fields may be null; toString then prints the word "null" in its place.
	 */
	private String returnCode;
	private String returnMsg;
	private DataEntity data;
	private String sysdate;

	/**
	 * Output nests the payload. For example: AttentionStarBean [returnCode=0, returnMsg=ok,
	 * data=DataEntity [currentPage=1, ...recordList=[RecordListEntity [id=7, ...]]],
	 * sysdate=null]. The list part uses the List's own toString.
	 */
	@Override
	public String toString() {
		return "AttentionStarBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", data=" + data + ", sysdate=" + sysdate + "]";
	}

	/**
	 * The only constructor, since Java adds no default one once this is declared. Every new
	 * envelope must supply all four values, though data may be null.
	 */
	public AttentionStarBean(String returnCode, String returnMsg,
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
	 * Static nested, so it is built on its own with its eight-argument constructor, which is the
	 * only one it has.
	 */
	public static class DataEntity {
		/**
		 * The six paging ints are kept as given; none is computed from the others. For example,
		 * pageCount is not derived from totalCount and numPerPage.
		 */
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Held as a plain Object, so its shape is fixed nowhere here; toString prints it through
		 * its own toString, or "null".
		 */
		private Object countResultMap;
		/**
		 * Null unless supplied. getRecordList returns this same list, so changes made through it
		 * show in this object.
		 */
		private List<RecordListEntity> recordList;

		/**
		 * Calling this also calls toString on countResultMap and on recordList, and through the
		 * list on every RecordListEntity, so output grows with the number of records.
		 */
		@Override
		public String toString() {
			return "DataEntity [currentPage=" + currentPage + ", numPerPage="
					+ numPerPage + ", totalCount=" + totalCount
					+ ", pageCount=" + pageCount + ", beginPageIndex="
					+ beginPageIndex + ", endPageIndex=" + endPageIndex
					+ ", countResultMap=" + countResultMap + ", recordList="
					+ recordList + "]";
		}

		/**
		 * Arguments are positional, and the first six are ints in a row. Swapping, for example,
		 * pageCount and beginPageIndex still compiles and stores the values in the wrong fields.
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

		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One star entry. It implements UrlInterf only through the two methods at the end, which
		 * return null; the star's picture is held in imageUrl.
		 */
		public static class RecordListEntity implements UrlInterf {
			private int id;
			private int version;
			private String createTime;
			private String starName;
			private String sex;
			private String intro;
			private String imageUrl;
			/**
			 * starType is untyped like countResultMap: it is stored and printed as given, and
			 * nothing here reads into it.
			 */
			private Object starType;
			private String profession;
			/**
			 * recommend and isShow are held as text, not booleans, and the code attaches no
			 * meaning to particular values.
			 */
			private String recommend;
			/**
			 * All five counters are plain ints, so a missing value and a count of 0 look the same.
			 */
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
			/**
			 * sort is only stored; nothing in this class orders records by it.
			 */
			private int sort;

			/**
			 * Prints every one of the 23 fields in declaration order, with "null" for unset
			 * strings and the two untyped fields.
			 */
			@Override
			public String toString() {
				return "RecordListEntity [id=" + id + ", version=" + version
						+ ", createTime=" + createTime + ", starName="
						+ starName + ", sex=" + sex + ", intro=" + intro
						+ ", imageUrl=" + imageUrl + ", starType=" + starType
						+ ", profession=" + profession + ", recommend="
						+ recommend + ", shareCount=" + shareCount
						+ ", attentionCount=" + attentionCount
						+ ", yesterdaySearchCount=" + yesterdaySearchCount
						+ ", searchTotal=" + searchTotal + ", searchRanking="
						+ searchRanking + ", facebookId=" + facebookId
						+ ", twitterId=" + twitterId + ", instagramId="
						+ instagramId + ", weiboId=" + weiboId + ", grabData="
						+ grabData + ", starLetter=" + starLetter + ", isShow="
						+ isShow + ", sort=" + sort + "]";
			}

			/**
			 * The only constructor, taking all 23 fields in declaration order. The runs of
			 * adjacent Strings (facebookId through weiboId) and ints (shareCount through
			 * searchRanking) swap silently if misordered, so check the order when adding a field.
			 */
			public RecordListEntity(int id, int version, String createTime,
					String starName, String sex, String intro,
					String imageUrl, Object starType, String profession,
					String recommend, int shareCount, int attentionCount,
					int yesterdaySearchCount, int searchTotal,
					int searchRanking, String facebookId, String twitterId,
					String instagramId, String weiboId, String grabData,
					String starLetter, String isShow, int sort) {
				super();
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
			 * Both UrlInterf methods return null, so code that reads images through that interface
			 * gets null for a star; only getImageUrl gives the picture.
			 */
			@Override
			public String getImageAllUrl() {
				return null;
			}

			@Override
			public String getImageHeaderUrl() {
				return null;
			}
		}
	}

}
