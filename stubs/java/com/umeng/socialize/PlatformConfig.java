// Stand-in for Umeng social 5.x (com.umeng.socialize), which cannot be had: the platform keys set
// at app start. Weibo is not available here, so the keys are only kept.
package com.umeng.socialize;

public class PlatformConfig {

	private static String sinaKey;
	private static String sinaSecret;

	public static void setSinaWeibo(String key, String secret) {
		sinaKey = key;
		sinaSecret = secret;
	}
}
