/*
 * Holds one layered response: NewsListBean wraps a text status code, a message and a text
 * timestamp around a DataEntity, which holds page counters, a loosely typed countResultMap and a
 * list of RecordListEntity rows, each of which can hold one BsUserEntity. None of these classes
 * computes anything. Constructors copy their arguments, setters overwrite one field each, and
 * getters hand back the stored value or reference. toString on the outer object descends through
 * every nested level, so printing one NewsListBean prints every row and its user.
 */
package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * No no-argument constructor is declared, so Java provides none, and every instance has to be
 * created through the four-argument constructor before any setter can be used.
 */
public class NewsListBean {
	private String returnCode;
	private String returnMsg;
	/**
	 * Can be null if null was passed in; getData then returns null, and a chained call such as
	 * getData().getRecordList() throws NullPointerException.
	 */
	private DataEntity data;
	private String sysdate;
	
	
	
	/**
	 * String concatenation writes null fields as the text null. data is expanded through
	 * DataEntity.toString, so the output grows with the number of rows in recordList.
	 */
	@Override
	public String toString() {
		return "NewsListBean [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", data=" + data + ", sysdate="
				+ sysdate + "]";
	}



	/**
	 * Copies all four values as given, with no checks, so null is accepted for every argument.
	 */
	public NewsListBean(String returnCode, String returnMsg, DataEntity data, String sysdate) {
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.data = data;
		this.sysdate = sysdate;
	}



	/**
	 * Setters do no validation. Because getData returns the stored object itself, changes made to
	 * that object are seen by this bean too.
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
	 * Static nested, so it can be built without an outer NewsListBean. The six int counters are
	 * stored exactly as received; nothing here derives pageCount or the begin and end indexes from
	 * totalCount and numPerPage, so they agree only if whoever built the object made them agree.
	 */
	public static class DataEntity {
		private int currentPage;
		private int numPerPage;
		private int totalCount;
		private int pageCount;
		private int beginPageIndex;
		private int endPageIndex;
		/**
		 * Typed Object, so any value is accepted; callers need an instanceof check before casting
		 * it.
		 */
		private Object countResultMap;
		/**
		 * Not defaulted: it can be null or empty, and callers have to handle both before looping
		 * over it.
		 */
		private List<RecordListEntity> recordList;
		
		
		
		/**
		 * Builds its text from countResultMap's and recordList's own toString results, so the
		 * list's text depends on RecordListEntity.toString.
		 */
		@Override
		public String toString() {
			return "DataEntity [currentPage=" + currentPage + ", numPerPage=" + numPerPage + ", totalCount="
					+ totalCount + ", pageCount=" + pageCount + ", beginPageIndex=" + beginPageIndex
					+ ", endPageIndex=" + endPageIndex + ", countResultMap=" + countResultMap + ", recordList="
					+ recordList + "]";
		}
		/**
		 * Stores the given list reference itself, so elements later added to or removed from that
		 * list are seen through getRecordList.
		 */
		public DataEntity(int currentPage, int numPerPage, int totalCount, int pageCount, int beginPageIndex,
				int endPageIndex, Object countResultMap, List<RecordListEntity> recordList) {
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
		/**
		 * Replaces the whole list reference; a list obtained earlier from getRecordList is not
		 * updated.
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
		 * Returns the stored list with no copy, so changes made through it alter this entity.
		 */
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}
		/**
		 * One element of recordList. It carries both bsUserId and a bsUser object, and nothing
		 * links them, so bsUserId need not equal bsUser.getId().
		 */
		public static class RecordListEntity {
			private int id;
			private int version;
			/**
			 * createTime and sendtime are kept as raw text; no date parsing or format check
			 * happens here.
			 */
			private String createTime;
			private int userId;
			private String title;
			private String content;
			private String sendtime;
			/**
			 * isRead and msgType are Strings, so tests on them must use equals, not ==; nothing
			 * here decides which values are valid.
			 */
			private String isRead;
			private String msgType;
			private int bsId;
			private int bsUserId;
			/**
			 * Can be null; toString then prints the text null, and callers of getBsUser must check
			 * before use.
			 */
			private BsUserEntity bsUser;
			
			
			
