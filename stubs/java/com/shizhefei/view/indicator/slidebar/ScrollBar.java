// Stand-in for the tab indicator library the app was built with: the bar an Indicator draws at
// the selected tab, centred on it, either along the bottom or behind the tab (CENTENT_BACKGROUND,
// the name the app uses).
package com.shizhefei.view.indicator.slidebar;

import android.graphics.drawable.Drawable;

public interface ScrollBar {

	enum Gravity {
		BOTTOM, CENTENT_BACKGROUND
	}

	Gravity getGravity();

	int getWidth(int tabWidth);

	int getHeight(int tabHeight);

	Drawable getDrawable();
}
