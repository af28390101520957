/*
 * Renders the finished orders list: refunded, completed and returned orders, one row per shop
 * order. Each row shows its item child views and total, and it labels the status. Every row's
 * first button is set to delete the order. Confirming the dialog sends the order id and sign to
 * the server. The reply goes through a per-request handler that finds the order's current index
 * and hands the message to the shared handler field. On a success code that handler removes the
 * row and redraws, and on failure it shows the returned message.
 */
package io.dcloud.HBuilder.jutao.adapter.my.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.order.OrderItem;
import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import io.dcloud.HBuilder.jutao.bean.order.Shop;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成订单  适配器
 *
 */

public class MyOrderDoneListAdapter extends BaseAdapter{
    private Context mContext;
    private List<OrderList> mList = new ArrayList<OrderList>();
    /**
     * Index of the order being deleted, set by each request's reply handler from indexOf just
     * before the shared handler removes it; -1 means the order is no longer listed.
     */
    private int mLocation = 0;
    /**
     * Status code of the row most recently bound (3 REFUNDED, 4 FINISH, 8 REFUNDEDGOODS); a row
     * matching none of these keeps the previous row's value, or 4 before any match.
     */
    private int type = 4;

    /**
     * Holds the caller's list object itself, so rows removed after a delete disappear from the
     * caller's list too.
     */
    public MyOrderDoneListAdapter(Context context, List<OrderList> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Replaces the list and redraws; the handler passes mList back after a removal.
     */
    public void updateListView(List<OrderList> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflates only when there is no recycled row; otherwise the holder comes back from the
        // view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_order_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.itemContainer = (LinearLayout) convertView.findViewById(R.id.my_order_waiting_item_container);
            viewHolder.shopImg = (ImageView) convertView.findViewById(R.id.my_order_waiting_pic);
            viewHolder.shopName = (TextView) convertView.findViewById(R.id.my_order_waiting_name);
            viewHolder.status = (TextView) convertView.findViewById(R.id.my_order_waiting_status);
            viewHolder.countTv = (TextView) convertView.findViewById(R.id.my_order_waiting_item_count);
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.my_order_waiting_item_sum);
            viewHolder.postTv = (TextView) convertView.findViewById(R.id.my_order_waiting_item_post);
            viewHolder.cancel = (TextView) convertView.findViewById(R.id.my_order_waiting_cancel);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.my_order_waiting_pay);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OrderList order = mList.get(position);
        Shop shop = order.getShop();
        List<OrderItem> items = order.getOrdersDetailVOs();
        // 设置 内层 item数据
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(shop.getShopLogo()), viewHolder.shopImg);
        viewHolder.shopName.setText(shop.getShopName());
        // Total is items plus freight via MyOrderWaitingListAdapter.getAmount, formatted by
        // BaseUtils.bigDecimal.
        viewHolder.moneyTv.setText("¥" + BaseUtils.bigDecimal(MyOrderWaitingListAdapter.getAmount(order.getOrdersDetailVOs(),order.getFreightAmount())));
        viewHolder.postTv.setText(String.format("(含运费¥%s)", order.getFreightAmount()));
        int count = 0;
        // Recycled rows keep the previous order's child views, so they are removed before this
        // order's items are added.
        viewHolder.itemContainer.removeAllViews();
        for (OrderItem item : items) {
            View childView = LayoutInflater.from(mContext).inflate(R.layout.my_order_list_child_item, null);
            RoundImageView iv = (RoundImageView) childView.findViewById(R.id.my_order_list_child_item_img);
            TextView itemname = (TextView) childView.findViewById(R.id.my_order_list_child_item_name);
            TextView itemdesc = (TextView) childView.findViewById(R.id.my_order_list_child_item_property);
            TextView itemprice = (TextView) childView.findViewById(R.id.my_order_list_child_item_price);
            TextView itemcount = (TextView) childView.findViewById(R.id.my_order_list_child_item_count);

            iv.setType(1);
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(item.getGoodsImg())).placeholder(R.drawable.moren).error(R.drawable.moren).into(iv);
            itemname.setText(item.getGoodsTitle());
            itemdesc.setText(item.getGoodsDesc());
            itemprice.setText(""+item.getAmount());
            itemcount.setText(String.valueOf(item.getQuantity()));

            viewHolder.itemContainer.addView(childView);
            count++;
        }
        // Counts line items, not quantities: three items of any quantity show "共3件商品".
        viewHolder.countTv.setText(String.format("共%s件商品 本店合计: ", String.valueOf(count)));

        if (order.getStatus().equals("REFUNDED")){
            type = 3;
            //退款成功
            viewHolder.status.setText("退款成功");
        }else if (order.getStatus().equals("FINISH")){
            type = 4;
            //交易成功
            viewHolder.status.setText("交易成功");
        }else if (order.getStatus().equals("REFUNDEDGOODS")) {
            type = 8;
            //退货成功
            viewHolder.status.setText("退货成功");
        }
        // Unlike the in-progress adapter, the label and listener are reset on every bind, so a
        // recycled row always deletes the order it now shows.
        viewHolder.cancel.setText("删除订单");
        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.showDialog(mContext, "删除订单", "是否删除该订单?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Looked up when this request's response arrives, so the confirmed order
                        // is the one removed.
                        HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/orders/del.do", new String[]{"id","asign"} , new String[]{String.valueOf(order.getId()), BaseUtils.getAsignData(mContext)}, 0, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // Finds the order's current index when the reply arrives, since
                                // rows may have been removed after the dialog opened.
                                mLocation = mList.indexOf(order);
                                handler.handleMessage(msg);
                            }
                        }, 10);
                    }
                });
            }
        });
        // Finished orders have no pay action, so the second button is hidden on every bind.
        viewHolder.pay.setVisibility(View.GONE);


        // Stores the status code as a decimal string on the row, e.g. "4" for a completed order.
        convertView.setContentDescription(""+type);
        return convertView;
    }

    private class ViewHolder {
        public LinearLayout itemContainer;
        public ImageView shopImg;
        public TextView shopName;
        public TextView status;
        public TextView countTv;
        public TextView moneyTv;
        public TextView postTv;
        public TextView cancel;
        public TextView pay;


        public ViewHolder(View convertView) {
            // Attaching the holder as the tag is what lets getView reuse it for recycled rows.
            convertView.setTag(this);
        }
    }

    /**
     * Invoked directly by each request's reply handler, so it runs on that handler's thread; it
     * sends no broadcast, unlike the in-progress adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Log.d("result", result);
            Gson gson = new Gson();
            // msg.obj must hold the JSON reply; only its return code is read.
            Collection baseClass = gson.fromJson(result, Collection.class);
            String code = baseClass.getReturnCode();
            // Success means BaseUtils.isSuccess returned "成功"; any other text it returns is shown
            // to the user as the failure message.
            if (BaseUtils.isSuccess(code).equals("成功")){
                // A -1 index, meaning the order was already gone from the list, skips the removal,
                // but the list still redraws and shows success.
                if (mLocation >= 0) {
                    mList.remove(mLocation);
                }
                updateListView(mList);
                BaseUtils.showToast(mContext, "操作成功");
            }else {
                BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
            }

        }
    };
}
