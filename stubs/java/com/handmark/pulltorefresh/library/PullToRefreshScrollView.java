// Stand-in for the pull-to-refresh library the app was built with: a pull-to-refresh ScrollView.
// The refreshable view is a MyScrollView, whose scrolling goes to setScrollViewListener's listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return !getRefreshableView().canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !getRefreshableView().canScrollVertically(1);
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		((MyScrollView) getRefreshableView()).setScrollViewListener(listener);
	}
}
