// Stand-in for the pull-to-refresh library the app was built with: a pull-to-refresh ListView.
// The inner ListView gets one empty header view of its own before any header the app adds (the
// app's click handlers count it: position - 1, or position - 2 with one header of their own).
// setMenu() gives each data row the app's adapter marks as the user's own (contentDescription
// "active") a menu opened by a long press, with one item, "删除"; choosing it calls
// OnMenuItemClickListener with the row's data index (headers not counted).
package com.handmark.pulltorefresh.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private OnMenuItemClickListener mOnMenuItemClickListener;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return !getRefreshableView().canScrollList(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !getRefreshableView().canScrollList(1);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}

	public void setEmptyView(View emptyView) {
		getRefreshableView().setEmptyView(emptyView);
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	/** Turns on the row menu (long press on a data row). */
	public void setMenu() {
		final ListView listView = getRefreshableView();
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				final int index = position - listView.getHeaderViewsCount();
				int dataCount = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
				if (index < 0 || index >= dataCount || mOnMenuItemClickListener == null
						|| view == null || !"active".equals(String.valueOf(view.getContentDescription()))) {
					return false;
				}
				final SwipeMenu menu = new SwipeMenu(getContext());
				new AlertDialog.Builder(getContext())
						.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (mOnMenuItemClickListener != null) {
									mOnMenuItemClickListener.onMenuItemClick(index, menu, 0);
								}
							}
						})
						.setNegativeButton("取消", null)
						.show();
				return true;
			}
		});
	}
}
