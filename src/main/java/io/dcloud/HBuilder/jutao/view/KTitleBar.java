/*
 * A horizontal title bar built in code: a back button, a centred title taken from the layout's
 * android:text, and a share button. The title's weight of 1 gives it all the width the two padded
 * buttons leave.
 */
package io.dcloud.HBuilder.jutao.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左边“返回”关闭所在界面，中间标题（布局里的 android:text），右边“分享”按钮 rightBtn。
 */
public class KTitleBar extends LinearLayout {

	public TextView leftBtn;
	public TextView titleView;
	public TextView rightBtn;

	public KTitleBar(Context context) {
		this(context, null);
	}

	public KTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		CharSequence title = a.getText(0);
		a.recycle();
		// This is 12 dp of padding in px, for example 36 on a density-3 screen.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);

		leftBtn = new TextView(context);
		leftBtn.setText("返回");
		leftBtn.setPadding(pad, pad, pad, pad);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing works only when the bar sits in an Activity context; otherwise the tap
				// does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
		addView(leftBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		titleView = new TextView(context);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		// No click action is set here; the public field lets the host screen attach one.
		rightBtn = new TextView(context);
		rightBtn.setText("分享");
		rightBtn.setPadding(pad, pad, pad, pad);
		addView(rightBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
