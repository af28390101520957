package io.dcloud.HBuilder.jutao.bean.point.get;

/**
 * One change of my points: the task behind it (taskType, as BaseUtils.getTaskType names them),
 * the points (negative when spent) and when.
 */
public class PointGetRecordData {

	private String taskType;
	private int integral;
	private String createTime;

	public String getTaskType() {
		return taskType;
	}

	public int getIntegral() {
		return integral;
	}

	public String getCreateTime() {
		return createTime;
	}
}
