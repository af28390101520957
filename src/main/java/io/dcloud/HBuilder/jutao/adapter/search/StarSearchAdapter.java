/*
 * Shows one star name per row from a list of StarSearchDetail. getCount reports zero when the list
 * is null, so a ListView can be bound before any data arrives or after the history is cleared.
 * getView inflates a row only once and keeps its name TextView as the view's tag, so recycled rows
 * skip findViewById.
 */
package io.dcloud.HBuilder.jutao.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.search.star.StarSearchDetail;

import java.util.List;

/**
 * 明星搜索的联想结果或搜索历史，每行一个明星名。列表可以为 null（清空历史后）。
 */
public class StarSearchAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept as the reference passed to the constructor; there is no setter, so showing new data
	 * means creating a new adapter.
	 */
	private List<StarSearchDetail> datas;

	public StarSearchAdapter(Context context, List<StarSearchDetail> datas) {
		this.mContext = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.star_search_list_item, parent, false);
			name = (TextView) convertView.findViewById(R.id.star_search_item_name);
			// The tag is the TextView itself, so the else branch can cast it straight back; every
			// convertView handed in must therefore come from this adapter's own inflate.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(datas.get(position).getStarName());
		return convertView;
	}
}
