/*
 * Feeds the large images of the entertainment page's top section, one row per DataEntity, each
 * showing the entity's image loaded through Picasso and its title. A null list gives zero rows,
 * and getView reuses recycled rows through a ViewHolder stored as the row's tag.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.detial.DataEntity;

import java.util.List;

/**
 * 功能：娱乐页面上半部分大图片展示
 */
public class EnterBigAdapter extends BaseAdapter{

	private Context mContext;
	private List<DataEntity> dataEntityInfos;

	public EnterBigAdapter(Context mContext,List<DataEntity> dataEntityInfos) {
		this.mContext = mContext;
		this.dataEntityInfos = dataEntityInfos;
	}

	@Override
	public int getCount() {
		return dataEntityInfos==null?0:dataEntityInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * New rows are inflated and their views cached in a ViewHolder; recycled rows get it back from
	 * the tag set in its constructor. The image shows the moren drawable while loading or on
	 * error, resized to the yule_top dimensions.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {

			convertView = View.inflate(mContext, R.layout.item_entertainment_big, null);
			viewHolder = new ViewHolder(convertView);
			viewHolder.iv_big = (ImageView) convertView.findViewById(R.id.iv_big);
			viewHolder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
        Picasso.with(mContext).load(dataEntityInfos.get(position).getImageAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.yule_top_width, R.dimen.yule_top_height).into(viewHolder.iv_big);
         
        // A null title clears the text so a recycled row never keeps the previous row's title.
        if (dataEntityInfos.get(position).getTitle()!=null) {
        	viewHolder.tv_intro.setText(dataEntityInfos.get(position).getTitle());
		} else {
			viewHolder.tv_intro.setText("");
		}
		return convertView;
	}
	
	private class ViewHolder {
		public ImageView iv_big;
		public TextView tv_intro;
		/**
		 * Setting itself as the tag is what lets getView recover the holder from
		 * convertView.getTag().
		 */
		public ViewHolder(View rootView) {
			rootView.setTag(this);
		}
	}
}
