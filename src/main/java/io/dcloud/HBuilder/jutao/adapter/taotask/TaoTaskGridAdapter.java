/*
 * Fills the points-shop grid with four fixed placeholder goods from ROWS, each a name and a points
 * price under the default image. A cell is inflated only when no recycled view is passed, and the
 * image is set only then. Name and points are set on every call, because a recycled cell still
 * shows its former row.
 */
package io.dcloud.HBuilder.jutao.adapter.taotask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 兑点商城格子在积分商品返回前显示的占位商品。
 */
public class TaoTaskGridAdapter extends BaseAdapter {

	/**
	 * Rows are {name, points text}; the points are display strings, not numbers.
	 */
	private static final String[][] ROWS = {
			{ "剧淘定制抱枕", "500积分" },
			{ "明星签名海报", "800积分" },
			{ "剧淘定制水杯", "300积分" },
			{ "剧淘帆布袋", "200积分" } };

	private Context mContext;

	public TaoTaskGridAdapter(Context context) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tao_task_grid_item, parent, false);
			((ImageView) convertView.findViewById(R.id.tao_task_grid_item_iv)).setImageResource(R.drawable.moren);
		}
		((TextView) convertView.findViewById(R.id.tao_task_grid_item_name)).setText(ROWS[position][0]);
		((TextView) convertView.findViewById(R.id.tao_task_grid_item_point)).setText(ROWS[position][1]);
		return convertView;
	}
}
