/*
 * Holds one comment on a post: ids that link it to its author, its post, a parent comment and the
 * user it replies to, along with display names, the comment text, times, an avatar path and a
 * signature. Through UrlInterf it answers requests for image addresses: getImageAllUrl passes the
 * stored imgUrl through BaseUtils.judgeImgUrl, and getImageHeaderUrl returns null. Because it is
 * Serializable and declares no serialVersionUID, the JVM derives one from the class shape. Adding,
 * removing or retyping a field therefore stops copies written earlier from being read back.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi.star;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.Serializable;

/***
 * 说明：帖子评论的实体类
 */

public class StarPostCommentList implements UrlInterf,Serializable{
    private int  id;
    private int  version;//版本号
    private String  createTime;//创建时间
    private int  userId;//用户id
    private int  postId;//关联帖子id
    private String  content;//评论内容
    /**
     * Links a reply to the comment it answers; as an int it reads 0 whenever it has not been set.
     */
    private int  parentPcId;//父级评论id
    /**
     * The id of the user being answered, which like parentPcId reads 0 when unset.
     */
    private int  replyUserId;//被评论的用户id
    private String  commentTime;//评论时间
    /**
     * comUserName and nickName are kept as separate fields, and this class never picks one over
     * the other, so code that shows a name must choose.
     */
    private String  comUserName;//评论者名称
    private String  nickName;//昵称
    private String  replyUserName;//被评论者昵称
    /**
     * Stored exactly as given; getImageAllUrl hands out the value returned by
     * BaseUtils.judgeImgUrl, not this raw field.
     */
    private String  imgUrl;//头像地址
    private String  personalSign;//个性签名


    /**
     * Leaves every int at 0 and every String at null until the setters fill them.
     */
    public StarPostCommentList() {
    }

    /**
     * The parameters follow the field order, and neighbours share a type. For example, parentPcId
     * and replyUserId are both int, and comUserName, nickName and replyUserName are all String, so
     * swapped arguments compile without error.
     */
    public StarPostCommentList(int id, int version, String createTime,
                               int userId, int postId, String content,
                               int parentPcId, int replyUserId,
                               String commentTime, String comUserName,
                               String nickName, String replyUserName,
                               String imgUrl, String personalSign) {
        super();
        this.id = id;
        this.version = version;
        this.createTime = createTime;
        this.userId = userId;
        this.postId = postId;
        this.content = content;
        this.parentPcId = parentPcId;
        this.replyUserId = replyUserId;
        this.commentTime = commentTime;
        this.comUserName = comUserName;
        this.nickName = nickName;
        this.replyUserName = replyUserName;
        this.imgUrl = imgUrl;
        this.personalSign = personalSign;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentPcId() {
        return parentPcId;
    }

    public void setParentPcId(int parentPcId) {
        this.parentPcId = parentPcId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getComUserName() {
        return comUserName;
    }

    public void setComUserName(String comUserName) {
        this.comUserName = comUserName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    /**
     * Prints every field, showing unset Strings as null, and includes content and personalSign in
     * full.
     */
    @Override
    public String toString() {
        return "StarPostCommentList [id=" + id + ", version=" + version
                + ", createTime=" + createTime + ", userId=" + userId
                + ", postId=" + postId + ", content=" + content
                + ", parentPcId=" + parentPcId + ", replyUserId=" + replyUserId
                + ", commentTime=" + commentTime + ", comUserName="
                + comUserName + ", nickName=" + nickName + ", replyUserName="
                + replyUserName + ", imgUrl=" + imgUrl + ", personalSign="
                + personalSign + "]";
    }





    /**
     * Reads imgUrl through the getter and returns whatever BaseUtils.judgeImgUrl gives back for
     * it, unchanged, including for a null imgUrl.
     */
    @Override
    public String getImageAllUrl() {
        return BaseUtils.judgeImgUrl(getImgUrl());
    }

    /**
     * Always returns null for this type, so any caller going through UrlInterf must handle a null
     * header address.
     */
    @Override
    public String getImageHeaderUrl() {
        return null;
    }
}
