/*
 * Lists three fixed new arrivals from ROWS as name, listing time and price, each under the default
 * image. getView inflates a row only when no recycled view is given, and sets the image only then.
 * The three texts are set on every call, so a reused row never shows another row's values.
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
 * 店铺“最新”列表（固定的新品展示）。
 */
public class StoreNewListAdapter extends BaseAdapter {

	/**
	 * Columns are {name, time label, price}, read by getView at indexes 0, 1 and 2. Each row needs
	 * all three entries, or showing it throws.
	 */
	private static final String[][] ROWS = {
			{ "新款印花T恤", "今日上新", "¥89.00" },
			{ "同款牛仔外套", "今日上新", "¥239.00" },
			{ "剧中同款围巾", "昨日上新", "¥69.00" } };

	private Context mContext;

	public StoreNewListAdapter(Context context) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_new_list_item, parent, false);
			((ImageView) convertView.findViewById(R.id.store_new_item_iv)).setImageResource(R.drawable.moren);
		}
		((TextView) convertView.findViewById(R.id.store_new_item_name)).setText(ROWS[position][0]);
		((TextView) convertView.findViewById(R.id.store_new_item_time)).setText(ROWS[position][1]);
		((TextView) convertView.findViewById(R.id.store_new_item_price)).setText(ROWS[position][2]);
		return convertView;
	}
}
