package io.dcloud.HBuilder.jutao.bean.search;

/**
 * One entry of the local search history: its kind (flag), the words searched and when.
 */
public class SearchCache {
	private int flag;
	private String searchName;
	private String creatTime;

	public SearchCache(int flag, String searchName, String creatTime) {
		this.flag = flag;
		this.searchName = searchName;
		this.creatTime = creatTime;
	}

	public int getFlag() {
		return flag;
	}

	public String getSearchName() {
		return searchName;
	}

	public String getCreatTime() {
		return creatTime;
	}
}
