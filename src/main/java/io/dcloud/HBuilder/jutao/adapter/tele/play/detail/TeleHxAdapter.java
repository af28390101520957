/*
 * Binds RecordList items to rows showing a rounded image and a title, reusing recycled rows
 * through a ViewHolder kept in each row's tag. Tapping a row's layout shows a toast with that
 * record's id.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.RecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class TeleHxAdapter extends BaseAdapter {

	private Context mContext;
	private List<RecordList> datas;
	
	public TeleHxAdapter(Context mContext, List<RecordList> datas) {
		super();
		this.mContext = mContext;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so datas.get in getView is only reached with a valid
		// position.
		return datas == null ? 0: datas.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.tele_play_detail_huaxu, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (RoundImageView) convertView
					.findViewById(R.id.huaxu_iv);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.huaxu_tv);
			viewHolder.llClick = (LinearLayout) convertView
					.findViewById(R.id.huaxu_ll);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below can capture the record for this position.
		final RecordList record = datas.get(position);
		viewHolder.img.setType(1);
		Picasso.with(mContext)
				.load(record.getImageAllUrl())
				.resizeDimen(R.dimen.point_img_width, R.dimen.huaxu_img_height).centerInside()
				.placeholder(R.drawable.moren).error(R.drawable.moren)
				.into(viewHolder.img);
		// A null title shows as empty text, so a recycled row never keeps an earlier title.
		viewHolder.name.setText(record.getTitle() == null ? "" : record.getTitle());
		
		// A new listener replaces the one from the row's previous position on every bind, so a
		// recycled row toasts the id of the record it now shows.
		viewHolder.llClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseUtils.showToast(mContext, record.getId()+"");
			}

		});
		return convertView;
	}

	/**
	 * Its constructor stores the holder as the row's tag, which is what the recycled branch of
	 * getView reads back.
	 */
	private class ViewHolder {
		public RoundImageView img;
		public TextView name;
		public LinearLayout llClick;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
}
