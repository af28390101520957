/*
 * Shows three visibility choices as checkable rows and keeps the selection in the checked field.
 * Tapping a row stores its position and redraws the list, so exactly one row is checked.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 谁可以看: the visibility choices, one checked at a time. A tap on a row checks it.
 */
public class PublicFriendsListAdapter extends BaseAdapter {

	private Context mContext;
	private String[] choices = { "公开", "仅好友可见", "仅自己可见" };
	/**
	 * Index into choices of the checked row. It is 0, the first choice, until a tap changes it.
	 */
	private int checked = 0;

	public PublicFriendsListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return choices.length;
	}

	@Override
	public Object getItem(int position) {
		return choices[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.public_friends_item, parent, false);
		}
		CheckedTextView tv = (CheckedTextView) convertView.findViewById(R.id.public_friends_item_tv);
		tv.setText(choices[position]);
		tv.setChecked(position == checked);
		// A new listener is set on every bind because recycled rows change position, so the
		// captured position is always the row's current one.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checked = position;
				// Redraws every row so the row that was checked before becomes unchecked.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
