package io.dcloud.HBuilder.jutao.bean.celebrity;

/**
 * One celebrity: the account (user) and its number of followers.
 */
public class CelebrityRecord {
	private int id;
	private int userId;
	private int attentionCount;
	private User user;

	public int getUserId() {
		return userId;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public User getUser() {
		return user;
	}
}
