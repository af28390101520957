/*
 * Groups the engagement counters of one post, such as views, comments, likes and shares, with a
 * creation time and version, as a mutable bean. DataEntity holds one through its stat field and
 * prints it with the toString here.
 */
package io.dcloud.HBuilder.jutao.bean.detial;

public class StatEntity{

	private int attentionTotal;// 话题被关注次数

	private int browseTotal;// 帖子浏览量

	private int bsId;// 有关联的帖子

	private int collectTotal;// 被收藏次数

	private int commentTotal;// 评论数
	
	private String createTime;
	
	private int praiseTotal;// 点赞数

	private int shareTotal;//分享数
	private int version;

	/**
	 * This is the only constructor, so no empty instance can be made. All nine values are stored
	 * unchecked, including negative counts.
	 */
	public StatEntity(int attentionTotal, int browseTotal, int bsId, int collectTotal, int commentTotal,
			String createTime, int praiseTotal, int shareTotal, int version) {
		super();
		this.attentionTotal = attentionTotal;
		this.browseTotal = browseTotal;
		this.bsId = bsId;
		this.collectTotal = collectTotal;
		this.commentTotal = commentTotal;
		this.createTime = createTime;
		this.praiseTotal = praiseTotal;
		this.shareTotal = shareTotal;
		this.version = version;
	}

	/**
	 * Each setter overwrites its counter outright, so adding to a total means reading it with the
	 * getter and writing back the new value. That read-then-write is not atomic across threads.
	 */
	public int getAttentionTotal() {
		return attentionTotal;
	}

	public void setAttentionTotal(int attentionTotal) {
		this.attentionTotal = attentionTotal;
	}

	public int getBrowseTotal() {
		return browseTotal;
	}

	public void setBrowseTotal(int browseTotal) {
		this.browseTotal = browseTotal;
	}

	public int getBsId() {
		return bsId;
	}

	public void setBsId(int bsId) {
		this.bsId = bsId;
	}

	public int getCollectTotal() {
		return collectTotal;
	}

	public void setCollectTotal(int collectTotal) {
		this.collectTotal = collectTotal;
	}

	public int getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getPraiseTotal() {
		return praiseTotal;
	}

	public void setPraiseTotal(int praiseTotal) {
		this.praiseTotal = praiseTotal;
	}

	public int getShareTotal() {
		return shareTotal;
	}

	public void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Lists all nine fields in declaration order; this is the text that appears inside
	 * DataEntity.toString after stat=.
	 */
	@Override
	public String toString() {
		return "StatEntity [attentionTotal=" + attentionTotal + ", browseTotal=" + browseTotal + ", bsId=" + bsId
				+ ", collectTotal=" + collectTotal + ", commentTotal=" + commentTotal + ", createTime=" + createTime
				+ ", praiseTotal=" + praiseTotal + ", shareTotal=" + shareTotal + ", version=" + version + "]";
	}
	
}
