package com.ralvotro.multiphotopicker.view;

/**
 * Contract that a dragging grid calls to hide, reorder and remove items.
 */
public interface DragGridBaseAdapter{
	/** @param draggedPos 被拖拽的view的position*/
	public void setHideItem(int draggedPos);
	/** @param oldPos 被拖动的view的初始位置 
	 * @param newPos 被拖动的view需要达到的位置*/
	public void reorderItems(int oldPos,int newPos);
	public void removeItem(int pos);
}
