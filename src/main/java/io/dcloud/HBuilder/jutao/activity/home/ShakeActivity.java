/*
 * Requests a coupon from the server when the phone is shaken hard enough or the image is tapped,
 * and shows what came back. The accelerometer listener is registered in onResume and removed in
 * onPause, so shakes count only while the screen is in front. Both triggers go through shake(),
 * which throttles requests and has the reply delivered to handler under SHAKE. handler parses the
 * reply as ShakeCoupon and writes the outcome into tvResult.
 */
package io.dcloud.HBuilder.jutao.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.coupon.shake.ShakeCoupon;
import io.dcloud.HBuilder.jutao.bean.coupon.store.StoreCouponRecord;
import io.dcloud.HBuilder.jutao.constant.UrlConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

/**
 * 摇一摇领取优惠券：摇动手机（或点击图片）向服务器摇取一张优惠券，并显示摇到的券。
 * Only started for a logged-in user (HomeFragment).
 */
public class ShakeActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {

	/**
	 * Message what-code that ties the network reply to its branch in handler.
	 */
	private static final int SHAKE = 0;
	/** acceleration beyond gravity, in m/s², that counts as a shake */
	private static final float SHAKE_THRESHOLD = 12f;
	/** a new shake is taken this long after the last one at the earliest */
	private static final long SHAKE_INTERVAL = 2000;

	private SensorManager sensorManager;
	private TextView tvResult;
	/**
	 * Time of the last accepted shake in milliseconds; 0 means none yet, so the first shake always
	 * goes out.
	 */
	private long lastShakeTime = 0;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHAKE:
				ShakeCoupon shakeCoupon = gson.fromJson((String) msg.obj, ShakeCoupon.class);
				String code = shakeCoupon.getReturnCode();
				// isSuccess maps the return code to a text, "成功" meaning success; a success that
				// carries no data means nothing was won this time.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					StoreCouponRecord coupon = shakeCoupon.getData();
					if (coupon != null) {
						tvResult.setText("恭喜您摇到一张优惠券！\n" + coupon.getCouponName() + "\n"
								+ coupon.getDenominationMin() + "元 "
								+ BaseUtils.getCouponUseCondition(coupon.getUseConditionSum()) + "\n有效期至 "
								+ coupon.getEndTime());
					} else {
						tvResult.setText("很遗憾，这次没有摇到优惠券，再试试吧~");
					}
				} else {
					// Prefers the server's own message and falls back to isSuccess's text for the
					// code.
					tvResult.setText(shakeCoupon.getReturnMsg() != null ? shakeCoupon.getReturnMsg()
							: BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		findViewById(R.id.shake_back).setOnClickListener(this);
		ImageView ivShake = (ImageView) findViewById(R.id.shake_img);
		ivShake.setOnClickListener(this);
		tvResult = (TextView) findViewById(R.id.shake_result);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shake_back:
			finish();
			break;
		case R.id.shake_img:
			shake();
			break;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Acceleration magnitude minus gravity, so a phone lying still gives about 0. Example:
		// x=20, y=9.8, z=0 gives sqrt(496)≈22.3, minus 9.81 ≈ 12.5, above 12, so shake() runs;
		// x=15, y=9.8, z=10 gives about 10.7 and is ignored.
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (force > SHAKE_THRESHOLD) {
			shake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** 向服务器摇取优惠券；距上一次不足 SHAKE_INTERVAL 时不再发送 */
	private void shake() {
		long now = System.currentTimeMillis();
		// One shake produces many sensor events; this collapses them. Example: accepted at t=1000,
		// a call at t=2500 is dropped (1500 < 2000), one at t=3000 goes through (2000 is not below
		// 2000). The time is stored before the request, so even a failed request blocks the next 2
		// seconds.
		if (lastShakeTime != 0 && now - lastShakeTime < SHAKE_INTERVAL) {
			return;
		}
		lastShakeTime = now;
		tvResult.setText("正在摇取优惠券……");
		HttpUtil.getDataFromNetwork(mContext, UrlConstant.SHAKE, new String[] { "asign" },
				new String[] { BaseUtils.getAsignData(mContext) }, SHAKE, handler, 10);
	}
}
