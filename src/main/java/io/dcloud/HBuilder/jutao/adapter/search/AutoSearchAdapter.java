/*
 * Shows a list of search words, one per row of auto_search_item. No holder object is used; the
 * row's TextView itself is stored as the tag. A reused row therefore needs only one getTag call.
 */
package io.dcloud.HBuilder.jutao.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

import java.util.List;

/**
 * Search history under a search box: one row per search word, in the order the caller gives
 * (newest first).
 */
public class AutoSearchAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> datas;

	public AutoSearchAdapter(Context mContext, List<String> datas) {
		this.mContext = mContext;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as no rows.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.auto_search_item, parent, false);
			name = (TextView) convertView.findViewById(R.id.auto_search_name);
			// Storing the TextView as the tag lets reused rows skip findViewById; the else branch
			// relies on this tag being a TextView.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(datas.get(position));
		return convertView;
	}
}
