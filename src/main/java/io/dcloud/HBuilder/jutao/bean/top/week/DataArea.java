/*
 * Carries one ranking entry with the same identity, issue, ranking, score, time and total fields
 * as MonthTop, plus region, topCount, lastWeekRanking, maxRanking, singleAddMarks and a second
 * image string, imageUrl. It implements UrlInterf with two image addresses: getImageAllUrl runs
 * posterImg through BaseUtils.judgeImgUrl, getImageHeaderUrl runs imageUrl through the same call,
 * and getImageUrl returns the stored string as is. TopStarData holds one instance per key, and
 * WeekStarMap holds a list per key.
 */
package io.dcloud.HBuilder.jutao.bean.top.week;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class DataArea implements UrlInterf {
	/**
	 * Not a constructor parameter, so it starts false and only setOpen changes it; toString leaves
	 * it out.
	 */
	private boolean isOpen;
	private String id;
	private int version;
	private String createTime;
	private int starId;
	private String starName;
	private String issue;
	private int ranking;
	private String posterImg;
	private String region;
	private String startTime;
	private String endTime;
	/**
	 * Stored as a double, while singleAddMarks and every count beside it are ints.
	 */
	private double score;
	private int shareTotal;
	private int attentionTotal;
	private int commentTotal;
	private int praiseTotal;
	private int topCount;
	/**
	 * Stored beside ranking with no comparison made here; any change in rank has to be worked out
	 * by callers from the two ints.
	 */
	private int lastWeekRanking;
	private int maxRanking;
	private int singleAddMarks;
	/**
	 * Raw header image string: getImageHeaderUrl passes it through BaseUtils.judgeImgUrl, whereas
	 * getImageUrl returns it untouched.
	 */
	private String imageUrl;

	public DataArea() {
	}

	/**
	 * Takes 21 values in the declaration order of the fields after isOpen, with region after
	 * posterImg and imageUrl last; isOpen is not among them and stays false.
	 */
	public DataArea(String id, int version, String createTime, int starId,
			String starName, String issue, int ranking, String posterImg,
			String region, String startTime, String endTime, double score,
			int shareTotal, int attentionTotal, int commentTotal,
			int praiseTotal, int topCount, int lastWeekRanking, int maxRanking,
			int singleAddMarks, String imageUrl) {
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.starId = starId;
		this.starName = starName;
		this.issue = issue;
		this.ranking = ranking;
		this.posterImg = posterImg;
		this.region = region;
		this.startTime = startTime;
		this.endTime = endTime;
		this.score = score;
		this.shareTotal = shareTotal;
		this.attentionTotal = attentionTotal;
		this.commentTotal = commentTotal;
		this.praiseTotal = praiseTotal;
		this.topCount = topCount;
		this.lastWeekRanking = lastWeekRanking;
		this.maxRanking = maxRanking;
		this.singleAddMarks = singleAddMarks;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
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

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public String getStarName() {
		return starName;
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public String getPosterImg() {
		return posterImg;
	}

	public void setPosterImg(String posterImg) {
		this.posterImg = posterImg;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public int getShareTotal() {
		return shareTotal;
	}

	public void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}

	public int getAttentionTotal() {
		return attentionTotal;
	}

	public void setAttentionTotal(int attentionTotal) {
		this.attentionTotal = attentionTotal;
	}

	public int getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
	}

	public int getPraiseTotal() {
		return praiseTotal;
	}

	public void setPraiseTotal(int praiseTotal) {
		this.praiseTotal = praiseTotal;
	}

	public int getTopCount() {
		return topCount;
	}

	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

	public int getLastWeekRanking() {
		return lastWeekRanking;
	}

	public void setLastWeekRanking(int lastWeekRanking) {
		this.lastWeekRanking = lastWeekRanking;
	}

	public int getMaxRanking() {
		return maxRanking;
	}

	public void setMaxRanking(int maxRanking) {
		this.maxRanking = maxRanking;
	}

	public int getSingleAddMarks() {
		return singleAddMarks;
	}

	public void setSingleAddMarks(int singleAddMarks) {
		this.singleAddMarks = singleAddMarks;
	}

	/**
	 * Returns the stored string without the BaseUtils.judgeImgUrl step that getImageHeaderUrl
	 * applies.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * JavaBeans naming turns isOpen and setOpen into a property called open, not isOpen.
	 */
	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * Lists every field except isOpen, in declaration order.
	 */
	@Override
	public String toString() {
		return "DataArea [id=" + id + ", version=" + version + ", createTime="
				+ createTime + ", starId=" + starId + ", starName=" + starName
				+ ", issue=" + issue + ", ranking=" + ranking + ", posterImg="
				+ posterImg + ", region=" + region + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", score=" + score + ", shareTotal="
				+ shareTotal + ", attentionTotal=" + attentionTotal
				+ ", commentTotal=" + commentTotal + ", praiseTotal="
				+ praiseTotal + ", topCount=" + topCount
				+ ", lastWeekRanking=" + lastWeekRanking + ", maxRanking="
				+ maxRanking + ", singleAddMarks=" + singleAddMarks
				+ ", imageUrl=" + imageUrl + "]";
	}

	/**
	 * Same rule as in MonthTop: it reads posterImg through its getter and returns the
	 * BaseUtils.judgeImgUrl result unchanged.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getPosterImg());
	}

	/**
	 * Unlike MonthTop, which returns null here, this passes imageUrl through
	 * BaseUtils.judgeImgUrl, so these entries get a header image whenever that call returns one.
	 */
	@Override
	public String getImageHeaderUrl() {
		return BaseUtils.judgeImgUrl(getImageUrl());
	}

}
