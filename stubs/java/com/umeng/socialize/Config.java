// Stand-in for Umeng social 5.x (com.umeng.socialize), which cannot be had: settings the app writes
// before a Weibo sign-in.
package com.umeng.socialize;

public class Config {

	public static String REDIRECT_URL = "";
}
