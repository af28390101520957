/*
 * Wraps a single list of MonthTop entries. The getter returns the stored list itself, and no
 * default list is created, so it is null until set.
 */
package io.dcloud.HBuilder.jutao.bean.top.month;

import java.util.List;

public class MonthData {
	private List<MonthTop> monthTopList;

	public MonthData() {
	}

	public MonthData(List<MonthTop> monthTopList) {
		this.monthTopList = monthTopList;
	}

	public List<MonthTop> getMonthTopList() {
		return monthTopList;
	}

	public void setMonthTopList(List<MonthTop> monthTopList) {
		this.monthTopList = monthTopList;
	}

	@Override
	public String toString() {
		return "MonthData [monthTopList=" + monthTopList + "]";
	}
}
