package io.dcloud.HBuilder.jutao.bean.myinfo;

/**
 * A QQ user as utils/QQData rewrites the QQ profile: openid, nickname and headimgurl.
 */
public class QQ {

	private String openid;
	private String nickname;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
