/*
 * A ProgressBar forced into indeterminate mode, so it shows ongoing work without an amount.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈提示。
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context) {
		this(context, null);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(true);
	}
}
