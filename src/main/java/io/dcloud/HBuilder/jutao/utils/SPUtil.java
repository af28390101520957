/*
 * Wraps private SharedPreferences files looked up by name on every call. put writes a String,
 * Integer or Boolean and commits, and the getters read with fixed or given defaults. clearSP
 * empties a file but writes the screen size back.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
* 借用SharedPreferences存储数据，便于使用
*/

public class SPUtil {

	/**
	* 
	* 获取SharedPreferences对象
	* 
	* @param spname
	* sharedPreference的名字
	* @param context
	* 上下文
	* @return
	*/
	public static SharedPreferences getSharedPreference(String spname,
			Context context) {

		return context.getSharedPreferences(
				spname, Context.MODE_PRIVATE);

	}

	public static void put(String spName, Context context, String key, Object o) {

		SharedPreferences sp = getSharedPreference(spName, context);
		SharedPreferences.Editor editor = sp.edit();
		// Any other type, or null, writes nothing, though the empty edit is still committed.
		if (o instanceof String) {
			editor.putString(key, (String) o);
		} else if (o instanceof Integer) {
			editor.putInt(key, (Integer) o);
		} else if (o instanceof Boolean) {
			editor.putBoolean(key, (Boolean) o);
		}
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}

	public static String getString(String spName, Context context, String key) {

		SharedPreferences sp = getSharedPreference(spName, context);
		String rstr = sp.getString(key, null);
		if (rstr != null) {
			// Stored strings come back trimmed; a missing key gives null.
			rstr = rstr.trim();
		}
		return rstr;

	}

	public static int getInt(String spName, Context context, String key) {

		SharedPreferences sp = getSharedPreference(spName, context);
		return sp.getInt(key, 0);

	}

	public static int getInt(String spName, Context context, String key,
			int defaultValue) {

		SharedPreferences sp = getSharedPreference(spName, context);
		return sp.getInt(key, defaultValue);

	}

	public static boolean getBoolean(String spName, Context context, String key) {

		SharedPreferences sp = getSharedPreference(spName, context);
		return sp.getBoolean(key, false);

	}

	public static void clearSP(String spName ,Context context){
		SharedPreferences sharedPreference = getSharedPreference(spName , context);
		SharedPreferences.Editor editor=sharedPreference.edit();
		// In one commit the clear is applied before the puts, so dwidth and dheight, the screen
		// size in pixels, survive every clear.
		editor.clear();
		//保存相关手机尺寸信息
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		editor.putInt("dwidth",width);
		editor.putInt("dheight",height);

		editor.commit();
	}
}
