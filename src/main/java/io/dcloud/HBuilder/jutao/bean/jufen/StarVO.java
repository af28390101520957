package io.dcloud.HBuilder.jutao.bean.jufen;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * A star record that also serves as a UrlInterf source. Only the main image address is resolved;
 * no header image is provided.
 */
public class StarVO implements UrlInterf {
    private int id;
    private int version;
    private String createTime;
    private String starName;
    private String sex;
    private String intro;
    private String imageUrl;
    private String starType;
    private String profession;
    private String recommend;
    private int shareCount;
    private int attentionCount;
    /**
     * yesterdaySearchCount, searchTotal and searchRanking are stored independently. None of them
     * is computed from another in this class.
     */
    private int yesterdaySearchCount;
    private int searchTotal;
    private int searchRanking;
    private String facebookId;
    private String twitterId;
    private String instagramId;
    private String weiboId;
    private String grabData;
    private String starLetter;
    /**
     * isShow, isattention and isshare are strings, not booleans. This class enforces no set of
     * allowed values for them.
     */
    private String isShow;
    private int sort;
    private String isattention;
    private String isshare;
    private int browseCount;

    /**
     * Leaves every int at 0 and every String at null. This suits code that fills the object field
     * by field through the setters.
     */
    public StarVO() {
    }

    /**
     * Arguments are positional, and many are adjacent Strings. Swapping two of them, for example
     * facebookId and twitterId, still compiles but stores the wrong values. When adding a field,
     * keep this order in step with the field list.
     */
    public StarVO(int id, int version, String createTime, String starName, String sex, String intro, String imageUrl, String starType, String profession, String recommend, int shareCount, int attentionCount, int yesterdaySearchCount, int searchTotal, int searchRanking, String facebookId, String twitterId, String instagramId, String weiboId, String grabData, String starLetter, String isShow, int sort, String isattention, String isshare, int browseCount) {
        super();
        this.id = id;
        this.version = version;
        this.createTime = createTime;
        this.starName = starName;
        this.sex = sex;
        this.intro = intro;
        this.imageUrl = imageUrl;
        this.starType = starType;
        this.profession = profession;
        this.recommend = recommend;
        this.shareCount = shareCount;
        this.attentionCount = attentionCount;
        this.yesterdaySearchCount = yesterdaySearchCount;
        this.searchTotal = searchTotal;
        this.searchRanking = searchRanking;
        this.facebookId = facebookId;
        this.twitterId = twitterId;
        this.instagramId = instagramId;
        this.weiboId = weiboId;
        this.grabData = grabData;
        this.starLetter = starLetter;
        this.isShow = isShow;
        this.sort = sort;
        this.isattention = isattention;
        this.isshare = isshare;
        this.browseCount = browseCount;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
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
     * @return the starName
     */
    public String getStarName() {
        return starName;
    }

    /**
     * @param starName the starName to set
     */
    public void setStarName(String starName) {
        this.starName = starName;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @return the intro
     */
    public String getIntro() {
        return intro;
    }

    /**
     * @param intro the intro to set
     */
    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return the starType
     */
    public String getStarType() {
        return starType;
    }

    /**
     * @param starType the starType to set
     */
    public void setStarType(String starType) {
        this.starType = starType;
    }

    /**
     * @return the profession
     */
    public String getProfession() {
        return profession;
    }

    /**
     * @param profession the profession to set
     */
    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * @return the recommend
     */
    public String getRecommend() {
        return recommend;
    }

    /**
     * @param recommend the recommend to set
     */
    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    /**
     * @return the shareCount
     */
    public int getShareCount() {
        return shareCount;
    }

    /**
     * @param shareCount the shareCount to set
     */
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * @return the attentionCount
     */
    public int getAttentionCount() {
        return attentionCount;
    }

    /**
     * @param attentionCount the attentionCount to set
     */
    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    /**
     * @return the yesterdaySearchCount
     */
    public int getYesterdaySearchCount() {
        return yesterdaySearchCount;
    }

    /**
     * @param yesterdaySearchCount the yesterdaySearchCount to set
     */
    public void setYesterdaySearchCount(int yesterdaySearchCount) {
        this.yesterdaySearchCount = yesterdaySearchCount;
    }

    /**
     * @return the searchTotal
     */
    public int getSearchTotal() {
        return searchTotal;
    }

    /**
     * @param searchTotal the searchTotal to set
     */
    public void setSearchTotal(int searchTotal) {
        this.searchTotal = searchTotal;
    }

    /**
     * @return the searchRanking
     */
    public int getSearchRanking() {
        return searchRanking;
    }

    /**
     * @param searchRanking the searchRanking to set
     */
    public void setSearchRanking(int searchRanking) {
        this.searchRanking = searchRanking;
    }

    /**
     * @return the facebookId
     */
    public String getFacebookId() {
        return facebookId;
    }

    /**
     * @param facebookId the facebookId to set
     */
    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    /**
     * @return the twitterId
     */
    public String getTwitterId() {
        return twitterId;
    }

    /**
     * @param twitterId the twitterId to set
     */
    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    /**
     * @return the instagramId
     */
    public String getInstagramId() {
        return instagramId;
    }

    /**
     * @param instagramId the instagramId to set
     */
    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    /**
     * @return the weiboId
     */
    public String getWeiboId() {
        return weiboId;
    }

    /**
     * @param weiboId the weiboId to set
     */
    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    /**
     * @return the grabData
     */
    public String getGrabData() {
        return grabData;
    }

    /**
     * @param grabData the grabData to set
     */
    public void setGrabData(String grabData) {
        this.grabData = grabData;
    }

    /**
     * @return the starLetter
     */
    public String getStarLetter() {
        return starLetter;
    }

    /**
     * @param starLetter the starLetter to set
     */
    public void setStarLetter(String starLetter) {
        this.starLetter = starLetter;
    }

    /**
     * @return the isShow
     */
    public String getIsShow() {
        return isShow;
    }

    /**
     * @param isShow the isShow to set
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * @return the sort
     */
    public int getSort() {
        return sort;
    }

    /**
     * @param sort the sort to set
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * @return the isattention
     */
    public String getIsattention() {
        return isattention;
    }

    /**
     * @param isattention the isattention to set
     */
    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }

    /**
     * @return the isshare
     */
    public String getIsshare() {
        return isshare;
    }

    /**
     * @param isshare the isshare to set
     */
    public void setIsshare(String isshare) {
        this.isshare = isshare;
    }

    /**
     * @return the browseCount
     */
    public int getBrowseCount() {
        return browseCount;
    }

    /**
     * @param browseCount the browseCount to set
     */
    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }


