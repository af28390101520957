// Stand-in for Umeng social 5.x (com.umeng.socialize.media), which cannot be had: the screen Weibo
// returns to after a share. Weibo is not available here, so there is never a result to take in
// and the screen closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
