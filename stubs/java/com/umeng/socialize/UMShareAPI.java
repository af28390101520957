// Stand-in for Umeng social 5.x (com.umeng.socialize), which cannot be had. Weibo is not available
// here: sign-in and user info answer onCancel through the caller's UMAuthListener, posted to the
// main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

	/** The action number of a sign-in, as handed to the listener. */
	public static final int ACTION_AUTHORIZE = 0;
	/** The action number of a user info request. */
	public static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		cancelLater(platform, ACTION_AUTHORIZE, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		cancelLater(platform, ACTION_GET_PROFILE, listener);
	}

	/** No Weibo screen was ever started, so no activity result is Weibo's. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void cancelLater(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel(platform, action);
			}
		});
	}
}
