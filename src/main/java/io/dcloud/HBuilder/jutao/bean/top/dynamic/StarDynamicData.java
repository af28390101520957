/*
 * Holds a time value paired with a StarList; the constructors and setters only store what they are
 * given, so starList stays null until one of them supplies it.
 */
package io.dcloud.HBuilder.jutao.bean.top.dynamic;

public class StarDynamicData {
	private int time;
	private StarList starList;
	public StarDynamicData() {
	}
	public StarDynamicData(int time, StarList starList) {
		this.time = time;
		this.starList = starList;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public StarList getStarList() {
		return starList;
	}
	public void setStarList(StarList starList) {
		this.starList = starList;
	}
	@Override
	public String toString() {
		return "StarDynamicData [time=" + time + ", starList=" + starList
				+ "]";
	}
	
}
