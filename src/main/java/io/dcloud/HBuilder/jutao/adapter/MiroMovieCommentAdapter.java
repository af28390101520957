/*
 * Feeds a list view with comment rows built from UserDyncComment_ll records. Each row shows an
 * avatar, a nickname, the content and a creation time made relative to a server date supplied by
 * the caller. The list and that date are replaced together through updateListView, which redraws.
 * A null or empty list still yields one row, in which getView shows the layout's empty panel
 * instead of comment data.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.jufen.UserDyncComment.UserDyncComment_l.UserDyncComment_ll;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class MiroMovieCommentAdapter extends BaseAdapter {
	
	private Context mContext;
	private List <UserDyncComment_ll> recordList;
	/**
	 * Reference time passed to getShortTime so each comment time is shown relative to it; it is
	 * always replaced together with the list.
	 */
	private String systemDate;
	
	public MiroMovieCommentAdapter(Context mContext, List<UserDyncComment_ll> recordList, String sysdate) {
		super();
		this.mContext = mContext;
		this.recordList = recordList;
		this.systemDate = sysdate;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as one row so the empty-state panel has a place to appear;
		// getView checks the list, not the position, to decide what to draw.
		if(recordList == null || recordList.size() == 0){
			return 1;
		}
		return recordList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/*更新数据源*/
	public void updateListView(List<UserDyncComment_ll> recordList, String sysdate){  
        this.recordList = recordList;
        this.systemDate = sysdate;
        notifyDataSetChanged();
    }

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The holder's constructor stores itself as the view's tag, which the recycled branch
		// below reads back.
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.item_fragment_pinglun, null);
			viewHolder = new ViewHolder(convertView);
			viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			viewHolder.ll_empty = (LinearLayout) convertView.findViewById(R.id.item_comments_empty);
			viewHolder.riv_small_header = (RoundImageView) convertView.findViewById(R.id.riv_small_header);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.v_bg = (FrameLayout) convertView.findViewById(R.id.kattention_vbg);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//获取数据
		viewHolder.ll_empty.setVisibility(View.GONE);
		if(recordList != null && recordList.size() > 0){
			UserDyncComment_ll rle = recordList.get(position);
			
			//用户头像
			viewHolder.riv_small_header.setImageResource(R.drawable.icon_item_header);
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(rle.getImgUrl()),
					  viewHolder.riv_small_header, 
					  BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
			
			viewHolder.tv_name.setText(rle.getNickName());
			viewHolder.tv_content.setText(rle.getContent());
			// A null creation time clears the text rather than leaving a recycled row's old time.
			if (rle.getCreationTime() != null) {
				viewHolder.tv_time.setText(BaseUtils.test.getShortTime(
						rle.getCreationTime(), systemDate));
			} else {
				viewHolder.tv_time.setText("");
			}
			
			
		}else{
			//数据为空
			viewHolder.ll_empty.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	private static class ViewHolder{
		LinearLayout ll_item;
		LinearLayout ll_empty;
		RoundImageView riv_small_header;
		TextView tv_name;
		TextView tv_content;
		TextView tv_time;
		
		public FrameLayout v_bg;//View的背景
		
		public ViewHolder(View convertView){
			convertView.setTag(this);
		}
		
	}

	
	
}
