/*
 * Shows cart records as rows with a check box, a price and a quantity stepper, one row per record
 * of the list given to the constructor. Each bind fills the recycled ViewHolder from the record
 * and attaches new listeners that act on that record. Plus and minus keep the quantity between 1
 * and the good's store, write it back to the record and, when the row is checked, move
 * totalSalePrice by one unit price. The check box writes only the record's checked flag. The
 * shared list stays reachable through getList, so edits made in the rows are visible to whoever
 * holds it.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarNewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShoppingCarRecordList> datas;
    private List<ShoppingCarRecordList> checkedDatas = new ArrayList<ShoppingCarRecordList>();
    /**
     * Changed only by the plus and minus handlers, and only while the row is checked. With a unit
     * price of 30, raising a checked row from 2 to 3 adds 30, and lowering it back subtracts 30.
     */
    private int totalSalePrice;

    /**
     * Leaves the context and the list null; getCount then returns 0, so such an adapter shows
     * nothing.
     */
    public ShoppingCarNewAdapter(){}

    public ShoppingCarNewAdapter(Context mContext, List<ShoppingCarRecordList> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Returns the constructor's list itself, so quantity and checked changes made through the rows
     * are already in it.
     */
    public List<ShoppingCarRecordList> getList(){
        return datas;
    }

    public List<ShoppingCarRecordList> getCheckedList(){
        return checkedDatas;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured by the listeners attached below. Each bind replaces those listeners, so a
        // recycled row always acts on its current record.
        final ShoppingCarRecordList shoppingCarRecordList = datas.get(position);
        ViewHolder viewHolder;

        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_child, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.shopping_car_item_child_cb);
            viewHolder.img = (RoundImageView) convertView.findViewById(R.id.shopping_car_item_child_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.shopping_car_item_child_name);
            viewHolder.property = (TextView) convertView.findViewById(R.id.shopping_car_item_child_property_container);
            viewHolder.ivSubtract = (ImageView) convertView.findViewById(R.id.shopping_car_item_child_subtract);
            viewHolder.ivAdd = (ImageView) convertView.findViewById(R.id.shopping_car_item_child_add);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.shopping_car_item_child_amount);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.shopping_car_item_child_price);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.img.setType(1);
        // The full imageAllUrl goes to Picasso unsplit, resized to the super_star_width dimension,
        // with moren as the placeholder and error image.
        Picasso.with(mContext).load(shoppingCarRecordList.getGood().getImageAllUrl()).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.super_star_width,R.dimen.super_star_width).into(viewHolder.img);
        viewHolder.name.setText(shoppingCarRecordList.getGood().getGoodsName());
        viewHolder.property.setText(shoppingCarRecordList.getGoodsDesc()==null ? "" : shoppingCarRecordList.getGoodsDesc());



        //加法数量加一，减法数量减一
        viewHolder.tvCount.setText(shoppingCarRecordList.getQuantity() + "");
        // The unit price that is shown and used for the total is the good's sale price, read once
        // per bind.
        final double salePrice = shoppingCarRecordList.getGood().getSalePrice();
        viewHolder.tvPrice.setText(salePrice + "");
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the displayed text, so that text must stay a plain
                // integer. The record's quantity is updated by these buttons.
                String amount = viewHolder.tvCount.getText().toString().trim();
                // The upper bound is the good's store. With store 5, a count of 3 goes to 4 and is
                // saved, while a count of 5 only shows the stock toast and is written back
                // unchanged.
                int store = shoppingCarRecordList.getGood().getStore();
                int count = Integer.parseInt(amount);
                if (count < store){
                    count++;
                    shoppingCarRecordList.setQuantity(count);
                    if (viewHolder.cb.isChecked()){
                        totalSalePrice += salePrice;
                    }
                } else {
                    BaseUtils.showToast(mContext,"对不起,您选择的商品已经超出库存范围!");
                }
                viewHolder.tvCount.setText(count + "");
                //对减法按钮进行背景的设置
                viewHolder.ivSubtract.setBackground(mContext.getResources().getDrawable(R.drawable.shape_choose_count_bg_left));
                viewHolder.ivSubtract.setImageResource(R.drawable.nummberminus);
            }
        });

        viewHolder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = viewHolder.tvCount.getText().toString().trim();
                int count = Integer.parseInt(amount);
                // The lower bound is 1. From 2, minus gives 1 and saves it; at 1 it shows a toast
                // and greys the minus button without changing the count.
                if (count > 1){
                    count--;
                    shoppingCarRecordList.setQuantity(count);
                    viewHolder.tvCount.setText(count + "");
                    if (viewHolder.cb.isChecked()){
                        totalSalePrice -= salePrice;
                    }
                } else {
                    BaseUtils.testToast(mContext,"请选择正确的数量!");
                    //设置减法按钮的背景
                    viewHolder.ivSubtract.setBackground(mContext.getResources().getDrawable(R.drawable.shape_choose_count_light_bg_left));
                    viewHolder.ivSubtract.setImageResource(R.drawable.nummberminus_grey);
                }
            }
        });

        // The old listener is removed first. Otherwise, restoring the checked state of a recycled
        // row would fire the previous record's listener and write this row's state into that
        // record.
        viewHolder.cb.setOnCheckedChangeListener(null);
        viewHolder.cb.setChecked(shoppingCarRecordList.isChecked());
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag changes here; totalSalePrice is not recalculated when the box is
                // toggled.
                shoppingCarRecordList.setChecked(isChecked);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views. The constructor saves it as the row's tag, so getView can skip
     * findViewById on recycled rows.
     */
    private class ViewHolder{
        public CheckBox cb;
        public RoundImageView img;
        public TextView name;
        public TextView property;
        public ImageView ivSubtract,ivAdd;//加减
        public TextView tvCount,tvPrice;

        public ViewHolder(View view){
            view.setTag(this);
        }
    }
}
