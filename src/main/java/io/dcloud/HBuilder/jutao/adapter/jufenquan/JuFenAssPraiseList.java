/*
 * Holds the parsed answer of the like-list request: a return code, a message and a data block. The
 * data block's recordList uses the liker entity of the assistant topic item bean. Only getters
 * exist, so the values can only be read here.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import io.dcloud.HBuilder.jutao.bean.jufen.AssItemBean.DataEntity.RecordListEntity.SpraiseListEntity;

import java.util.List;

/**
 * /statistic/spraiseList.do 的返回，按小助手话题的点赞人结构读取
 */
public class JuFenAssPraiseList {
	private String returnCode;
	private String returnMsg;
	private AssPraiseData data;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public AssPraiseData getData() {
		return data;
	}

	public static class AssPraiseData {
		/**
		 * Never assigned in this class, so it stays null unless the parser fills it.
		 */
		private List<SpraiseListEntity> recordList;

		public List<SpraiseListEntity> getRecordList() {
			return recordList;
		}
	}
}
