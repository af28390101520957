/*
 * String keys for user state: a login flag, the password, profile fields of the logged-in user
 * such as id, nickname, head image and background image, separate third-party login fields, and
 * two isOld flags. Each constant holds only a key name, so changing a value changes which stored
 * entry callers reach.
 */
package io.dcloud.HBuilder.jutao.constant;

public interface SPConstant {

    String PASSWORD = "password";
    String USER_SEX = "sex";
    String USER_NAME = "username";
    String IS_LOGIN = "isLogin";
    String LOGIN_MOBILE_PHONE = "mobilephone";
    String THIRD_USER_ID = "thirdUserId";
    String THIRD_NICK_NAME = "thirdNickName";
    String THIRD_HEAD_IMG_URL = "thirdHeadImg";
    String THIRD_TYPE = "thirdType";
    String THIRD_MOBILE = "thirdMobile";
    String LOGIN_USER_ID = "userId";
    String LOGIN_PERSON_LABEL = "personalLabel";
    String LOGIN_HEAD_IMG_URL = "headImgUrl";
    String LOGIN_HEAD_NEW_IMG_URL = "newHeadImgUrl";
    String LOGIN_NICK_NAME = "nickname";
    String LOGIN_NEW_NICK_NAME = "newNickname";
    String LOGIN_USER_NAME = "userName";
    String LOGIN_EMAIL = "email";
    String LOGIN_ID_CARD_NO = "idCardNo";
    String LOGIN_LAST_TIME = "lastLoginTime";
    String LOGIN_BG_IMG_URL = "bgImgUrl";
    String LOGIN_PASSPORI = "PASSPORI";
    String LOGIN_HOT_PEOPLE = "isHotPeople";

    String IS_OLD = "isOld";
    String IS_UP_OLD = "isUpOld";


}
