/*
 * Binds news records to rows that show the sender's avatar, nickname, content and a send time
 * shortened against the system date given at construction. Each field falls back to a default
 * image or empty text when its value is null, so recycled rows do not keep another record's data.
 * Unlike the comment adapter, a null or empty list produces no rows at all.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.news.NewsListBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

	private Context mContext;
	private List<NewsListBean.DataEntity.RecordListEntity> recordList;
	private String systemDate;

	public NewsListAdapter(Context context,
			List<NewsListBean.DataEntity.RecordListEntity> list, String sysdate) {
		mContext = context;
		recordList = list;
		this.systemDate = sysdate;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked to index into it.
		return recordList == null ? 0 : recordList.size();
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
			convertView = View.inflate(mContext, R.layout.item_fragment_news,
					null);
			holder = new ViewHolder(convertView);
			holder.iv_item = (RoundImageView) convertView
					.findViewById(R.id.iv_item);
			holder.tv_item_nickname = (TextView) convertView
					.findViewById(R.id.tv_item_nickname);
			holder.tv_item_content = (TextView) convertView
					.findViewById(R.id.tv_item_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 加载资讯列表数据
		// 头像
		if (recordList.get(position).getBsUser().getHeadImgUrl() != null) {
			String MyPath = "http://files.example/" + recordList.get(position).getBsUser()
					.getHeadImgUrl();
			Picasso.with(mContext)
					.load(MyPath)
					.placeholder(R.drawable.moren)
					.resizeDimen(R.dimen.tiezi_header_width,
							R.dimen.tiezi_header_width)
					.into(holder.iv_item);

		} else {
			// The pending Picasso request is cancelled so that a load started for an earlier
			// record on this recycled view cannot finish later and overwrite the default image.
			Picasso.with(mContext).cancelRequest(holder.iv_item);
			holder.iv_item.setImageResource(R.drawable.moren);
		}

		// 昵称
		if (recordList.get(position).getBsUser().getNickname() != null)
			holder.tv_item_nickname.setText(recordList.get(position).getBsUser()
					.getNickname());
		else
			holder.tv_item_nickname.setText("");
		// 内容
		if (recordList.get(position).getContent() != null)
			holder.tv_item_content.setText(recordList.get(position).getContent());
		else
			holder.tv_item_content.setText("");
		// 时间
		if (recordList.get(position).getSendtime() != null) {
			String sendTime = recordList.get(position).getSendtime();
			// getShortTime compares the send time with the date given to the constructor, which
			// this adapter never replaces.
			String shortTime = BaseUtils.test.getShortTime(sendTime, systemDate);
			holder.tv_time.setText(shortTime);
		} else {
			holder.tv_time.setText("");
		}
		Log.i("test", convertView.toString());
		return convertView;
	}

	private static class ViewHolder {

		RoundImageView iv_item;
		TextView tv_item_nickname;
		TextView tv_item_content;
		TextView tv_time;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}

}
