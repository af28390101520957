/*
 * Binds a list of TelePlayStar beans to star_list_item rows for a ListView, loading each photo
 * with Picasso and filling in the name, intro and profession. Rows are split into two view types
 * by position, so the first three rows keep their order view while later rows hide it. A
 * ViewHolder stored as the row's tag avoids repeated findViewById calls on recycled rows.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;

import java.util.List;

public class StarListAdapter extends BaseAdapter{
	private Context mContext;
	private List<TelePlayStar> datas;
	/**
	 * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount()-1.
	 */
	private static final int TYPE_SPE=0;
	private static final int TYPE_NOR=1;
	public StarListAdapter(Context mContext, List<TelePlayStar> datas) {
		super();
		this.mContext = mContext;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas==null?0:datas.size();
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
		// Positions 0, 1 and 2 get TYPE_SPE, so position 2 is special and position 3 is normal.
		// Because the type count is 2, the list only hands back a recycled view of the same type.
		return position<=2?TYPE_SPE:TYPE_NOR;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type=getItemViewType(position);
		ViewHolder viewHolder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.star_list_item, null);
			viewHolder=new ViewHolder(convertView);
			viewHolder.starImg=(ImageView)convertView.findViewById(R.id.star_img);
			viewHolder.order=(TextView)convertView.findViewById(R.id.order);
			viewHolder.starName=(TextView)convertView.findViewById(R.id.star_name);
			viewHolder.starIntro=(TextView)convertView.findViewById(R.id.star_intro);
			viewHolder.starJob=(TextView)convertView.findViewById(R.id.star_job);
			
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		TelePlayStar starData=datas.get(position);
		Picasso.with(mContext).load(starData.getImageAllUrl()).resizeDimen(R.dimen.super_star_width,
				R.dimen.super_star_height).
		centerInside().
		placeholder(mContext.getResources().getDrawable(R.drawable.moren)).
		error(mContext.getResources().getDrawable(R.drawable.moren))
		.into(viewHolder.starImg);
		switch (type) {
		case TYPE_NOR:
			// Only normal rows hide the order view; special rows leave it as inflated.
			viewHolder.order.setVisibility(View.GONE);
			break;
		}
		viewHolder.starName.setText(starData.getStarName());
		viewHolder.starIntro.setText(starData.getIntro());
		viewHolder.starJob.setText(starData.getProfession());
		return convertView;
	}
	
	private class ViewHolder{
		public ImageView starImg;
		public TextView order;
		public TextView rank;  //排名数字
		public TextView rankCount;  //排名变动数字
		public ImageView rankImg;  //排名变动图片
		public TextView starName;
		public TextView starIntro;
 		public TextView starJob;
 		public TextView searchCount; //搜索数量
		public ViewHolder(View convertView) {
			// Registering itself as the tag is what lets getView fetch this holder back from a
			// recycled convertView.
			convertView.setTag(this);
		}
		
	}

}
