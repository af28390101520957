/*
 * Backs a grid of product cells, each showing one product's first image, its name, its sale price
 * and its market price from the list given at construction. getView inflates a cell once and
 * caches its four child views in a ViewHolder stored as the view's tag. When a cell is reused,
 * that holder is rebound to the record at the new position. The list is kept as given, not copied.
 */
package io.dcloud.HBuilder.jutao.adapter.home.classify;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.search.normal.likeListGoodsBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class ClassifyProAdapter extends BaseAdapter {

    private Context mContext;
    private List<likeListGoodsBean.DataEntity.RecordListEntity> recordList;

    public ClassifyProAdapter(Context context, List<likeListGoodsBean.DataEntity.RecordListEntity> recordList) {
        mContext = context;
        this.recordList = recordList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than a failure.
        return recordList == null ? 0 : recordList.size();// 返回ListView行数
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_classify_pro_girdview, null);
            // The holder's constructor sets itself as the view's tag, which the else branch below
            // reads back on reuse.
            viewHolder = new ViewHolder(convertView);
            viewHolder.classify_grid_iv = (ImageView) convertView.findViewById(R.id.classify_grid_iv);
            viewHolder.classify_grid_tv = (TextView) convertView.findViewById(R.id.classify_grid_tv);
            viewHolder.classify_grid_sale_price = (TextView) convertView.findViewById(R.id.classify_grid_sale_price);
            viewHolder.classify_grid_original_price = (TextView) convertView.findViewById(R.id.classify_grid_original_price);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String myPath = getImg(recordList.get(position).getImgUrl());
        // Loads the image into a fixed box of 166 by 188 dp, converted to pixels and cropped to
        // fill it. It is decoded as RGB_565 (two bytes per pixel, no alpha) to save memory, and
        // the default drawable shows while loading and on error.
        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(myPath))
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .resize(BaseUtils.dip2px(mContext, 166.0), BaseUtils.dip2px(mContext, 188.0))
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(viewHolder.classify_grid_iv);
        // A null name clears the text, so a recycled cell does not keep the previous
        // product's name.
        if (recordList.get(position).getGoodsName() != null) {
            viewHolder.classify_grid_tv.setText(recordList.get(position).getGoodsName());
        } else {
            viewHolder.classify_grid_tv.setText("");
        }

        // Appending an empty string turns each price into text.
        viewHolder.classify_grid_original_price.setText(recordList.get(position).getMarketPrice() + "");
        viewHolder.classify_grid_sale_price.setText(recordList.get(position).getSalePrice() + "");
        return convertView;
    }

    /**
     * 得到商品的主图
     */
    private String getImg(String imgUrl) {
        // Takes the first entry of a comma-separated list: "a.jpg,b.jpg" gives "a.jpg", a single
        // URL comes back unchanged, and null stays null.
        if (imgUrl != null) {
            String imgUrls[] = imgUrl.split(",");
            return imgUrls[0];
        }

        return null;
    }

    private static class ViewHolder {
        ImageView classify_grid_iv;//商品图片
        TextView classify_grid_tv, classify_grid_sale_price, classify_grid_original_price;

        public ViewHolder(View convertView) {
            convertView.setTag(this);
        }
    }
}
