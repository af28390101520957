/*
 * Bundles the minimal facts about one post in a Serializable holder: its text, id, author
 * nickname, avatar path, a short date and four counters. Being Serializable, it can be written out
 * and read back with standard Java serialization. It offers an empty constructor plus a full one,
 * and every accessor passes values through unchanged.
 */
package io.dcloud.HBuilder.jutao.bean.tiezi;

import java.io.Serializable;

/**
 * Description：贴子的最基本信息
 */
public class PostBaseBundle implements Serializable{
	/**
	 * A fixed UID keeps the serialized form readable after compatible edits such as adding a
	 * field, which then reads back as its default. Without it, the JVM derives an id from the
	 * class shape, and previously written data fails to load after such edits.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 贴子的文本
	 */
	private String contentB;
	
	/**
	 * 贴子的id
	 */
	private int postId;
	
	/**
	 * 贴子的 用户昵称
	 */
	private String nickName;
	
	/**
	 * 贴子的用户头像路径
	 */
	private String path;
	
	/**
	 * 贴子的短的时间  年/月/日
	 */
	private String shortTime;
	
	/**
	 * 贴子的关注总数
	 */
	private int attentionTotal;
	
	/**
	 * 贴子的评论总数
	 */
	private int commentTotal;
	
	/**
	 * 贴子的赞的总数
	 */
	private int praiseTotal;
	
	/**
	 * 贴子的分享总数
	 */
	private int shareTotal;
	
	/**
	 * Leaves the strings null and the counters zero until setters run.
	 */
	public PostBaseBundle() {
	}

	public PostBaseBundle(String contentB, int postId, String nickName,
			String path, String shortTime, int attentionTotal,
			int commentTotal, int praiseTotal, int shareTotal) {
		this.contentB = contentB;
		this.postId = postId;
		this.nickName = nickName;
		this.path = path;
		this.shortTime = shortTime;
		this.attentionTotal = attentionTotal;
		this.commentTotal = commentTotal;
		this.praiseTotal = praiseTotal;
		this.shareTotal = shareTotal;
	}

	public String getContentB() {
		return contentB;
	}

	public void setContentB(String contentB) {
		this.contentB = contentB;
	}

	public int getPostId() {
		return postId;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getShortTime() {
		return shortTime;
	}

	public void setShortTime(String shortTime) {
		this.shortTime = shortTime;
	}

	public int getAttentionTotal() {
		return attentionTotal;
	}

	public void setAttentionTotal(int attentionTotal) {
		this.attentionTotal = attentionTotal;
	}

	public int getCommentTotal() {
		return commentTotal;
	}

	public void setCommentTotal(int commentTotal) {
		this.commentTotal = commentTotal;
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

	@Override
	public String toString() {
		// The output is labelled BaseBundle, not PostBaseBundle, which matters when searching
		// logs.
		return "BaseBundle [contentB=" + contentB + ", postId=" + postId
				+ ", nickName=" + nickName + ", path=" + path + ", shortTime="
				+ shortTime + ", attentionTotal=" + attentionTotal
				+ ", commentTotal=" + commentTotal + ", praiseTotal="
				+ praiseTotal + ", shareTotal=" + shareTotal + "]";
	}
	
	
	
	
}
