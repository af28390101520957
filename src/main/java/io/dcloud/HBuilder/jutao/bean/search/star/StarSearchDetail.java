/*
 * Pairs a star id with a name; the empty constructor leaves starId 0 and the name null, and the
 * other takes the name before the id.
 */
package io.dcloud.HBuilder.jutao.bean.search.star;

/**
 * 一个联想到的明星（搜索历史也用它，starId为0）
 */
public class StarSearchDetail {
	//明星id
	private int starId;
	//明星名
	private String starName;

	public StarSearchDetail() {
		super();
	}

	public StarSearchDetail(String starName, int starId) {
		super();
		this.starName = starName;
		this.starId = starId;
	}

	public int getStarId() {
		return starId;
	}

	public String getStarName() {
		return starName;
	}
}
