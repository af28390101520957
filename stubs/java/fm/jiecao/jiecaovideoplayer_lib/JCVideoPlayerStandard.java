// Stand-in for the video player library the app was built with: the standard player view. It
// shows a cover picture (thumbImageView, holding a BitmapDrawable: black until a picture is set),
// the title, a "播放" button (startButton) and a "返回" button (backButton, hidden unless shown by
// the full-screen screen). setUp(url, title, flag[, coverUrl]): the flag is not used here (the
// app passes false); a cover URL other than "nil" is loaded into the cover. Clicking the cover or
// "播放" plays the video in place (click the video to pause or go on).
package fm.jiecao.jiecaovideoplayer_lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class JCVideoPlayerStandard extends JCVideoPlayer {

	public ImageView thumbImageView;
	public TextView startButton;
	public TextView backButton;
	private TextView mTitle;

	public JCVideoPlayerStandard(Context context) {
		super(context);
		init(context);
	}

	public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setBackgroundColor(Color.BLACK);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

		thumbImageView = new ImageView(context);
		thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Bitmap blank = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.BLACK);
		thumbImageView.setImageDrawable(new BitmapDrawable(getResources(), blank));
		addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setPadding(pad, pad, pad, pad);
		mTitle.setVisibility(GONE);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		startButton = new TextView(context);
		startButton.setText("播放");
		startButton.setTextColor(Color.WHITE);
		startButton.setBackgroundColor(0x99000000);
		startButton.setPadding(2 * pad, pad, 2 * pad, pad);
		addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		backButton = new TextView(context);
		backButton.setText("返回");
		backButton.setTextColor(Color.WHITE);
		backButton.setPadding(pad, pad, pad, pad);
		backButton.setVisibility(GONE);
		addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

		OnClickListener play = new OnClickListener() {
			@Override
			public void onClick(View v) {
				startVideo(0);
			}
		};
		startButton.setOnClickListener(play);
		thumbImageView.setOnClickListener(play);
	}

	@Override
	public boolean setUp(String url, Object... objs) {
		if (!super.setUp(url, objs)) {
			return false;
		}
		CharSequence title = mObjects.length > 0 && mObjects[0] != null ? String.valueOf(mObjects[0]) : "";
		mTitle.setText(title);
		mTitle.setVisibility(title.length() > 0 ? VISIBLE : GONE);
		if (mObjects.length > 2 && mObjects[2] instanceof String) {
			String cover = (String) mObjects[2];
			if (cover.length() > 0 && !"nil".equals(cover)) {
				Picasso.with(getContext()).load(cover).noPlaceholder().into(thumbImageView);
			}
		}
		return true;
	}

	@Override
	protected void onPlayingChanged(boolean playing) {
		int cover = playing ? GONE : VISIBLE;
		thumbImageView.setVisibility(cover);
		startButton.setVisibility(cover);
		mTitle.setVisibility(playing || mTitle.length() == 0 ? GONE : VISIBLE);
	}
}
