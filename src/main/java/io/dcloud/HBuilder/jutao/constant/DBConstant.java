/*
 * Names for the local SQLite database file, its tables and their columns, plus a version number.
 */
package io.dcloud.HBuilder.jutao.constant;

public interface DBConstant {

	String DATABASE_NAME = "lotto.db";

	int DATABASE_VERSION = 1;

	String CREAT_TIME = "create_time";

	String SEARCH_NAME = "search_name";

	String FLAG = "flag";

	String TABLE_SEARCH = "search";
	
	String TABLE_STAR = "star";
	
	String TABLE_TELE = "tele";

}
