/*
 * Describes one point task: its type code, name, completion status, points on offer, recommend
 * flag and image. Status and the recommend flag are strings compared as text; only the status has
 * a setter, so a task can be marked finished locally. The image goes through
 * BaseUtils.judgeImgUrl, and getImageHeaderUrl always returns null.
 */
package io.dcloud.HBuilder.jutao.bean.taotask;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * 一个积分任务
 */
public class TaskDataRecordList implements UrlInterf {
	//SIGN TAOBAO WEIXIN WEIBO QQ TELEPHONE EMAIL IDCARDNO
	private String taskType;
	//任务名
	private String taskName;
	//finish / notfinish
	private String taskStatus;
	//可得积分
	private int integralValue;
	//Y为推荐任务
	private String recommend;
	//任务图片
	private String img;

	public String getTaskType() {
		return taskType;
	}

	public String getTaskName() {
		return taskName;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public int getIntegralValue() {
		return integralValue;
	}

	public String getRecommend() {
		return recommend;
	}

	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(img);
	}

	@Override
	public String getImageHeaderUrl() {
		return null;
	}
}
