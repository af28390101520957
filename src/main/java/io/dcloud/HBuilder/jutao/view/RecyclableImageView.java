/*
 * An ImageView that drops its drawable once it is detached from the window.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 离开窗口时放开图片的 ImageView，减少列表里的内存占用。
 */
public class RecyclableImageView extends ImageView {

	public RecyclableImageView(Context context) {
		super(context);
	}

	public RecyclableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A reattached view shows nothing until an image is set again.
		setImageDrawable(null);
	}
}
