/*
 * Fills a grid with a fixed set of four products. Each cell shows a name and a price from ROWS,
 * and every cell uses the same default image.
 */
package io.dcloud.HBuilder.jutao.adapter.around.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 众筹详情“发布”页的商品格子（固定展示）。
 */
public class AroundDetailFListAdapter extends BaseAdapter {

	/**
	 * Each row is {name, price}, and the price is shown exactly as written here.
	 */
	private static final String[][] ROWS = {
			{ "明星同款卫衣", "¥199.00" },
			{ "剧组纪念T恤", "¥99.00" },
			{ "限量应援手环", "¥39.00" },
			{ "签名版写真集", "¥129.00" } };

	private Context mContext;

	public AroundDetailFListAdapter(Context context) {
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
		// The image is set only when the cell is created, because it is the same for every
		// position. The name and price are set on every call, because a recycled cell may come
		// from another position.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.around_detail_release_grid_item, parent, false);
			((ImageView) convertView.findViewById(R.id.around_detail_release_item_iv)).setImageResource(R.drawable.moren);
		}
		((TextView) convertView.findViewById(R.id.around_detail_release_item_name)).setText(ROWS[position][0]);
		((TextView) convertView.findViewById(R.id.around_detail_release_item_price)).setText(ROWS[position][1]);
		return convertView;
	}
}
