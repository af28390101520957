/*
 * Binds a post's comment list to rows showing avatar, nickname, reply-styled content, short time
 * and a hot-user badge, and falls back to a single placeholder row when there are no comments.
 * updateListView swaps in a new list and date and calls notifyDataSetChanged so the list view asks
 * for its rows again. Rows are recycled through a ViewHolder held as the view tag; each bind
 * resets the placeholder visibility, avatar, listener and content description so they don't carry
 * over from an earlier position. The user's own comments are marked by setting the row's content
 * description to "active".
 */
package io.dcloud.HBuilder.jutao.fragment.picskip;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

/**
 * 评论listview的适配器
 * 
 */
public class PingLunAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommentList.DataEntity.RecordListEntity> recordList;
	private String systemDate;

	public PingLunAdapter(Context context, List<CommentList.DataEntity.RecordListEntity> recordList, String sysDate) {
		this.mContext = context;
		this.recordList = recordList;
		this.systemDate = sysDate;
		
	}

	public int getCount() {
		// An empty or null list still reports one row, which getView fills with the empty-comments
		// layout; size 0 gives a count of 1, size 3 gives 3.
		return recordList != null && recordList.size() != 0 ? recordList.size():1;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public void updateListView(List<CommentList.DataEntity.RecordListEntity> recordList, String sysDate){
		this.recordList = recordList;
		this.systemDate = sysDate;
		notifyDataSetChanged();
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (view == null) {
			view = View.inflate(mContext, R.layout.item_fragment_pinglun, null);
			viewHolder = new ViewHolder(view);
			viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
			viewHolder.ll_empty = (LinearLayout) view.findViewById(R.id.item_comments_empty);
			viewHolder.riv_small_header = (RoundImageView) view
					.findViewById(R.id.riv_small_header);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
			viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			viewHolder.v_bg = (FrameLayout) view.findViewById(R.id.kattention_vbg);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		//默认隐藏暂无评论的布局，只在recordList没有数据时显示，用来填充位置
		viewHolder.ll_empty.setVisibility(View.GONE);
		if(recordList != null && recordList.size() > 0){
			final CommentList.DataEntity.RecordListEntity rle = recordList.get(position);
			// Reset to the default header first so a recycled row shows it when both URLs are null
			// or while the new image loads.
			viewHolder.riv_small_header.setImageResource(R.drawable.icon_item_header);
			// imgUrl takes precedence over headUrl when both are present.
			if (rle.getImgUrl() != null) {
				ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(rle.getImgUrl()), viewHolder.riv_small_header, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
			} else if(rle.getHeadUrl() != null){
				ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(rle.getHeadUrl()), viewHolder.riv_small_header, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
			}
			// Null and empty nicknames both fall back to ActionConstant.NO_NICKNAME.
			String name = rle.getNickName() == null ? ActionConstant.NO_NICKNAME: (rle.getNickName().equals("") ? ActionConstant.NO_NICKNAME : rle.getNickName());
			viewHolder.tv_name.setText(name);
			// A positive reply user id marks the comment as a reply, and the content is prefixed
			// with "@" and the replied-to name.
			if(rle.getReplyUserId() > 0){
				String nameStr = rle.getReplyNickName() == null ? ActionConstant.NO_NICKNAME: rle.getReplyNickName();
				String content = rle.getContent() == null ? "" : rle.getContent();
				/**
				 * "@" 以及被回复人的名字设置为reply_name颜色
				 */
				SpannableStringBuilder builder = new SpannableStringBuilder("@").append(nameStr).append(content);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.reply_name));
				// The span covers the "@" plus the name: for nameStr "Tom" it runs from index 0 to
				// 4, colouring "@Tom" and leaving the content in the default colour.
				builder.setSpan(redSpan, 0, nameStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.tv_content.setText(builder);
			}else{
				String content = rle.getContent() == null ? "" : rle.getContent();
				viewHolder.tv_content.setText(content);
			}
			if(rle.getCommentTime() != null ) {
				viewHolder.tv_time.setText(BaseUtils.test.getShortTime(rle.getCommentTime(), systemDate));
			}
			// Only the avatar is clickable here; it opens KAttentionActivity with the commenter's
			// id as a string under "userId".
			viewHolder.riv_small_header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int id = rle.getUserId();
					String userId = id + "";
					Bundle bundle = new Bundle();
					bundle.putString("userId", userId);
					StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
				}
			});

            /**
             * 判断是否是热人
             */
            if (rle.getIsHotPeople() != null && rle.getIsHotPeople().equals("Y")) {
                viewHolder.v_bg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.v_bg.setVisibility(View.INVISIBLE);
            }

			/**
			 * contentDescription设为"active"，标示用户自己的评论
			 */
			if((rle.getUserId() + "").equals(BaseUtils.getUserId(mContext))){
				view.setContentDescription("active");
			}else{
				view.setContentDescription(null);
			}

		}else{
			// Only position 0 reaches this branch, and the content description is cleared so a
			// recycled own-comment row is no longer marked "active".
			view.setContentDescription(null);
			viewHolder.ll_empty.setVisibility(View.VISIBLE);
		}

		return view;
	}
	private static class ViewHolder {
		LinearLayout ll_empty;
		LinearLayout ll_item;
		RoundImageView riv_small_header;
		TextView tv_name, tv_content, tv_time;
		public FrameLayout v_bg;

		public ViewHolder(View view) {
			view.setTag(this);
		}
	}
}
