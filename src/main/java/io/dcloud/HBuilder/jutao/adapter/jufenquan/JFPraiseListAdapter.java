/*
 * Lists the users who praised a post, each with an avatar, a nickname and a frame that is shown
 * only for hot users. getView reuses cells through a ViewHolder that the constructor stores as the
 * view's tag. updateListView swaps in a new list and refreshes the rows.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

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
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class JFPraiseListAdapter extends BaseAdapter {
	private Context mContext;
	private List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList;
	public JFPraiseListAdapter(Context context, List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList) {
		mContext = context;
		this.spraiseList = spraiseList;
	}

	@Override
	public int getCount() {
		// A null list, either at construction or from updateListView, shows as empty.
		return spraiseList == null ? 0 : spraiseList.size();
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
	 * Replaces the list reference rather than copying it, then asks the view to rebind all rows.
	 */
	public void updateListView(List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> mlist){
		this.spraiseList = mlist;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_star,parent,false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_item_fragment);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
			viewHolder.v_bg = (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
		} else {
			 viewHolder = (ViewHolder) convertView.getTag();
		}

		JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity myInfo = spraiseList.get(position);
		// With no head URL, the avatar shows the default icon.
		if(myInfo.getHeadUrl() != null) {
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(myInfo.getHeadUrl()))
					.placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header)
					.into(viewHolder.img);
		} else {
			// Cancelling first stops a load still pending from the cell's previous row from later
			// overwriting the default icon.
			Picasso.with(mContext).cancelRequest(viewHolder.img);
			viewHolder.img.setImageResource(R.drawable.icon_item_header);
		}
		// Only the exact value "Y" shows the frame. INVISIBLE hides it but keeps its space, so the
		// row layout does not shift.
		if(myInfo.getIsHotPeople() !=null && myInfo.getIsHotPeople().equals("Y")){
			viewHolder.v_bg.setVisibility(View.VISIBLE);
		}else{
			viewHolder.v_bg.setVisibility(View.INVISIBLE);
		}
		viewHolder.name.setText(myInfo.getNickName());

		return convertView;
	}

	private class ViewHolder{
		 ImageView img;
		 TextView name;
		 FrameLayout v_bg;

		public ViewHolder(View view){
			view.setTag(this);
		}
	}
}
