/*
 * A ListView with pull-to-refresh and load-more rows. Releasing a long enough pull from the top
 * shows the header and calls onRefresh; stopping idle at the list's end shows the footer and calls
 * onLoadMore. The loading flag blocks both until onRefreshComplete clears it. The list is its own
 * scroll listener and forwards onScroll to ScrollListener.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底加载更多的 ListView。刷新或加载结束后调用 onRefreshComplete。
 */
public class MyRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface ScrollListener {
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	private TextView header;
	private TextView footer;
	private ScrollListener scrollListener;
	private OnRefreshListener refreshListener;
	private boolean loading;
	private float downY = -1;
	private int pullDistance;

	public MyRefreshListView(Context context) {
		this(context, null);
	}

	public MyRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		// The pull needed to refresh is 60 dp: pad is 24 px and the pull 120 px on a density-2
		// screen.
		pullDistance = pad * 5;
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, pad, 0, pad);
		header.setText("正在刷新...");
		header.setVisibility(GONE);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, pad, 0, pad);
		footer.setText("正在加载...");
		footer.setVisibility(GONE);
		addFooterView(footer, null, false);
		// An outside call to setOnScrollListener would replace this and stop load-more;
		// setScrollListener is the hook for callers.
		super.setOnScrollListener(this);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** Hides the refresh or load-more row, so that the next pull or scroll to the end can start one. */
	public void onRefreshComplete() {
		loading = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// "At the top" means position 0 is visible and its top edge is not scrolled above the
			// list.
			boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
			if (downY >= 0 && atTop && ev.getY() - downY > pullDistance && !loading && refreshListener != null) {
				loading = true;
				header.setVisibility(VISIBLE);
				refreshListener.onRefresh();
			}
			// -1 marks that no ACTION_DOWN has been seen, so a release without one never
			// refreshes.
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loading && refreshListener != null
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() >= getCount() - 1) {
			loading = true;
			footer.setVisibility(VISIBLE);
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
