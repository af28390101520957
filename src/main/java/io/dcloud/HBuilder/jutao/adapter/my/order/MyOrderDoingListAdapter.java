/*
 * Renders the in-progress orders list, one row per shop order. Each row shows the shop logo and
 * name, the total with freight, and one inflated child view per ordered item, and its labels and
 * buttons are set from the order status. For a shipped order, the first button becomes a
 * confirm-receipt action. After a dialog it posts the order id and sign to the server, and the
 * reply passes through a per-request handler into the shared handler field. On a success code that
 * handler broadcasts ConfirmOrderAction, drops the order's row and redraws the list.
 */
package io.dcloud.HBuilder.jutao.adapter.my.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 适配器
 *
 */

public class MyOrderDoingListAdapter extends BaseAdapter{
    private Context mContext;
    private List<OrderList> mList = new ArrayList<OrderList>();
    /**
     * Row index of the order whose confirm reply is being handled. Each request's reply sets it
     * just before the shared handler removes this index on success.
     */
    private int mLocation = 0;
    /**
     * Status code of the row most recently bound in getView (1 WAIT, 2 SHIPPED, 6 REFUNDING). It
     * is shared by all rows, so a row whose status matches none of the three branches keeps the
     * value left by the previously bound row.
     */
    private int type = 0;

    /**
     * Keeps the caller's list object itself, so the handler's removals also change the list the
     * caller holds.
     */
    public MyOrderDoingListAdapter(Context context, List<OrderList> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing rather than calling
        // getView.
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
     * Swaps in the given list and redraws; the handler passes mList back in after removing a row.
     */
    public void updateListView(List<OrderList> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Builds a fresh row only when ListView has no recycled view; the ViewHolder constructor
        // tags the view so the else branch can fetch it again.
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
        // Position comes from ListView and stays below getCount, so the get is within the current
        // list.
        final OrderList order = mList.get(position);
        Shop shop = order.getShop();
        List<OrderItem> items = order.getOrdersDetailVOs();
        // 设置 内层 item数据
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(shop.getShopLogo()), viewHolder.shopImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        viewHolder.shopName.setText(shop.getShopName());
        // The total is computed from the item list plus freight by the static helper in
        // MyOrderWaitingListAdapter, then formatted by BaseUtils.bigDecimal before the yuan sign
        // is prefixed.
        viewHolder.moneyTv.setText("¥" + BaseUtils.bigDecimal(MyOrderWaitingListAdapter.getAmount(order.getOrdersDetailVOs(),order.getFreightAmount())));
        viewHolder.postTv.setText(String.format("(含运费¥%s)", order.getFreightAmount()));
        int count = 0;
        // A recycled row still holds the previous order's child views; clearing first stops rows
        // piling up as the list scrolls.
        viewHolder.itemContainer.removeAllViews();
        for (OrderItem item : items) {
            // Inflated without a parent, so the child layout's root layout params are not applied
            // before addView.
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
        // count is the number of line items, not the sum of quantities: two items with quantities
        // 3 and 1 give "共2件商品".
        viewHolder.countTv.setText(String.format("共%s件商品 本店合计: ", String.valueOf(count)));
        // The cancel and pay buttons are hidden here and in the REFUNDING branch, so a click
        // listener left on a recycled view from a shipped order cannot be reached.
        if (order.getStatus().equals("WAIT")){
            type = 1;
            viewHolder.status.setText("待发货");
            viewHolder.cancel.setVisibility(View.GONE);
            viewHolder.pay.setVisibility(View.GONE);
        }else if (order.getStatus().equals("SHIPPED")){
            type = 2;
            //待收货
            viewHolder.status.setText("待收货");
            viewHolder.cancel.setText("确认收货");
            viewHolder.cancel.setVisibility(View.VISIBLE);
            viewHolder.cancel.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.cancel.setBackground(mContext.getResources().getDrawable(R.drawable.shape_my_order_waiting_bg_yellow));
            viewHolder.pay.setVisibility(View.GONE);
            // The listener captures this row's order object, not its position, so a later list
            // change does not redirect the confirm to another order.
            viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseUtils.showDialog(mContext, "确认收货", "请确保收到货物后再确认收货!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each request looks up its own order when its reply arrives, so the
                            // confirmed row is the one removed.
                            Handler replyHandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    mLocation = mList.indexOf(order);
                                    handler.handleMessage(msg);
                                }
                            };
                            // Sends the order id and the sign value from BaseUtils.getAsignData as
                            // parameters id and asign; the reply arrives through replyHandler,
                            // which was created on the UI thread inside the dialog callback.
                            HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/orders/confirm.do", new String[]{"id","asign"} , new String[]{String.valueOf(order.getId()), BaseUtils.getAsignData(mContext)}, 0, replyHandler, 10);
                        }
                    });
                }
            });
        }else if (order.getStatus().equals("REFUNDING")){
            type = 6;
            //退款中
            viewHolder.status.setText("退款中");
            viewHolder.cancel.setVisibility(View.GONE);
            viewHolder.pay.setVisibility(View.GONE);
        }
        // Stores the status code as a decimal string on the row view, e.g. "2" for a shipped
        // order.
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
            // Tagging the row here is what lets getView recover the holder from a recycled
            // convertView.
            convertView.setTag(this);
        }
    }

    /**
     * Called directly through handleMessage rather than via its message queue, so it runs on the
     * thread of whichever reply handler forwards to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Log.d("result", result);
            Gson gson = new Gson();
            // msg.obj must be the JSON reply string; Gson maps it onto Collection only to read the
            // return code.
            Collection baseClass = gson.fromJson(result, Collection.class);
            String code = baseClass.getReturnCode();
            // BaseUtils.isSuccess turns the code into text; only the text "成功" counts as success,
            // and any other text is shown to the user as the error.
            if (BaseUtils.isSuccess(code).equals("成功")){
                //确认收货时的广播
                Intent intent = new Intent(ActionConstant.ConfirmOrderAction);
                mContext.sendBroadcast(intent);
                // indexOf gives -1 when the order is no longer in mList, for example after
                // updateListView swapped the list; the removal is then skipped but the list still
                // redraws.
                if (mLocation >= 0) {
                    mList.remove(mLocation);
                }
                updateListView(mList);
                BaseUtils.showToast(mContext, "操作成功!");
            }else {
                BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
            }

        }
    };
}
