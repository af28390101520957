package io.dcloud.HBuilder.jutao.bean.myinfo;

import java.util.List;

public class myTopicBean {

	private DataEntity data;
	private String returnCode;
	private String returnMsg;
	private String sysdate;

	@Override
	public String toString() {
		return "myTopicBean [data=" + data + ", returnCode=" + returnCode
				+ ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + "]";
	}

	public myTopicBean(DataEntity data, String returnCode, String returnMsg,
			String sysdate) {
		this.data = data;
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
	}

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

	public static class DataEntity {

		private int beginPageIndex;
		private int currentPage;
		private int endPageIndex;
		private int numPerPage;
		private int pageCount;
		private int totalCount;
		private List<RecordListEntity> recordList;

		@Override
		public String toString() {
			return "DataEntity [beginPageIndex=" + beginPageIndex
					+ ", currentPage=" + currentPage + ", endPageIndex="
					+ endPageIndex + ", numPerPage=" + numPerPage
					+ ", pageCount=" + pageCount + ", totalCount=" + totalCount
					+ ", recordList=" + recordList + "]";
		}

		public DataEntity(int beginPageIndex, int currentPage,
				int endPageIndex, int numPerPage, int pageCount,
				int totalCount, List<RecordListEntity> recordList) {
			this.beginPageIndex = beginPageIndex;
			this.currentPage = currentPage;
			this.endPageIndex = endPageIndex;
			this.numPerPage = numPerPage;
			this.pageCount = pageCount;
			this.totalCount = totalCount;
			this.recordList = recordList;
		}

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

		public static class RecordListEntity {

			private int activityPersonTotal;
			private int applyCount;
			private String createTime;
			private String creationTime;
			private int id;
			private String imgUrl;
			private String intro;
			private int managerId;
			private int postCount;
			private String recommend;
			private int starId;
			private int titbitsCount;
			private String title;
			private String topicType;
			private int tvId;
			private int typeId;
			private int userId;
			private int version;

			@Override
			public String toString() {
				return "RecordListEntity [activityPersonTotal="
						+ activityPersonTotal + ", applyCount=" + applyCount
						+ ", createTime=" + createTime + ", creationTime="
						+ creationTime + ", id=" + id + ", imgUrl=" + imgUrl
						+ ", intro=" + intro + ", managerId=" + managerId
						+ ", postCount=" + postCount + ", recommend="
						+ recommend + ", starId=" + starId + ", titbitsCount="
						+ titbitsCount + ", title=" + title + ", topicType="
						+ topicType + ", tvId=" + tvId + ", typeId=" + typeId
						+ ", userId=" + userId + ", version=" + version + "]";
			}

			public RecordListEntity(int activityPersonTotal, int applyCount,
					String createTime, String creationTime, int id,
					String imgUrl, String intro, int managerId, int postCount,
					String recommend, int starId, int titbitsCount,
					String title, String topicType, int tvId, int typeId,
					int userId, int version) {
				this.activityPersonTotal = activityPersonTotal;
				this.applyCount = applyCount;
				this.createTime = createTime;
				this.creationTime = creationTime;
				this.id = id;
				this.imgUrl = imgUrl;
				this.intro = intro;
				this.managerId = managerId;
				this.postCount = postCount;
				this.recommend = recommend;
				this.starId = starId;
				this.titbitsCount = titbitsCount;
				this.title = title;
				this.topicType = topicType;
				this.tvId = tvId;
				this.typeId = typeId;
				this.userId = userId;
				this.version = version;
			}

			public void setActivityPersonTotal(int activityPersonTotal) {
				this.activityPersonTotal = activityPersonTotal;
			}

			public void setApplyCount(int applyCount) {
				this.applyCount = applyCount;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setCreationTime(String creationTime) {
				this.creationTime = creationTime;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public void setIntro(String intro) {
				this.intro = intro;
			}

			public void setManagerId(int managerId) {
				this.managerId = managerId;
			}

			public void setPostCount(int postCount) {
				this.postCount = postCount;
			}

			public void setRecommend(String recommend) {
				this.recommend = recommend;
			}

			public void setStarId(int starId) {
				this.starId = starId;
			}

			public void setTitbitsCount(int titbitsCount) {
				this.titbitsCount = titbitsCount;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setTopicType(String topicType) {
				this.topicType = topicType;
			}

			public void setTvId(int tvId) {
				this.tvId = tvId;
			}

			public void setTypeId(int typeId) {
				this.typeId = typeId;
			}

			public void setUserId(int userId) {
				this.userId = userId;
			}

			public void setVersion(int version) {
				this.version = version;
			}

			public int getActivityPersonTotal() {
				return activityPersonTotal;
			}

			public int getApplyCount() {
				return applyCount;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getCreationTime() {
				return creationTime;
			}

			public int getId() {
				return id;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public String getIntro() {
				return intro;
			}

			public int getManagerId() {
				return managerId;
			}

			public int getPostCount() {
				return postCount;
			}

			public String getRecommend() {
				return recommend;
			}

			public int getStarId() {
				return starId;
			}

			public int getTitbitsCount() {
				return titbitsCount;
			}

			public String getTitle() {
				return title;
			}

			public String getTopicType() {
				return topicType;
			}

			public int getTvId() {
				return tvId;
			}

			public int getTypeId() {
				return typeId;
			}

			public int getUserId() {
				return userId;
			}

			public int getVersion() {
				return version;
			}
		}
	}
}
