/*
 * An ImageView that clips its normal drawing to a circle or rounded rectangle. onDraw builds the
 * clip path from the current size and type, then lets ImageView draw inside it.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆形或圆角图片：type 为 TYPE_CIRCLE（默认）时裁成圆形，TYPE_ROUND 时裁成圆角矩形。
 */
public class RoundImageView extends ImageView {

	public static final int TYPE_CIRCLE = 0;
	public static final int TYPE_ROUND = 1;

	private int type = TYPE_CIRCLE;
	/** Corner radius in px for TYPE_ROUND; 10 dp until setBorderRadius. */
	private int borderRadius;
	/**
	 * The path and rect are reused across draws instead of being allocated on each frame.
	 */
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderRadius = dp2px(10);
	}

	public void setType(int type) {
		if (this.type != type) {
			// Any value other than TYPE_ROUND is stored as TYPE_CIRCLE.
			this.type = type == TYPE_ROUND ? TYPE_ROUND : TYPE_CIRCLE;
			invalidate();
		}
	}

	/** @param borderRadius the corner radius in dp. */
	public void setBorderRadius(int borderRadius) {
		// For example, 10 dp on a density-3 screen is 30 px.
		int px = dp2px(borderRadius);
		if (this.borderRadius != px) {
			this.borderRadius = px;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		if (type == TYPE_CIRCLE) {
			// The circle fits the shorter side: a 200x100 view gets radius 50, centred at (100,
			// 50).
			float r = Math.min(getWidth(), getHeight()) / 2f;
			path.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
		} else {
			rect.set(0, 0, getWidth(), getHeight());
			path.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
		}
		// save and restore keep the clip from applying to anything drawn after this view's
		// content.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
