/*
 * Shows a fixed three rows, each with the same default image and no data behind it.
 */
package io.dcloud.HBuilder.jutao.adapter.around.detail.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 商品详情展开后的图文详情图片（固定三张展示图）。
 */
public class ReleaseItemPicListAdapter extends BaseAdapter {

	/**
	 * The row count; the list always has exactly this many rows.
	 */
	private static final int PIC_COUNT = 3;

	private Context mContext;

	public ReleaseItemPicListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return PIC_COUNT;
	}

	@Override
	public Object getItem(int position) {
		// There is no item data, so this returns null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of the layout must be an ImageView for the cast. The image is set once,
			// because every row looks the same.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.release_item_pic_list_item, parent, false);
			((ImageView) convertView).setImageResource(R.drawable.moren);
		}
		return convertView;
	}
}
