/*
 * Holds one record as a plain data object that can be filled either all at once through the full
 * constructor or field by field through the setters. Two methods required by UrlInterf derive URL
 * values on every call by passing the stored imgUrl and headUrl through BaseUtils.judgeImgUrl.
 * Nothing is cached, so a setter change shows up in the next call. The class is Serializable, so
 * every field travels with a serialized instance, including the spraiseList of UserTopicPraiseList
 * items. No method checks or normalises values, and each field keeps whatever was last assigned.
 */
package io.dcloud.HBuilder.jutao.bean.express;

import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraiseList;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every non-transient field. A List assigned to spraiseList must therefore be
 * serializable and hold serializable elements, or writing the object fails with
 * NotSerializableException.
 */
public class ExpressList implements UrlInterf, Serializable {//实体类实现序例化接口

    /**
     * With the no-argument constructor and no setter calls, numeric fields stay 0 and object
     * fields stay null.
     */
    private int id;
    private int version;
    private String createTime;
    private int typeId;
    private int userId;
    private String content;
    private String imgUrl;
    /**
     * The three totals are plain ints with no lower bound enforced, so a negative value is stored
     * and printed as given.
     */
    private int shareTotal;
    private int praiseTotal;
    private int commentTotal;
    private String recommend;
    /**
     * isGood, isTop and similar fields are Strings rather than booleans, so callers compare their
     * text. An unset one is null, not false.
     */
    private String isGood;
    private String isTop;
    private String publishTime;
    private String creationTime;
    /**
     * The three thumbnail fields are only stored and returned; neither URL method in this class
     * reads them.
     */
    private String vagueThumbnail;
    private String secondaryThumbnail;
    private String definitionThumbnail;
    private String whetherHandle;
    /**
     * width and height are kept as Strings, so any arithmetic needs the caller to parse them
     * first. A null or non-numeric value fails at that parse, not here.
     */
    private String width;
    private String height;
    private String nickName;
    private String headUrl;
    private String isspraise;
    private String shareTitle;
    private String shareContent;
    private String shareImgUrl;
    private String sharePageUrl;
    private String isHotPeople;
    private String time;
    /**
     * The list reference is stored and returned as is, with no copy. Changes made through the
     * getter's result are seen by this object and by anyone else holding the same list.
     */
    private List<UserTopicPraiseList> spraiseList;

    /**
     * Leaves every field at its default, so all values must come from the setters.
     */
    public ExpressList() {
    }

    /**
     * Arguments are positional and follow the field declaration order. Most are Strings, so
     * swapping two of them, such as width and height, still compiles and silently stores each in
     * the other's field.
     */
    public ExpressList(int id, int version, String createTime, int typeId, int userId, String content, String imgUrl, int shareTotal, int praiseTotal, int commentTotal, String recommend,
                       String isGood, String isTop, String publishTime, String creationTime, String vagueThumbnail, String secondaryThumbnail, String definitionThumbnail, String whetherHandle,
                       String width, String height, String nickName, String headUrl, String isspraise, String shareTitle, String shareContent, String shareImgUrl, String sharePageUrl,
                       String isHotPeople, String time, List<UserTopicPraiseList> spraiseList) {
        this.id = id;
        this.version = version;
        this.createTime = createTime;
        this.typeId = typeId;
        this.userId = userId;
        this.content = content;
        this.imgUrl = imgUrl;
        this.shareTotal = shareTotal;
        this.praiseTotal = praiseTotal;
        this.commentTotal = commentTotal;
        this.recommend = recommend;
        this.isGood = isGood;
        this.isTop = isTop;
        this.publishTime = publishTime;
        this.creationTime = creationTime;
        this.vagueThumbnail = vagueThumbnail;
        this.secondaryThumbnail = secondaryThumbnail;
        this.definitionThumbnail = definitionThumbnail;
        this.whetherHandle = whetherHandle;
        this.width = width;
        this.height = height;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.isspraise = isspraise;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImgUrl = shareImgUrl;
        this.sharePageUrl = sharePageUrl;
        this.isHotPeople = isHotPeople;
        this.time = time;
        this.spraiseList = spraiseList;
    }

    public int getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShareTotal() {
        return shareTotal;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getIsGood() {
        return isGood;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getVagueThumbnail() {
        return vagueThumbnail;
    }

    public String getSecondaryThumbnail() {
        return secondaryThumbnail;
    }

    public String getDefinitionThumbnail() {
        return definitionThumbnail;
    }

    public String getWhetherHandle() {
        return whetherHandle;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIsspraise() {
        return isspraise;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setIsGood(String isGood) {
        this.isGood = isGood;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setVagueThumbnail(String vagueThumbnail) {
        this.vagueThumbnail = vagueThumbnail;
    }

    public void setSecondaryThumbnail(String secondaryThumbnail) {
        this.secondaryThumbnail = secondaryThumbnail;
    }

    public void setDefinitionThumbnail(String definitionThumbnail) {
        this.definitionThumbnail = definitionThumbnail;
    }

    public void setWhetherHandle(String whetherHandle) {
        this.whetherHandle = whetherHandle;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsspraise(String isspraise) {
        this.isspraise = isspraise;
    }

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

    public String getIsHotPeople() {
        return isHotPeople;
    }

    public void setIsHotPeople(String isHotPeople) {
        this.isHotPeople = isHotPeople;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<UserTopicPraiseList> getSpraiseList() {
        return spraiseList;
    }

    /**
     * Stores the caller's list itself. Passing null makes getSpraiseList return null and toString
     * print spraiseList=null.
     */
    public void setSpraiseList(List<UserTopicPraiseList> spraiseList) {
        this.spraiseList = spraiseList;
    }

    @Override
    public String toString() {
        // Builds one line listing every field, with String fields wrapped in single quotes and
        // ints and the list left unquoted. A null prints as null. The list part uses the list's
        // own toString, which calls toString on each UserTopicPraiseList.
        return "ExpressList{" +
                "id=" + id +
                ", version=" + version +
                ", createTime='" + createTime + '\'' +
                ", typeId=" + typeId +
                ", userId=" + userId +
                ", content='" + content + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", shareTotal=" + shareTotal +
                ", praiseTotal=" + praiseTotal +
                ", commentTotal=" + commentTotal +
                ", recommend='" + recommend + '\'' +
                ", isGood='" + isGood + '\'' +
                ", isTop='" + isTop + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", creationTime='" + creationTime + '\'' +
                ", vagueThumbnail='" + vagueThumbnail + '\'' +
                ", secondaryThumbnail='" + secondaryThumbnail + '\'' +
                ", definitionThumbnail='" + definitionThumbnail + '\'' +
                ", whetherHandle='" + whetherHandle + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", isspraise='" + isspraise + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareContent='" + shareContent + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                ", sharePageUrl='" + sharePageUrl + '\'' +
                ", isHotPeople='" + isHotPeople + '\'' +
                ", time='" + time + '\'' +
                ", spraiseList=" + spraiseList +
                '}';
    }

    @Override
    public String getImageAllUrl() {
        // Resolved on each call from the current imgUrl, so the result follows the latest
        // setImgUrl. What happens for a null or empty imgUrl is decided by BaseUtils.judgeImgUrl.
        return BaseUtils.judgeImgUrl(getImgUrl());
    }

    @Override
    public String getImageHeaderUrl() {
        // Follows the same pattern for headUrl, so both image values go through one helper and any
        // change to its rules affects both methods.
        return BaseUtils.judgeImgUrl(getHeadUrl());
    }
}
