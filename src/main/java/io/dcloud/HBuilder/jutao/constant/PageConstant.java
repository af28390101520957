/*
 * Paging constants: request parameter names, page sizes kept as strings for direct use as request
 * values, the first page number and an end-of-list message.
 */
package io.dcloud.HBuilder.jutao.constant;

public interface PageConstant {

	String LAST_PAGE = "已到达最后一页~";

	String PAGE_NUM = "pageNum";

	String PAGE_PER = "numPerPage";

	String COUNT = "count";

	String PAGE_START = "1";

	String PAGE_PER_NUM_LV = "10";

	String PAGE_PER_NUM_GV = "10";

	//明星页面
	String PAGE_STAR_PER_NUM_GV = "12";
	
	String HOME_COUNT = "4";
	
	String PAGE_PER_NUM_TELE = "6";
}
