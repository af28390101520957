/*
 * Models a response envelope: a status code, a message and a server date around one page of series
 * records. The outer class holds a DataEntity, which holds the paging numbers and a list of
 * RecordListEntity items. Data flows only downward through these three types. None of them
 * fetches, computes or validates anything; each field goes in through a constructor or setter and
 * comes back unchanged through its getter.
 */
package io.dcloud.HBuilder.jutao.bean.collent;

import java.util.List;

public class getMyteleplayBean {

	/**
	 * String concatenation calls data's toString, which prints every record in recordList, so
	 * logging this bean writes the whole page; a null data prints as the text null.
	 */
	@Override
	public String toString() {
		return "getMyteleplayBean [returnCode=" + returnCode + ", returnMsg="
				+ returnMsg + ", data=" + data + ", sysdate=" + sysdate + "]";
	}

	/**
	 * This is the only constructor, and it needs all four values; a deserializer that requires a
	 * no-argument constructor cannot build this type.
	 */
	public getMyteleplayBean(String returnCode, String returnMsg,
			DataEntity data, String sysdate) {
		super();
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
	}

	/**
	 * Each setter replaces its field with the given value, null included, and checks nothing.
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
	 * Status fields are plain strings kept as received; nothing here decides which code means
	 * success, so callers must test returnCode themselves.
	 */
	private String returnCode;
	private String returnMsg;
	/**
	 * The constructor and setter accept null, so check data before reading the page.
	 */
	private DataEntity data;
	private String sysdate;

	public static class DataEntity {

		/**
		 * Prints every paging number and, through the list's own toString, every record, so the
		 * output grows with the page size.
		 */
		@Override
		public String toString() {
			return "DataEntity [currentPage=" + currentPage + ", numPerPage="
					+ numPerPage + ", totalCount=" + totalCount + ", pageCount="
					+ pageCount + ", beginPageIndex=" + beginPageIndex
					+ ", endPageIndex=" + endPageIndex + ", countResultMap="
					+ countResultMap + ", recordList=" + recordList + "]";
		}

		/**
		 * Six int parameters sit side by side, so swapped arguments still compile; the order is
		 * current page, per page, total count, page count, begin index, end index.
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

		/**
		 * Returns the stored list object itself, not a copy, and it may be null; edits made
		 * through it, or through the list passed to setRecordList, show up in this bean.
		 */
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * The paging numbers are stored with no cross-check: totalCount 25 with numPerPage 10 is
		 * kept beside any pageCount, even 0, so callers that need consistent values must verify
		 * them.
		 */
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Typed Object, so it holds whatever value is assigned; test its runtime type before
		 * casting. The same applies to periodUpdated and isShow below.
		 */
		private Object countResultMap;
		private List<RecordListEntity> recordList;

		public static class RecordListEntity {
			@Override
			public String toString() {
				return "RecordListEntity [id=" + id + ", version=" + version
						+ ", createTime=" + createTime + ", mtName=" + mtName
						+ ", director=" + director + ", seriesTotal="
						+ seriesTotal + ", currSeries=" + currSeries
						+ ", periodUpdated=" + periodUpdated
						+ ", posterImageUrl=" + posterImageUrl + ", type="
						+ type + ", year=" + year + ", area=" + area
						+ ", intro=" + intro + ", score=" + score
						+ ", recommend=" + recommend + ", tvLetter=" + tvLetter
						+ ", isShow=" + isShow + ", sort=" + sort + "]";
			}

			/**
			 * Eighteen positional parameters with a long run of Strings from type to tvLetter, so
			 * a misordered call compiles and silently mixes fields.
			 */
			public RecordListEntity(int id, int version, String createTime,
					String mtName, String director, int seriesTotal,
					int currSeries, Object periodUpdated,
					String posterImageUrl, String type, String year,
					String area, String intro, String score, String recommend,
					String tvLetter, Object isShow, int sort) {
				super();
				this.id = id;
				this.version = version;
				this.createTime = createTime;
				this.mtName = mtName;
				this.director = director;
				this.seriesTotal = seriesTotal;
				this.currSeries = currSeries;
				this.periodUpdated = periodUpdated;
				this.posterImageUrl = posterImageUrl;
				this.type = type;
				this.year = year;
				this.area = area;
				this.intro = intro;
				this.score = score;
				this.recommend = recommend;
				this.tvLetter = tvLetter;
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

			public void setMtName(String mtName) {
				this.mtName = mtName;
			}

			public void setDirector(String director) {
				this.director = director;
			}

			public void setSeriesTotal(int seriesTotal) {
				this.seriesTotal = seriesTotal;
			}

			public void setCurrSeries(int currSeries) {
				this.currSeries = currSeries;
			}

			public void setPeriodUpdated(Object periodUpdated) {
				this.periodUpdated = periodUpdated;
			}

			public void setPosterImageUrl(String posterImageUrl) {
				this.posterImageUrl = posterImageUrl;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setYear(String year) {
				this.year = year;
			}

			public void setArea(String area) {
				this.area = area;
			}

			public void setIntro(String intro) {
				this.intro = intro;
			}

			public void setScore(String score) {
				this.score = score;
			}

			public void setRecommend(String recommend) {
				this.recommend = recommend;
			}

			public void setTvLetter(String tvLetter) {
				this.tvLetter = tvLetter;
			}

			public void setIsShow(Object isShow) {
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

			public String getMtName() {
				return mtName;
			}

			public String getDirector() {
				return director;
			}

			public int getSeriesTotal() {
				return seriesTotal;
			}

			public int getCurrSeries() {
				return currSeries;
			}

			public Object getPeriodUpdated() {
				return periodUpdated;
			}

			public String getPosterImageUrl() {
				return posterImageUrl;
			}

			public String getType() {
				return type;
			}

			public String getYear() {
				return year;
			}

			public String getArea() {
				return area;
			}

			public String getIntro() {
				return intro;
			}

			public String getScore() {
				return score;
			}

			public String getRecommend() {
				return recommend;
			}

			public String getTvLetter() {
				return tvLetter;
			}

			public Object getIsShow() {
				return isShow;
			}

			public int getSort() {
				return sort;
			}

			private int id;
			private int version;
			private String createTime;
			private String mtName;// 连续剧名称
			private String director;// 导演
			/**
			 * seriesTotal and currSeries are not checked against each other: a record built with
			 * 30 and 32 keeps both, and seriesTotal - currSeries then gives -2.
			 */
			private int seriesTotal;// 总期数
			private int currSeries;// 已发布期数
			private Object periodUpdated;// 更新至
			private String posterImageUrl;// 海报图片url
			private String type;// 影片类型
			private String year;// 年份
			private String area;// 地区
			private String intro;// 简介
			/**
			 * score and year are Strings, so compare them numerically only after parsing; as text,
			 * "10" sorts before "9".
			 */
			private String score;// 评分
			private String recommend;// 是否推荐首页（Y是N否）
			private String tvLetter;// TV剧首字母
			private Object isShow;
			/**
			 * Only stored; nothing here orders records by it, so the list keeps whatever order it
			 * was given in.
			 */
			private int sort;// 排序

		}
	}
}
