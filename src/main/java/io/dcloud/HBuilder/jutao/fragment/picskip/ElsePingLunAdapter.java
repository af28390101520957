/*
 * Shows another user's comments in a list, each row with avatar, nickname followed by a colon,
 * decoded text, short time and a badge for hot users. Rows are recycled through a ViewHolder kept
 * as the view tag, so the avatar, name, content and badge are set or reset on every getView call.
 * Tapping a row opens KAttentionActivity with that record's user id as a string under the key
 * "userId".
 */
package io.dcloud.HBuilder.jutao.fragment.picskip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.ElseCommentBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 评论listview的适配器
 * 
 */
public class ElsePingLunAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Read by getView and by each row's click listener; a null list counts as zero rows.
	 */
	private List<ElseCommentBean.DataEntity.RecordListEntity> recordList;
	private String nickname;
	/**
	 * Date string handed with each creation time to getShortTime.
	 */
	private String systemDate;

	public ElsePingLunAdapter(Context context, List<ElseCommentBean.DataEntity.RecordListEntity> recordList, String sysdate) {
		this.mContext = context;
		this.recordList = recordList;
		this.systemDate = sysdate;
	}

	public int getCount() {
		return recordList == null ? 0:recordList.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (view == null) {
			view = View.inflate(mContext, R.layout.item_fragment_pinglun, null);
			viewHolder = new ViewHolder(view);
			viewHolder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
			viewHolder.riv_small_header = (RoundImageView) view
					.findViewById(R.id.riv_small_header);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
			viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			viewHolder.vipLayout = (FrameLayout) view.findViewById(R.id.kattention_vbg);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		ElseCommentBean.DataEntity.RecordListEntity comment = recordList.get(position);

		if(comment.getHeadUrl()!=null){
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(comment.getHeadUrl()))
					.placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header)
					.resizeDimen(R.dimen.tiezi_small_header_width, R.dimen.tiezi_small_header_width)
					.into(viewHolder.riv_small_header);
		} else {
			Picasso.with(mContext).cancelRequest(viewHolder.riv_small_header);
			viewHolder.riv_small_header.setImageResource(R.drawable.icon_item_header);
		}
		if(comment.getNickName() != null) {
			viewHolder.tv_name.setText(comment.getNickName() + ":");
		} else {
			viewHolder.tv_name.setText("");
		}
		// Content is run through URLDecoder with UTF-8 before display, so percent sequences become
		// characters and '+' becomes a space.
		if(comment.getContent() != null){
			try {
				viewHolder.tv_content.setText(URLDecoder.decode(comment.getContent(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				viewHolder.tv_content.setText(comment.getContent());
			}
		} else {
			viewHolder.tv_content.setText("");
		}
		if(comment.getCreateTime() !=null ) {
			viewHolder.tv_time.setText(BaseUtils.test.getShortTime(comment.getCreationTime(), systemDate));
		}
		// Comparing from the literal keeps a null flag from throwing and treats it like any value
		// other than "Y".
		if ("Y".equals(recordList.get(position).getIsHotPeople())) {
			viewHolder.vipLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
			// either way.
			viewHolder.vipLayout.setVisibility(View.INVISIBLE);
		}
		// A new listener is set on every bind, replacing the one from the row's earlier position,
		// so the captured position matches the record now shown.
		viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = recordList.get(position).getUserId();
				// Concatenating with "" turns the int id into the string form the bundle entry
				// carries.
				String userId = id + "";
				Bundle bundle = new Bundle();
				bundle.putString("userId", userId);
				StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle);
			}
		});
		return view;
	}
	private static class ViewHolder {
		LinearLayout ll_item;
		RoundImageView riv_small_header;
		TextView tv_name, tv_content, tv_time;
		FrameLayout vipLayout;

		public ViewHolder(View view) {
			view.setTag(this);
		}
	}
}
