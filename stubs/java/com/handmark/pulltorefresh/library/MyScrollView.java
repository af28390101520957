// Stand-in for the pull-to-refresh library the app was built with: the ScrollView inside
// PullToRefreshScrollView, which reports its scrolling to a ScrollViewListener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private ScrollViewListener mScrollViewListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		mScrollViewListener = listener;
	}

	/** The largest scrollY: content height minus the visible height, 0 when it cannot scroll. */
	public int getMaxY() {
		if (getChildCount() == 0) {
			return 0;
		}
		int visible = getHeight() - getPaddingTop() - getPaddingBottom();
		return Math.max(0, getChildAt(0).getHeight() - visible);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (mScrollViewListener != null) {
			mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
