package io.dcloud.HBuilder.jutao.bean.myinfo;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.Serializable;

/**
 * A user's profile (the data of MyInfo). Handed between screens as the "myInfoData" extra.
 * sex is M, F or X; isHotPeople is Y or N; asign is the signed login record.
 */
public class MyInfoData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String nickname;
	private String sex;
	private String headImgUrl;
	private String personalSign;
	private String personalLabel;
	private String isHotPeople;
	private String realName;
	private String birthDay;
	private String mobilephone;
	private String email;
	private String idCardNo;
	private int integral;
	private LoginDataAsign asign;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSex() {
		return sex;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	/** The full URL of the head image. */
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(headImgUrl);
	}

	public String getPersonalSign() {
		return personalSign;
	}

	public String getPersonalLabel() {
		return personalLabel;
	}

	public String getIsHotPeople() {
		return isHotPeople;
	}

	public String getRealName() {
		return realName;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public String getEmail() {
		return email;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public int getIntegral() {
		return integral;
	}

	public LoginDataAsign getAsign() {
		return asign;
	}
}
