// Stand-in for the pull-to-refresh library the app was built with: the row menu handed to
// PullToRefreshListView.OnMenuItemClickListener. The app only passes it along.
package com.handmark.pulltorefresh.library;

import android.content.Context;

public class SwipeMenu {

	private final Context mContext;

	public SwipeMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}
}
