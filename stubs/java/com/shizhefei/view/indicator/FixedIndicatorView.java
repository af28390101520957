// Stand-in for the tab indicator library the app was built with: tabs side by side in one row,
// sharing the width (or each as wide as its view, see setSplitAuto). Each tab view from the adapter
// sits in a wrapper that selects the tab when clicked, so a tab view with its own OnClickListener
// keeps its clicks. The selected tab's wrapper is setSelected(true), for selector drawables.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {

	private IndicatorAdapter mAdapter;
	private OnItemSelectedListener mOnItemSelectedListener;
	private OnTransitionListener mOnTransitionListener;
	private ScrollBar mScrollBar;
	private boolean mSplit = true;
	private int mSelected;
	private int mScrollPosition;
	private float mScrollOffset;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildTabs();
		}
	};

	public FixedIndicatorView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public FixedIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setAdapter(IndicatorAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		buildTabs();
	}

	@Override
	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}

	@Override
	public void setCurrentItem(int item) {
		select(item, false);
	}

	@Override
	public int getCurrentItem() {
		return mSelected;
	}

	@Override
	public void setScrollBar(ScrollBar scrollBar) {
		mScrollBar = scrollBar;
		invalidate();
	}

	@Override
	public void setOnTransitionListener(OnTransitionListener listener) {
		mOnTransitionListener = listener;
		updateTabs();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		mScrollPosition = position;
		mScrollOffset = positionOffset;
		updateTabs();
		invalidate();
	}

	/** true: tabs share the width; false: each tab is as wide as its view. */
	void setSplit(boolean split) {
		if (mSplit != split) {
			mSplit = split;
			buildTabs();
		}
	}

	private void buildTabs() {
		List<View> old = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup wrapper = (ViewGroup) getChildAt(i);
			old.add(wrapper.getChildAt(0));
			wrapper.removeAllViews();
		}
		removeAllViews();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			FrameLayout wrapper = new FrameLayout(getContext());
			View tab = mAdapter.getView(i, i < old.size() ? old.get(i) : null, wrapper);
			if (tab.getParent() instanceof ViewGroup) {
				((ViewGroup) tab.getParent()).removeView(tab);
			}
			ViewGroup.LayoutParams lp = tab.getLayoutParams();
			FrameLayout.LayoutParams flp = lp == null
					? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
					: new FrameLayout.LayoutParams(lp);
			flp.gravity = Gravity.CENTER;
			wrapper.addView(tab, flp);
			final int index = i;
			wrapper.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(index, true);
				}
			});
			addView(wrapper, mSplit ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		if (mSelected >= count) {
			mSelected = Math.max(0, count - 1);
		}
		mScrollPosition = mSelected;
		mScrollOffset = 0;
		updateTabs();
		invalidate();
	}

	private void select(int item, boolean byUser) {
		int count = getChildCount();
		if (item < 0 || (count > 0 && item >= count)) {
			return;
		}
		int pre = mSelected;
		mSelected = item;
		mScrollPosition = item;
		mScrollOffset = 0;
		updateTabs();
		invalidate();
		if (item < count) {
			if (getParent() instanceof ScrollIndicatorView) {
				((ScrollIndicatorView) getParent()).scrollToTab(getChildAt(item));
			}
			if (byUser && mOnItemSelectedListener != null) {
				mOnItemSelectedListener.onItemSelected(tabView(item), item, pre);
			}
		}
	}

	private View tabView(int position) {
		return ((ViewGroup) getChildAt(position)).getChildAt(0);
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == mSelected);
			if (mOnTransitionListener != null) {
				float percent = 0;
				if (i == mScrollPosition) {
					percent = 1 - mScrollOffset;
				} else if (i == mScrollPosition + 1) {
					percent = mScrollOffset;
				}
				mOnTransitionListener.onTransition(tabView(i), i, percent);
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		boolean behind = mScrollBar != null && mScrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
		if (behind) {
			drawBar(canvas);
		}
		super.dispatchDraw(canvas);
		if (!behind) {
			drawBar(canvas);
		}
	}

	private void drawBar(Canvas canvas) {
		int count = getChildCount();
		if (mScrollBar == null || count == 0) {
			return;
		}
		int position = Math.min(mScrollPosition, count - 1);
		View tab = getChildAt(position);
		float left = tab.getLeft();
		float width = tab.getWidth();
		if (mScrollOffset > 0 && position + 1 < count) {
			View next = getChildAt(position + 1);
			left += (next.getLeft() - left) * mScrollOffset;
			width += (next.getWidth() - width) * mScrollOffset;
		}
		int barWidth = mScrollBar.getWidth((int) width);
		int barHeight = mScrollBar.getHeight(tab.getHeight());
		int l = (int) (left + (width - barWidth) / 2);
		int t = mScrollBar.getGravity() == ScrollBar.Gravity.BOTTOM ? getHeight() - barHeight : (getHeight() - barHeight) / 2;
		Drawable drawable = mScrollBar.getDrawable();
		if (drawable != null) {
			drawable.setBounds(l, t, l + barWidth, t + barHeight);
			drawable.draw(canvas);
		}
	}
}
