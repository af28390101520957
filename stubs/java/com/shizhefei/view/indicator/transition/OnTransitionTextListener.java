// Stand-in for the tab indicator library the app was built with: colours a tab's text between
// the unselected and the selected colour as the tab becomes selected. The text is the tab view
// itself when it is a TextView, else the first TextView inside it; a tab without one is left alone.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

	private int mSelectColor;
	private int mUnSelectColor;
	private boolean mColorSet;

	public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
		mSelectColor = selectColor;
		mUnSelectColor = unSelectColor;
		mColorSet = true;
		return this;
	}

	@Override
	public void onTransition(View view, int position, float selectPercent) {
		TextView textView = findTextView(view);
		if (mColorSet && textView != null) {
			textView.setTextColor(blend(mUnSelectColor, mSelectColor, selectPercent));
		}
	}

	private static TextView findTextView(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findTextView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static int blend(int from, int to, float percent) {
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = (from >>> shift) & 0xff;
			int b = (to >>> shift) & 0xff;
			result |= (Math.round(a + (b - a) * percent) & 0xff) << shift;
		}
		return result;
	}
}
