/*
 * Plays a remote video built from the "videoUrl" extra and shows the "imgUrl" image as a cover
 * until play is pressed. The play button starts streaming through Player, which wraps the
 * SurfaceView and SeekBar, and then hides both the cover and itself. The pause button calls
 * player.pause on every tap while switching its icon. A seek-bar drag is converted to milliseconds
 * and applied when the finger lifts, and onDestroy stops the player.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.Player;

public class PlayerActivity extends BaseActivity implements View.OnClickListener {

	private SurfaceView surfaceView;
	private ImageView btnPlayUrl;
	private ImageView btnPause;
	private SeekBar skbProgress;
	private Player player;
	/**
	 * True after an odd number of pause taps, when the play icon is showing.
	 */
	private boolean click;
	private ImageView super_star_detail_item_img;
	private String myVideoPath;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		surfaceView = (SurfaceView) this.findViewById(R.id.surfaceView1);
		btnPlayUrl = (ImageView) this.findViewById(R.id.btnPlayUrl);
		btnPlayUrl.setOnClickListener(new ClickEvent());
		btnPause = (ImageView) this.findViewById(R.id.btnPause);
		btnPause.setOnClickListener(new ClickEvent());
		skbProgress = (SeekBar) this.findViewById(R.id.skbProgress);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		player = new Player(surfaceView, skbProgress);
		super_star_detail_item_img = (ImageView) this.findViewById(R.id.super_star_detail_item_img);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String videoUrl = bundle.getString("videoUrl");
			String imgUrl = bundle.getString("imgUrl");
			// The extra is appended to a fixed host; if there are no extras, myVideoPath stays
			// null and the play button passes null to playUrl.
			myVideoPath = "http://image1.video-portal.example/" + videoUrl;
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgUrl))
					.placeholder(R.drawable.moren)
					.error(R.drawable.moren)
					.config(Bitmap.Config.RGB_565)
					.into(super_star_detail_item_img);
		}
	}

	class ClickEvent implements View.OnClickListener {
       private String url;
		@Override
		public void onClick(View v) {
			if (v == btnPause) {
				player.pause();
				if (!click) {
					btnPause.setImageResource(R.drawable.player_play_pressed);
					click = true;
				} else {
					btnPause.setImageResource(R.drawable.player_pause_pressed);
					click = false;
				}
			} else if (v == btnPlayUrl) {
				url = myVideoPath;
				player.playUrl(url);
				super_star_detail_item_img.setVisibility(View.GONE);
				btnPlayUrl.setVisibility(View.GONE);
				
			}
		}
	}

	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// 把进度条位置换算成播放时间
			this.progress = progress * player.mediaPlayer.getDuration()
					/ seekBar.getMax();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek happens only when the user releases the thumb, using the last position
			// computed above.
			player.mediaPlayer.seekTo(progress);
		}
	}

	@Override
	public void onClick(View v) {
		
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.stop();
	}
}
