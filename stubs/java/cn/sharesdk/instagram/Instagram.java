// Stand-in for ShareSDK's Instagram platform (cn.sharesdk.instagram), which cannot be had: its name.
package cn.sharesdk.instagram;

public class Instagram {

	public static final String NAME = "Instagram";
}
