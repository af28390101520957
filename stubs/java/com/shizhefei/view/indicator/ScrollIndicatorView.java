// Stand-in for the tab indicator library the app was built with: a FixedIndicatorView in a
// HorizontalScrollView, for more tabs than fit. With setSplitAuto(true) (the default) tabs that fit
// share the width; with false each tab keeps its own width. The picked tab is scrolled into view.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

	private final FixedIndicatorView mTabs;

	public ScrollIndicatorView(Context context) {
		this(context, null);
	}

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		mTabs = new FixedIndicatorView(context);
		addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Centres the given tab as far as the scroll range allows. */
	void scrollToTab(View tab) {
		smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}

	public void setSplitAuto(boolean splitAuto) {
		mTabs.setSplit(splitAuto);
	}

	@Override
	public void setAdapter(IndicatorAdapter adapter) {
		mTabs.setAdapter(adapter);
	}

	@Override
	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		mTabs.setOnItemSelectListener(listener);
	}

	@Override
	public void setCurrentItem(int item) {
		mTabs.setCurrentItem(item);
	}

	@Override
	public int getCurrentItem() {
		return mTabs.getCurrentItem();
	}

	@Override
	public void setScrollBar(ScrollBar scrollBar) {
		mTabs.setScrollBar(scrollBar);
	}

	@Override
	public void setOnTransitionListener(OnTransitionListener listener) {
		mTabs.setOnTransitionListener(listener);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
}
