// Stand-in for the tab indicator library the app was built with: a row of tabs with one selected
// tab, a bar (ScrollBar) under or behind it and a colour transition between tabs. Implemented by
// FixedIndicatorView and ScrollIndicatorView.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

	void setAdapter(IndicatorAdapter adapter);

	void setOnItemSelectListener(OnItemSelectedListener listener);

	/** Selects a tab from code; the OnItemSelectedListener is not called. */
	void setCurrentItem(int item);

	int getCurrentItem();

	void setScrollBar(ScrollBar scrollBar);

	void setOnTransitionListener(OnTransitionListener listener);

	/** Moves the bar and the colours part of the way from tab position to tab position + 1. */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/** Called when the user picks a tab. */
	interface OnItemSelectedListener {
		void onItemSelected(View selectItemView, int select, int preSelect);
	}

	/** Called for each tab with how selected it is, from 0 to 1. */
	interface OnTransitionListener {
		void onTransition(View view, int position, float selectPercent);
	}

	/** Gives the tab views. */
	abstract class IndicatorAdapter {
		private final DataSetObservable mObservable = new DataSetObservable();

		public abstract int getCount();

		public abstract View getView(int position, View convertView, ViewGroup parent);

		public void notifyDataSetChanged() {
			mObservable.notifyChanged();
		}

		void registerDataSetObserver(DataSetObserver observer) {
			mObservable.registerObserver(observer);
		}

		void unregisterDataSetObserver(DataSetObserver observer) {
			mObservable.unregisterObserver(observer);
		}
	}
}
