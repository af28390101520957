/*
 * Lists the users who praised a star post, each as an avatar and a nickname. It uses the same cell
 * layout as the post praise list but has no hot-user frame and no update method. Cells are reused
 * through a ViewHolder that its constructor stores as the view's tag.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.attention.bean.StarPostDataBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class JFStarPraiseListAdapter extends BaseAdapter {
	private Context mContext;
	private List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList;
	public JFStarPraiseListAdapter(Context context, List<StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList) {
		mContext = context;
		this.spraiseList = spraiseList;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, so getView is never called.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_attention_star,parent,false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_item_fragment);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name_fragment_star);
		} else {
			 viewHolder = (ViewHolder) convertView.getTag();
		}

		StarPostDataBean.DataEntity.RecordListEntity.SpraiseListEntity myInfo = spraiseList.get(position);
		// With no head URL, the avatar shows the default header icon.
		if(myInfo.getHeadUrl() != null) {
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(myInfo.getHeadUrl()))
					.placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header)
					.into(viewHolder.img);
		} else {
			// Cancelling first stops a load still pending from the cell's previous row from later
			// replacing the default icon.
			Picasso.with(mContext).cancelRequest(viewHolder.img);
			viewHolder.img.setImageResource(R.drawable.icon_item_header);
		}
		viewHolder.name.setText(myInfo.getNickName());

		return convertView;
	}

	private class ViewHolder{
		 ImageView img;
		 TextView name;

		public ViewHolder(View view){
			view.setTag(this);
		}
	}
}
