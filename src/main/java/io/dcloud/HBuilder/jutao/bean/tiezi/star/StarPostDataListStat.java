/*
 * Serializable holder with the same shape as the post statistics record: a String id, a version, a
 * creation time, a business id and type pair, and six int totals. It only stores, returns and
 * prints values. The totals have no bounds or increment logic, so any int, negatives included, is
 * kept exactly as set. It declares no serialVersionUID, so changing its fields changes the
 * serialized form.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi.star;

import java.io.Serializable;

/***
 * 说明：帖子统计数据的实体类
 */

public class StarPostDataListStat implements Serializable{
	/**
	 * The record's own key is a String, unlike bsId, which is an int.
	 */
	private String id;
	private int version;
	private String createTime;
	/**
	 * bsId and bsType together name the object these totals describe; neither is checked for being
	 * set.
	 */
	private int bsId;
	private String bsType;
	/**
	 * Each of the six totals defaults to 0 when built through the no-arg constructor and is never
	 * changed here except through its setter.
	 */
	private int shareTotal;
	private int collectTotal;
	private int  praiseTotal;
	private int attentionTotal;
	private int browseTotal;
	private int commentTotal;

    /**
     * Leaves the totals at 0 and the Strings at null, for code that fills the object through
     * setters afterwards.
     */
    public StarPostDataListStat() {
    }

    /**
     * The arguments follow the field order; seven of them are int, so swapping two totals, say
     * praiseTotal and attentionTotal, compiles and silently stores the wrong counts.
     */
    public StarPostDataListStat(String id, int version, String createTime,
                                int bsId, String bsType, int shareTotal,
                                int collectTotal, int praiseTotal,
                                int attentionTotal, int browseTotal, int commentTotal) {
        super();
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
     * Prints every field in declaration order; null Strings appear as null.
     */
    @Override
    public String toString() {
        return "StarPostDataListStat [id=" + id + ", version=" + version
                + ", createTime=" + createTime + ", bsId=" + bsId + ", bsType="
                + bsType + ", shareTotal=" + shareTotal + ", collectTotal="
                + collectTotal + ", praiseTotal=" + praiseTotal
                + ", attentionTotal=" + attentionTotal + ", browseTotal="
                + browseTotal + ", commentTotal=" + commentTotal + "]";
    }

    

}
