// Stand-in for the Baidu map SDK (com.baidu.mapapi), which cannot be had: set up before a search.
// The place search here needs no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
