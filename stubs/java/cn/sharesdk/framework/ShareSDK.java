// Stand-in for ShareSDK (cn.sharesdk.framework), which cannot be had: set up at app start. No
// platform of it is available here, so there is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context, String appKey) {
	}
}
