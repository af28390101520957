/*
 * Models a paged list response in three levels. The outer bean carries the return code, message
 * and server date beside a DataEntity. DataEntity holds paging counters and a list of
 * RecordListEntity rows, each row giving user details plus bsId and bsType. None of the three
 * classes computes anything: values go in through a full constructor or setters and come out
 * through getters unchanged. None declares a no-arg constructor, so every instance must be built
 * with all its values at once.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

import java.util.List;

public class SpraiseListBean {

	/**
	 * Prints data through DataEntity.toString, which in turn prints each row, so one call can
	 * produce a long line for a full page.
	 */
	@Override
	public String toString() {
		return "SpraiseListBean [data=" + data + ", returnCode=" + returnCode
				+ ", returnMsg=" + returnMsg + ", sysdate=" + sysdate + "]";
	}

	/**
	 * The same three status fields as BaseCodeBean are declared here again rather than inherited,
	 * so a change to one class does not reach the other.
	 */
	private DataEntity data;
	private String returnCode;
	private String returnMsg;
	private String sysdate;

	/**
	 * Puts data first, unlike the toString order. returnCode, returnMsg and sysdate are all
	 * Strings and can be swapped without any compile error.
	 */
	public SpraiseListBean(DataEntity data, String returnCode,
			String returnMsg, String sysdate) {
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

	/**
	 * Being static nested, it can be created without an outer SpraiseListBean. It mirrors
	 * SuperStarData's paging fields minus countResultMap. There is no check that the counters
	 * agree with each other or with the list size.
	 */
	public static class DataEntity {

		@Override
		public String toString() {
			return "DataEntity [beginPageIndex=" + beginPageIndex
					+ ", currentPage=" + currentPage + ", endPageIndex="
					+ endPageIndex + ", numPerPage=" + numPerPage
					+ ", pageCount=" + pageCount + ", totalCount=" + totalCount
					+ ", recordList=" + recordList + "]";
		}

		private int beginPageIndex;
		private int currentPage;
		private int endPageIndex;
		private int numPerPage;
		private int pageCount;
		private int totalCount;
		private List<RecordListEntity> recordList;

		/**
		 * Stores the recordList reference as given, so later changes to the caller's list show
		 * through getRecordList.
		 */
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

		/**
		 * One row of the list, static nested like its parent so it stands alone. It keeps
		 * createTime and creationTime as two separate strings, each set independently.
		 */
		public static class RecordListEntity {

			@Override
			public String toString() {
				return "RecordListEntity [bsId=" + bsId + ", bsType=" + bsType
						+ ", createTime=" + createTime + ", creationTime="
						+ creationTime + ", headUrl=" + headUrl + ", id=" + id
						+ ", nickName=" + nickName + ", personalSign="
						+ personalSign + ", userId=" + userId + ", userName="
						+ userName + ", version=" + version + "]";
			}

			private int bsId;
			private String bsType;
			private String createTime;
			private String creationTime;
			private String headUrl;
			/**
			 * Kept apart from userId; the class never relates the two.
			 */
			private int id;
			private String nickName;
			private String personalSign;
			private int userId;
			private String userName;
			private int version;

			/**
			 * Takes eleven arguments, with four String parameters in a row from bsType to headUrl
			 * and three more later. Positions must match exactly, since the compiler cannot catch
			 * swapped strings.
			 */
			public RecordListEntity(int bsId, String bsType, String createTime,
					String creationTime, String headUrl, int id,
					String nickName, String personalSign, int userId,
					String userName, int version) {
				this.bsId = bsId;
				this.bsType = bsType;
				this.createTime = createTime;
				this.creationTime = creationTime;
				this.headUrl = headUrl;
				this.id = id;
				this.nickName = nickName;
				this.personalSign = personalSign;
				this.userId = userId;
				this.userName = userName;
				this.version = version;
			}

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
	}
}
