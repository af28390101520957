/*
 * Crop view: a frame of mCropWidth by mCropHeight pixels is centred in the view, and the image is
 * laid out to cover it and can be dragged and pinch-zoomed. Layout is lazy: setDrawable and size
 * changes clear mLaidOut, and the next onDraw or getCropImage recomputes both rectangles.
 * getCropImage draws the drawable at its current bounds into a bitmap shifted so the frame's
 * top-left corner is the origin, which yields exactly the pixels inside the frame.
 */
package com.selnerel.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪视图：图片可拖动、双指缩放，居中的裁剪框外加暗色遮罩，getCropImage()取出框内的图像。
 */
public class CropImageView extends View {
	private Drawable mDrawable;
	private final Rect mDrawableRect = new Rect();
	private final Rect mFrameRect = new Rect();
	private int mCropWidth;
	private int mCropHeight;
	/**
	 * Clearing this throws away drags and zooms, because layoutContent resets mDrawableRect.
	 */
	private boolean mLaidOut;
	private final Paint mMaskPaint = new Paint();
	private final Paint mFramePaint = new Paint();

	private float mLastX;
	private float mLastY;
	private float mLastSpan;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Translucent dark paint used for the four bands outside the frame.
		mMaskPaint.setColor(0x99000000);
		mFramePaint.setColor(Color.WHITE);
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(2);
	}

	/**
	 * @param drawable 要裁剪的图片
	 * @param cropWidth 裁剪框宽(dp)
	 * @param cropHeight 裁剪框高(dp)
	 */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		mDrawable = drawable;
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to pixels, e.g. 300 dp at density 2.0 becomes 600 px.
		mCropWidth = (int) (cropWidth * density);
		mCropHeight = (int) (cropHeight * density);
		mLaidOut = false;
		invalidate();
	}

	private void layoutContent() {
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			return;
		}
		// A frame larger than the view is clamped to the view size.
		int cw = Math.min(mCropWidth, w);
		int ch = Math.min(mCropHeight, h);
		mFrameRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
		if (mDrawable != null) {
			// A drawable without an intrinsic size falls back to the frame size.
			int dw = mDrawable.getIntrinsicWidth() > 0 ? mDrawable.getIntrinsicWidth() : cw;
			int dh = mDrawable.getIntrinsicHeight() > 0 ? mDrawable.getIntrinsicHeight() : ch;
			// 图片至少盖满裁剪框，且尽量完整显示在视图里
			float scale = Math.min((float) w / dw, (float) h / dh);
			// Example: a 1000x500 image in a 500x800 view with a 400x400 frame. Fitting gives
			// min(0.5, 1.6) = 0.5, covering needs max(0.4, 0.8) = 0.8, so the scale is 0.8 and the
			// image is 800x400, wider than the view.
			scale = Math.max(scale, Math.max((float) cw / dw, (float) ch / dh));
			int sw = (int) (dw * scale);
			int sh = (int) (dh * scale);
			mDrawableRect.set((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
		}
		mLaidOut = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Relayout waits for the next draw, when getWidth and getHeight return the new size.
		mLaidOut = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!mLaidOut) {
			layoutContent();
		}
		if (mDrawable != null) {
			mDrawable.setBounds(mDrawableRect);
			mDrawable.draw(canvas);
		}
		int w = getWidth();
		int h = getHeight();
		// Four bands cover the areas above, below, left and right of the frame, leaving the frame
		// itself undimmed.
		canvas.drawRect(0, 0, w, mFrameRect.top, mMaskPaint);
		canvas.drawRect(0, mFrameRect.bottom, w, h, mMaskPaint);
		canvas.drawRect(0, mFrameRect.top, mFrameRect.left, mFrameRect.bottom, mMaskPaint);
		canvas.drawRect(mFrameRect.right, mFrameRect.top, w, mFrameRect.bottom, mMaskPaint);
		canvas.drawRect(mFrameRect, mFramePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDrawable == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Baseline distance for the pinch that starts when a second finger lands.
			mLastSpan = span(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float span = span(event);
				// Zoom waits for a recorded span; mLastSpan is 0 right after a finger lifts.
				if (mLastSpan > 0 && span > 0) {
					zoom(span / mLastSpan);
				}
				mLastSpan = span;
			} else {
				mDrawableRect.offset((int) (event.getX() - mLastX), (int) (event.getY() - mLastY));
				mLastX = event.getX();
				mLastY = event.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 剩下的手指继续拖动
			int remain = event.getActionIndex() == 0 ? 1 : 0;
			mLastX = event.getX(remain);
			mLastY = event.getY(remain);
			mLastSpan = 0;
			break;
		}
		return true;
	}

	private float span(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Scales about the image centre. A factor that would make the image narrower or shorter than
	 * the frame is ignored, so zooming out stops at about frame size.
	 */
	private void zoom(float factor) {
		int cx = mDrawableRect.centerX();
		int cy = mDrawableRect.centerY();
		int nw = (int) (mDrawableRect.width() * factor);
		int nh = (int) (mDrawableRect.height() * factor);
		if (nw < mFrameRect.width() || nh < mFrameRect.height()) {
			return;
		}
		mDrawableRect.set(cx - nw / 2, cy - nh / 2, cx + nw / 2, cy + nh / 2);
	}

	/**
	 * 裁剪框内的图像
	 */
	public Bitmap getCropImage() {
		// Called before any draw, this still lays out first so the frames are valid.
		if (!mLaidOut) {
			layoutContent();
		}
		if (mFrameRect.width() <= 0 || mFrameRect.height() <= 0) {
			return null;
		}
		// Parts of the frame not covered by the drawable stay transparent in the new ARGB bitmap.
		Bitmap crop = Bitmap.createBitmap(mFrameRect.width(), mFrameRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(crop);
		canvas.translate(-mFrameRect.left, -mFrameRect.top);
		if (mDrawable != null) {
			mDrawable.setBounds(mDrawableRect);
			mDrawable.draw(canvas);
		}
		return crop;
	}
}
