/*
 * Shows each cart record of a plain list as one row of the feature child layout, filling only the
 * image, goods name and description. The child views are located once per inflated row and cached
 * in a ViewHolder that tags the row, so recycled rows skip the lookup. getItem gives null and all
 * ids are 0, so any caller must index its own list by position.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;

public class ShoppingCarFeatureAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShoppingCarRecordList> datas;

    public ShoppingCarFeatureAdapter(Context mContext, List<ShoppingCarRecordList> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // With no list the count is 0, which keeps getView from being called.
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
        ShoppingCarRecordList shoppingCarRecordList = datas.get(position);
        ViewHolder viewHolder;

        // A fresh row is inflated and searched only when nothing is offered for reuse; otherwise
        // the holder comes back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_child_feature, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.img = (RoundImageView) convertView.findViewById(R.id.shopping_car_item_child_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.shopping_car_item_child_name);
            viewHolder.property = (TextView) convertView.findViewById(R.id.shopping_car_item_child_property_container);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.img.setType(1);
        // imageAllUrl is loaded unsplit and resized to the super_star_height dimension, with moren
        // as the placeholder and error image.
        Picasso.with(mContext).load(shoppingCarRecordList.getGood().getImageAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.super_star_height,R.dimen.super_star_height).into(viewHolder.img);
        viewHolder.name.setText(shoppingCarRecordList.getGood().getGoodsName());
        // An absent description is shown as an empty string, so a reused row never keeps an
        // earlier record's text.
        viewHolder.property.setText(shoppingCarRecordList.getGoodsDesc()==null ? "" : shoppingCarRecordList.getGoodsDesc());

        return convertView;
    }

    private class ViewHolder{
        public RoundImageView img;
        public TextView property,name;

        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
