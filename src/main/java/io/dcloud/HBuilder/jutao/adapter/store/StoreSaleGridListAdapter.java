/*
 * Binds a list of product records into grid cells, each showing a picture loaded by Picasso, a
 * name, a sale price and a market price. getCount sizes the grid from the list. getView reuses
 * recycled cells through a ViewHolder that tags itself onto its view, so the view lookups run only
 * once per inflated cell.
 */
package io.dcloud.HBuilder.jutao.adapter.store;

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

/**
 * 口碑商铺 分销商品 商品Adapter
 */
public class StoreSaleGridListAdapter extends BaseAdapter {

	private Context mContext;
	private List<UpProductDataRecord> recordList;

	public StoreSaleGridListAdapter(Context mContext,List<UpProductDataRecord> recordList) {
		super();

		this.mContext = mContext;
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		
		// A null list yields an empty grid instead of failing.
		return recordList == null ? 0:recordList.size();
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
		UpProductDataRecord record = recordList.get(position);
		ViewHolder holder;
		// Only a freshly inflated cell does the findViewById lookups. The ViewHolder constructor
		// stores itself as the view's tag, and the else branch reads it back.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_sale_grid_item, parent, false);
			holder = new ViewHolder(convertView);
			holder.goodsImg = (ImageView)convertView.findViewById(R.id.store_home_grid_iv);
			holder.discount = (TextView)convertView.findViewById(R.id.store_home_grid_discount);
			holder.goodsName = (TextView)convertView.findViewById(R.id.store_home_grid_name);
			holder.salePrice = (TextView)convertView.findViewById(R.id.store_home_grid_sale_price);
			holder.marketPrice = (TextView)convertView.findViewById(R.id.store_home_grid_market_price);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// The picture is resized to a square, using the same dimension for both sides. The same
		// default drawable is shown while loading and on error.
		Picasso.with(mContext).load(record.getImageAllUrl())
        .resizeDimen(R.dimen.tele_detail_product_img_width, R.dimen.tele_detail_product_img_width)
        .placeholder(R.drawable.moren)
        .error(R.drawable.moren).into(holder.goodsImg);

		holder.goodsName.setText(record.getGoodsName());
		// Appending "" turns the numeric prices into text, so a value of 12.5 shows as "12.5".
		holder.salePrice.setText(record.getSalePrice()+"");
		holder.marketPrice.setText(record.getMarketPrice()+"");
		
		return convertView;
	}
	
	private class ViewHolder{
		public ImageView goodsImg;
		public TextView discount;
		public TextView goodsName;
		public TextView salePrice;
		public TextView marketPrice;
		
		public ViewHolder(View view){
			view.setTag(this);
		}
	}

}
