/*
 * Fills the store home grid with four fixed items from ROWS, each a name and a price string.
 * getView inflates a cell only when no view is recycled, and sets the default image only then
 * because every cell shows the same picture. The name and price are rewritten on every call, since
 * a recycled cell still holds another row's text.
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
 * 店铺首页的商品格子（固定的展示商品）。
 */
public class StoreHomeGridListAdapter extends BaseAdapter {

	/**
	 * Each row is {name, price}. getCount is the row count, so adding a row adds a cell.
	 */
	private static final String[][] ROWS = {
			{ "同款针织开衫", "¥199.00" },
			{ "剧中同款连衣裙", "¥299.00" },
			{ "明星款双肩包", "¥259.00" },
			{ "经典款帆布鞋", "¥129.00" } };

	private Context mContext;

	public StoreHomeGridListAdapter(Context context) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_home_grid_item, parent, false);
			((ImageView) convertView.findViewById(R.id.store_home_grid_item_iv)).setImageResource(R.drawable.moren);
		}
		((TextView) convertView.findViewById(R.id.store_home_grid_item_name)).setText(ROWS[position][0]);
		((TextView) convertView.findViewById(R.id.store_home_grid_item_price)).setText(ROWS[position][1]);
		return convertView;
	}
}
