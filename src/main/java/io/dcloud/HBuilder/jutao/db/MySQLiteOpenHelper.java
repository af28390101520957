/*
 * Creates and versions the local SQLite database named in DBConstant at version 4, with search,
 * star and tele tables. On a fresh install, onCreate builds the search table and then replays
 * every upgrade step from 0, so new and upgraded installs run the same steps.
 */
package io.dcloud.HBuilder.jutao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.dcloud.HBuilder.jutao.constant.DBConstant;

/**
 * 数据库表操作类
 */
public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String SEARCH_STAR_INFO_CREATE = "create table star"
			+ "(create_time VARCHAR PRIMARY KEY,"
			+ "search_name VARCHAR) ";
	private static final String TABLE_SEARCH_CREATE = "create table search"
			+ "(create_time VARCHAR PRIMARY KEY,"
			+ "flag INTEGER, "
            + "search_name VARCHAR) ";

	private static final int VERSION = 4;


	public MySQLiteOpenHelper(Context context) {
		super(context, DBConstant.DATABASE_NAME, null, VERSION);
	}

	/**
	 * 数据库创建操作
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_SEARCH_CREATE);
		onUpgrade(db, 0, VERSION);
	}

	/**
	 * 数据库升级操作
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs one case per version step, from oldVersion up to newVersion minus one; an upgrade
		// from 1 to 4 runs cases 1, 2 and 3, and step 0 falls to default.
		for(int i = oldVersion; i < newVersion; i++) {
		switch (i) {
		case 1:
			db.execSQL(SEARCH_STAR_INFO_CREATE);
			break;
		case 2:
			String addFlagColumnSql = "ALTER TABLE search ADD COLUMN" + "flag"+" varchar";
			db.execSQL(addFlagColumnSql);
			break;
		case 3:
			String createTeleTableSql = "create table tele"
			+ "(create_time VARCHAR PRIMARY KEY,"
			+ "search_name VARCHAR) ";
			db.execSQL(createTeleTableSql);
			break;

		default:
			break;
		}
		}
	}
}
