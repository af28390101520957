/*
 * Adapter over the caller's images list, which it changes in place: it removes items from the
 * delete button and reorders them for DragGridView. When fewer than max images are held, it
 * appends one add cell at index images.size(). hidePosition marks the cell being dragged, and that
 * cell is drawn invisible so the drag shows a gap.
 */
package com.ralvotro.multiphotopicker.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvotro.multiphotopicker.model.ImageItem;

import io.dcloud.HBuilder.jutao.R;

import java.util.Collections;
import java.util.List;

/**
 * 发布页的图片网格：已选图片（可删除、可拖动排序），未满时末尾是"添加"格。
 */
public class PublishImageAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private Context mContext;
	private List<ImageItem> images;
	private int max;
	/**
	 * -1 means no cell is hidden, the same value as the INVALID_POSITION that DragGridView passes.
	 */
	private int hidePosition = -1;

	public PublishImageAdapter(Context context, List<ImageItem> images, int max) {
		mContext = context;
		this.images = images;
		this.max = max;
	}

	/** position处是否为"添加"格 */
	public boolean isAddItem(int position) {
		// Example: 3 images with max 9 give a count of 4, so index 3 is the add cell. At 9 images
		// the count is 9 and index 9 is never shown.
		return position == images.size();
	}

	@Override
	public int getCount() {
		return images.size() < max ? images.size() + 1 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return isAddItem(position) ? null : images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_publish_image, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_publish_image);
		View add = convertView.findViewById(R.id.tv_publish_add);
		View delete = convertView.findViewById(R.id.tv_publish_delete);
		if (isAddItem(position)) {
			// A recycled view may still have an image load running; cancelling it keeps that image
			// off the add cell.
			ImageLoader.getInstance().cancelDisplayTask(iv);
			iv.setImageDrawable(null);
			add.setVisibility(View.VISIBLE);
			delete.setVisibility(View.GONE);
			delete.setOnClickListener(null);
		} else {
			ImageLoader.getInstance().displayImage("file://" + images.get(position).sourcePath, iv);
			add.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			// Each bind replaces the listener, so a recycled view deletes the position it
			// currently shows.
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeItem(position);
				}
			});
		}
		convertView.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
		return convertView;
	}

	@Override
	public void setHideItem(int draggedPos) {
		hidePosition = draggedPos;
		notifyDataSetChanged();
	}

	@Override
	public void reorderItems(int oldPos, int newPos) {
		// Moves the item with adjacent swaps, shifting the items between; e.g. [A,B,C,D] moved
		// from 0 to 2 becomes [B,C,A,D].
		if (oldPos < newPos) {
			for (int i = oldPos; i < newPos; i++) {
				Collections.swap(images, i, i + 1);
			}
		} else {
			for (int i = oldPos; i > newPos; i--) {
				Collections.swap(images, i, i - 1);
			}
		}
		// The hidden slot follows the dragged item to its new index.
		hidePosition = newPos;
		notifyDataSetChanged();
	}

	@Override
	public void removeItem(int pos) {
		// Positions outside the list, such as the add cell, are ignored.
		if (pos >= 0 && pos < images.size()) {
			images.remove(pos);
			notifyDataSetChanged();
		}
	}
}
