/*
 * Lists three fixed outfit sets from ROWS, each with a name and a set price under the same default
 * image. A view is inflated only when none is recycled, and the image is set once at that point.
 * Both texts are set on every call, because a reused row still carries the previous row's values.
 */
package io.dcloud.HBuilder.jutao.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 店铺“搭配”列表（固定的搭配展示）。
 */
public class StoreMatchListAdapter extends BaseAdapter {

	/**
	 * Rows are {name, price text}. getItem returns the whole String[] row, not a bean.
	 */
	private static final String[][] ROWS = {
			{ "春日通勤搭配", "套装 ¥458.00" },
			{ "周末休闲搭配", "套装 ¥326.00" },
			{ "约会甜美搭配", "套装 ¥512.00" } };

	private Context mContext;

	public StoreMatchListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ROWS.length;
	}

	@Override
	public Object getItem(int position) {
		return ROWS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_match_list_item, parent, false);
			((ImageView) convertView.findViewById(R.id.store_match_item_iv)).setImageResource(R.drawable.moren);
		}
		((TextView) convertView.findViewById(R.id.store_match_item_name)).setText(ROWS[position][0]);
		((TextView) convertView.findViewById(R.id.store_match_item_price)).setText(ROWS[position][1]);
		return convertView;
	}
}
