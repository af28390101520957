/*
 * Keeps a celebrity account's nickname and avatar path, and turns that path into a full image
 * address through BaseUtils.judgeImgUrl.
 */
package io.dcloud.HBuilder.jutao.bean.celebrity;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * The account of a celebrity.
 */
public class User {
	private int id;
	private String nickname;
	private String headImgUrl;

	public String getNickname() {
		return nickname;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(headImgUrl);
	}
}
