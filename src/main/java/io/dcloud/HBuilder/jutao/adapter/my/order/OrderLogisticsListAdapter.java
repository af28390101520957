/*
 * Feeds a fixed table of tracking entries into rows of order_logistics_list_item, one row per
 * entry. Each row shows a description and its time. No data is passed in; the count and the
 * content come only from TRACES.
 */
package io.dcloud.HBuilder.jutao.adapter.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 物流详情（演示页面）的跟踪记录，内容固定，最新的在最上面。
 */
public class OrderLogisticsListAdapter extends BaseAdapter {

	/**
	 * Each inner array holds two strings: index 0 goes to the info TextView and index 1 to the
	 * time TextView. Adding a row means adding a pair here, and getCount follows it.
	 */
	private static final String[][] TRACES = {
			{ "已签收，签收人：本人", "2016-08-12 15:20:11" },
			{ "派送中，快递员正在为您派送", "2016-08-12 08:02:45" },
			{ "快件已到达派送网点", "2016-08-11 22:16:30" },
			{ "快件已从转运中心发出", "2016-08-11 06:40:02" },
			{ "卖家已发货，快递已揽件", "2016-08-10 18:31:57" } };

	private Context mContext;

	public OrderLogisticsListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return TRACES.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole pair, so callers must cast the result to String[].
		return TRACES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_logistics_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.order_logistics_item_info)).setText(TRACES[position][0]);
		((TextView) convertView.findViewById(R.id.order_logistics_item_time)).setText(TRACES[position][1]);
		return convertView;
	}
}
