/*
 * Turns a sideways drag on a row into a horizontal scroll of that row, which reveals a strip
 * rightViewWidth pixels wide at its right edge. onInterceptTouchEvent records where a touch
 * starts, finds the row under it and closes any other open row. Once a move is mostly horizontal
 * and passes the touch slop, it takes the gesture over. onTouchEvent then scrolls the row and, on
 * release, snaps it fully open or shut. The two methods share touchedRow, openRow, downX and
 * swiping, so each gesture needs the intercept's ACTION_DOWN to set them first.
 */
package io.dcloud.HBuilder.jutao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 左滑露出右侧按钮的列表：每行左边占满一行，右边宽 getRightViewWidth()，横向滑动行本身。
 */
public class SwipeListView extends ListView {

	private int rightViewWidth;
	private int touchSlop;
	private float downX, downY;
	private boolean swiping;
	private View touchedRow;
	/**
	 * The one row left scrolled open, or null when every row is shut.
	 */
	private View openRow;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp converted to pixels for this screen, e.g. 160 px at density 2.0.
		rightViewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
				getResources().getDisplayMetrics());
		// Smallest movement, in pixels, that counts as a drag rather than a tap.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** The width, in px, each row's right part gets. */
	public int getRightViewWidth() {
		return rightViewWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			// pointToPosition gives an adapter position. Subtracting the first visible position
			// turns it into an index among the list's child views: position 12 with row 10 at the
			// top is child 2.
			touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			// Touching anywhere but the open row closes it, including a touch that hits no row at
			// all (touchedRow null).
			if (openRow != null && openRow != touchedRow) {
				openRow.scrollTo(0, 0);
				openRow = null;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			// A move counts as a swipe only on a row, past the slop, and when it is more sideways
			// than vertical. Returning true makes the list take the gesture: the row gets
			// ACTION_CANCEL, and later events go to onTouchEvent.
			if (touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				swiping = true;
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Vertical scrolling and taps keep ListView's normal handling.
		if (!swiping || touchedRow == null) {
			return super.onTouchEvent(ev);
		}
		// An open row is measured from its fully scrolled position, and x is clamped to
		// 0..rightViewWidth. With a width of 160, a shut row dragged 100 px left gives x = 0 -
		// (-100) = 100, and an open row dragged 50 px right gives 160 - 50 = 110.
		int start = touchedRow == openRow ? rightViewWidth : 0;
		int x = Math.max(0, Math.min(rightViewWidth, start - (int) (ev.getX() - downX)));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touchedRow.scrollTo(x, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release the row snaps to the nearer end: with a width of 160, x = 100 is over 80
			// and opens fully, while 60 shuts. CANCEL is handled like UP, so an interrupted swipe
			// still snaps.
			boolean open = x > rightViewWidth / 2;
			touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
			openRow = open ? touchedRow : null;
			swiping = false;
			break;
		}
		return true;
	}
}
