package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity;

import java.util.List;

/**
 * Answer of /statistic/spraiseList.do read as the likers of a topic or post, in the liker form
 * of the fan-circle topic list.
 */
public class JuFenPraiseList {
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	private PraisePage data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public PraisePage getData() {
		return data;
	}

	public static class PraisePage {
		private int currentPage;
		private int pageCount;
		private int numPerPage;
		private int totalCount;
		private List<SpraiseListEntity> recordList;

		public List<SpraiseListEntity> getRecordList() {
			return recordList;
		}
	}
}
