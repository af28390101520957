/*
 * Binds point records into rows of point_record_item showing a type text, a signed point amount
 * and a creation time. getView reuses rows through a ViewHolder tag and rewrites all three fields
 * on each call. BaseUtils.getTaskType turns the type code into display text.
 */
package io.dcloud.HBuilder.jutao.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.point.get.PointGetRecordData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * Rows of my points history: what earned or spent them, how many, and when.
 */
public class PointRecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<PointGetRecordData> recordList;

	public PointRecordAdapter(Context context, List<PointGetRecordData> recordList) {
		mContext = context;
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return recordList == null ? 0 : recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.point_record_item, parent, false);
			holder = new ViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.point_record_item_type);
			holder.points = (TextView) convertView.findViewById(R.id.point_record_item_points);
			holder.time = (TextView) convertView.findViewById(R.id.point_record_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PointGetRecordData data = recordList.get(position);
		// A null task type shows an empty label instead of passing null to getTaskType.
		holder.type.setText(data.getTaskType() == null ? "" : BaseUtils.getTaskType(data.getTaskType()));
		// Positive amounts get a leading plus sign and others show as they are: 5 becomes "+5", -3
		// stays "-3" and 0 stays "0". Concatenating with "" makes setText receive text, not a
		// number it could take as a resource id.
		holder.points.setText(data.getIntegral() > 0 ? "+" + data.getIntegral() : "" + data.getIntegral());
		holder.time.setText(data.getCreateTime());
		return convertView;
	}

	private static class ViewHolder {
		TextView type;
		TextView points;
		TextView time;
	}
}
