/*
 * Models one post under a topic: author, text, pictures, like state, counters and latest comments.
 * The author image comes out only through getHeadImgAllUrl, which passes headUrl through
 * BaseUtils.judgeImgUrl, while imgUrl is returned raw as a comma list for the caller to split.
 * isspraise is the only field with a setter here.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * 话题下的一条帖子 (/circlepost/listData.do 的记录)
 */
public class RecordListEntity {
	private int id;
	private int userId;
	private String headUrl;
	private String nickName;
	private String personalSign;
	private String creationTime;
	//URL编码的内容
	private String content;
	//是否已点赞 Y/N
	private String isspraise;
	//逗号分隔的图片地址
	private String imgUrl;
	private StatEntity stat;
	//最新的几条评论
	private List<CommentListEntity> commentList;

	public int getId() {
		return id;
	}

	public int getUserId() {
		return userId;
	}

	public String getHeadImgAllUrl() {
		return BaseUtils.judgeImgUrl(headUrl);
	}

	public String getNickName() {
		return nickName;
	}

	public String getPersonalSign() {
		return personalSign;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public String getContent() {
		return content;
	}

	public String getIsspraise() {
		return isspraise;
	}

	public void setIsspraise(String isspraise) {
		this.isspraise = isspraise;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public StatEntity getStat() {
		return stat;
	}

	public List<CommentListEntity> getCommentList() {
		return commentList;
	}
}
