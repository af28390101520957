/*
 * Keeps only the return code of a toggle request such as collect or follow.
 */
package io.dcloud.HBuilder.jutao.bean.movie;

/**
 * 收藏、关注等开关操作的应答 (/microfilmCollect/collect.do, /attention.do)，只读 returnCode。
 */
public class IsDoThing {

	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}
}
