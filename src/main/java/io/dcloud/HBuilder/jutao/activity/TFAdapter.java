/*
 * Feeds a list view of comments from a list of RecordListEntity. getCount follows the current
 * list, updateListView swaps in a new list and refreshes, and getView fills recycled rows through
 * a ViewHolder stored as the row's tag. Each row shows avatar, nickname, content, time and floor,
 * marks hot users, and opens the author's page in KAttentionActivity when the avatar is tapped.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentList;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class TFAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommentList.DataEntity.RecordListEntity> recordList;
	public TFAdapter(Context context, List<CommentList.DataEntity.RecordListEntity> list) {
		mContext = context;
		recordList = list;
	}
	@Override
	public int getCount() {
		// A null or empty list gives 0, so getView is never asked for a row of a null list.
		return recordList==null||recordList.size()==0?0:recordList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values; rows are read directly from recordList by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void updateListView(List<CommentList.DataEntity.RecordListEntity> list) {
		recordList = list;
		this.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if(convertView==null) {
			convertView = View.inflate(mContext, R.layout.item_tf, null);
			// The ViewHolder constructor stores itself as the row's tag, which is what the else
			// branch reads back for a recycled row.
			vh = new ViewHolder(convertView);
			vh.v_bg = (FrameLayout) convertView.findViewById(R.id.tf_vbg);
			vh.riv_small_header = (RoundImageView) convertView.findViewById(R.id.riv_small_header);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tf_item_name);
			vh.tv_content = (TextView) convertView.findViewById(R.id.tf_item_content);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tf_item_time);
			vh.tv_floor = (TextView) convertView.findViewById(R.id.tf_item_floor);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}

		final CommentList.DataEntity.RecordListEntity rle = recordList.get(position);
		// The default avatar is set first because a recycled row may still show the previous
		// user's picture. The loader runs only for a real URL, skipping null, the text "null" and
		// the empty string.
		vh.riv_small_header.setImageResource(R.drawable.icon_item_header);
		if(rle.getHeadUrl()!=null&&!rle.getHeadUrl().equals("null")    &&!rle.getHeadUrl().equals("")){
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(rle.getHeadUrl()), vh.riv_small_header,BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
		}
		vh.tv_name.setText(rle.getNickName()!=null&&!rle.getNickName().equals("")?rle.getNickName():ActionConstant.NO_NICKNAME);
		vh.tv_content.setText(rle.getContent()==null?"":rle.getContent());
		vh.tv_time.setText(rle.getCreationTime()==null?"":rle.getCreationTime());
		// The floor shows as the number plus L, so 3 becomes "3L"; a missing floor shows empty.
		vh.tv_floor.setText(rle.getFloorNum()==null?"":""+rle.getFloorNum()+"L");
		// A new listener is made on each bind and captures this row's entity, so a recycled row
		// opens the right user.
		vh.riv_small_header.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				int id = rle.getUserId();
				String userId = id+"";
				Bundle bundle=new Bundle();
				bundle.putString("userId", userId);
				StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
			}
		});
		// INVISIBLE rather than GONE keeps the badge's space, so rows with and without it lay out
		// the same.
		if(rle.getIsHotPeople()!=null&&rle.getIsHotPeople().equals("Y")){
			vh.v_bg.setVisibility(View.VISIBLE);
		}else {
			vh.v_bg.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	private static class ViewHolder{
		RoundImageView riv_small_header;
		TextView tv_name,tv_content,tv_time,tv_floor;
		FrameLayout v_bg;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
}
