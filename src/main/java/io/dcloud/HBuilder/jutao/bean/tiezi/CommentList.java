/*
 * Models a page of post comments: the outer answer, a DataEntity with paging counts, and a list of
 * RecordListEntity comments, all read-only. The nested RecordListEntity is a different type from
 * the top-level RecordListEntity in the same package, which models a post; inside this file the
 * simple name means the comment.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

import java.util.List;

/**
 * 帖子评论列表 (/stardynamics/listComData.do, /circlepost/listComData.do)
 */
public class CommentList {

	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private DataEntity data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getSysdate() {
		return sysdate;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		private int totalCount;
		private int currentPage;
		private int pageCount;
		private int numPerPage;
		private List<RecordListEntity> recordList;

		public int getTotalCount() {
			return totalCount;
		}

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public int getNumPerPage() {
			return numPerPage;
		}

		public List<RecordListEntity> getRecordList() {
			return recordList;
		}

		/**
		 * One comment. To show "A replied to B", take nickName for A and read replyNickName for B
		 * only when replyUserId is not 0.
		 */
		public static class RecordListEntity {
			private int id;
			private int userId;
			private String nickName;
			//评论者头像（优先）与用户头像
			private String imgUrl;
			private String headUrl;
			//被回复的用户，0表示不是回复
			private int replyUserId;
			private String replyNickName;
			private String content;
			private String commentTime;
			private String creationTime;
			//是否红人 Y/N
			private String isHotPeople;
			//楼层，没有时为空
			private Integer floorNum;

			public int getId() {
				return id;
			}

			public int getUserId() {
				return userId;
			}

			public String getNickName() {
				return nickName;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public String getHeadUrl() {
				return headUrl;
			}

			public int getReplyUserId() {
				return replyUserId;
			}

			public String getReplyNickName() {
				return replyNickName;
			}

			public String getContent() {
				return content;
			}

			public String getCommentTime() {
				return commentTime;
			}

			public String getCreationTime() {
				return creationTime;
			}

			public String getIsHotPeople() {
				return isHotPeople;
			}

			/**
			 * Returns the boxed value; unboxing it to int throws NullPointerException when the
			 * floor is missing.
			 */
			public Integer getFloorNum() {
				return floorNum;
			}
		}
	}
}
