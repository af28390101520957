/*
 * One fan-circle group: its numeric id and its display name, both shown by toString.
 */
package io.dcloud.HBuilder.jutao.bean.jufen;

/**
 * 一个剧粉圈分组：id与中文名
 */
public class CircleListData {

	private int id;
	private String typeName;

	public int getId() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}

	@Override
	public String toString() {
		return "CircleListData [id=" + id + ", typeName=" + typeName + "]";
	}
}
