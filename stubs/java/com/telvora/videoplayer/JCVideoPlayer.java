// Stand-in for the video player module the app was built with, under this package name: only
// releaseAllVideos, which stops the player that plays (see fm.jiecao.jiecaovideoplayer_lib).
package com.telvora.videoplayer;

public class JCVideoPlayer {

	public static void releaseAllVideos() {
		fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer.releaseAllVideos();
	}
}
