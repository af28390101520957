/*
 * Holds one record of descriptive text, int counters, string flags and a list of TelePlayStar, and
 * exposes two image addresses through the UrlInterf methods. Values arrive either through the
 * 29-argument constructor or through the no-argument constructor followed by setters; both paths
 * only copy values. getImageAllUrl and getImageHeaderUrl read posterImageUrl and listImage through
 * their getters and pass them to BaseUtils.judgeImgUrl, so they reflect whatever was stored last.
 */
package io.dcloud.HBuilder.jutao.bean.play;

import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * The class is not final and the image methods call getters instead of reading fields. A subclass
 * that overrides getPosterImageUrl or getListImage therefore also changes what the UrlInterf
 * methods return.
 */
public class BaseTeleData implements UrlInterf{

	private int id;
	private int version;
	private String createTime;
	private String mtName;
	private String director;
	/**
	 * seriesTotal and currSeries stay 0 after the no-argument constructor until they are set;
	 * nothing checks that currSeries stays within seriesTotal.
	 */
	private int seriesTotal;
	private int currSeries;
	private String periodUpdated;
	private String posterImageUrl;
	private String type;
	/**
	 * year and score are Strings, so no numeric parsing or range check happens here; any
	 * arithmetic has to parse them first.
	 */
	private String year;
	private String area;
	private String intro;
	private String score;
	private String recommend;
	private String tvLetter;
	/**
	 * isShow, isspraise and iscollect are Strings, so tests on them need equals; they are stored
	 * as given, with no list of allowed values.
	 */
	private String isShow;
	private String recommendTime;
	private String listImage;
	private String shakeWin;
	private String shakeNotWin;
	/**
	 * Null after the no-argument constructor. Otherwise it is the caller's list itself, shared
	 * rather than copied.
	 */
	private List<TelePlayStar> stars;
	private String isspraise;
	private String iscollect;
	/**
	 * praiseCount and collectCount are independent of isspraise and iscollect. Changing a flag
	 * does not change a count, so callers that toggle one must update the other themselves.
	 */
	private int praiseCount;
	private int collectCount;
	private String leadRoleName;
	private int goodsCount;
	/**
	 * Held as a single String rather than a list, and passed through unchanged.
	 */
	private String teleplaySeriesVOs;
	
	
	
	/**
	 * Leaves every reference field null and every int 0, so the image methods receive null until
	 * setPosterImageUrl or setListImage is called.
	 */
	public BaseTeleData() {
	}
	
	/**
	 * Twenty-nine positional parameters with long runs of adjacent Strings; swapped arguments
	 * compile silently, so match the parameter order exactly.
	 */
	public BaseTeleData(int id, int version, String createTime, String mtName, String director, int seriesTotal,
			int currSeries, String periodUpdated, String posterImageUrl, String type, String year, String area,
			String intro, String score, String recommend, String tvLetter, String isShow, String recommendTime,
			String listImage, String shakeWin, String shakeNotWin, List<TelePlayStar> stars, String isspraise,
			String iscollect, int praiseCount, int collectCount, String leadRoleName, int goodsCount,
			String teleplaySeriesVOs) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.mtName = mtName;
		this.director = director;
		this.seriesTotal = seriesTotal;
		this.currSeries = currSeries;
		this.periodUpdated = periodUpdated;
		this.posterImageUrl = posterImageUrl;
		this.type = type;
		this.year = year;
		this.area = area;
		this.intro = intro;
		this.score = score;
		this.recommend = recommend;
		this.tvLetter = tvLetter;
		this.isShow = isShow;
		this.recommendTime = recommendTime;
		this.listImage = listImage;
		this.shakeWin = shakeWin;
		this.shakeNotWin = shakeNotWin;
		this.stars = stars;
		this.isspraise = isspraise;
		this.iscollect = iscollect;
		this.praiseCount = praiseCount;
		this.collectCount = collectCount;
		this.leadRoleName = leadRoleName;
		this.goodsCount = goodsCount;
		this.teleplaySeriesVOs = teleplaySeriesVOs;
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
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public int getSeriesTotal() {
		return seriesTotal;
	}
	public void setSeriesTotal(int seriesTotal) {
		this.seriesTotal = seriesTotal;
	}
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
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getRecommend() {
		return recommend;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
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

	public List<TelePlayStar> getStars() {
		return stars;
	}

	public void setStars(List<TelePlayStar> stars) {
		this.stars = stars;
	}

	public String getIsspraise() {
		return isspraise;
	}

	public void setIsspraise(String isspraise) {
		this.isspraise = isspraise;
	}

	public String getIscollect() {
		return iscollect;
	}

	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public String getLeadRoleName() {
		return leadRoleName;
	}

	public void setLeadRoleName(String leadRoleName) {
		this.leadRoleName = leadRoleName;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getTeleplaySeriesVOs() {
		return teleplaySeriesVOs;
	}

	public void setTeleplaySeriesVOs(String teleplaySeriesVOs) {
		this.teleplaySeriesVOs = teleplaySeriesVOs;
	}

	/**
	 * The stars list is concatenated through its own toString, so that part of the text depends on
	 * how TelePlayStar prints itself.
	 */
	@Override
	public String toString() {
		return "BaseTeleData [id=" + id + ", version=" + version + ", createTime=" + createTime + ", mtName=" + mtName
				+ ", director=" + director + ", seriesTotal=" + seriesTotal + ", currSeries=" + currSeries
				+ ", periodUpdated=" + periodUpdated + ", posterImageUrl=" + posterImageUrl + ", type=" + type
				+ ", year=" + year + ", area=" + area + ", intro=" + intro + ", score=" + score + ", recommend="
				+ recommend + ", tvLetter=" + tvLetter + ", isShow=" + isShow + ", recommendTime=" + recommendTime
				+ ", listImage=" + listImage + ", shakeWin=" + shakeWin + ", shakeNotWin=" + shakeNotWin + ", stars="
				+ stars + ", isspraise=" + isspraise + ", iscollect=" + iscollect + ", praiseCount=" + praiseCount
				+ ", collectCount=" + collectCount + ", leadRoleName=" + leadRoleName + ", goodsCount=" + goodsCount
				+ ", teleplaySeriesVOs=" + teleplaySeriesVOs + "]";
	}

	/**
	 * Returns whatever BaseUtils.judgeImgUrl gives for posterImageUrl, including when that field
	 * is still null.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getPosterImageUrl());
	}

	/**
	 * Uses listImage, not posterImageUrl, so the two UrlInterf methods can return different
	 * addresses for the same object.
	 */
	@Override
	public String getImageHeaderUrl() {
		return BaseUtils.judgeImgUrl(getListImage());
	}
	
	
}
