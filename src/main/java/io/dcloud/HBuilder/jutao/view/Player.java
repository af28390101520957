/*
 * Plays a network video on a SurfaceView and mirrors it on a SeekBar. MediaPlayer callbacks start
 * playback once prepared, show the buffered amount and fill the bar on completion, while a
 * main-thread Runnable updates the played position every second. stop() ends the ticks, releases
 * the player and sets mediaPlayer to null.
 */
package io.dcloud.HBuilder.jutao.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

/**
 * 在 SurfaceView 上播放网络视频，并用 SeekBar 显示进度（每秒更新）。
 */
public class Player implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

	public MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private SeekBar skbProgress;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The Runnable re-posts itself every 1000 ms, from the constructor until stop(). It skips
	 * updating while the user holds the bar, so it does not fight the drag.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
				int duration = mediaPlayer.getDuration();
				if (duration > 0) {
					// The long cast keeps max times position in range. For example, max 100,
					// position 30000 ms and duration 120000 ms give 25.
					skbProgress.setProgress((int) ((long) skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration));
				}
			}
			handler.postDelayed(this, 1000);
		}
	};

	public Player(SurfaceView surfaceView, SeekBar skbProgress) {
		this.skbProgress = skbProgress;
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		handler.postDelayed(tick, 1000);
	}

	/** Starts playing url from the beginning once it is prepared. */
	public void playUrl(String url) {
		try {
			// reset lets the same player switch to a new url. prepareAsync returns at once, and
			// onPrepared then starts playback.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			Log.i("Player", "cannot play " + url + ": " + e);
		}
	}

	/** Pauses a playing video, or resumes a paused one. */
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
		}
	}

	public void stop() {
		handler.removeCallbacks(tick);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// For example, percent 40 with max 1000 gives 400.
		skbProgress.setSecondaryProgress(skbProgress.getMax() * percent / 100);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		skbProgress.setProgress(skbProgress.getMax());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The display is attached only when the surface is created; after stop() the null player
		// is skipped.
		if (mediaPlayer != null) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
