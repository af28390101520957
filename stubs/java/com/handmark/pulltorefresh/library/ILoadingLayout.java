// Stand-in for the pull-to-refresh library the app was built with: the texts and icon of the
// bar shown while pulling (see PullToRefreshBase.getLoadingLayoutProxy).
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);

	/** null hides the icon. */
	void setLoadingDrawable(Drawable drawable);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
