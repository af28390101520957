/*
 * Fills a grid of product cells, each with the record's first picture, its name, its sale price
 * and its market price. getCount sizes the grid from the list given to the constructor. getView
 * reuses recycled cells through a ViewHolder stored as the cell's tag. The image field is split
 * into URLs with BaseUtils.splitUrl, and only the first one is loaded.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play.product;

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
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class TelePlayProductAllGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<UpProductDataRecord> recordList;

    public TelePlayProductAllGridAdapter(Context mContext, List<UpProductDataRecord> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        return null == recordList ? 0 : recordList.size();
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

        // The record is read before the view is prepared; neither step depends on the other, so
        // the order has no effect.
        UpProductDataRecord upProductDataRecord = recordList.get(position);

        if (null == convertView) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.store_new_grid_item_price, parent, false);
            viewHolder = new ViewHolder(convertView);

            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.store_new_list_item_grid_iv);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.store_new_list_item_grid_tv);
            viewHolder.salePrice = (TextView) convertView.findViewById(R.id.store_new_list_item_grid_sale_price);
            viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.store_new_list_item_grid_original_price);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String imageAllUrl = upProductDataRecord.getImageAllUrl();

        // The single URL field is split into a list, and only entry 0 is shown in the cell.
        List<String> images = BaseUtils.splitUrl(imageAllUrl);

        // centerInside works on the resize target, so the two calls go together: the picture is
        // scaled to fit wholly inside the square box without cropping.
        Picasso
                .with(mContext)
                .load(BaseUtils.judgeImgUrl(images.get(0)))
                .resizeDimen(R.dimen.tele_detail_product_img_width, R.dimen.tele_detail_product_img_width)
                .centerInside()
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .into(viewHolder.goodsImg);

        viewHolder.goodsName.setText(upProductDataRecord.getGoodsName());
        // Both prices are turned into text with + "" and shown unformatted, unlike
        // HomeGoodsAdapter, which runs the sale price through BaseUtils.getSalePrice.
        viewHolder.salePrice.setText(upProductDataRecord.getSalePrice() + "");
        viewHolder.marketPrice.setText(upProductDataRecord.getMarketPrice() + "");

        return convertView;
    }

    private class ViewHolder {

        public ImageView goodsImg;
        public TextView goodsName, salePrice, marketPrice;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
