// Stand-in for the QQ SDK (com.tencent.connect.auth), which cannot be had: the open id and access
// token of a QQ session.
package com.tencent.connect.auth;

public class QQToken {

	private String openId;
	private String accessToken;

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null;
	}
}
