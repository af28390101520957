/*
 * Carries one page of praise messages: data holds the paging numbers and records. Each record
 * names the praising user under bsUser and the praised topic under trendsCotent.topic. A record
 * holds no text or time of its own, only the user, bsUserId and the topic. Values are read-only
 * here; unset ints read 0 and unset objects read null.
 */
package io.dcloud.HBuilder.jutao.bean.news;

import java.util.List;

/**
 * Praises of my topics.
 */
public class NewsDianZanBean {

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
		private List<RecordListBean> recordList;

		public int getCurrentPage() {
			return currentPage;
		}

		public int getPageCount() {
			return pageCount;
		}

		public List<RecordListBean> getRecordList() {
			return recordList;
		}

		/**
		 * One message.
		 */
		public static class RecordListBean {

			private BsUserBean bsUser;
			private int bsUserId;
			/**
			 * The topic sits two levels down, at getTrendsCotent().getTopic(), so check each step
			 * for null.
			 */
			private TrendsCotentBean trendsCotent;

			public BsUserBean getBsUser() {
				return bsUser;
			}

			public int getBsUserId() {
				return bsUserId;
			}

			public TrendsCotentBean getTrendsCotent() {
				return trendsCotent;
			}

			/**
			 * The user behind the message.
			 */
			public static class BsUserBean {

				private String headImgUrl;
				private String nickname;
				private String isHotPeople;

				public String getHeadImgUrl() {
					return headImgUrl;
				}

				public String getNickname() {
					return nickname;
				}

				public String getIsHotPeople() {
					return isHotPeople;
				}
			}

			/**
			 * The topic concerned.
			 */
			public static class TrendsCotentBean {

				private TopicBean topic;

				public TopicBean getTopic() {
					return topic;
				}

				public static class TopicBean {

					private String intro;
					/**
					 * videoUrl and imgUrl are independent of each other; a topic may have one,
					 * both or neither.
					 */
					private String videoUrl;
					private String imgUrl;

					public String getIntro() {
						return intro;
					}

					public String getVideoUrl() {
						return videoUrl;
					}

					public String getImgUrl() {
						return imgUrl;
					}
				}
			}
		}
	}
}
