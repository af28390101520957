package io.dcloud.HBuilder.jutao.bean.third;

/**
 * One bound account: thirdType (QQ, WEIXIN, WEIBO, TAOBAO, INS) and its openId.
 */
public class ThirdBindListData {

	private String thirdType;
	private String openId;

	public String getThirdType() {
		return thirdType;
	}

	public String getOpenId() {
		return openId;
	}
}
