/*
 * Describes one resource topic with its poster, video, series counts, statistics and flags. It is
 * filled either through the no-argument constructor plus setters or through one positional
 * constructor. Three TopicListUrl methods derive URL values by passing the stored posterImageUrl,
 * videoUrl and listImage through BaseUtils.judgeImgUrl each time they are called, so they follow
 * the latest setter. No field is validated: flag fields hold whatever text was given, and counts
 * may be any int.
 */
package io.dcloud.HBuilder.jutao.bean.home;

import io.dcloud.HBuilder.jutao.interf.TopicListUrl;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * The three interface methods read through the getters rather than the fields. Overriding a getter
 * in a subclass therefore changes their output too.
 */
public class PlayDetail implements TopicListUrl{
	/**
	 * 资源主题id
	 */
	private int id;
	/**
	 * 乐观锁
	 */
	private int version;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 资源主题名称
	 */
	private String mtName;
	/**
	 * 海报地址
	 */
	private String posterImageUrl;
	/**
	 * 分类--- 动作、喜剧、爱情、科幻、战争、悬疑、动画、犯罪、纪录、卡通港台 l：知心姐姐 s:水火不容 yuanqi:元气少女 tm：唐门 xc熊出没
	 * gc：种花小当家 b：宝贝原则 xxj:乡村爱情 ng:那个男人
	 */
	private String type;
	/**
	 * 简介
	 */
	private String intro;
	/**
	 * 导演
	 */
	private String director;
	/**
	 * 编剧
	 */
	private String screenWriter;
	/**
	 * 主演
	 */
	private String leadRoleName;
	/**
	 * 集数
	 */
	private int seriesTotal;
	/**
	 * 来源
	 */
	private String playSource;
	/**
	 * 视频地址
	 */
	private String videoUrl;
	/**
	 * 地区
	 */
	private String area;
	/**
	 * 年代
	 */
	private String year;
	/**
	 * 标签
	 */
	private String label;
	/**
	 * 推荐次数
	 */
	private double recommendCount;
	/**
	 * 浏览量
	 */
	private int browseCount;
	/**
	 * 分享次数
	 */
	private int shareCount;
	/**
	 * 收藏次数
	 */
	private int collectCount;
	/**
	 * 评论次数
	 */
	private int commentCount;
	/**
	 * 是否推荐--N 否、Y是
	 */
	private String recommend;
	/**
	 * 当前更新集数
	 */
	private int currSeries;
	/**
	 * 是否完结--N 否、Y是
	 */
	private String periodUpdated;
	/**
	 * 评分
	 */
	private String score;

	/**
	 * 专题名
	 */
	private String tvLetter;
	/**
	 * 是否展示
	 */
	private String isShow;
	/**
	 * 推荐时间
	 */
	private String recommendTime;
	
	/**
	 * listImage feeds getHeadImgAllUrl, while getImageAllUrl uses posterImageUrl instead.
	 */
	private String listImage;//列表图片
	/**
	 *登录后登录用户摇奖一获奖，未登陆用户摇奖一获奖
	 */
	private String shakeWin;
	/**
	 * 登录后登录用户摇奖一未获奖
	 */
	private String shakeNotWin;
	/**
	 * 是否爬入过
	 */
	private String isGrab;
	/**
	 * 时间
	 */
	private String lengthTime;
	
	
	
	/**
	 * Every int and the double start at 0 and every String at null until a setter runs.
	 */
	public PlayDetail() {
		super();
	}

	/**
	 * Takes 33 positional arguments in field declaration order. Many neighbours share a type, such
	 * as browseCount, shareCount, collectCount and commentCount, so a swap compiles but stores
	 * counts in the wrong fields.
	 */
	public PlayDetail(int id, int version, String createTime, String mtName, String posterImageUrl, String type,
			String intro, String director, String screenWriter, String leadRoleName, int seriesTotal, String playSource,
			String videoUrl, String area, String year, String label, double recommendCount, int browseCount,
			int shareCount, int collectCount, int commentCount, String recommend, int currSeries, String periodUpdated,
			String score, String tvLetter, String isShow, String recommendTime, String listImage, String shakeWin,
			String shakeNotWin, String isGrab, String lengthTime) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.mtName = mtName;
		this.posterImageUrl = posterImageUrl;
		this.type = type;
		this.intro = intro;
		this.director = director;
		this.screenWriter = screenWriter;
		this.leadRoleName = leadRoleName;
		this.seriesTotal = seriesTotal;
		this.playSource = playSource;
		this.videoUrl = videoUrl;
		this.area = area;
		this.year = year;
		this.label = label;
		this.recommendCount = recommendCount;
		this.browseCount = browseCount;
		this.shareCount = shareCount;
		this.collectCount = collectCount;
		this.commentCount = commentCount;
		this.recommend = recommend;
		this.currSeries = currSeries;
		this.periodUpdated = periodUpdated;
		this.score = score;
		this.tvLetter = tvLetter;
		this.isShow = isShow;
		this.recommendTime = recommendTime;
		this.listImage = listImage;
		this.shakeWin = shakeWin;
		this.shakeNotWin = shakeNotWin;
		this.isGrab = isGrab;
		this.lengthTime = lengthTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMtName() {
		return mtName;
	}

