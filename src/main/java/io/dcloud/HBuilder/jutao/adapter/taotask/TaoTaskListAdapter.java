/*
 * Shows fixed task rows from parallel arrays of background ids, icon ids, names and points, all
 * indexed by position in one shared layout. With flag 0, rows bind background, icon and name, and
 * row 0's button reads differently from the rest. With flag 1, rows also bind points and share one
 * button label.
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

public class TaoTaskListAdapter extends BaseAdapter {
	/**
	 * Parallel arrays read by row position.
	 */
	private int[] bgIDs;
	private int[] drawableIDs;
	private String[] taskNames;
	private String[] integrals;
	private Context mContext;
	private static final int TYPE_SIGN = 0;
	private static final int TYPE_BIND = 1;
	private int flag;

	public TaoTaskListAdapter(Context mContext, int[] bgIDs,
			int[] drawableIDs, String[] taskNames, String [] integrals, int flag) {
		super();
		this.mContext = mContext;
		this.bgIDs = bgIDs;
		this.drawableIDs = drawableIDs;
		this.taskNames = taskNames;
		this.flag = flag;
		this.integrals = integrals;
	}

	@Override
	public int getCount() {
		// Only bgIDs sets the count, so every array read must be at least as long: three
		// backgrounds with two names fails at position 2.
		return bgIDs == null ? 0 : bgIDs.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Under flag 0 the type only picks the button text, since every row uses the same layout.
		return position == 0 ? TYPE_SIGN : TYPE_BIND;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.taotask_detail_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.taotask_detail_item_iv);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.taotask_detail_item_name);
			viewHolder.point = (TextView) convertView
					.findViewById(R.id.taotask_detail_item_point);
			viewHolder.submit = (TextView) convertView
					.findViewById(R.id.taotask_detail_item_bt);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// With any other flag the row is returned without binding.
		switch (flag) {
		case 0:
			// The background resource sits behind the icon set as the image.
			viewHolder.img.setBackgroundResource(bgIDs[position]);
			viewHolder.img.setImageResource(drawableIDs[position]);
			viewHolder.name.setText(taskNames[position]);
			if (type == TYPE_SIGN) {
				viewHolder.submit.setText("去修改");
			} else if (type == TYPE_BIND) {
				viewHolder.submit.setText("去绑定");
			}
			break;
		case 1:
			viewHolder.img.setBackgroundResource(bgIDs[position]);
			viewHolder.img.setImageResource(drawableIDs[position]);
			viewHolder.name.setText(taskNames[position]);
			// integrals is read only in this mode, so it may be null when flag is 0.
			viewHolder.point.setText(integrals[position]);
			viewHolder.submit.setText("去完成");
			break;
		}
		return convertView;
	}

	private class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView point;
		public TextView submit;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
}
