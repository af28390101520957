/*
 * Carries one page of film-comment messages: data holds currentPage, pageCount and numPerPage
 * along with the records. Each record gives bsId, the commenting user under bsUser, the comment
 * text, an image, and the film under trendsCotent.microfilm. There is no read flag and no setter,
 * so every value is read-only. Unset ints read 0 and unset objects read null.
 */
package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * Answer of /msg/list.do for msgType MY_MICROFILM_COMMENT: comments on my short films.
 */
public class NewsMyMicFilmComBean {

	private String returnCode;
	private DataBean data;

	public String getReturnCode() {
		return returnCode;
	}

	public DataBean getData() {
		return data;
	}

	/**
	 * One page of messages.
	 */
	public static class DataBean {

		private int currentPage;
		private int pageCount;
		/**
		 * numPerPage is sent alongside the paging numbers; of the message beans shown, only this
		 * one carries it.
		 */
		private int numPerPage;
		private List<RecordListBean> recordList;

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public int getNumPerPage() {
			return numPerPage;
		}

		public List<RecordListBean> getRecordList() {
			return recordList;
		}

		/**
		 * One message.
		 */
		public static class RecordListBean {

			private int bsId;
			private BsUserBean bsUser;
			private String sendtime;
			private String createTime;
			private String content;
			private String imgUrl;
			private TrendsCotentBean trendsCotent;

			public int getBsId() {
				return bsId;
			}

			public BsUserBean getBsUser() {
				return bsUser;
			}

			public String getSendtime() {
				return sendtime;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getContent() {
				return content;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public TrendsCotentBean getTrendsCotent() {
				return trendsCotent;
			}

			/**
			 * The user who commented.
			 */
			public static class BsUserBean {

				private String headImgUrl;
				private String nickname;

				public String getHeadImgUrl() {
					return headImgUrl;
				}

				public String getNickname() {
					return nickname;
				}
			}

			/**
			 * What was commented.
			 */
			public static class TrendsCotentBean {

				/**
				 * The film title is reached through getTrendsCotent().getMicrofilm().getTitle(),
				 * and any step can return null.
				 */
				private MicrofilmBean microfilm;

				public MicrofilmBean getMicrofilm() {
					return microfilm;
				}

				public static class MicrofilmBean {

					private String title;

					public String getTitle() {
						return title;
					}
				}
			}
		}
	}
}
