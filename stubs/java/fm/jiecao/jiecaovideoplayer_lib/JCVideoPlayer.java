// Stand-in for the video player library the app was built with: the playing part of the player
// view. Playback goes through android.widget.VideoView, added under the player's own views when
// started. Only one player plays at a time; releaseAllVideos stops it.
package fm.jiecao.jiecaovideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public abstract class JCVideoPlayer extends FrameLayout {

	private static WeakReference<JCVideoPlayer> sPlaying;

	protected String mUrl = "";
	protected Object[] mObjects = new Object[0];
	private VideoView mVideoView;
	private int mPosition;

	public JCVideoPlayer(Context context) {
		super(context);
	}

	public JCVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the video; false (and nothing changes) when that video already plays here. The player
	 * then shows its cover until started.
	 */
	public boolean setUp(String url, Object... objs) {
		if (url != null && url.equals(mUrl) && mVideoView != null) {
			return false;
		}
		release();
		mUrl = url == null ? "" : url;
		mObjects = objs == null ? new Object[0] : objs;
		mPosition = 0;
		return true;
	}

	/** Stops the video that plays, if any. */
	public static void releaseAllVideos() {
		JCVideoPlayer player = sPlaying == null ? null : sPlaying.get();
		sPlaying = null;
		if (player != null) {
			player.release();
		}
	}

	/** Starts the video at the given time (ms). */
	protected void startVideo(int positionMs) {
		if (mUrl.length() == 0) {
			return;
		}
		releaseAllVideos();
		mPosition = Math.max(0, positionMs);
		final VideoView videoView = new VideoView(getContext());
		mVideoView = videoView;
		addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				release();
				mPosition = 0;
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(getContext(), "无法播放该视频", Toast.LENGTH_SHORT).show();
				release();
				return true;
			}
		});
		videoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoView.start();
				}
			}
		});
		videoView.setVideoURI(Uri.parse(mUrl));
		if (mPosition > 0) {
			videoView.seekTo(mPosition);
		}
		videoView.start();
		sPlaying = new WeakReference<JCVideoPlayer>(this);
		onPlayingChanged(true);
	}

	/** Stops playback here and shows the cover again. */
	protected void release() {
		if (mVideoView != null) {
			mPosition = mVideoView.getCurrentPosition();
			mVideoView.stopPlayback();
			removeView(mVideoView);
			mVideoView = null;
			if (sPlaying != null && sPlaying.get() == this) {
				sPlaying = null;
			}
			onPlayingChanged(false);
		}
	}

	/** The playing time (ms), or where playback stopped. */
	protected int getCurrentPositionMs() {
		return mVideoView != null ? mVideoView.getCurrentPosition() : mPosition;
	}

	protected abstract void onPlayingChanged(boolean playing);
}
