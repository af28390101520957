package io.dcloud.HBuilder.jutao.bean.jufen;

import java.util.List;

/**
 * A page of circle topics (the data of ListDataBean).
 */
public class ListData {
	private List<RecordList> recordList;

	public List<RecordList> getRecordList() {
		return recordList;
	}
}
