package io.dcloud.HBuilder.jutao.bean.collent.movie;

/**
 * Answer of /microfilmCollect/collectList.do: one page of the short films I collected.
 */
public class CollectPerson {

	private String returnCode;
	private CollectPersonData data;

	public String getReturnCode() {
		return returnCode;
	}

	public CollectPersonData getData() {
		return data;
	}
}
