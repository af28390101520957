/*
 * Holds only the list of suggested stars, null when the answer omits it.
 */
package io.dcloud.HBuilder.jutao.bean.search.star;

import java.util.List;

/**
 * 联想搜索到的明星
 */
public class StarSearchData {
	private List<StarSearchDetail> recordList;

	public List<StarSearchDetail> getRecordList() {
		return recordList;
	}
}
