/*
 * Video capture screen built on Camera and MediaRecorder. The camera opens when the preview
 * surface is created and is released when the surface is destroyed. Recording unlocks the camera
 * for a MediaRecorder, and releaseRecorder locks it back. A ticker posted every 500 ms shows
 * elapsed time while recording. stopRecording either discards the take or, when delivering,
 * returns the file path and an m:ss duration as result 11 and closes; reaching a recorder limit
 * delivers the same way.
 */
package com.telvora.recorder;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录制视频，时长不超过CameraConfig.MAX_DURATION_RECORD、大小不超过CameraConfig.MAX_FILE_SIZE_RECORD。
 * extras: hd(boolean 高清)。录完返回结果码11，带"path"(文件路径)和"duration"("m:ss")。
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
	/**
	 * Passed to setResult in place of RESULT_OK, so callers must check for this code.
	 */
	public static final int RESULT_RECORDED = 11;

	private SurfaceView sv_camera;
	private TextView tv_camera_time;
	private TextView tv_camera_record;
	private Camera camera;
	private MediaRecorder recorder;
	/**
	 * True from a successful start until stopRecording; the ticker stops rescheduling once it
	 * turns false.
	 */
	private boolean recording;
	private boolean hd;
	private File videoFile;
	private long startTime;
	private final Handler handler = new Handler();
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (recording) {
				// Elapsed time since startTime, refreshed twice a second, e.g. 65 000 ms shows
				// 1:05.
				tv_camera_time.setText(formatDuration(SystemClock.elapsedRealtime() - startTime));
				handler.postDelayed(this, 500);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		hd = getIntent().getBooleanExtra("hd", false);
		sv_camera = (SurfaceView) findViewById(R.id.sv_camera);
		tv_camera_time = (TextView) findViewById(R.id.tv_camera_time);
		tv_camera_record = (TextView) findViewById(R.id.tv_camera_record);
		tv_camera_record.setOnClickListener(this);
		findViewById(R.id.tv_camera_cancel).setOnClickListener(this);
		sv_camera.getHolder().addCallback(this);
		tv_camera_time.setText(formatDuration(0));
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Losing the surface during recording discards the take, because the recorder previews
		// onto that surface.
		if (recording) {
			stopRecording(false);
		}
		releaseCamera();
	}

	private void openCamera(SurfaceHolder holder) {
		// Returns early if the camera is already open, so startRecording can call this again
		// without reopening it.
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				BaseUtils.showToast(mContext, "无法打开相机");
				return;
			}
			// Rotates the preview 90 degrees for portrait display; setOrientationHint(90) tags the
			// recorded file the same way.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			// A failure releases the half-opened camera, so a later surfaceCreated or record tap
			// can retry.
			releaseCamera();
			BaseUtils.showToast(mContext, "无法打开相机");
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_camera_record:
			if (recording) {
				stopRecording(true);
			} else {
				startRecording();
			}
			break;
		case R.id.tv_camera_cancel:
			if (recording) {
				stopRecording(false);
			}
			finish();
			break;
		}
	}

	private void startRecording() {
		if (camera == null) {
			openCamera(sv_camera.getHolder());
			if (camera == null) {
				return;
			}
		}
		// App-specific external directory, or internal storage when external storage is
		// unavailable; file names are unique per millisecond.
		File dir = getExternalFilesDir(null);
		if (dir == null) {
			dir = getFilesDir();
		}
		videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
		recorder = new MediaRecorder();
		try {
			// The camera must be unlocked before setCamera so MediaRecorder can use it.
			camera.unlock();
			recorder.setCamera(camera);
			// MediaRecorder needs this order: sources before setProfile, output file and limits
			// before prepare, prepare before start.
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			// The hd extra chooses the device's high-quality profile; otherwise the low-quality
			// one is used.
			recorder.setProfile(CamcorderProfile.get(hd ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW));
			recorder.setOutputFile(videoFile.getAbsolutePath());
			recorder.setMaxDuration(CameraConfig.MAX_DURATION_RECORD);
			recorder.setMaxFileSize(CameraConfig.MAX_FILE_SIZE_RECORD);
			recorder.setOrientationHint(90);
			recorder.setPreviewDisplay(sv_camera.getHolder().getSurface());
			recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
				@Override
				public void onInfo(MediaRecorder mr, int what, int extra) {
					if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
							|| what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
						// Reaching either limit ends the take and delivers it, as a manual stop
						// does.
						stopRecording(true);
					}
				}
			});
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// Releasing also relocks the camera, so the preview remains and the user can tap
			// record again.
			releaseRecorder();
			BaseUtils.showToast(mContext, "录制失败");
			return;
		}
		// State is set only after start succeeds, so a failed start leaves recording false and the
		// ticker unposted.
		recording = true;
		startTime = SystemClock.elapsedRealtime();
		tv_camera_record.setText("停止");
		handler.post(ticker);
	}

	/**
	 * @param deliver true时把录好的视频返回给调用者并关闭
	 */
	private void stopRecording(boolean deliver) {
		// Measured before stopping; e.g. 75 000 ms is reported as 1:15.
		long duration = SystemClock.elapsedRealtime() - startTime;
		recording = false;
		handler.removeCallbacks(ticker);
		boolean ok = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 录制时间太短时stop会失败，文件不可用
			ok = false;
		}
		releaseRecorder();
		tv_camera_record.setText("录制");
		if (!deliver) {
			return;
		}
		// Delivery needs a clean stop and an existing file; otherwise the user stays on the
		// screen.
		if (!ok || videoFile == null || !videoFile.exists()) {
			BaseUtils.showToast(mContext, "录制时间太短");
			return;
		}
		Intent data = new Intent();
		data.putExtra("path", videoFile.getAbsolutePath());
		data.putExtra("duration", formatDuration(duration));
		setResult(RESULT_RECORDED, data);
		finish();
	}

	private void releaseRecorder() {
		if (recorder != null) {
			// reset before release frees the recorder; relocking then returns the camera to this
			// activity for preview and for releaseCamera.
			recorder.reset();
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			try {
				camera.lock();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private static String formatDuration(long millis) {
		long seconds = millis / 1000;
		// Minutes are not padded and seconds always have two digits, e.g. 605 000 ms gives 10:05.
		return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
	}
}
