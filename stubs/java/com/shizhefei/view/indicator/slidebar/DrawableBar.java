// Stand-in for the tab indicator library the app was built with: a ScrollBar showing a drawable
// resource, by default at its own size (the tab's size when it has none).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableBar implements ScrollBar {

	private final Drawable mDrawable;
	private final Gravity mGravity;

	public DrawableBar(Context context, int drawableId, Gravity gravity) {
		mDrawable = ContextCompat.getDrawable(context, drawableId);
		mGravity = gravity;
	}

	@Override
	public Gravity getGravity() {
		return mGravity;
	}

	@Override
	public int getWidth(int tabWidth) {
		int width = mDrawable == null ? 0 : mDrawable.getIntrinsicWidth();
		return width > 0 ? width : tabWidth;
	}

	@Override
	public int getHeight(int tabHeight) {
		int height = mDrawable == null ? 0 : mDrawable.getIntrinsicHeight();
		return height > 0 ? height : tabHeight;
	}

	@Override
	public Drawable getDrawable() {
		return mDrawable;
	}
}
