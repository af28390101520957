package io.dcloud.HBuilder.jutao.bean.tiezi.star;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One user who liked a post: a record of /statistic/spraiseList.do.
 */
public class StarPostPraiseList {
	private int id;
	private int userId;
	private String nickName;
	private String headUrl;
	/** "Y" for a 小黄人 (hot people) account */
	private String isHotPeople = "N";

	public int getId() {
		return id;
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
		return "StarPostPraiseList [userId=" + userId + ", nickName=" + nickName + ", headUrl=" + headUrl + "]";
	}
}
