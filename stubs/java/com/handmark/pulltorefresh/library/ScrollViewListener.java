// Stand-in for the pull-to-refresh library the app was built with: the scroll callback of
// MyScrollView.
package com.handmark.pulltorefresh.library;

public interface ScrollViewListener {

	void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
