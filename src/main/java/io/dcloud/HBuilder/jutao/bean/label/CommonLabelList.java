package io.dcloud.HBuilder.jutao.bean.label;

/**
 * One label: its id and its text.
 */
public class CommonLabelList {

	private int id;
	private String labelName;

	public int getId() {
		return id;
	}

	public String getLabelName() {
		return labelName;
	}
}
