// Stand-in for ShareSDK's OneKeyShare module (cn.sharesdk.onekeyshare), which cannot be had. No
// platform is available here: show() tells so in a toast and answers onCancel through the listener
// set by setCallback, posted to the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

	private boolean silent;
	private String platform;
	private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
	private boolean dialogMode;
	private boolean ssoDisabled;
	private String text;
	private String imageUrl;
	private PlatformActionListener callback;

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** The app's own entry in the list of platforms; with no platform available there is no list. */
	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		final String name = platform == null ? "" : platform;
		Toast.makeText(context, name + "分享不可用", Toast.LENGTH_SHORT).show();
		final PlatformActionListener listener = callback;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel(new Platform(name), Platform.SHARE);
			}
		});
	}
}
