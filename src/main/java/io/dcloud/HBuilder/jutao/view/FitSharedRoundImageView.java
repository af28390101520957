/*
 * A RoundImageView whose width fills the offered space and whose height follows the drawable's
 * aspect ratio, ignoring the height spec.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 分享/投诉页用的圆角图：宽度占满，高度按图片比例适配。
 */
public class FitSharedRoundImageView extends RoundImageView {

	public FitSharedRoundImageView(Context context) {
		this(context, null);
	}

	public FitSharedRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// For example, width 1080 with an 800x600 drawable gives 1080*600/800 = 810. A missing
			// drawable or a non-positive intrinsic size falls back to normal measuring, which also
			// avoids a division by zero.
			int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
