/*
 * Holds a paged attention-list response. The outer object keeps a DataEntity plus returnCode,
 * returnMsg and sysdate text. DataEntity keeps six page counters and a list of RecordListEntity
 * entries, and each entry keeps one user's fields. Each of the three classes declares only an
 * all-argument constructor, so Java gives none of them a no-argument one, and building one with
 * new needs every value at once; setters can replace values afterwards. Each toString nests the
 * next level's text, so printing the outer bean prints the whole tree.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

public class attentionListBean {

	/**
	 * Static nested page holder. Its seven fields are declared at the end of the class body, which
	 * Java allows, and each has a setter and a getter, interleaved rather than paired.
	 */
	public static class DataEntity {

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

		/**
		 * @ClassName: RecordListEntity
		 * @Description: attentionListBean列表数据节点
		 */
		public static class RecordListEntity {


			/**
			 * @function  构造函数，为属性赋值。
			 * 
			 */
			public RecordListEntity(int bsId, String bsType, String createTime,
					String creationTime, String headUrl, int id,
					String nickName, String personalSign, int userId,
					String userName, int version) {
				// super() runs Object's constructor, which Java would call anyway; the assignments
				// that follow copy each argument into the field of the same name.
				super();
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

			private int bsId;

			private String bsType;
			private String createTime;
			private String creationTime;
			private String headUrl;
			private int id;
			private String nickName;
			private String personalSign;
			private int userId;
			private String userName;
			private int version;

			@Override
			public String toString() {
				// Concatenation turns null Strings into the text null, so an entry whose nickName
				// is null prints nickName=null instead of throwing.
				return "RecordListEntity [bsId=" + bsId + ", bsType=" + bsType
						+ ", createTime=" + createTime + ", creationTime="
						+ creationTime + ", headUrl=" + headUrl + ", id=" + id
						+ ", nickName=" + nickName + ", personalSign="
						+ personalSign + ", userId=" + userId + ", userName="
						+ userName + ", version=" + version + "]";
			}
		}

		@Override
		public String toString() {
			// recordList is printed through List.toString, which calls RecordListEntity.toString
			// on each element. Two entries therefore print as two nested RecordListEntity [...]
			// blocks inside brackets, and a null list prints recordList=null.
			return "DataEntity [beginPageIndex=" + beginPageIndex
					+ ", currentPage=" + currentPage + ", endPageIndex="
					+ endPageIndex + ", numPerPage=" + numPerPage
					+ ", pageCount=" + pageCount + ", totalCount=" + totalCount
					+ ", recordList=" + recordList + "]";
		}

		/**
		 * @function  基于构造函数，初始化属性。
		 * 
		 */
		public DataEntity(int beginPageIndex, int currentPage,
				int endPageIndex, int numPerPage, int pageCount,
				int totalCount, List<RecordListEntity> recordList) {
			super();
			this.beginPageIndex = beginPageIndex;
			this.currentPage = currentPage;
			this.endPageIndex = endPageIndex;
			this.numPerPage = numPerPage;
			this.pageCount = pageCount;
			this.totalCount = totalCount;
			// The list is stored as passed, not copied, so later changes the caller makes to it
			// show through getRecordList.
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

		public void setRecordList(List<RecordListEntity> recordList) {
			this.recordList = recordList;
		}

		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		public int getTotalCount() {
			return totalCount;
		}

		private int beginPageIndex;
		private int currentPage;
		private int endPageIndex;
		private int numPerPage;
		private int pageCount;
		private int totalCount;

		private List<RecordListEntity> recordList;

	}

	@Override
	public String toString() {
		// data prints through DataEntity.toString, so this single call renders the whole response
		// tree; a bean with null data prints data=null.
		return "attentionListBean [data=" + data + ", returnCode="
				+ returnCode + ", returnMsg=" + returnMsg + ", sysdate="
				+ sysdate + "]";
	}

	/**
	 * @function 基于构造函数，初始化全部的属性。
	 * 
	 */
	public attentionListBean(DataEntity data, String returnCode,
			String returnMsg, String sysdate) {
		// Assigns all four fields with no checks, so null data or null codes are accepted.
		super();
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
	 * Declared after the methods that use it; Java resolves field names across the whole class
	 * body, so this placement changes nothing.
	 */
	private DataEntity data;

	private String returnCode;
	private String returnMsg;
	private String sysdate;

}
