/*
 * A ToggleButton labelled 开/关 that reports its checked state through OnToggleButtonChangeListener.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * 开关按钮：点击切换开/关，并通知 OnToggleButtonChangeListener。
 */
public class MyToggleButton extends ToggleButton {

	public interface OnToggleButtonChangeListener {
		void onToggleButtonChange(boolean isOpen);
	}

	public MyToggleButton(Context context) {
		this(context, null);
	}

	public MyToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextOn("开");
		setTextOff("关");
		setChecked(isChecked());
	}

	public void setOnToggleButtonChangeListener(final OnToggleButtonChangeListener listener) {
		// null clears the listener. Otherwise the listener is wrapped in an
		// OnCheckedChangeListener, so a programmatic setChecked that changes the state is reported
		// as well as clicks.
		setOnCheckedChangeListener(listener == null ? null : new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				listener.onToggleButtonChange(isChecked);
			}
		});
	}
}
