/*
 * Binds a list of FundingDataDetail records to rows showing an image, title and target amount,
 * each with a control that opens AroundDetailActivity for that record's id. Rows are recycled
 * through a ViewHolder that tags itself onto its view, so getView inflates and looks up children
 * only for new rows.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.around.detail.AroundDetailActivity;
import io.dcloud.HBuilder.jutao.bean.around.FundingDataDetail;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.List;

public class AroundListAdapter extends BaseAdapter {
	private Context mContext;
	private List<FundingDataDetail> recordList;
	public AroundListAdapter(Context mContext,List<FundingDataDetail> recordList) {
		this.mContext = mContext;
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty rather than throwing.
		return recordList == null?0:recordList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, and getItemId returns 0, so getView reads records from
		// recordList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.around_list_item, parent,false);
			holder = new ViewHolder(convertView);
			holder.img = (ImageView) convertView.findViewById(R.id.around_img);
			holder.title = (TextView) convertView.findViewById(R.id.around_describe);
			holder.fund = (TextView) convertView.findViewById(R.id.ransom_money);
			holder.result = (TextView) convertView.findViewById(R.id.ransom_result);
			holder.ransom = (TextView) convertView.findViewById(R.id.ransom);
		} else {
			// Works because the ViewHolder constructor stored itself as the tag of the view when
			// it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, recycled or not, so a reused row gets the new image; moren covers
		// both loading and failure.
		Picasso.with(mContext).load(recordList.get(position).getImageAllUrl()).placeholder(R.drawable.moren)
		.error(R.drawable.moren).resizeDimen(R.dimen.fund_img_width, R.dimen.fund_img_height)
		.into(holder.img);
		holder.title.setText(recordList.get(position).getActTitle());
		holder.fund.setText(recordList.get(position).getTargetAmount()+"");
		// Set again on each bind so a recycled row opens the record at its current position, not
		// the one it first showed.
		holder.ransom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("fundingId", recordList.get(position).getId());
				StartActivityUtil.startActivity(mContext, AroundDetailActivity.class, bundle);
			}

		});
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
		TextView title ,
				 fund ,
				 result,
				 ransom;

		public ViewHolder(View view) {
			view.setTag(this);
		}
	}
}
