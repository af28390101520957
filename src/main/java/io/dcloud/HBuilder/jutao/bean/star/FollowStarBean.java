/*
 * Models a paged list of star posts: the outer answer carries code, message and a DataBean page,
 * the page carries paging counts and RecordListBean posts, and each post carries a StatBean with
 * like and comment totals plus the likers. Only follow state, like state, stats and likers have
 * setters, so a screen can update one post in place after a like or follow without reloading the
 * page. The Y/N flags start as "N" and videoUrl as "" before any value is filled in.
 */
package io.dcloud.HBuilder.jutao.bean.star;

import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;

import java.util.List;

/**
 * A page of star posts: /stardynamics/followStar.do (stars the user follows),
 * /stardynamics/newsStar.do (latest) and /stardynamics/listData.do (one star).
 */
public class FollowStarBean {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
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

	/**
	 * One page; its four counts are stored as received and are not checked against the size of
	 * recordList.
	 */
	public static class DataBean {
		private int currentPage;
		private int pageCount;
		private int numPerPage;
		private int totalCount;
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

		public int getTotalCount() {
			return totalCount;
		}

		public List<RecordListBean> getRecordList() {
			return recordList;
		}

		/**
		 * One post. isattention and isspraise are "Y"/"N" strings rather than booleans, so callers
		 * compare text.
		 */
		public static class RecordListBean {
			private int id;
			private int starId;
			/** the star's name */
			private String userName;
			private String headUrl;
			private String content;
			private String creationTime;
			/** where the post was taken from: Ins, facebook, weibo or twitter */
			private String trendfrom;
			/** "" when the post has no video */
			private String videoUrl = "";
			private String imgUrl;
			/** comma lists of the large and small images */
			private String vague_thumbnail;
			private String definition_thumbnail;
			/** Y/N: the user follows this star */
			private String isattention = "N";
			/** Y/N: the user liked this post */
			private String isspraise = "N";
			private StatBean stat;
			private List<StarPostPraiseList> spraiseList;
			private String shareTitle;
			private String shareContent;
			private String shareImgUrl;
			private String sharePageUrl;

			public int getId() {
				return id;
			}

			public int getStarId() {
				return starId;
			}

			public String getUserName() {
				return userName;
			}

			public String getHeadUrl() {
				return headUrl;
			}

			public String getContent() {
				return content;
			}

			public String getCreationTime() {
				return creationTime;
			}

			public String getTrendfrom() {
				return trendfrom;
			}

			public String getVideoUrl() {
				return videoUrl;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public String getVague_thumbnail() {
				return vague_thumbnail;
			}

			public String getDefinition_thumbnail() {
				return definition_thumbnail;
			}

			public String getIsattention() {
				return isattention;
			}

			/**
			 * Stores the flag on this post only; other posts by the same star in the list keep
			 * their old value.
			 */
			public void setIsattention(String isattention) {
				this.isattention = isattention;
			}

			public String getIsspraise() {
				return isspraise;
			}

			/**
			 * Changes only the flag; praiseTotal in stat is separate and is not adjusted here, so
			 * 4 likes stay 4 unless the stat is updated too.
			 */
			public void setIsspraise(String isspraise) {
				this.isspraise = isspraise;
			}

			public StatBean getStat() {
				return stat;
			}

			/**
			 * Replaces the counter object; since getStat returns the held StatBean itself, calling
			 * setPraiseTotal on it also changes this post.
			 */
			public void setStat(StatBean stat) {
				this.stat = stat;
			}

			public List<StarPostPraiseList> getSpraiseList() {
				return spraiseList;
			}

			/**
			 * Stores the given list reference as is; later changes to that list show through this
			 * post.
			 */
			public void setSpraiseList(List<StarPostPraiseList> spraiseList) {
				this.spraiseList = spraiseList;
			}

			public String getShareTitle() {
				return shareTitle;
			}

			public String getShareContent() {
				return shareContent;
			}

			public String getShareImgUrl() {
				return shareImgUrl;
			}

			public String getSharePageUrl() {
				return sharePageUrl;
			}

			/**
			 * Like and comment totals of one post; stat is null when the answer omits it, so
			 * callers check getStat before reading.
			 */
			public static class StatBean {
				private int praiseTotal;
				private int commentTotal;

				public int getPraiseTotal() {
					return praiseTotal;
				}

				/**
				 * Stores the value as given, with no range check.
				 */
				public void setPraiseTotal(int praiseTotal) {
					this.praiseTotal = praiseTotal;
				}

				public int getCommentTotal() {
					return commentTotal;
				}

				public void setCommentTotal(int commentTotal) {
					this.commentTotal = commentTotal;
				}
			}
		}
	}
}
