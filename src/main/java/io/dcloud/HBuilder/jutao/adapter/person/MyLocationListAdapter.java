/*
 * Shows a list of address strings, one per row of my_location_item, whose root is cast to
 * TextView. The list is held by reference, and a null list shows no rows.
 */
package io.dcloud.HBuilder.jutao.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

import java.util.List;

/**
 * The addresses a place search found, one per row.
 */
public class MyLocationListAdapter extends BaseAdapter {

	private List<String> addresses;
	private Context mContext;

	public MyLocationListAdapter(List<String> addresses, Context context) {
		this.addresses = addresses;
		mContext = context;
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused without a holder; the cast below needs the layout root to be a
			// TextView. Each bind overwrites the text, so no old address remains.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_location_item, parent, false);
		}
		((TextView) convertView).setText(addresses.get(position));
		return convertView;
	}
}
