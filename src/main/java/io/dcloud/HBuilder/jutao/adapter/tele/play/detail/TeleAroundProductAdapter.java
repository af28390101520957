/*
 * Feeds UpProductDataRecord items into product rows that show an image, sale price, market price
 * and name. getView inflates a row only when none is recycled, keeps its views in a ViewHolder
 * stored as the row's tag, and binds the record at the position.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;

import java.util.List;

public class TeleAroundProductAdapter extends BaseAdapter {

	private List<UpProductDataRecord> datas;
	private Context mContext;

	public TeleAroundProductAdapter(Context mContext,
			List<UpProductDataRecord> datas) {
		super();
		this.mContext = mContext;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is only asked for positions inside a non-null
		// list.
		return datas == null ? 0 : datas.size();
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
		ViewHolder viewHolder;
		// A recycled row already carries its holder as a tag, set by the ViewHolder constructor,
		// so only a fresh row needs inflating and view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.tele_play_detail_around_product, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.tele_play_around_product_iv);
			viewHolder.salePrice = (TextView) convertView
					.findViewById(R.id.tele_play_around_product_price);
			viewHolder.marketPrice = (TextView) convertView
					.findViewById(R.id.tele_play_around_product_market_price);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.tele_play_around_product_name);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UpProductDataRecord upProductDataRecord = datas.get(position);
		// The default drawable shows while loading and if the load fails; the width dimension is
		// used for both sides, so the image is square.
		Picasso.with(mContext)
				.load(upProductDataRecord.getImageAllUrl())
				.placeholder(R.drawable.moren).error(R.drawable.moren)
				.resizeDimen(R.dimen.tele_detail_product_img_width, R.dimen.tele_detail_product_img_width)
				.into(viewHolder.img);
		// Concatenating with an empty string turns the price into text.
		viewHolder.salePrice.setText(upProductDataRecord.getSalePrice() + "");
		
		
		viewHolder.marketPrice.setText(upProductDataRecord.getMarketPrice() + "");
		
		
		viewHolder.name.setText(upProductDataRecord.getGoodsName());
		return convertView;
	}

	/**
	 * Its constructor tags the row with itself, which is what lets the recycled branch of getView
	 * fetch it back with getTag.
	 */
	private class ViewHolder {
		public ImageView img;
		public TextView salePrice;
		public TextView marketPrice;
		public TextView name;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
}