			@Override
			public String toString() {
				return "RecordListEntity [id=" + id + ", version=" + version + ", createTime=" + createTime
						+ ", userId=" + userId + ", title=" + title + ", content=" + content + ", sendtime=" + sendtime
						+ ", isRead=" + isRead + ", msgType=" + msgType + ", bsId=" + bsId + ", bsUserId=" + bsUserId
						+ ", bsUser=" + bsUser + "]";
			}
			/**
			 * Twelve positional parameters, with several int and String arguments next to each
			 * other; swapping two of the same type compiles without error and stores values in the
			 * wrong fields.
			 */
			public RecordListEntity(int id, int version, String createTime, int userId, String title, String content,
					String sendtime, String isRead, String msgType, int bsId, int bsUserId, BsUserEntity bsUser) {
				this.id = id;
				this.version = version;
				this.createTime = createTime;
				this.userId = userId;
				this.title = title;
				this.content = content;
				this.sendtime = sendtime;
				this.isRead = isRead;
				this.msgType = msgType;
				this.bsId = bsId;
				this.bsUserId = bsUserId;
				this.bsUser = bsUser;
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
			public void setUserId(int userId) {
				this.userId = userId;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public void setContent(String content) {
				this.content = content;
			}
			public void setSendtime(String sendtime) {
				this.sendtime = sendtime;
			}
			public void setIsRead(String isRead) {
				this.isRead = isRead;
			}
			public void setMsgType(String msgType) {
				this.msgType = msgType;
			}
			public void setBsId(int bsId) {
				this.bsId = bsId;
			}
			public void setBsUserId(int bsUserId) {
				this.bsUserId = bsUserId;
			}
			public void setBsUser(BsUserEntity bsUser) {
				this.bsUser = bsUser;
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
			public String getTitle() {
				return title;
			}
			public String getContent() {
				return content;
			}
			public String getSendtime() {
				return sendtime;
			}
			public String getIsRead() {
				return isRead;
			}
			public String getMsgType() {
				return msgType;
			}
			public int getBsId() {
				return bsId;
			}
			public int getBsUserId() {
				return bsUserId;
			}
			public BsUserEntity getBsUser() {
				return bsUser;
			}
			/**
			 * Static nested inside RecordListEntity. Its full name is
			 * NewsListBean.DataEntity.RecordListEntity.BsUserEntity. idCardNo, email, sex,
			 * location and personalLabel are typed Object while the other fields are String or
			 * int, so those five need type checks before use.
			 */
			public static class BsUserEntity {
				private int id;
				private int version;
				private String createTime;
				private String userName;
				private String nickname;
				private String password;
				private String realName;
				/**
				 * Typed Object rather than String, so any value type is accepted.
				 */
				private Object idCardNo;
				private String mobilephone;
				private Object email;
				private String classify;
				private String status;
				private String registerTime;
				private String lastLoginTime;
				private String headImgUrl;
				/**
				 * A plain int, so it has no null state. It holds whatever number the constructor
				 * or setIntegral supplied.
				 */
				private int integral;
				private Object sex;
				private Object location;
				private Object personalLabel;
				private String personalSign;
				private String birthDay;
				
				
				
				/**
				 * Prints all 21 fields in their declared order; the Object-typed fields appear
				 * through their own toString.
				 */
				@Override
				public String toString() {
					return "BsUserEntity [id=" + id + ", version=" + version + ", createTime=" + createTime
							+ ", userName=" + userName + ", nickname=" + nickname + ", password=" + password
							+ ", realName=" + realName + ", idCardNo=" + idCardNo + ", mobilephone=" + mobilephone
							+ ", email=" + email + ", classify=" + classify + ", status=" + status + ", registerTime="
							+ registerTime + ", lastLoginTime=" + lastLoginTime + ", headImgUrl=" + headImgUrl
							+ ", integral=" + integral + ", sex=" + sex + ", location=" + location + ", personalLabel="
							+ personalLabel + ", personalSign=" + personalSign + ", birthDay=" + birthDay + "]";
				}
				/**
				 * Twenty-one positional parameters in field order, many of them adjacent Strings;
				 * a mis-ordered call compiles silently, so keep the argument order in step with
				 * the parameter list.
				 */
				public BsUserEntity(int id, int version, String createTime, String userName, String nickname,
						String password, String realName, Object idCardNo, String mobilephone, Object email,
						String classify, String status, String registerTime, String lastLoginTime, String headImgUrl,
						int integral, Object sex, Object location, Object personalLabel, String personalSign,
						String birthDay) {
					this.id = id;
					this.version = version;
					this.createTime = createTime;
					this.userName = userName;
					this.nickname = nickname;
					this.password = password;
					this.realName = realName;
					this.idCardNo = idCardNo;
					this.mobilephone = mobilephone;
					this.email = email;
					this.classify = classify;
					this.status = status;
					this.registerTime = registerTime;
					this.lastLoginTime = lastLoginTime;
					this.headImgUrl = headImgUrl;
					this.integral = integral;
					this.sex = sex;
					this.location = location;
					this.personalLabel = personalLabel;
					this.personalSign = personalSign;
					this.birthDay = birthDay;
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
				public void setUserName(String userName) {
					this.userName = userName;
				}
				public void setNickname(String nickname) {
					this.nickname = nickname;
				}
				public void setPassword(String password) {
					this.password = password;
				}
				public void setRealName(String realName) {
					this.realName = realName;
				}
				public void setIdCardNo(Object idCardNo) {
					this.idCardNo = idCardNo;
				}
				public void setMobilephone(String mobilephone) {
					this.mobilephone = mobilephone;
				}
				public void setEmail(Object email) {
					this.email = email;
				}
				public void setClassify(String classify) {
					this.classify = classify;
				}
				public void setStatus(String status) {
					this.status = status;
				}
				public void setRegisterTime(String registerTime) {
					this.registerTime = registerTime;
				}
				public void setLastLoginTime(String lastLoginTime) {
					this.lastLoginTime = lastLoginTime;
				}
				public void setHeadImgUrl(String headImgUrl) {
					this.headImgUrl = headImgUrl;
				}
				public void setIntegral(int integral) {
					this.integral = integral;
				}
				public void setSex(Object sex) {
					this.sex = sex;
				}
				public void setLocation(Object location) {
					this.location = location;
				}
				public void setPersonalLabel(Object personalLabel) {
					this.personalLabel = personalLabel;
				}
				public void setPersonalSign(String personalSign) {
					this.personalSign = personalSign;
				}
				public void setBirthDay(String birthDay) {
					this.birthDay = birthDay;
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
				public String getUserName() {
					return userName;
				}
				public String getNickname() {
					return nickname;
				}
				public String getPassword() {
					return password;
				}
				public String getRealName() {
					return realName;
				}
				public Object getIdCardNo() {
					return idCardNo;
				}
				public String getMobilephone() {
					return mobilephone;
				}
				public Object getEmail() {
					return email;
				}
				public String getClassify() {
					return classify;
				}
				public String getStatus() {
					return status;
				}
				public String getRegisterTime() {
					return registerTime;
				}
				public String getLastLoginTime() {
					return lastLoginTime;
				}
				public String getHeadImgUrl() {
					return headImgUrl;
				}
				public int getIntegral() {
					return integral;
				}
				public Object getSex() {
					return sex;
				}
				public Object getLocation() {
					return location;
				}
				public Object getPersonalLabel() {
					return personalLabel;
				}
				public String getPersonalSign() {
					return personalSign;
				}
				public String getBirthDay() {
					return birthDay;
				}
				
			}
		}
	}
}
