/*
 * Holds a movie-detail response: the outer bean carries a return code, message, system date and
 * one MovieDetail payload, and MovieDetail carries the title's fields plus lists of MovieStars and
 * MovieEpi entries. Most String setters in the nested classes turn null or the exact text "null"
 * into "", so a value that went through its setter is never null. A few getters go further: they
 * supply defaults ("N", "0", "", a placeholder intro) or derive a value (the type label, or the
 * poster URL run through BaseUtils.judgeImgUrl). The nested classes are non-static inner classes,
 * so each MovieDetail belongs to a MovieDetailBean instance and each MovieStars or MovieEpi
 * belongs to a MovieDetail. No method depends on another having run first; all state is plain
 * fields.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; its four fields are stored and returned exactly as given, with none of the
 * null or "null" mapping the nested classes apply, so a server sending the text "null" gets "null"
 * back here.
 */
public class MovieDetailBean implements Serializable {

	private String returnCode;
	private String returnMsg;
	/**
	 * Stays null until setData runs with a non-null value, so reading getData().getX() on a fresh
	 * bean throws a NullPointerException.
	 */
	private MovieDetail data;
	private String sysdate;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public MovieDetail getData() {
		return data;
	}

	public void setData(MovieDetail data) {
		this.data = data;
	}

	public String getSysdate() {
		return sysdate;
	}

	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}

	/**
	 * Non-static inner class, so an instance needs an enclosing MovieDetailBean (for example
	 * bean.new MovieDetail()), and serializing a MovieDetail on its own also writes that hidden
	 * outer reference. Setters compare with "null" exactly and case-sensitively, so "NULL" or "
	 * null" are stored unchanged.
	 */
	public class MovieDetail implements Serializable {
		
		private String id; // id
		private String version; // 版本号
		private String createTime; // 创建时间
		private String mtName; // 电影名称
		private String type; // 电影类型
		private String intro; // 简介
		private String director; // 导演
		private String screenWriter; // 编剧
		private String leadRoleName; // 主演
		private String seriesTotal; // 总集数
		private String playSource; // 播放源
		private String area; // 地区
		private String year; // 年份
		private String posterImageUrl; // 海报大图路径
		private String label; // 标签（电影的标签之间用”，“分割）
		/**
		 * The only primitive fields besides isChecked: recommendCount and collectCount default to
		 * 0 and have no normalization, while the other counts are held as text and may be "".
		 */
		private float recommendCount; // 推荐级别
		private String browseCount; // 浏览量
		private String shareCount; // 转发量
		private int collectCount; // 收藏量
		private String commentCount; // 评论量
		private String recommend; // 是否是(Y/N)推荐
		private String isShow; // 是否显示
		private String score; // 评分
		private String tvLetter; // 字母索引
		private String listImage;// -----排行榜标题图
		private String recommendTime;// ------推荐时间
		private String isGrab;// ---------是否为抓取数据
		private String iscollect;// ---------是否已收藏
		private String isspraise;// ---------是否已赞(Y/N)
		private String praiseCount;// ---------点赞数量
		private String goodsCount;// ----------用户推荐数量
		private String videoUrl; // 视频播放地址
		/**
		 * Both lists are stored by reference as passed and may be null, since their setters do no
		 * null mapping.
		 */
		private List<MovieStars> stars;// ------明星集合
		private List<MovieEpi> teleplaySeries;// -------电影剧集集合
		private String currSeries; // 更新之前集数
		private String periodUpdated; // 每周几更新

		// 分享
		private String shareTitle;
		private String shareContent;
		private String shareImgUrl;
		private String sharePageUrl;

		/**
		 * setIsScore stores its argument unchanged, so null, "null" and "" can all reach this
		 * field; getIsScore handles them.
		 */
		private String isScore;

		/**
		 * Returns "N" when the field is null, the text "null" or empty, and the stored value
		 * otherwise; for example setIsScore("null") gives "N" and setIsScore("Y") gives "Y".
		 */
		public String getIsScore() {
			if (isScore != null && !isScore.equals("null") && !isScore.equals("")) {
				return isScore;
			} else {
				return "N";
			}
		}

		public void setIsScore(String isScore) {
			this.isScore = isScore;
		}

		/**
		 * The four share accessors pass values straight through: null stays null and the text
		 * "null" is returned as is, unlike most fields in this class.
		 */
		public String getShareTitle() {
			return shareTitle;
		}

		public void setShareTitle(String shareTitle) {
			this.shareTitle = shareTitle;
		}

		public String getShareContent() {
			return shareContent;
		}

		public void setShareContent(String shareContent) {
			this.shareContent = shareContent;
		}

		public String getShareImgUrl() {
			return shareImgUrl;
		}

		public void setShareImgUrl(String shareImgUrl) {
			this.shareImgUrl = shareImgUrl;
		}

		public String getSharePageUrl() {
			return sharePageUrl;
		}

		public void setSharePageUrl(String sharePageUrl) {
			this.sharePageUrl = sharePageUrl;
		}

		/**
		 * Plain flag with no server mapping in this class; it starts false and changes only
		 * through setChecked.
		 */
		private boolean isChecked;

		/**
		 * This pair and getTeleplaySeriesVOs/setTeleplaySeriesVOs read and write the same
		 * teleplaySeries field, so a list set through either pair is what both getters return.
		 */
		public List<MovieEpi> getTeleplaySeries() {
			return teleplaySeries;
		}

		public void setTeleplaySeries(List<MovieEpi> teleplaySeries) {
			this.teleplaySeries = teleplaySeries;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			// The pattern used by most setters here: setId(null) and setId("null") both store "",
			// while setId("NULL") stores "NULL". Because getId has no guard, it returns null only
			// if setId never ran.
			this.id = id == null || id.equals("null") ? "" : id;
		}

		public String getVersion() {
			// setVersion already stores "" for null and "null", so this guard only matters while
			// the field has not gone through the setter; the same holds for the other guarded
			// getters such as getDirector, getLabel, getPlaySource, getIscollect and getIsspraise.
			if (version != null && !version.equals("null")) {
				return version;
			} else {
				return "";
			}
		}

		public void setVersion(String version) {
			this.version = version == null || version.equals("null") ? "" : version;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime == null || createTime.equals("null") ? "" : createTime;
		}

		public String getMtName() {
			return mtName;
		}

		public void setMtName(String mtName) {
			this.mtName = mtName == null || mtName.equals("null") ? "" : mtName;
		}

		public String getPosterImageUrl() {
			// A non-null value is run through BaseUtils.judgeImgUrl here even though
			// setPosterImageUrl already did that, so a URL set through the setter goes through
			// judgeImgUrl twice. After setPosterImageUrl(null) the field is "", which is not null
			// or "null", so this still calls judgeImgUrl("").
			if (posterImageUrl != null && !posterImageUrl.equals("null")) {
				return BaseUtils.judgeImgUrl(posterImageUrl);
			} else {
				return "";
			}
		}

		public void setPosterImageUrl(String posterImageUrl) {
			// null and "null" are stored as "" without calling judgeImgUrl; any other input is
			// stored as judgeImgUrl's result, not the raw string.
			this.posterImageUrl = posterImageUrl == null || posterImageUrl.equals("null") ? "" : BaseUtils.judgeImgUrl(posterImageUrl);
		}

		public String getType() {
			// Maps the server type code to its Chinese display label by exact, case-sensitive
			// match: MOVIE, TVPLAY, CARTOON, NETPLAY and NETMOVIE. Any other code, "" from the
			// setter, or an unset field gives "其他". The field keeps the code, so every call gives the
			// same label.
			String type = this.type;
			if (type != null && !type.equals("null")) {
				if (type.equals("MOVIE")) {
					type = "电影";
				} else if (type.equals("TVPLAY")) {
					type = "电视剧";
				} else if (type.equals("CARTOON")) {
					type = "动漫";
				} else if (type.equals("NETPLAY")) {
					type = "网络剧";
				} else if (type.equals("NETMOVIE")) {
					type = "网络电影";
				} else {
					type = "其他";
				}
			} else {
				type = "其他";
			}
			return type;
		}

		public void setType(String type) {
			// Stores the raw code so getType can map it on each call; passing a label back in,
			// such as setType("电影"), makes getType return "其他".
			this.type = type == null || type.equals("null") ? "" : type;
		}

		public String getIntro() {
			// setIntro turns null and "null" into "", so the extra empty-string check is what
			// makes those inputs show the placeholder: setIntro(null) stores "" and getIntro
			// returns "暂无简介". Whitespace-only text is not caught and is returned unchanged.
			if (intro != null && !intro.equals("null") && !intro.equals("")) {
				return intro;
			} else {
				return "暂无简介";
			}
		}

		public void setIntro(String intro) {
			this.intro = intro == null || intro.equals("null") ? "" : intro;
		}

		public String getDirector() {
			if (director != null && !director.equals("null")) {
				return director;
			} else {
				return "";
			}
		}

		public void setDirector(String director) {
			this.director = director == null || director.equals("null") ? "" : director;
		}

		public String getScreenWriter() {
			if (screenWriter != null && !screenWriter.equals("null")) {
				return screenWriter;
			} else {
				return "";
			}
		}

		public void setScreenWriter(String screenWriter) {
			this.screenWriter = screenWriter == null || screenWriter.equals("null") ? "" : screenWriter;
		}

		public String getLeadRoleName() {
			return leadRoleName;
		}

		public void setLeadRoleName(String leadRoleName) {
			this.leadRoleName = leadRoleName == null || leadRoleName.equals("null") ? "" : leadRoleName;
		}

		public String getSeriesTotal() {
			return seriesTotal;
		}

		public void setSeriesTotal(String seriesTotal) {
			this.seriesTotal = seriesTotal == null || seriesTotal.equals("null") ? "" : seriesTotal;
		}

		public String getPlaySource() {
			if (playSource != null && !playSource.equals("null")) {
				return playSource;
			} else {
				return "";
			}
		}

		public void setPlaySource(String playSource) {
			this.playSource = playSource == null || playSource.equals("null") ? "" : playSource;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl == null || videoUrl.equals("null") ? "" : videoUrl;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area == null || area.equals("null") ? "" : area;
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year == null || year.equals("null") ? "" : year;
		}

		public String getLabel() {
			if (label != null && !label.equals("null")) {
				return label;
			} else {
				return "";
			}
		}

		public void setLabel(String label) {
			this.label = label == null || label.equals("null") ? "" : label;
		}

		public float getRecommendCount() {
			return recommendCount;
		}

		public void setRecommendCount(float recommendCount) {
			this.recommendCount = recommendCount;
		}

		public String getBrowseCount() {
			// The "0" default applies only while the field is still null or "null";
			// setBrowseCount(null) stores "", and this getter then returns "" rather than "0".
			if (browseCount != null && !browseCount.equals("null")) {
				return browseCount;
			} else {
				return "0";
			}
		}

		public void setBrowseCount(String browseCount) {
			this.browseCount = browseCount == null || browseCount.equals("null") ? "" : browseCount;
		}

		public String getShareCount() {
			return shareCount;
		}

		public void setShareCount(String shareCount) {
			this.shareCount = shareCount == null || shareCount.equals("null") ? "" : shareCount;
		}

		public int getCollectCount() {
			return collectCount;
		}

		public void setCollectCount(int collectCount) {
			this.collectCount = collectCount;
		}

		public String getCommentCount() {
			return commentCount;
		}

		public void setCommentCount(String commentCount) {
			this.commentCount = commentCount == null || commentCount.equals("null") ? "" : commentCount;
		}

		public String getRecommend() {
			return recommend;
		}

		public void setRecommend(String recommend) {
			this.recommend = recommend == null || recommend.equals("null") ? "" : recommend;
		}

		public String getCurrSeries() {
			return currSeries;
		}

		public void setCurrSeries(String currSeries) {
			this.currSeries = currSeries == null || currSeries.equals("null") ? "" : currSeries;
		}

		public String getPeriodUpdated() {
			return periodUpdated;
		}

		public void setPeriodUpdated(String periodUpdated) {
			this.periodUpdated = periodUpdated == null || periodUpdated.equals("null") ? "" : periodUpdated;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score == null || score.equals("null") ? "" : score;
		}

		public String getTvLetter() {
			return tvLetter;
		}

		public void setTvLetter(String tvLetter) {
			this.tvLetter = tvLetter == null || tvLetter.equals("null") ? "" : tvLetter;
		}

		public String getIsShow() {
			return isShow;
		}

		public void setIsShow(String isShow) {
			this.isShow = isShow == null || isShow.equals("null") ? "" : isShow;
		}

		public String getRecommendTime() {
			return recommendTime;
		}

		public void setRecommendTime(String recommendTime) {
			this.recommendTime = recommendTime == null || recommendTime.equals("null") ? "" : recommendTime;
		}

		public String getListImage() {
			return listImage;
		}

		public void setListImage(String listImage) {
			this.listImage = listImage == null || listImage.equals("null") ? "" : listImage;
		}

		/**
		 * The shake accessors use fields declared further down, which Java permits; both setters
		 * map null and "null" to "" like the others.
		 */
		public String getShakeWin() {
			return shakeWin;
		}

		public void setShakeWin(String shakeWin) {
			this.shakeWin = shakeWin == null || shakeWin.equals("null") ? "" : shakeWin;
		}

		public String getShakeNotWin() {
			return shakeNotWin;
		}

		public void setShakeNotWin(String shakeNotWin) {
			this.shakeNotWin = shakeNotWin == null || shakeNotWin.equals("null") ? "" : shakeNotWin;
		}

		/**
		 * Until their setters run these two fields are null, and their getters return that null
		 * unchanged.
		 */
		private String shakeWin;
		private String shakeNotWin;

		public String getIsGrab() {
			return isGrab;
		}

		public void setIsGrab(String isGrab) {
			this.isGrab = isGrab == null || isGrab.equals("null") ? "" : isGrab;
		}

		public String getIsspraise() {
			// An unset or null-mapped flag comes back as "", not "N", so a check against "Y" is
			// false while one against "N" is also false.
			if (isspraise != null && !isspraise.equals("null")) {
				return isspraise;
			} else {
				return "";
			}
		}

		public void setIsspraise(String isspraise) {
			this.isspraise = isspraise == null || isspraise.equals("null") ? "" : isspraise;
		}

		public String getIscollect() {
			// Same rule as getIsspraise: unset, null or "null" all give "", so only an explicit
			// value compares equal to "Y" or "N".
			if (iscollect != null && !iscollect.equals("null")) {
				return iscollect;
			} else {
				return "";
			}
		}

		public void setIscollect(String iscollect) {
			this.iscollect = iscollect == null || iscollect.equals("null") ? "" : iscollect;
		}

		public String getPraiseCount() {
			return praiseCount;
		}

		public void setPraiseCount(String praiseCount) {
			this.praiseCount = praiseCount == null || praiseCount.equals("null") ? "" : praiseCount;
		}

		public String getGoodsCount() {
			return goodsCount;
		}

		public void setGoodsCount(String goodsCount) {
			this.goodsCount = goodsCount == null || goodsCount.equals("null") ? "" : goodsCount;
		}

		public List<MovieStars> getStars() {
			// Returns the stored list itself, so adding to or removing from it changes this
			// MovieDetail's stars.
			return stars;
		}

		public void setStars(List<MovieStars> stars) {
			// Keeps the caller's list reference with no copy and no null mapping, so later changes
			// by the caller show up here.
			this.stars = stars;
		}

		public List<MovieEpi> getTeleplaySeriesVOs() {
			return teleplaySeries;
		}

		public void setTeleplaySeriesVOs(List<MovieEpi> teleplaySeriesVOs) {
			// Writes the same field as setTeleplaySeries; whichever of the two setters runs last
			// wins.
			this.teleplaySeries = teleplaySeriesVOs;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		/**
		 * 电影剧集VO类
		 */
		public class MovieEpi implements Serializable {
			/**
			 * MovieEpi is an inner class of MovieDetail, so creating one needs a MovieDetail
			 * instance (detail.new MovieEpi()), and serializing an episode also writes that
			 * enclosing MovieDetail and, through it, the MovieDetailBean.
			 */
			private String id;
			private String version;
			private String createTime;
			private String tvId; // 电影id
			private String tsName; // 剧集名称（电视剧）
			private String intro; // 剧集简介（电视剧）
			private String imageUrl; // 剧集图片（电视剧）
			private String videoUrl; // 视频播放地址
			private String islink; // 是(Y/N)是否是爬取页面

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id == null || id.equals("null") ? "" : id;
			}

			public String getVersion() {
				return version;
			}

			public void setVersion(String version) {
				this.version = version == null || version.equals("null") ? "" : version;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime == null || createTime.equals("null") ? "" : createTime;
			}

			public String getTvId() {
				return tvId;
			}

			public void setTvId(String tvId) {
				this.tvId = tvId == null || tvId.equals("null") ? "" : tvId;
			}

			public String getTsName() {
				return tsName;
			}

			public void setTsName(String tsName) {
				this.tsName = tsName == null || tsName.equals("null") ? "" : tsName;
			}

			public String getIntro() {
				return intro;
			}

			public void setIntro(String intro) {
				this.intro = intro == null || intro.equals("null") ? "" : intro;
			}

			public String getImageUrl() {
				return imageUrl;
			}

			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl == null || imageUrl.equals("null") ? "" : imageUrl;
			}

			public String getVideoUrl() {
				// Only getVideoUrl and getIslink here guard against null and "null"; the other
				// episode getters return null until their setters run.
				if (videoUrl != null && !videoUrl.equals("null")) {
					return videoUrl;
				} else {
					return "";
				}
			}

			public void setVideoUrl(String videoUrl) {
				// Unlike the poster URL in MovieDetail, episode URLs (including imageUrl) are
				// stored as given after null mapping, with no judgeImgUrl call.
				this.videoUrl = videoUrl == null || videoUrl.equals("null") ? "" : videoUrl;
			}

			public String getIslink() {
				if (islink != null && !islink.equals("null")) {
					return islink;
				} else {
					return "";
				}
			}

			public void setIslink(String islink) {
				this.islink = islink == null || islink.equals("null") ? "" : islink;
			}

		}

		/**
		 * 电影明星实体VO
		 */
		public class MovieStars implements Serializable {
			/**
			 * Also an inner class of MovieDetail, created through a MovieDetail instance; its
			 * getters all return the field unchanged, so any field whose setter never ran reads as
			 * null, while every value set through a setter is non-null.
			 */
			private String id;
			private String version;
			private String createTime;
			private String starName; // 影星名称
			private String sex; // 性别
			private String intro; // 简介
			private String imageUrl; // 图片路径
			/**
			 * Neither setPosterImg nor setImageUrl passes through BaseUtils.judgeImgUrl, so star
			 * image paths are returned exactly as received apart from null mapping.
			 */
			private String posterImg; // 大图路径
			private String starType; // 影星类型（ACTOR演员 DIR导演）
			private String profession; // 影星职业（用英文“，”号隔开）
			private String recommend; // 是否是(Y/N)推荐
			private String shareCount; // 转发数
			private String attentionCount; // 关注数
			private String praiseCount; // 点赞数
			private String commentCount; // 评论数
			private String yesterdaySearchCount; // 昨日搜索量
			/**
			 * Held as text like the counts, so getSearchTotal and getSearchRanking return "" for
			 * null input, which needs handling before any numeric parse.
			 */
			private String searchTotal;// 搜索覆盖率
			private String searchRanking;// 搜索排名
			private String facebookId;// 国外明星facebook 昵称
			private String twitterId;// 国外明星twitter 昵称
			private String instagramId;// 国外明星 instagram昵称
			private String weiboId;// 微博明星专用属性
			private String grabData;// 字段(F-抓取数据/S-后台添加数据/D-可删除数据)
			private String starLetter; // 姓名首字母
			private String isShow;// 是否显示 Y/N
			private String sort;//排序
			private String job;//职业
			private String achievement;//成就
			private String constellation;//星座
			private String birthday;//生日
			
			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id == null || id.equals("null") ? "" : id;
			}

			public String getVersion() {
				return version;
			}

			public void setVersion(String version) {
				this.version = version == null || version.equals("null") ? "" : version;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime == null || createTime.equals("null") ? "" : createTime;
			}

			public String getStarName() {
				return starName;
			}

			public void setStarName(String starName) {
				this.starName = starName == null || starName.equals("null") ? "" : starName;
			}

			public String getSex() {
				return sex;
			}

			public void setSex(String sex) {
				this.sex = sex == null || sex.equals("null") ? "" : sex;
			}

			public String getIntro() {
				return intro;
			}

			public void setIntro(String intro) {
				this.intro = intro == null || intro.equals("null") ? "" : intro;
			}

			public String getImageUrl() {
				return imageUrl;
			}

			public void setImageUrl(String imageUrl) {
				this.imageUrl = imageUrl == null || imageUrl.equals("null") ? "" : imageUrl;
			}

			public String getPosterImg() {
				return posterImg;
			}

			public void setPosterImg(String posterImg) {
				this.posterImg = posterImg == null || posterImg.equals("null") ? "" : posterImg;
			}

			public String getStarType() {
				return starType;
			}

			public void setStarType(String starType) {
				this.starType = starType == null || starType.equals("null") ? "" : starType;
			}

			public String getProfession() {
				return profession;
			}

			public void setProfession(String profession) {
				this.profession = profession == null || profession.equals("null") ? "" : profession;
			}

			public String getRecommend() {
				return recommend;
			}

			public void setRecommend(String recommend) {
				this.recommend = recommend == null || recommend.equals("null") ? "" : recommend;
			}

			public String getShareCount() {
				return shareCount;
			}

			public void setShareCount(String shareCount) {
				this.shareCount = shareCount == null || shareCount.equals("null") ? "" : shareCount;
			}

			public String getAttentionCount() {
				return attentionCount;
			}

			public void setAttentionCount(String attentionCount) {
				this.attentionCount = attentionCount == null || attentionCount.equals("null") ? "" : attentionCount;
			}

			public String getPraiseCount() {
				return praiseCount;
			}

			public void setPraiseCount(String praiseCount) {
				this.praiseCount = praiseCount == null || praiseCount.equals("null") ? "" : praiseCount;
			}

			public String getCommentCount() {
				return commentCount;
			}

			public void setCommentCount(String commentCount) {
				this.commentCount = commentCount == null || commentCount.equals("null") ? "" : commentCount;
			}

			public String getYesterdaySearchCount() {
				return yesterdaySearchCount;
			}

			public void setYesterdaySearchCount(String yesterdaySearchCount) {
				// Same null and "null" to "" mapping as the other setters, only split over two
				// lines.
				this.yesterdaySearchCount = yesterdaySearchCount == null || yesterdaySearchCount.equals("null") ? ""
						: yesterdaySearchCount;
			}

			public String getSearchTotal() {
				return searchTotal;
			}

			public void setSearchTotal(String searchTotal) {
				this.searchTotal = searchTotal == null || searchTotal.equals("null") ? "" : searchTotal;
			}

			public String getSearchRanking() {
				return searchRanking;
			}

			public void setSearchRanking(String searchRanking) {
				this.searchRanking = searchRanking == null || searchRanking.equals("null") ? "" : searchRanking;
			}

			public String getFacebookId() {
				return facebookId;
			}

			public void setFacebookId(String facebookId) {
				this.facebookId = facebookId == null || facebookId.equals("null") ? "" : facebookId;
			}

			public String getTwitterId() {
				return twitterId;
			}

			public void setTwitterId(String twitterId) {
				this.twitterId = twitterId == null || twitterId.equals("null") ? "" : twitterId;
			}

			public String getInstagramId() {
				return instagramId;
			}

			public void setInstagramId(String instagramId) {
				this.instagramId = instagramId == null || instagramId.equals("null") ? "" : instagramId;
			}

			public String getWeiboId() {
				return weiboId;
			}

			public void setWeiboId(String weiboId) {
				this.weiboId = weiboId == null || weiboId.equals("null") ? "" : weiboId;
			}

			public String getGrabData() {
				return grabData;
			}

			public void setGrabData(String grabData) {
				this.grabData = grabData == null || grabData.equals("null") ? "" : grabData;
			}

			public String getStarLetter() {
				return starLetter;
			}

			public void setStarLetter(String starLetter) {
				this.starLetter = starLetter == null || starLetter.equals("null") ? "" : starLetter;
			}

			public String getIsShow() {
				return isShow;
			}

			public void setIsShow(String isShow) {
				this.isShow = isShow == null || isShow.equals("null") ? "" : isShow;
			}

			public String getSort() {
			
				// sort is kept as text, so comparing two values as Strings orders "10" before "9";
				// numeric ordering needs a parse, which must also handle "" from a null input.
				return sort;
			}

			public void setSort(String sort) {
				this.sort = sort == null || sort.equals("null") ? "" : sort;
			}

			public String getJob() {
				return job;
			}

			public void setJob(String job) {
				// Follows the same rule as the other setters: null or the exact text "null"
				// becomes "", anything else is stored unchanged.
				this.job = job ==null || job.equals("null") ? "":job;
			}

			public String getAchievement() {
				return achievement;
			}

			public void setAchievement(String achievement) {
				this.achievement = achievement == null ||achievement.equals("null") ? "" :achievement ;
			}

			public String getConstellation() {
				return constellation;
			}

			public void setConstellation(String constellation) {
				this.constellation = constellation ==null || constellation.equals("null") ? "" : constellation;
			}

			public String getBirthday() {
				return birthday;
			}

			public void setBirthday(String birthday) {
				// The birthday is stored as raw text with no date parsing or format check; only
				// null and "null" are replaced, by "".
				this.birthday = birthday==null || birthday.equals("null") ? "" : birthday;
			}
		}
	}
}
