// Stand-in for ShareSDK's OneKeyShare login module (cn.sharesdk.onekeyshare.login), which cannot
// be had. No platform is available here: login() tells so in a toast and never reaches
// OnLoginListener.onLogin, whose callers read the platform's user data without a check.
package cn.sharesdk.onekeyshare.login;

import android.content.Context;
import android.widget.Toast;

public class LoginApi {

	private String platform;
	private OnLoginListener loginListener;

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setOnLoginListener(OnLoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void login(Context context) {
		Toast.makeText(context, (platform == null ? "" : platform) + "登录不可用", Toast.LENGTH_SHORT).show();
	}
}
