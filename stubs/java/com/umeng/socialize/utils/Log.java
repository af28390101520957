// Stand-in for Umeng social 5.x (com.umeng.socialize.utils), which cannot be had: its log helper,
// writing to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
