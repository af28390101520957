// Stand-in for Umeng social 5.x (com.umeng.socialize), which cannot be had: the listener of a
// ShareAction (5.x has no onStart).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

	void onResult(SHARE_MEDIA platform);

	void onError(SHARE_MEDIA platform, Throwable t);

	void onCancel(SHARE_MEDIA platform);
}
