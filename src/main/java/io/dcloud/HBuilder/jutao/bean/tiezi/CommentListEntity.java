/*
 * Holds a preview comment under a post; content must be URL-decoded before it is shown.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

/**
 * 帖子下展示的一条评论
 */
public class CommentListEntity {
	private String nickName;
	//URL编码的内容
	private String content;
	private String commentTime;

	public String getNickName() {
		return nickName;
	}

	public String getContent() {
		return content;
	}

	public String getCommentTime() {
		return commentTime;
	}
}
