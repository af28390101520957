// Stand-in for the video player library the app was built with: the full-screen player screen.
// Extras: "url", "title", "position" (ms to start at; below 1 starts at the beginning). It plays at
// once; leaving it (back, or "返回") ends with result FRESULT_CODE and the reached time (ms) in the
// extra "cp".
package fm.jiecao.jiecaovideoplayer_lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class JCFullScreenActivity extends Activity {

	public static final int FRESULT_CODE = 8;

	private JCVideoPlayerStandard mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		int position = intent.getIntExtra("position", -1);

		mPlayer = new JCVideoPlayerStandard(this);
		setContentView(mPlayer);
		mPlayer.setUp(url, title == null ? "" : title, true);
		mPlayer.backButton.setVisibility(View.VISIBLE);
		mPlayer.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPlayer.startVideo(position > 0 ? position : 0);
	}

	/** The system's back ends the screen without calling finish(): leave through finish() so the time goes back. */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("cp", mPlayer == null ? 0 : mPlayer.getCurrentPositionMs());
		setResult(FRESULT_CODE, data);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (mPlayer != null) {
			mPlayer.release();
		}
		super.onDestroy();
	}
}
