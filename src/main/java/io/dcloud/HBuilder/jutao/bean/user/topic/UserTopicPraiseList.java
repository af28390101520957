/*
 * Keeps one user who liked a user topic. The getters expose the user's id, nickname, avatar and
 * hot-people flag, and getImageAllUrl passes headUrl through judgeImgUrl so that the avatar can be
 * loaded as a full image address.
 */
package io.dcloud.HBuilder.jutao.bean.user.topic;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One user who liked a user topic: a record of /usertopic/spraiseList.do, also kept in the
 * spraiseList of each express row.
 */
public class UserTopicPraiseList {
	private int id;
	private int version;
	private String createTime;
	private int userId;
	private int topicId;
	private String creationTime;
	private String userName;
	private String nickName;
	private String headUrl;
	private String personalSign;
	/** "Y" for a 小黄人 account */
	private String isHotPeople = "N";

	/**
	 * With this constructor isHotPeople keeps its "N" default until a value is set afterwards.
	 */
	public UserTopicPraiseList() {
	}

	/**
	 * Copies every argument as given, so a null isHotPeople here replaces the "N" default with
	 * null and getIsHotPeople then returns null.
	 */
	public UserTopicPraiseList(int id, int version, String createTime, int userId, int topicId, String creationTime,
			String userName, String nickName, String headUrl, String personalSign, String isHotPeople) {
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.userId = userId;
		this.topicId = topicId;
		this.creationTime = creationTime;
		this.userName = userName;
		this.nickName = nickName;
		this.headUrl = headUrl;
		this.personalSign = personalSign;
		this.isHotPeople = isHotPeople;
	}

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getIsHotPeople() {
		return isHotPeople;
	}

	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(headUrl);
	}

	@Override
	public String toString() {
		return "UserTopicPraiseList [userId=" + userId + ", topicId=" + topicId + ", nickName=" + nickName
				+ ", headUrl=" + headUrl + "]";
	}
}
