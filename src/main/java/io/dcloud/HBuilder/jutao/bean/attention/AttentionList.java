/*
 * One follower's id, nickname and head image. getHeadUrl returns the path as received, while
 * getImageAllUrl passes it through BaseUtils.judgeImgUrl before returning it.
 */
package io.dcloud.HBuilder.jutao.bean.attention;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One follower of a star.
 */
public class AttentionList {
	private int userId;
	private String nickName;
	private String headUrl;

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(headUrl);
	}

	@Override
	public String toString() {
		return "AttentionList [userId=" + userId + ", nickName=" + nickName + ", headUrl=" + headUrl + "]";
	}
}
