/*
 * Lists the users who gave a like, one row each, showing avatar, nickname and a short time.
 * getView inflates a row only when the list view supplies no recycled one, keeps its child views
 * in a ViewHolder stored as the row's tag, and then fills every field from the record at that
 * position. The date string given at construction is passed with each record's creation time to
 * BaseUtils.test.getShortTime.
 */
package io.dcloud.HBuilder.jutao.fragment.picskip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.tiezi.SpraiseListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class DianZanAdapter extends BaseAdapter {
	private Context mContext;
	private List<SpraiseListBean.DataEntity.RecordListEntity> dianzanList;
	private String systemDate;

	public DianZanAdapter(Context context, List<SpraiseListBean.DataEntity.RecordListEntity> recordList, String sysdate) {
		this.mContext = context;
		this.dianzanList = recordList;
		this.systemDate = sysdate;
	}

	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return dianzanList == null ? 0:dianzanList.size();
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
			view = View.inflate(mContext, R.layout.item_fragment_dianzan, null);
			// The holder's constructor tags the view with itself, which is what lets the else
			// branch below recover it with getTag on recycled rows.
			viewHolder = new ViewHolder(view);
			viewHolder.riv_small_header = (RoundImageView) view
					.findViewById(R.id.riv_small_header);
			viewHolder.tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
			viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		if(dianzanList.get(position).getNickName() != null) {
			viewHolder.tv_nickname.setText(dianzanList.get(position).getNickName());
		} else {
			// Recycled rows still hold the previous record's text, so missing values are cleared
			// rather than skipped.
			viewHolder.tv_nickname.setText("");
		}

		if (dianzanList.get(position).getHeadUrl() != null) {
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(dianzanList.get(position).getHeadUrl()))
					.placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header)
					.resizeDimen(R.dimen.tiezi_small_header_width, R.dimen.tiezi_small_header_width)
					.into(viewHolder.riv_small_header);
		} else {
			// Cancelling first stops a still-running load for the row's earlier record from
			// replacing the default header when it finishes.
			Picasso.with(mContext).cancelRequest(viewHolder.riv_small_header);
			viewHolder.riv_small_header.setImageResource(R.drawable.icon_item_header);
		}

		if(dianzanList.get(position).getCreationTime() != null) {
			viewHolder.tv_time.setText(BaseUtils.test.getShortTime(dianzanList.get(position).getCreationTime(), systemDate));
		} else {
			viewHolder.tv_time.setText("");
		}

		return view;
	}
	private static class ViewHolder {
		RoundImageView riv_small_header;
		TextView tv_nickname;
		TextView tv_time;

		public ViewHolder(View view) {
			view.setTag(this);
		}
	}
}
