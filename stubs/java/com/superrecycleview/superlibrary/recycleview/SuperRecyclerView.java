// Stand-in for the RecyclerView library with refresh and load-more the app was built with. The
// app's adapter is shown behind one header row (position 0, empty) and before one footer row, so
// adapter positions run one ahead of the app's data. With load-more on, reaching the end (a scroll
// that stops at the last row, or a drag up at the end) calls onLoadMore once and the footer shows
// "正在加载…" until completeLoadMore(); setNoMore(true) shows "没有更多了" and stops further calls.
// With refresh on, a drag down of about 100dp at the top calls onRefresh.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Refresh here has no visible header: row 0 is an empty FrameLayout, and onRefresh fires only when
 * a finger lifts after a drag of more than 100dp at the top. The library's own view instead shows
 * a refresh header that follows the pull.
 */
public class SuperRecyclerView extends RecyclerView {

	public interface LoadingListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int TYPE_HEADER = -10001;
	private static final int TYPE_FOOTER = -10002;

	private final int mTouchSlop;
	private final int mPullDistance;
	private final List<TextView> mFooterTexts = new ArrayList<TextView>();
	private WrapAdapter mWrapAdapter;
	private LoadingListener mLoadingListener;
	private boolean mRefreshEnabled = true;
	private boolean mLoadMoreEnabled = true;
	private boolean mLoading;
	private boolean mNoMore;
	private float mDownY;

	public SuperRecyclerView(Context context) {
		this(context, null);
	}

	public SuperRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = dp(100);
	}

	public void setRefreshEnabled(boolean enabled) {
		mRefreshEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		mLoadMoreEnabled = enabled;
		updateFooter();
	}

	public void setLoadingListener(LoadingListener listener) {
		mLoadingListener = listener;
	}

	public void setNoMore(boolean noMore) {
		mNoMore = noMore;
		mLoading = false;
		updateFooter();
	}

	public void completeLoadMore() {
		mLoading = false;
		updateFooter();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (mWrapAdapter != null) {
			mWrapAdapter.detach();
		}
		mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
		super.setAdapter(mWrapAdapter);
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
		if (layout instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) layout;
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return mWrapAdapter != null && mWrapAdapter.isExtra(position) ? grid.getSpanCount() : 1;
				}
			});
		}
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state == SCROLL_STATE_IDLE) {
			checkLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (action == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - mDownY;
			if (dy < -mTouchSlop && !canScrollVertically(1)) {
				checkLoadMore();
			} else if (dy > mPullDistance && mRefreshEnabled && !canScrollVertically(-1) && mLoadingListener != null) {
				mLoadingListener.onRefresh();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void checkLoadMore() {
		if (!mLoadMoreEnabled || mLoading || mNoMore || mLoadingListener == null || mWrapAdapter == null
				|| !(getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
		if (last >= mWrapAdapter.getItemCount() - 2) {
			mLoading = true;
			updateFooter();
			mLoadingListener.onLoadMore();
		}
	}

	private void updateFooter() {
		for (TextView text : mFooterTexts) {
			bindFooter(text);
		}
	}

	private void bindFooter(TextView text) {
		if (mLoadMoreEnabled && mNoMore) {
			text.setText("没有更多了");
			text.setVisibility(VISIBLE);
		} else if (mLoadMoreEnabled && mLoading) {
			text.setText("正在加载…");
			text.setVisibility(VISIBLE);
		} else {
			text.setVisibility(GONE);
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	private static class ExtraHolder extends ViewHolder {
		ExtraHolder(View itemView) {
			super(itemView);
		}
	}

	/** The app's adapter with the header row before it and the footer row after it. */
	private class WrapAdapter extends Adapter<ViewHolder> {
		private final Adapter mInner;
		private final AdapterDataObserver mObserver = new AdapterDataObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				notifyItemRangeChanged(positionStart + 1, itemCount);
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
				notifyItemRangeChanged(positionStart + 1, itemCount, payload);
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				notifyItemRangeInserted(positionStart + 1, itemCount);
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				notifyItemRangeRemoved(positionStart + 1, itemCount);
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				notifyItemMoved(fromPosition + 1, toPosition + 1);
			}
		};

		WrapAdapter(Adapter inner) {
			mInner = inner;
			inner.registerAdapterDataObserver(mObserver);
		}

		void detach() {
			mInner.unregisterAdapterDataObserver(mObserver);
		}

		boolean isExtra(int position) {
			return position == 0 || position == getItemCount() - 1;
		}

		@Override
		public int getItemCount() {
			return mInner.getItemCount() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return TYPE_HEADER;
			}
			if (position == getItemCount() - 1) {
				return TYPE_FOOTER;
			}
			return mInner.getItemViewType(position - 1);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
				FrameLayout row = new FrameLayout(parent.getContext());
				row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				if (viewType == TYPE_FOOTER) {
					TextView text = new TextView(parent.getContext());
					text.setGravity(Gravity.CENTER);
					text.setPadding(0, dp(12), 0, dp(12));
					row.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
					mFooterTexts.add(text);
					bindFooter(text);
				}
				return new ExtraHolder(row);
			}
			return mInner.onCreateViewHolder(parent, viewType);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			if (!isExtra(position)) {
				mInner.onBindViewHolder(holder, position - 1);
			}
		}
	}
}