	public void setMtName(String mtName) {
		this.mtName = mtName;
	}

	public String getPosterImageUrl() {
		return posterImageUrl;
	}

	public void setPosterImageUrl(String posterImageUrl) {
		this.posterImageUrl = posterImageUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getScreenWriter() {
		return screenWriter;
	}

	public void setScreenWriter(String screenWriter) {
		this.screenWriter = screenWriter;
	}

	public String getLeadRoleName() {
		return leadRoleName;
	}

	public void setLeadRoleName(String leadRoleName) {
		this.leadRoleName = leadRoleName;
	}

	public int getSeriesTotal() {
		return seriesTotal;
	}

	public void setSeriesTotal(int seriesTotal) {
		this.seriesTotal = seriesTotal;
	}

	public String getPlaySource() {
		return playSource;
	}

	public void setPlaySource(String playSource) {
		this.playSource = playSource;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * recommendCount is the only double among the counters. Passing an int to the setter widens
	 * without loss, but reading the value into an int needs an explicit cast, which drops any
	 * fraction (2.7 becomes 2).
	 */
	public double getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(double recommendCount) {
		this.recommendCount = recommendCount;
	}

	public int getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returns the raw flag text. The field comment lists N and Y, but nothing here enforces them,
	 * so comparisons must also cope with null.
	 */
	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	/**
	 * currSeries and seriesTotal are separate ints, and nothing checks that the first stays at or
	 * below the second.
	 */
	public int getCurrSeries() {
		return currSeries;
	}

	public void setCurrSeries(int currSeries) {
		this.currSeries = currSeries;
	}

	public String getPeriodUpdated() {
		return periodUpdated;
	}

	public void setPeriodUpdated(String periodUpdated) {
		this.periodUpdated = periodUpdated;
	}

	/**
	 * score is a String, so numeric sorting or averaging needs parsing first, and a null or
	 * non-numeric score fails at that point.
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTvLetter() {
		return tvLetter;
	}

	public void setTvLetter(String tvLetter) {
		this.tvLetter = tvLetter;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getRecommendTime() {
		return recommendTime;
	}

	public void setRecommendTime(String recommendTime) {
		this.recommendTime = recommendTime;
	}

	public String getListImage() {
		return listImage;
	}

	public void setListImage(String listImage) {
		this.listImage = listImage;
	}

	public String getShakeWin() {
		return shakeWin;
	}

	public void setShakeWin(String shakeWin) {
		this.shakeWin = shakeWin;
	}

	public String getShakeNotWin() {
		return shakeNotWin;
	}

	public void setShakeNotWin(String shakeNotWin) {
		this.shakeNotWin = shakeNotWin;
	}

	public String getIsGrab() {
		return isGrab;
	}

	public void setIsGrab(String isGrab) {
		this.isGrab = isGrab;
	}

	/**
	 * lengthTime is kept as text, with no unit or format applied here.
	 */
	public String getLengthTime() {
		return lengthTime;
	}

	public void setLengthTime(String lengthTime) {
		this.lengthTime = lengthTime;
	}

	@Override
	public String toString() {
		// Lists all 33 fields without quotes, so a null String and the literal text null look the
		// same in the output. The double prints in Java's default form, for example 3.0 for a
		// value of three.
		return "PlayDetail [id=" + id + ", version=" + version + ", createTime=" + createTime + ", mtName=" + mtName
				+ ", posterImageUrl=" + posterImageUrl + ", type=" + type + ", intro=" + intro + ", director="
				+ director + ", screenWriter=" + screenWriter + ", leadRoleName=" + leadRoleName + ", seriesTotal="
				+ seriesTotal + ", playSource=" + playSource + ", videoUrl=" + videoUrl + ", area=" + area + ", year="
				+ year + ", label=" + label + ", recommendCount=" + recommendCount + ", browseCount=" + browseCount
				+ ", shareCount=" + shareCount + ", collectCount=" + collectCount + ", commentCount=" + commentCount
				+ ", recommend=" + recommend + ", currSeries=" + currSeries + ", periodUpdated=" + periodUpdated
				+ ", score=" + score + ", tvLetter=" + tvLetter + ", isShow=" + isShow + ", recommendTime="
				+ recommendTime + ", listImage=" + listImage + ", shakeWin=" + shakeWin + ", shakeNotWin=" + shakeNotWin
				+ ", isGrab=" + isGrab + ", lengthTime=" + lengthTime + "]";
	}

	
	@Override
	public String getImageAllUrl() {
		// Reads through getPosterImageUrl on each call, so the result follows the latest
		// setPosterImageUrl. Handling of null is left to BaseUtils.judgeImgUrl.
		return BaseUtils.judgeImgUrl(getPosterImageUrl());
	}

	@Override
	public String getVideoAllUrl() {
		// The video address goes through the same judgeImgUrl helper as the image fields, so any
		// change to that helper alters the video result as well.
		return BaseUtils.judgeImgUrl(getVideoUrl());
	}
	
	@Override
	public String getHeadImgAllUrl() {
		// Derived from listImage on each call, so a later setListImage changes what this returns
		// without any other update.
		return BaseUtils.judgeImgUrl(getListImage());
	}

}