    @Override
    public String toString() {
        // Every field is listed by hand. A new field appears in this text only if it is added here
        // as well.
        return "StarVO [id=" + id + ", version=" + version + ", createTime=" + createTime + ", starName=" + starName + ", sex=" + sex + ", intro=" + intro + ", imageUrl=" + imageUrl + ", starType=" + starType
                + ", profession=" + profession + ", recommend=" + recommend + ", shareCount=" + shareCount + ", attentionCount=" + attentionCount + ", yesterdaySearchCount=" + yesterdaySearchCount
                + ", searchTotal=" + searchTotal + ", searchRanking=" + searchRanking + ", facebookId=" + facebookId + ", twitterId=" + twitterId + ", instagramId=" + instagramId + ", weiboId=" + weiboId
                + ", grabData=" + grabData + ", starLetter=" + starLetter + ", isShow=" + isShow + ", sort=" + sort + ", isattention=" + isattention + ", isshare=" + isshare + ", browseCount=" + browseCount
                + "]";
    }

    @Override
    public String getImageAllUrl() {
        // Passes the raw stored path, which is null if setImageUrl was never called. The full
        // address comes from BaseUtils.judgeImgUrl.
        return BaseUtils.judgeImgUrl(getImageUrl());
    }

    @Override
    public String getImageHeaderUrl() {
        // Always null for this type, so code that uses UrlInterf must handle a missing header
        // image.
        return null;
    }
}
