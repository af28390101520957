/*
 * Binds the list of followed stars to rows. getView inflates a row once and caches its four views
 * in a ViewHolder stored as the tag. It then fills in the picture through Picasso, plus the name,
 * search total and follower count from that row's record. A null list shows no rows.
 */
package io.dcloud.HBuilder.jutao.adapter.attention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.attention.bean.AttentionStarBean;

import java.util.List;

/**
 * Adapter for the stars a user follows: picture, name, search count and follower count.
 */
public class AttentionStarAdaper extends BaseAdapter {

	private Context mContext;

	/**
	 * The adapter stores the list it was given, so changes to that list show up after
	 * notifyDataSetChanged.
	 */
	private List<AttentionStarBean.DataEntity.RecordListEntity> infos;

	public AttentionStarAdaper(Context context, List<AttentionStarBean.DataEntity.RecordListEntity> infos) {
		mContext = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows are inflated and get their holder as the tag; recycled rows take the holder
		// back from the tag, which saves the findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_fragment_attention_star, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_star = (ImageView) convertView.findViewById(R.id.iv_item_fragment);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
			viewHolder.tv_scan_count = (TextView) convertView.findViewById(R.id.scan_count);
			viewHolder.tv_attention_count = (TextView) convertView.findViewById(R.id.attention_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AttentionStarBean.DataEntity.RecordListEntity star = infos.get(position);
		// The same icon is used while loading and on failure, so a recycled row shows the icon
		// rather than another star's picture until the new one loads.
		Picasso.with(mContext).load(star.getImageAllUrl()).placeholder(R.drawable.icon_item_header)
				.error(R.drawable.icon_item_header).into(viewHolder.iv_star);
		viewHolder.tv_name.setText(star.getStarName());
		// Adding the value to "" turns each count into text; if the count were passed to setText
		// as an int, it would be read as a string resource id.
		viewHolder.tv_scan_count.setText("" + star.getSearchTotal());
		viewHolder.tv_attention_count.setText("" + star.getAttentionCount());
		return convertView;
	}

	/**
	 * Holds a row's views so that binding does not look them up on every call.
	 */
	private static class ViewHolder {
		ImageView iv_star;
		TextView tv_name;
		TextView tv_scan_count;
		TextView tv_attention_count;
	}
}
