package io.dcloud.HBuilder.jutao.bean.myinfo;

import java.io.Serializable;

/**
 * The signed login record the server hands back with a user ("asign" in MyInfoData). Every value is
 * kept as a String: BaseUtils stores them in the "config" preferences and reads them back with
 * getString, and sends them again as the asign JSON of later requests.
 */
public class LoginDataAsign implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String headImgUrl;
	private String mobilephone;
	private String email;
	private String userName;
	private String nickname;
	private String idCardNo;
	private String PASSPORT;
	private String lastLoginTime;
	private String bgImgUrl;

	public String getUserId() {
		return userId;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getEmail() {
		return email;
	}

	public String getUserName() {
		return userName;
	}

	public String getNickname() {
		return nickname;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getPASSPORT() {
		return PASSPORT;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getBgImgUrl() {
		return bgImgUrl;
	}
}
