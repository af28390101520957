/*
 * Turns a list of StarPostPraiseList entries into rows of user_topic_praise, each with an avatar,
 * a nickname and a FrameLayout mark. getView reuses rows through a ViewHolder tag. It rebinds
 * every field on each call, so reused rows keep nothing from their former entry. Avatars are
 * loaded by Picasso at the size given by the like_list dimension resources.
 */
package io.dcloud.HBuilder.jutao.adapter.home.superstar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;

import java.util.List;

/**
 * The users who liked a star post: avatar, nickname and the 小黄人 mark.
 */
public class PraiseListAdapter extends BaseAdapter {
	private List<StarPostPraiseList> datas;
	private Context mContext;

	public PraiseListAdapter(List<StarPostPraiseList> datas, Context mContext) {
		this.datas = datas;
		this.mContext = mContext;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.user_topic_praise, parent, false);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.user_topic_img);
			holder.name = (TextView) convertView.findViewById(R.id.user_topic_name);
			holder.fl = (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StarPostPraiseList praise = datas.get(position);
		// The mark is shown only when isHotPeople equals "Y"; any other value, null included,
		// hides it. INVISIBLE keeps its space, so rows line up either way.
		holder.fl.setVisibility("Y".equals(praise.getIsHotPeople()) ? View.VISIBLE : View.INVISIBLE);
		// resizeDimen reads the target width and height from dimension resources, and centerInside
		// scales the bitmap to fit within them without cropping. The header icon shows while
		// loading and on failure.
		Picasso.with(mContext).load(praise.getImageAllUrl())
				.placeholder(R.drawable.icon_item_header)
				.error(R.drawable.icon_item_header)
				.resizeDimen(R.dimen.like_list_width, R.dimen.like_list_height)
				.centerInside().into(holder.img);
		// A null nickname is replaced by a fixed fallback text so the row is never blank.
		holder.name.setText(praise.getNickName() != null ? praise.getNickName() : "某神奇用户");
		return convertView;
	}

	private class ViewHolder {
		public ImageView img;
		public TextView name;
		public FrameLayout fl;
	}
}
