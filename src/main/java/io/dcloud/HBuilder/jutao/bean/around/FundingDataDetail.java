/*
 * One crowd-funding record. getImageAllUrl runs the stored imgUrl through BaseUtils.judgeImgUrl,
 * and there is no getter for the raw imgUrl itself.
 */
package io.dcloud.HBuilder.jutao.bean.around;

import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * One crowd-funding activity.
 */
public class FundingDataDetail {
	private int id;
	private String actTitle;
	private String imgUrl;
	/** the amount to be raised */
	private double targetAmount;

	public int getId() {
		return id;
	}

	public String getActTitle() {
		return actTitle;
	}

	public double getTargetAmount() {
		return targetAmount;
	}

	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(imgUrl);
	}
}
