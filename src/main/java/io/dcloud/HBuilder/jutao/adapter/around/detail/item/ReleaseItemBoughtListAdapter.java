/*
 * Lists a fixed set of three purchase records from ROWS. Each row of release_item_bought_list_item
 * shows the buyer name, the quantity and the time.
 */
package io.dcloud.HBuilder.jutao.adapter.around.detail.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 商品的购买记录（固定展示）。
 */
public class ReleaseItemBoughtListAdapter extends BaseAdapter {

	/**
	 * Each row is {buyer, quantity, time}, and all three are shown exactly as written.
	 */
	private static final String[][] ROWS = {
			{ "剧迷小张", "x1", "2016-08-10 12:30" },
			{ "追星的猫", "x2", "2016-08-09 20:15" },
			{ "阳光少年", "x1", "2016-08-08 09:42" } };

	private Context mContext;

	public ReleaseItemBoughtListAdapter(Context context) {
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
		// All three texts are set again below, so a recycled row never keeps the old text.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.release_item_bought_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.release_item_bought_name)).setText(ROWS[position][0]);
		((TextView) convertView.findViewById(R.id.release_item_bought_count)).setText(ROWS[position][1]);
		((TextView) convertView.findViewById(R.id.release_item_bought_time)).setText(ROWS[position][2]);
		return convertView;
	}
}
