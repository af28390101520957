/*
 * Binds product records to rows that show a picture, a price, and a name prefixed with a coloured
 * tag wrapped in '#' marks. getView reuses recycled rows through a ViewHolder kept as the row's
 * tag. It then builds the name string and has setTextViewColor colour the tag part before the text
 * reaches the view. Prices are formatted through BaseUtils.getSalePrice, and image URLs pass
 * through BaseUtils.judgeImgUrl before loading.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play.product;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class HomeGoodsAdapter extends BaseAdapter {

    private Context mContext;

    private List<UpProductDataRecord> datas;


    public HomeGoodsAdapter(Context mContext, List<UpProductDataRecord> datas) {

        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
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
        // Only a freshly inflated row pays for the findViewById calls; a recycled row brings its
        // holder back through getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_goods_item, parent, false);
            viewHolder = new ViewHolder(convertView);

            viewHolder.productImg = (ImageView) convertView.findViewById(R.id.home_goods_img);
            viewHolder.productName = (TextView) convertView.findViewById(R.id.home_goods_name);
            viewHolder.productPrice = (TextView) convertView.findViewById(R.id.home_goods_price);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UpProductDataRecord upProductDataRecord = datas.get(position);

        // The name reads "#" + tvName + "#" + goodsName, so the closing '#' sits at index tvName
        // length + 1, which is the value handed to setTextViewColor.
        String currName = "#" + upProductDataRecord.getTvName() + "#" + upProductDataRecord.getGoodsName();

        setTextViewColor(viewHolder.productName, currName, upProductDataRecord.getTvName().length() + 1);

        // Unlike the detail adapter, the header image is loaded without a resize, so it is decoded
        // at its full size before it fills the view.
        Picasso.with(mContext)
                .load(BaseUtils.judgeImgUrl(upProductDataRecord.getImageHeaderUrl()))
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .into(viewHolder.productImg);

        viewHolder.productPrice.setText(BaseUtils.getSalePrice(upProductDataRecord.getSalePrice() + ""));

        return convertView;
    }

    /**
     * Colours three spans and leaves the rest in the view's own colour. For example, tvName "ABC"
     * gives "#ABC#Shoes" and length 4: index 0 gets #5F99D8, indexes 1 to 3 ("ABC") get #AAFF0000,
     * and index 4 gets #5F99D8 again. The length must point at the closing '#', and it stays
     * inside the text because goodsName follows it.
     */
    private void setTextViewColor(TextView tv, String text, int length) {

        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5F99D8")), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The eight-digit colour string is read by Color.parseColor with alpha first, so this span
        // is drawn partly transparent.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#AAFF0000")), 1, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5F99D8")), length, length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    private class ViewHolder {

        public ImageView productImg;
        public TextView productName, productPrice;

        public ViewHolder(View view) {
            view.setTag(this);
        }

    }
}
