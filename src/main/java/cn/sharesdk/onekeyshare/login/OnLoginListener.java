/*
 * Callbacks for a platform's login result map and for registering user info.
 */
package cn.sharesdk.onekeyshare.login;

import java.util.HashMap;

public interface OnLoginListener {
	boolean onLogin(String platform, HashMap<String, Object> res);
	boolean onRegister(UserInfo info);
}
