/*
 * Lets the user long-press a grid cell and drag it to a new slot. A long press records
 * dragPosition and asks the adapter to hide that cell. While dragPosition is set, each move over
 * another draggable cell calls reorderItems and follows the item there. Lifting or cancelling
 * unhides the cell and clears dragPosition. Positions rejected by canDrag, including the add cell
 * of a PublishImageAdapter, can neither start nor receive a drag.
 */
package com.ralvotro.multiphotopicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按图片后拖动即可排序的GridView，排序交给实现了DragGridBaseAdapter的适配器。
 * 最后一格若是"添加"格（PublishImageAdapter.isAddItem）则不参与拖动。
 */
public class DragGridView extends GridView {
	/**
	 * INVALID_POSITION means no drag is active, and onTouchEvent then falls back to normal
	 * GridView handling.
	 */
	private int dragPosition = AdapterView.INVALID_POSITION;

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (!canDrag(position)) {
					return false;
				}
				dragPosition = position;
				((DragGridBaseAdapter) getAdapter()).setHideItem(position);
				return true;
			}
		});
	}

	private boolean canDrag(int position) {
		if (position == AdapterView.INVALID_POSITION || !(getAdapter() instanceof DragGridBaseAdapter)) {
			return false;
		}
		// For any other DragGridBaseAdapter every valid position is draggable; only a
		// PublishImageAdapter excludes its add cell.
		return !(getAdapter() instanceof PublishImageAdapter) || !((PublishImageAdapter) getAdapter()).isAddItem(position);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != dragPosition && canDrag(position)) {
				((DragGridBaseAdapter) getAdapter()).reorderItems(dragPosition, position);
				dragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			((DragGridBaseAdapter) getAdapter()).setHideItem(AdapterView.INVALID_POSITION);
			dragPosition = AdapterView.INVALID_POSITION;
			break;
		}
		// Every event is consumed during a drag, so the grid neither scrolls nor fires clicks
		// until the finger lifts.
		return true;
	}
}
