// Stand-in for the tab indicator library the app was built with: a ScrollBar of one colour,
// as wide as the tab unless setWidth gives a width (px).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ColorBar implements ScrollBar {

	private final Drawable mDrawable;
	private final int mHeight;
	private final Gravity mGravity;
	private int mWidth;

	public ColorBar(Context context, int color, int height, Gravity gravity) {
		mDrawable = new ColorDrawable(color);
		mHeight = height;
		mGravity = gravity;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	@Override
	public Gravity getGravity() {
		return mGravity;
	}

	@Override
	public int getWidth(int tabWidth) {
		return mWidth > 0 ? mWidth : tabWidth;
	}

	@Override
	public int getHeight(int tabHeight) {
		return mHeight;
	}

	@Override
	public Drawable getDrawable() {
		return mDrawable;
	}
}
