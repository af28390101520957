/*
 * Maps the comments response in three levels: returnCode and returnMsg, then a DataBean page with
 * currentPage, pageCount and totalCount, then its recordList of RecordListBean comments. A caller
 * can compare currentPage with pageCount to decide whether to load more. All fields are read-only
 * through getters.
 */
package io.dcloud.HBuilder.jutao.bean;

import java.util.List;

/**
 * 爆料话题评论列表 (/userTopicComment/listCommentData.do)
 */
public class UserTopicCommentsBean {

	private String returnCode;
	private String returnMsg;
	private DataBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private int currentPage;
		private int pageCount;
		private int totalCount;
		private List<RecordListBean> recordList;

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public List<RecordListBean> getRecordList() {
			return recordList;
		}

		public static class RecordListBean {
			private int id;
			private int userId;
			/**
			 * nickName names the commenter. replyNickName, when set, names the user this comment
			 * answers, so a row can be shown as a reply.
			 */
			private String nickName;
			//评论者头像
			private String imgUrl;
			private String creationTime;
			//被回复者昵称，没有回复时为空
			private String replyNickName;
			private String content;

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

			public String getCreationTime() {
				return creationTime;
			}

			public String getReplyNickName() {
				return replyNickName;
			}

			public String getContent() {
				return content;
			}
		}
	}
}
