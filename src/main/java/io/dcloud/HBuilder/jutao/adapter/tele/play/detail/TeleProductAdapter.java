/*
 * Feeds a list widget with product rows, each showing a product picture and its sale price.
 * getCount sizes the list from the record list given to the constructor. getView inflates a row
 * only when no recycled row is passed in, and keeps the row's child views in a ViewHolder stored
 * as the row's tag, so a reused row skips the view lookups.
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

public class TeleProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<UpProductDataRecord> datas;

    public TeleProductAdapter(Context mContext, List<UpProductDataRecord> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row when no records were
        // given.
        return null == datas ? 0 : datas.size();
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

        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.tele_play_detail_product, parent, false);

            // The holder tags the row inside its own constructor, and the else branch below
            // depends on that tag to get the holder back.
            viewHolder = new ViewHolder(convertView);

            viewHolder.img = (ImageView) convertView.findViewById(R.id.tele_play_product_iv);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tele_play_product_price);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UpProductDataRecord upProductDataRecord = datas.get(position);

        // The full image URL goes to Picasso unchanged and is decoded to a square, since both
        // sides use the same dimension; the default drawable shows while loading and on failure.
        Picasso
                .with(mContext)
                .load(upProductDataRecord.getImageAllUrl())
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .resizeDimen(R.dimen.tele_detail_product_img_width, R.dimen.tele_detail_product_img_width)
                .into(viewHolder.img);

        // Appending "" turns the price into text whatever its type is.
        viewHolder.price.setText(upProductDataRecord.getSalePrice()+"");

        return convertView;
    }


    private class ViewHolder {

        public ImageView img;
        public TextView price;

        public ViewHolder(View view) {
            view.setTag(this);
        }
    }
}
