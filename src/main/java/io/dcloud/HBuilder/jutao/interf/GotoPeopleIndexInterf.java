package io.dcloud.HBuilder.jutao.interf;

/**
 * Navigation callbacks; the yellow-page variant takes the page type to open.
 */
public interface GotoPeopleIndexInterf {

	/** 跳转到黄页页面
	 * @param pdType 黄页的类型
	 * */
	void gotoYellowPeopleIndex(String pdType);
	
	void gotoPeopleIndex();
}
