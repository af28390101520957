// Stand-in for ShareSDK's OneKeyShare login module (cn.sharesdk.onekeyshare.login), which cannot
// be had: the user details handed to OnLoginListener.onRegister (never called here).
package cn.sharesdk.onekeyshare.login;

public class UserInfo {
}
