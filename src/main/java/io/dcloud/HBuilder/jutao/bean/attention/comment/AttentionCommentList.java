/*
 * All values come back exactly as received. getContent does no URL decoding, and getImgUrl and
 * getHeadUrl are separate, so a caller can prefer one over the other.
 */
package io.dcloud.HBuilder.jutao.bean.attention.comment;

/**
 * 话题下的一条评论
 */
public class AttentionCommentList {

	private int userId;
	//评论时上传的图片/头像，优先显示
	private String imgUrl;
	private String headUrl;
	private String nickName;
	//URL编码的内容
	private String content;
	private String creationTime;
	//是否红人 Y/N
	private String isHotPeople;

	public int getUserId() {
		return userId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getContent() {
		return content;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public String getIsHotPeople() {
		return isHotPeople;
	}
}
