/*
 * Carries one MonthTop entry: the star's id and name, issue, ranking, score, start and end times,
 * and share, attention, comment and praise totals. It also has an isOpen flag that no constructor
 * sets. Through UrlInterf it exposes image addresses: the full one is posterImg passed through
 * BaseUtils.judgeImgUrl, while the header one is always null.
 */
package io.dcloud.HBuilder.jutao.bean.top.month;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class MonthTop implements UrlInterf{
	/**
	 * Neither constructor takes this flag, so it starts false and only setOpen changes it;
	 * toString leaves it out.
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
	private String startTime;
	private String endTime;
	/**
	 * Score is the only fractional field; ranking and the totals are whole ints.
	 */
	private double score;
	private int shareTotal;
	private int attentionTotal;
	private int commentTotal;
	private int praiseTotal;

	public MonthTop() {
	}

	/**
	 * Fills every field except isOpen, which keeps its default of false; string arguments are
	 * stored as given, null included.
	 */
	public MonthTop(String id, int version, String createTime, int starId,
			String starName, String issue, int ranking, String posterImg,
			String startTime, String endTime, double score, int shareTotal,
			int attentionTotal, int commentTotal, int praiseTotal) {
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.starId = starId;
		this.starName = starName;
		this.issue = issue;
		this.ranking = ranking;
		this.posterImg = posterImg;
		this.startTime = startTime;
		this.endTime = endTime;
		this.score = score;
		this.shareTotal = shareTotal;
		this.attentionTotal = attentionTotal;
		this.commentTotal = commentTotal;
		this.praiseTotal = praiseTotal;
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
	
	
	/**
	 * The accessors are named isOpen and setOpen, so JavaBeans naming sees the property as open,
	 * not isOpen.
	 */
	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * Labels its output StarMonthData and lists every field except isOpen.
	 */
	@Override
	public String toString() {
		return "StarMonthData [id=" + id + ", version=" + version
				+ ", createTime=" + createTime + ", starId=" + starId
				+ ", starName=" + starName + ", issue=" + issue + ", ranking="
				+ ranking + ", posterImg=" + posterImg + ", startTime="
				+ startTime + ", endTime=" + endTime + ", score=" + score
				+ ", shareTotal=" + shareTotal + ", attentionTotal="
				+ attentionTotal + ", commentTotal=" + commentTotal
				+ ", praiseTotal=" + praiseTotal + "]";
	}

	/**
	 * Reads posterImg through its getter, hands it to BaseUtils.judgeImgUrl and returns that
	 * call's result unchanged.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getPosterImg());
	}

	/**
	 * Always null here, so code that calls this through UrlInterf must handle a missing header
	 * image for these entries.
	 */
	@Override
	public String getImageHeaderUrl() {
		return null;
	}

}
