package io.dcloud.HBuilder.jutao.bean.jufen;

/**
 * Counters tied to the pair bsId and bsType, with its own id and version.
 */
public class Stat {
    /**
     * id is a String here, while bsId is an int, so the two cannot be compared directly.
     */
    private String id;
    private int version;
    private String createTime;
    private int bsId;
    private String bsType;
    private int shareTotal;
    private int collectTotal;
    private int praiseTotal;
    private int attentionTotal;
    private int browseTotal;
    private int commentTotal;


    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @return the bsId
     */
    public int getBsId() {
        return bsId;
    }

    /**
     * @param bsId the bsId to set
     */
    public void setBsId(int bsId) {
        this.bsId = bsId;
    }

    /**
     * @return the bsType
     */
    public String getBsType() {
        return bsType;
    }

    /**
     * @param bsType the bsType to set
     */
    public void setBsType(String bsType) {
        this.bsType = bsType;
    }

    /**
     * @return the shareTotal
     */
    public int getShareTotal() {
        return shareTotal;
    }

    /**
     * @param shareTotal the shareTotal to set
     */
    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    /**
     * @return the collectTotal
     */
    public int getCollectTotal() {
        return collectTotal;
    }

    /**
     * @param collectTotal the collectTotal to set
     */
    public void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }

    /**
     * @return the praiseTotal
     */
    public int getPraiseTotal() {
        return praiseTotal;
    }

    /**
     * @param praiseTotal the praiseTotal to set
     */
    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    /**
     * @return the attentionTotal
     */
    public int getAttentionTotal() {
        return attentionTotal;
    }

    /**
     * @param attentionTotal the attentionTotal to set
     */
    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }

    /**
     * @return the browseTotal
     */
    public int getBrowseTotal() {
        return browseTotal;
    }

    /**
     * @param browseTotal the browseTotal to set
     */
    public void setBrowseTotal(int browseTotal) {
        this.browseTotal = browseTotal;
    }

    /**
     * @return the commentTotal
     */
    public int getCommentTotal() {
        return commentTotal;
    }

    /**
     * @param commentTotal the commentTotal to set
     */
    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    /**
     * This is the only constructor; there is no no-arg form. Each instance therefore needs all
     * eleven values up front, and the int counts are stored without range checks.
     */
    public Stat(String id, int version, String createTime, int bsId, String bsType, int shareTotal, int collectTotal,
                int praiseTotal, int attentionTotal, int browseTotal, int commentTotal) {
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

    @Override
    public String toString() {
        // Includes all eleven fields by hand. Keep it in step when fields are added or removed.
        return "Stat [id=" + id + ", version=" + version + ", createTime=" + createTime + ", bsId=" + bsId + ", bsType="
                + bsType + ", shareTotal=" + shareTotal + ", collectTotal=" + collectTotal + ", praiseTotal="
                + praiseTotal + ", attentionTotal=" + attentionTotal + ", browseTotal=" + browseTotal + ", commentTotal="
                + commentTotal + "]";
    }


}
