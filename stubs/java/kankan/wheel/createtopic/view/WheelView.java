// Stand-in for the wheel picker library the app was built with: the adapter's rows in a scrolling
// column; the picked row (the first one at the start) is highlighted, and tapping a row picks it
// and tells the OnWheelChangedListeners. getCurrentItem gives the picked row's index.
package kankan.wheel.createtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

	private static final int PICKED_COLOR = 0x332196F3;

	private final LinearLayout mRows;
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private WheelViewAdapter mAdapter;
	private int mCurrentItem;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRows = new LinearLayout(context);
		mRows.setOrientation(LinearLayout.VERTICAL);
		addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		mRows.removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		for (int i = 0; i < count; i++) {
			View row = adapter.getItem(i, null, mRows);
			final int index = i;
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			mRows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		mCurrentItem = Math.max(0, Math.min(mCurrentItem, count - 1));
		highlight();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	private void setCurrentItem(int index) {
		int old = mCurrentItem;
		if (index == old) {
			return;
		}
		mCurrentItem = index;
		highlight();
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	private void highlight() {
		for (int i = 0; i < mRows.getChildCount(); i++) {
			mRows.getChildAt(i).setBackgroundColor(i == mCurrentItem ? PICKED_COLOR : 0);
		}
	}
}
