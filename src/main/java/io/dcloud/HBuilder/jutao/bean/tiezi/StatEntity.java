/*
 * Plain data holder for the statistics of one business object: its own id, a version, a creation
 * time, a business id and type pair, and six int totals for shares, collections, praises,
 * attentions, browses and comments. It has no logic beyond storing, returning and printing these
 * values. With the no-arg constructor every total starts at 0 and every String at null.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

/***
 * 说明：帖子统计数据的实体类
 */
public class StatEntity {
	/**
	 * The record's own key is a String, while bsId is an int, so the two ids have different types
	 * and cannot be swapped for each other.
	 */
	private   String id;
	private int version;//版本号
	private String createTime;//创建时间
	/**
	 * bsId and bsType together name the object these totals belong to; nothing here checks that
	 * either one is set.
	 */
	private int bsId;//业务id
	private String bsType;//业务类型
	private int shareTotal;//分享总数
	private int collectTotal;//收藏总数
	private int  praiseTotal;//点赞总数
	private int attentionTotal;//关注总数
	private int browseTotal;//浏览总数
	private int commentTotal;//评论总数
	/**
	 * Leaves all totals at 0 and all Strings at null, for code that creates the object first and
	 * then fills it through setters.
	 */
	public StatEntity() {
	}
	/**
	 * The parameters follow the field order, and seven of them are int, so passing two counters in
	 * the wrong order still compiles and silently stores the wrong totals.
	 */
	public StatEntity(String id, int version, String createTime, int bsId, 
			String bsType, int shareTotal, int collectTotal, int praiseTotal,
			int attentionTotal, int browseTotal, int commentTotal) {
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.bsId = bsId;
		this.bsType = bsType;
		this.shareTotal = shareTotal;
		this.collectTotal = collectTotal;
		this.praiseTotal = praiseTotal;
		this.attentionTotal = attentionTotal;
		this.browseTotal = browseTotal;
		this.commentTotal = commentTotal;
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
	public int getBsId() {
		return bsId;
	}
	public void setBsId(int bsId) {
		this.bsId = bsId;
	}
	public String getBsType() {
		return bsType;
	}
	public void setBsType(String bsType) {
		this.bsType = bsType;
	}
	public int getShareTotal() {
		return shareTotal;
	}
	public void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}
	public int getCollectTotal() {
		return collectTotal;
	}
	public void setCollectTotal(int collectTotal) {
		this.collectTotal = collectTotal;
	}
	public int getPraiseTotal() {
		return praiseTotal;
	}
	public void setPraiseTotal(int praiseTotal) {
		this.praiseTotal = praiseTotal;
	}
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
	public int getCommentTotal() {
		return commentTotal;
	}
	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
	}
	/**
	 * Prints every field; a null String shows as the text null.
	 */
	@Override
	public String toString() {
		return "StatEntity [id=" + id + ", version=" + version + ", createTime="
				+ createTime + ", bsId=" + bsId + ", bsType=" + bsType
				+ ", shareTotal=" + shareTotal + ", collectTotal=" + collectTotal
				+ ", praiseTotal=" + praiseTotal + ", attentionTotal="
				+ attentionTotal + ", browseTotal=" + browseTotal
				+ ", commentTotal=" + commentTotal + "]";
	}
	
	
}
