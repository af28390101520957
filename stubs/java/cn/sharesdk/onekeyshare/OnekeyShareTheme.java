// Stand-in for ShareSDK's OneKeyShare module (cn.sharesdk.onekeyshare), which cannot be had: the
// look of the share screen.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}
