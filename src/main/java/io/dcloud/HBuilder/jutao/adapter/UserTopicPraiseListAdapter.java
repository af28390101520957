/*
 * Lists the users who praised a topic, one row each, with a resized avatar, a nickname and a frame
 * that is shown only for users marked as hot. Rows are recycled through a ViewHolder that stores
 * itself as its view's tag when it is constructed.
 */
package io.dcloud.HBuilder.jutao.adapter;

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
import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraiseList;

import java.util.List;

public class UserTopicPraiseListAdapter extends BaseAdapter {
	private List<UserTopicPraiseList> datas;
	private Context mContext;

	public UserTopicPraiseListAdapter(List<UserTopicPraiseList> datas,
			Context mContext) {
		super();
		this.datas = datas;
		this.mContext = mContext;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return datas == null ? 0 : datas.size();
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.user_topic_praise, parent, false);
			holder = new ViewHolder(convertView);
			holder.img = (ImageView) convertView
					.findViewById(R.id.user_topic_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.user_topic_name);
			holder.fl = (FrameLayout)convertView.findViewById(R.id.kattention_vbg);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserTopicPraiseList upl = datas.get(position);
		String isHotPeople = upl.getIsHotPeople();
		// Only "Y" and "N" change the frame's visibility; any other value leaves it as the
		// recycled view last had it.
		if(isHotPeople.equals("Y")){
			holder.fl.setVisibility(View.VISIBLE);
		} else if(isHotPeople.equals("N")){
			holder.fl.setVisibility(View.INVISIBLE);
		}

		// Shows the header icon while loading and on failure, then scales the image to fit inside
		// the like_list width and height dimensions.
		Picasso.with(mContext)
				.load(upl.getImageAllUrl())
				.placeholder(R.drawable.icon_item_header)
				.error(R.drawable.icon_item_header).resizeDimen(R.dimen.like_list_width, R.dimen.like_list_height)  
				.centerInside().into(holder.img);
		// A null nickname falls back to a fixed label.
		holder.name.setText(upl.getNickName() != null ? upl.getNickName()
				: "某神奇用户");

		return convertView;
	}

	/**
	 * Its constructor sets itself as the row's tag, which is what the else branch in getView reads
	 * back.
	 */
	private class ViewHolder {
		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}

		public TextView name;
		public ImageView img;
		public FrameLayout fl;

	}
}
