/*
 * Shows the launch screen with a one-second countdown: a Timer fires at once and then every
 * second, posting a message to handler1, which runs on the main thread, updates the skip label
 * from time and, after each round of three ticks, picks the next step from current. New users,
 * whose isOld flag in the configlogin preferences is false, go to GuideActivity after the first
 * round. Returning users see a second image and the skip label, then go to MainActivity after
 * another round. Tapping the label goes there at once, and onDestroy stops the timer and drops
 * queued messages.
 */
package io.dcloud.HBuilder.jutao.activity.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏页面
 */
@SuppressLint("HandlerLeak")
public class OpenActivity extends BaseActivity {

	private Timer timer;
	private TimerTask task;
	private TextView  start_num;
	private ImageView  start_img;
	/**
	 * count is both the tick counter within a round and the index into time; it is reset to 0 once
	 * it passes 2, so time[count] only ever reads indexes 0 to 2.
	 */
	private int count = 0;
	/**
	 * Step taken at the end of a round: 0 checks whether the user is new, 2 opens the main screen.
	 */
	private int current = 0;
	private String time[] = {"3","2","1"};
	private boolean counting = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open);
		//findById
		start_num = (TextView) findViewById(R.id.splash_startnum);
		start_img = (ImageView) findViewById(R.id.splash_loading);
		start_num.setOnClickListener(new skipListener());
		initTimer();
	}
	
	private class skipListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			startMain();
		}
	}

	/**
	 * 开启任务每隔定义时间开启图片显示
	 */
	private void initTimer() {
		timer = new Timer();
		task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler1.sendMessage(message);
			}// run
		};
		timer.schedule(task, 0, 1000);// 立即启动定时器, 每隔1s执行一次
	}

	Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Trace: ticks 1 to 3 show 3, 2, 1 and leave count at 3; tick 4 enters here, resets
			// count, acts on current, then shows 3 again while counting is true.
			if(count>2){
				count = 0;
				switch (current) {
				case 0:
					boolean isOld= SPUtil.getBoolean("configlogin", mContext, "isOld");
					//认为是新用户
					if(!isOld){
						timer.cancel();
						Intent intent = new Intent(OpenActivity.this,GuideActivity.class);
						startActivity(intent);
						finish();
					}else{
						start_img.setImageResource(R.drawable.s);
						start_num.setVisibility(View.VISIBLE);
						current = 2;
					}
					break;
				case 1:
					start_img.setImageResource(R.drawable.jutao_ass);
					current = 2;
					break;
				case 2:
					startMain();
					counting = false;
					break;
				default:
					break;
				}
			}
			if(counting){
				start_num.setText(String.format("跳过 %s", time[count]));
				count++;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Shared by the skip label and the end of the second round; cancelling the timer stops further
	 * ticks before the activity finishes.
	 */
	private void startMain(){
		timer.cancel();
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		// Messages the timer thread already queued would otherwise reach handleMessage after the
		// activity is gone.
		handler1.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
