/*
 * Two stacked full-size pages switched by dragging. onInterceptTouchEvent takes over once the
 * current page cannot scroll further in the drag's direction, onTouchEvent scrolls the container
 * with the finger, and the release settles on one page. page (0 or 1) persists across layouts,
 * which scroll to page times the height.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的容器（商品信息 / 图文详情）：第一页滑到底后继续上拉进入第二页，
 * 第二页在顶部下拉回到第一页。两个子 View 各占满容器的高度。
 */
public class ScrollViewContainer extends ViewGroup {

	private int page;
	private int touchSlop;
	private float downY, lastY;
	private boolean dragging;

	public ScrollViewContainer(Context context) {
		this(context, null);
	}

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets exactly the container's size, so onLayout can stack the pages one
			// height apart.
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		scrollTo(0, page * height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			View current = getChildAt(page);
			// On page 0, an upward drag (dy < 0) past the touch slop is taken only when the first
			// page is at its bottom. On page 1, a downward drag is taken only when the second page
			// is at its top.
			if (getChildCount() > 1 && current != null && Math.abs(dy) > touchSlop
					&& ((page == 0 && dy < 0 && !current.canScrollVertically(1))
					|| (page == 1 && dy > 0 && !current.canScrollVertically(-1)))) {
				dragging = true;
				lastY = ev.getY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int height = getHeight();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming DOWN lets the later MOVE and UP events reach this view when no child takes
			// them.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				int y = getScrollY() - (int) (ev.getY() - lastY);
				// The scroll is kept between 0 and one height, which are the two page positions.
				scrollTo(0, Math.max(0, Math.min(height, y)));
				lastY = ev.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// Past a fifth of the height the other page is taken, otherwise the current one springs back.
				int moved = getScrollY() - page * height;
				if (Math.abs(moved) > height / 5) {
					// For example, with height 1000 on page 0, a scroll of 250 passes 200 and
					// moves to page 1, while 150 springs back to 0.
					page = moved > 0 ? 1 : 0;
				}
				scrollTo(0, page * height);
				dragging = false;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
