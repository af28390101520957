package io.dcloud.HBuilder.jutao.bean.myinfo.wchat;

/**
 * A WeChat user as the WeChat user-info answer gives it (openid, nickname, headimgurl).
 */
public class WXInfo {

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
