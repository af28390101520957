// Stand-in for ShareSDK (cn.sharesdk.framework), which cannot be had: the platform an action was
// made on, handed to PlatformActionListener.
package cn.sharesdk.framework;

public class Platform {

	/** The action number of a share. */
	public static final int SHARE = 9;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}
}
