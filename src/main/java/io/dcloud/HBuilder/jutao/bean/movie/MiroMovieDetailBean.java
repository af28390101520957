/*
 * Wraps the micro-film detail answer: the return code and MirInfo, which gathers the video, its
 * cover and intro, type and labels, counts, source and author, the uploader's profile, the collect
 * and follow flags, and the share texts.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

/**
 * 微电影详情 (/microfilm/microfilmInfo.do)。
 */
public class MiroMovieDetailBean {

	private String returnCode;
	private MirInfo data;

	public String getReturnCode() {
		return returnCode;
	}

	public MirInfo getData() {
		return data;
	}

	/**
	 * 详情内容。filmType 为 SMALLFILM / PERSONALSHOW / SHORTCARTOON；videofrom 为 ORIGINAL（原创）或转载；
	 * islink、isHotPeople、iscollect、isattention 为 Y/N；browseCount、collectCount 为数字串；label 以逗号分隔。
	 */
	public static class MirInfo {
		private int id;
		private String title;
		/**
		 * videoUrl and coverThumbnail are held as sent; unlike several list beans, this class has
		 * no getImageAllUrl to complete a bare path.
		 */
		private String videoUrl;
		private String coverThumbnail;
		private String intro;
		private String filmType;
		private String label;
		private String publishTime;
		/**
		 * Both counts are numeric strings, so showing one more collect means parsing first; for
		 * example "41" parsed and incremented gives 42, while a non-numeric value makes
		 * Integer.parseInt throw.
		 */
		private String browseCount;
		private String collectCount;
		private String videofrom;
		private String author;
		private String islink;
		private String userId;
		private String nickName;
		private String headUrl;
		private String personalSign;
		private String isHotPeople;
		/**
		 * These two flags keep the answer's Y or N; nothing here changes them after a collect or
		 * follow request, so a screen that tracks the new state must hold it itself.
		 */
		private String iscollect;
		private String isattention;
		private String shareTitle;
		private String shareContent;
		private String shareImgUrl;
		private String sharePageUrl;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public String getCoverThumbnail() {
			return coverThumbnail;
		}

		public String getIntro() {
			return intro;
		}

		public String getFilmType() {
			return filmType;
		}

		public String getLabel() {
			return label;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public String getBrowseCount() {
			return browseCount;
		}

		public String getCollectCount() {
			return collectCount;
		}

		public String getVideofrom() {
			return videofrom;
		}

		public String getAuthor() {
			return author;
		}

		public String getIslink() {
			return islink;
		}

		public String getUserId() {
			return userId;
		}

		public String getNickName() {
			return nickName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getPersonalSign() {
			return personalSign;
		}

		public String getIsHotPeople() {
			return isHotPeople;
		}

		public String getIscollect() {
			return iscollect;
		}

		public String getIsattention() {
			return isattention;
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
	}
}
