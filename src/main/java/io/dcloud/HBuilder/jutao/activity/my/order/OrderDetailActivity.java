/*
 * Shows one order passed in the launch extras and lets the user act on it according to a status
 * index. The index picks one of ten layouts and decides which buttons are wired. Shared header
 * fields (contact, shop, totals) and one row per order item are filled in for every layout.
 * Actions for cancel, pay, refund, confirm receipt, delete and logistics start network requests or
 * other screens. Request results return to one handler, keyed by the code passed with each
 * request; the payment result comes back the same way from a worker thread.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.person.address.AddressSelectActivity;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.shopping.order.PayMethodAdapter;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import io.dcloud.HBuilder.jutao.bean.address.AddressList;
import io.dcloud.HBuilder.jutao.bean.order.OrderItem;
import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import io.dcloud.HBuilder.jutao.bean.order.Shop;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.play.PayBean;
import io.dcloud.HBuilder.jutao.bean.shopping.order.OrderPay;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.PayResult;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页。
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, PayMethodAdapter.PayMethodCheckedInterface {

    /**
     * Detail rows of the order, copied from the order in onCreate; one view row is built per
     * entry, and refund and pay requests read them.
     */
    private List<OrderItem> items;
    /**
     * Status index from the "name" extra; -1 only until onCreate reads it. It selects the layout
     * and the per-row buttons, and is sent back to the caller after a successful delete, confirm
     * or cancel.
     */
    private int loadIndex = -1;
    /**
     * Contact views, bound only when a layout runs initOrderDetailWaiting; setAddress writes into
     * them, so they must be bound before any address arrives.
     */
    private TextView linkname, linkphone, linkarea;
    private Shop shop;
    private OrderList order;
    /**
     * Position of this order in the caller's list, from the "location" extra, returned unchanged
     * in the result intent.
     */
    private int mLocation = 0;
    private ArrayList<CheckBox> cbarr = new ArrayList<>();
    /**
     * Refund endpoint chosen by the layout: status 1 sets the money refund URL and status 4 the
     * goods refund URL. It stays empty for other statuses and is passed to RefundMoneyActivity as
     * "url".
     */
    private String refund = "";
    /**
     * The bottom payment dialog from showPayDialog; it is dismissed when a payment succeeds.
     */
    private AlertDialog dialog;
    /**
     * Becomes true once the user toggles any entry in the payment dialog; the confirm button
     * refuses to send a request until then.
     */
    private boolean payMethodChosen;
    private PayMethodAdapter payMethodAdapter;
    /**
     * Confirm button of the payment dialog; it is disabled while the pay-info request is in flight
     * and enabled again when case 1 of the handler runs.
     */
    private TextView payConfirm;
    /**
     * Id of the chosen delivery address as a string; "" means none chosen, and payclick refuses to
     * open the payment dialog in that state. It is also the second field of the order string from
     * getOrder.
     */
    private String addId = "";
    /**
     * Closes this screen when the refund action is broadcast; registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ActionConstant.RefundMoneyAction)) {
                OrderDetailActivity.this.finish();
            }
        }
    };
    /**
     * Created without a Looper while the activity is being built, so messages run on the main
     * thread and may touch views. Case 2 is posted by the payment thread; the other cases are
     * request results.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Gson gson = new Gson();
            String result = (String) msg.obj;
            switch (msg.what) {
                // A success sends ConfirmOrderAction to any listening receivers, then shows an
                // alert whose OK button returns the status index and list position to the caller
                // and closes the screen. A failure shows the text that isSuccess returns for the
                // code.
                case 0:// 删除订单/确认收货/取消订单
                    final Collection baseClass = gson.fromJson(result, Collection.class);
                    String code = baseClass.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        Intent intent = new Intent(ActionConstant.ConfirmOrderAction);
                        mContext.sendBroadcast(intent);
                        BaseUtils.showAlert(mContext, "操作成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent aintent = new Intent(OrderDetailActivity.this,
                                        MyOrderActivity.class);
                                try {
                                    aintent.putExtra("name", loadIndex);
                                    aintent.putExtra("location", mLocation);
                                } catch (Exception e) {

                                }
                                setResult(0, aintent);
                                finish();
                            }
                        });
                    } else {
                        BaseUtils.showToast(OrderDetailActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;
                case 1:
                    PayBean payInfos = gson.fromJson(result, PayBean.class);
                    // The button is enabled again before the code is checked, so the user can
                    // retry whatever the response; codes other than "0000" start no payment.
                    payConfirm.setClickable(true);
                    if (payInfos.getReturnCode() != null && payInfos.getReturnCode().equals("0000")) {
                        final String payInfo = payInfos.getData().getPayInfo();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask.pay blocks until the payment flow returns, which is why
                                // it runs on the thread started below; its raw result string is
                                // sent back as what 2.
                                PayTask alipay = new PayTask((Activity) mContext);
                                // 调用支付接口
                                String result = alipay.pay(payInfo, true);
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                    break;
                case 2:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On "9000" the dialog is closed, FinishPay is broadcast to listeners, and
                        // KOrderActivity opens with a "PAY" marker in its bundle before this
                        // screen finishes.
                        Intent intent = new Intent(ActionConstant.FinishPay);
                        mContext.sendBroadcast(intent);
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("PAY", "PAY");
                        StartActivityUtil.startActivity(mContext, KOrderActivity.class, bundle);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }

                    break;
                // Only requested for status 0. The first address of the first page becomes the
                // default. An empty list leaves the contact fields blank and addId at "", so the
                // user must still pick an address before paying.
                case 3://获取地址
                    AddressList addressList = gson.fromJson(result, AddressList.class);
                    String code1 = addressList.getReturnCode();
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        List<AddressDetail> addressListData = addressList.getData();
                        if (addressListData != null && addressListData.size() > 0) {
                            setAddress(addressListData.get(0));
                        }
                    } else {
                        BaseUtils.showToast(OrderDetailActivity.this, BaseUtils.isSuccess(code1));
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
    private List<OrderPay> payList = new ArrayList<>();

    /**
     * Expects extras holding a serializable "order" plus the "name" and "location" ints; the
     * bundle and the order are dereferenced without checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        IntentFilter filter = new IntentFilter(ActionConstant.RefundMoneyAction);
        // Registered before anything else, and paired with the unregister in onDestroy.
        mContext.registerReceiver(broadcastReceiver, filter);
        Bundle bundle = getIntent().getExtras();
        loadIndex = bundle.getInt("name");
        order = (OrderList) bundle.getSerializable("order");
        mLocation = bundle.getInt("location");
        shop = order.getShop();
        items = order.getOrdersDetailVOs();
        // Must run after shop and items are set, since the layout fill reads both.
        initView();
        // Runs after initView, so the clearing of the contact fields for status 0 cannot overwrite
        // a fetched default address; asks for page 1 with 10 entries and handler code 3.
        if(loadIndex == 0){
            HttpUtil.getDataFromNetwork(mContext,
                    "http://api.shop.example/tv-web-mobile/shipAddress/addressList.do",
                    new String[]{"pageNum", "numPerPage", "asign",},
                    new String[]{"1", "10", BaseUtils.getAsignData(mContext)}, 3, handler, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void initView() {
        initTopView();
        initDetailContainer();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单详情");
        ivBack.setOnClickListener(this);
    }

    /**
     * Request code 11 is the address picker started from the address row in the status 0 layout;
     * the chosen address replaces any default.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            AddressDetail addressDetail = (AddressDetail) data.getSerializableExtra("addressDetail");
            setAddress(addressDetail);
        }
    }

    /**
     * Numeric id turned into a string by appending ""; the area line is the address name, a space,
     * then the street address.
     */
    private void setAddress(AddressDetail addressDetail) {

        addId = addressDetail.getId() + "";
        linkname.setText(addressDetail.getLinkman());
        linkphone.setText(addressDetail.getLinkphone());
        linkarea.setText(addressDetail.getAddressName() + " " + addressDetail.getAddress());
    }

    /**
     * Status index to layout and wiring: 0 adds address picking, cancel and pay; 1 adds refund of
     * all items; 2 adds logistics and confirm receipt; 3, 5 and 8 add delete; 4 adds logistics
     * plus per-row return buttons; 6 and 7 add a refund detail button; 9 shows only the item rows.
     * Indexes 0 to 9 are the only ones handled.
     */
    private void initDetailContainer() {
        FrameLayout detailContainer = (FrameLayout) findViewById(R.id.order_detail_container);
        detailContainer.removeAllViews();
        View detailView = null;
        LinearLayout itemContainer = null;
        LinearLayout order_add_ll=null;
        switch (loadIndex) {
            case 0:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_waiting, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                order_add_ll=(LinearLayout) detailView.findViewById(R.id.order_add_ll);
                order_add_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, AddressSelectActivity.class);
                        startActivityForResult(intent,11);
                    }
                });
                initOrderDetailWaiting(detailView);
                TextView cancelTv = (TextView) detailView.findViewById(R.id.order_detail_waiting_cancel);
                // initOrderDetailWaiting has just filled these from the order's stored contact;
                // clearing them and addId means an unpaid order only shows an address that is
                // fetched or picked, and payment needs one.
                linkname.setText("");
                linkphone.setText("");
                linkarea.setText("");
                addId = "";
                cancelTv.setOnClickListener(new cancellist());
                TextView payTv = (TextView) detailView.findViewById(R.id.order_detail_waiting_pay);
                payTv.setOnClickListener(new payclick());
                break;
            case 1:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_doing_waiting, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                initOrderDetailWaiting(detailView);
                TextView refundmoneyTv = (TextView) detailView.findViewById(R.id.order_detail_waiting_refund);
                // Used by the refoundmoney listener as the target endpoint for a refund of all
                // items.
                refund = "http://api.shop.example/tv-web-mobile/refundment/add.do";
                refundmoneyTv.setOnClickListener(new refoundmoney());
                break;
            case 2:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_doing_done, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                initOrderDetailDoingDone(detailView);
                TextView confirmTv = (TextView) detailView.findViewById(R.id.order_detail_doing_done_confirm);
                confirmTv.setOnClickListener(new confirmclick());
                //还需要添加订单交易成功的时间
                break;
            case 3:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_money_refunded, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                // initOrderDetailDoingRefounding sets a delete listener on this same button;
                // setOnClickListener replaces it, so only one listener remains.
                initOrderDetailDoingRefounding(detailView);
                TextView deleteTv = (TextView) detailView.findViewById(R.id.order_detail_money_refunded_cancel);
                deleteTv.setOnClickListener(new deleteorder());
                break;
            case 4:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_done_goods_refund, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                initOrderDetailDoingDone(detailView);
                // Per-row return requests in setProductDetailItem send this URL.
                refund = "http://api.shop.example/tv-web-mobile/refundGoods/add.do";
                //还需要添加订单交易成功的时间
                TextView order_detail_sectime1 = (TextView) detailView.findViewById(R.id.order_detail_sectime);
                order_detail_sectime1.setText(order.getConfirmTime());
                break;
            case 5:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_failure, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                TextView deleteTv2 = (TextView) detailView.findViewById(R.id.order_detail_money_refunded_cancel);
                deleteTv2.setOnClickListener(new deleteorder());
                TextView order_detail_sectime = (TextView) detailView.findViewById(R.id.order_detail_sectime);
                order_detail_sectime.setText(order.getCloseTime());
                initOrderDetailDoingRefounding(detailView);
                break;
            case 6:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_money_refunding, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                TextView order_detail_paytime = (TextView) detailView.findViewById(R.id.order_detail_paytime);
                order_detail_paytime.setText(order.getPayTime());
                initOrderDetailDoingRefounding(detailView);
                break;
            case 7:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_goods_refunding, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                initOrderDetailDoingRefounding(detailView);
                break;
            case 8:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_goods_refunded, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                initOrderDetailDoingRefounding(detailView);
                TextView deleteTv1 = (TextView) detailView.findViewById(R.id.order_detail_money_refunded_cancel);
                deleteTv1.setOnClickListener(new deleteorder());
                break;
            case 9:
                detailView = LayoutInflater.from(this).inflate(R.layout.order_detail_done_writing_goods_refund, null);
                itemContainer = (LinearLayout) detailView.findViewById(R.id.order_detail_base_item_container);
                break;
        }
        // Rows are added to the item container before the whole view is attached to the frame.
        setProductDetailItem(itemContainer);
        detailContainer.addView(detailView);
    }

    /**
     * Inflates one row per order item into the given container. Only status 4 shows the per-row
     * label, which comes from the item's return status: PASS, SHOP_PASS and REFUNDING_GOODS open
     * logistics editing, INIT opens a return request for that single item, and NOT_PASS, REFUNDED
     * and CHECKING only show text. Any other status leaves the label visible with the layout's own
     * text. A null item status throws.
     */
    private void setProductDetailItem(ViewGroup view) {
        for (final OrderItem item : items) {
            View childView = LayoutInflater.from(this).inflate(R.layout.my_order_list_child_item, null);
            RoundImageView iv = (RoundImageView) childView.findViewById(R.id.my_order_list_child_item_img);
            TextView itemname = (TextView) childView.findViewById(R.id.my_order_list_child_item_name);
            TextView itemdesc = (TextView) childView.findViewById(R.id.my_order_list_child_item_property);
            TextView itemprice = (TextView) childView.findViewById(R.id.my_order_list_child_item_price);
            TextView itemcount = (TextView) childView.findViewById(R.id.my_order_list_child_item_count);
            TextView my_order_done_ref = (TextView) childView.findViewById(R.id.my_order_done_ref);
            if (loadIndex == 4) {
                String statuStr = item.getStatus();
                my_order_done_ref.setVisibility(View.VISIBLE);

                if (statuStr.equals("PASS") || statuStr.equals("SHOP_PASS") || statuStr.equals("REFUNDING_GOODS")) {
                    my_order_done_ref.setText("修改物流");
                    my_order_done_ref.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bd = new Bundle();
                            // Passes the row's detail id with index 7 to the logistics editor.
                            bd.putString("id", item.getId());
                            bd.putInt("index", 7);
                            StartActivityUtil.startActivity(mContext, EditLogicActivity.class, bd);
                        }
                    });
                }else if (statuStr.equals("NOT_PASS")) {
                    my_order_done_ref.setText("未通过");
                } else if (statuStr.equals("REFUNDED")) {
                    my_order_done_ref.setText("已退货");
                } else if (statuStr.equals("CHECKING")) {
                    my_order_done_ref.setText("审核中");
                } else if (statuStr.equals("INIT")) {
                    my_order_done_ref.setText("申请退货");
                    my_order_done_ref.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Same extras as the refund of all items in refoundmoney, but with one
                            // goods id and one detail id, e.g. "11" and "5", and the goods refund
                            // URL set for status 4.
                            String goodsids = String.valueOf(item.getGoodsId());
                            String orderdtids = String.valueOf(item.getId());
                            Intent intent = new Intent(OrderDetailActivity.this, RefundMoneyActivity.class);
                            bundle.putSerializable("order", order);
                            bundle.putString("orderdtid", orderdtids);
                            bundle.putString("goodsid", goodsids);
                            bundle.putString("url", refund);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        }
                    });

                }
            }

            iv.setType(RoundImageView.TYPE_ROUND);
            Picasso.with(mContext).load(BaseUtils.judgeImgUrl(item.getGoodsImg())).placeholder(R.drawable.moren).error(R.drawable.moren).into(iv);
            itemname.setText(item.getGoodsTitle());
            itemdesc.setText(item.getGoodsDesc());
            // The amount shown is per unit; getAmount multiplies it by the quantity.
            itemprice.setText(item.getAmount() + "");
            itemcount.setText(String.valueOf(item.getQuantity()));
            childView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // The goods id is converted to an int for the product screen; a value that
                    // does not parse throws NumberFormatException.
                    bd.putInt("productID", Integer.valueOf(item.getGoodsId()));
                    StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bd);
                }
            });
            view.addView(childView);

        }
    }

    //加载待付款中，待发货中的数据
    private void initOrderDetailWaiting(View view) {
        linkname = (TextView) view.findViewById(R.id.order_detail_linkman);
        linkphone = (TextView) view.findViewById(R.id.order_detail_linkphone);
        linkarea = (TextView) view.findViewById(R.id.order_detail_area);
        ImageView shopimg = (ImageView) view.findViewById(R.id.order_detail_base_pic);
        TextView shopname = (TextView) view.findViewById(R.id.order_detail_base_name);
        TextView freght = (TextView) view.findViewById(R.id.order_detail_freight);
        TextView amount = (TextView) view.findViewById(R.id.order_detail_amount);
        TextView orderid = (TextView) view.findViewById(R.id.order_detail_id);
        TextView subtime = (TextView) view.findViewById(R.id.order_detail_subtime);
        TextView leave = (TextView) view.findViewById(R.id.order_detail_message);
        linkname.setText(order.getLinkman());
        linkphone.setText(order.getLinkphone());
        linkarea.setText(order.getProvince() + order.getCity() + order.getCountry() + order.getAddress());
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(shop.getShopLogo()), shopimg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        shopname.setText(shop.getShopName());
        freght.setText("¥" + order.getFreightAmount());
        amount.setText(BaseUtils.bigDecimal(getAmount(order.getOrdersDetailVOs(), order.getFreightAmount())).toString());
        orderid.setText(String.valueOf(order.getId()));
        subtime.setText(order.getCreationTime());
        leave.setText(order.getLeaveMessage());
    }

    //加载已发货，已收货，交易成功，交易关闭，申请退货的的数据
    private void initOrderDetailDoingDone(View view) {
        TextView observe = (TextView) view.findViewById(R.id.order_detail_doing_done_observe);
        observe.setOnClickListener(this);
        TextView paytime = (TextView) view.findViewById(R.id.order_detail_paytime);
        TextView shiptime = (TextView) view.findViewById(R.id.order_detail_shiptime);
        paytime.setText(order.getPayTime());
        shiptime.setText(order.getShipmentsTime());
        initOrderDetailWaiting(view);
    }

    //加载退款中，退款失败，退货退款数据
    private void initOrderDetailDoingRefounding(View view) {
        if (loadIndex == 7 || loadIndex == 6) {
            TextView delete = (TextView) view.findViewById(R.id.order_detail_doing_done_observe);
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    bd.putString("id", order.getId());
                    bd.putInt("index", loadIndex);
                    StartActivityUtil.startActivity(mContext, RefundDetailActivity.class, bd);
                }
            });
        }
        if (loadIndex == 8 || loadIndex == 5 || loadIndex == 3) {
            TextView delete = (TextView) view.findViewById(R.id.order_detail_money_refunded_cancel);
            delete.setOnClickListener(new deleteorder());
        }
        if(loadIndex !=5){
            TextView creationtime = (TextView) view.findViewById(R.id.order_detail_creationtime);
            creationtime.setText(order.getCreationTime());
        }
        initOrderDetailWaiting(view);
    }

    /**
     * Handles the back arrow and, for layouts that route it here, the logistics button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.order_detail_doing_done_observe:
                Bundle bd = new Bundle();
                bd.putString("company", order.getLogisticsCorp());
                bd.putString("id", order.getLogisticsNo());
                StartActivityUtil.startActivity(this,
                        KLogisticActivity.class, bd);
                break;
        }
    }


    private List<OrderPay> getPayData() {

        List<OrderPay> payList = new ArrayList<>();
        OrderPay alipay = new OrderPay("支付宝支付", false, R.drawable.alipay);
        payList.add(alipay);

        return payList;
    }

    /**
     * show() runs before the window calls so that the custom layout replaces the dialog's own
     * content instead of being replaced when the dialog is created. The layout is full width,
     * pinned to the bottom, with the mystyle animation.
     */
    private void showPayDialog() {
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.order_pay_list);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        ListView payListView = (ListView) window.findViewById(R.id.order_pay_list);
        // This local single-entry list, not the field of the same name, backs the dialog's adapter
        // and listener.
        final List<OrderPay> payList = new ArrayList<>();
        OrderPay alipay = new OrderPay("支付宝支付", false, R.drawable.alipay);
        payList.add(alipay);
        final PayMethodAdapter payMethodAdapter = new PayMethodAdapter(mContext, payList);
        payMethodAdapter.setPayMethodCheckedInterface(new PayMethodAdapter.PayMethodCheckedInterface() {

            @Override
            public void getPayMethod(int position, boolean isChecked) {
                // Unchecks every entry and then checks the toggled one; when it was unchecked,
                // entry 0 - position is checked instead. With the one entry, position 0 gives
                // index 0, so the only method stays selected.
                OrderPay orderPay = payList.get(position);
                for (OrderPay pay : payList) {
                    pay.setChecked(false);
                }
                if (isChecked) {
                    orderPay.setChecked(isChecked);
                } else {
                    //设置默认值为支付宝支付
                    payList.get(0 - position).setChecked(true);
                }
                // Any toggle counts as a choice, even one that unchecks.
                payMethodChosen = true;
                payMethodAdapter.notifyDataSetChanged();
            }
        });
        payListView.setAdapter(payMethodAdapter);
        TextView totalPrice = (TextView) window.findViewById(R.id.order_pay_total_price);
        totalPrice.setText("¥" + BaseUtils.bigDecimal(getAmount(order.getOrdersDetailVOs(), order.getFreightAmount())));
        payConfirm = (TextView) window.findViewById(R.id.order_pay_confirm);
        payConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot send a duplicate request; it is enabled
                // again when no method was chosen, or when the response reaches handler case 1.
                v.setClickable(false);
                if (!payMethodChosen) {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    v.setClickable(true);
                } else {
                    // The amount is items plus freight as a double, the orders value comes from
                    // getOrder, the gate is fixed to "alipay", and the response goes to handler
                    // code 1.
                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/pay/mbl.do", new String[]{"amount", "orders", "gate", "asign"},
                            new String[]{getAmount(order.getOrdersDetailVOs(), order.getFreightAmount()) + "", getOrder(order), "alipay", BaseUtils.getAsignData(mContext)},
                            1, handler, 10);
                }
            }
        });

    }

    private void doAlipay(String string) {

    }


    /**
     * Maps the checked entry of the payList field to a gate code; returns null when nothing is
     * checked or the name is neither known label.
     */
    private String getPayName() {
        if (getCheckedPayMethod() != null) {
            if (getCheckedPayMethod().getPayName().equals("支付宝支付")) {
                return "alipay";
            } else if (getCheckedPayMethod().getPayName().equals("微信支付")) {
                return "tenpay";
            }
        }
        return null;
    }

    /**
     * First checked entry of the payList field, or null when none is checked or the list is empty.
     */
    private OrderPay getCheckedPayMethod() {
        for (OrderPay pay : payList) {
            if (pay.isChecked()) {
                return pay;
            }

        }
        return null;

    }

    /**
     * Same select-one logic as the dialog's own listener, but over the payList field and the
     * payMethodAdapter field.
     */
    @Override
    public void getPayMethod(int position, boolean isChecked) {
        OrderPay orderPay = payList.get(position);
        for (OrderPay pay : payList) {
            pay.setChecked(false);
        }
        if (isChecked) {
            orderPay.setChecked(isChecked);
        } else {
            //设置默认值为支付宝支付
            payList.get(0 - position).setChecked(true);
        }
        payMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the order string sent with the pay request: ten header fields joined by '|', then
     * '@', then getOrderDetails. The header is id, addId, items total without freight, integral,
     * freight, coupon amount 0, coupon id 0, shop id, buyer message or "0" when null, and coupon
     * user id 0. The '#' is appended and then cut off by the substring, so the result ends with
     * the details.
     */
    private String getOrder(OrderList addOrderData) {
        String orders = "";
        String newOrder = "";
        orders += addOrderData.getId();// id
        orders += "|";
        orders += addId;// addressId
        orders += "|";
        orders += getAmount(addOrderData.getOrdersDetailVOs(), 0);// orderAmount
        orders += "|";
        orders += addOrderData.getIntegral();// orderIntegral
        orders += "|";
        orders += addOrderData.getFreightAmount();// orderFreight
        orders += "|";
        orders += "0";// orderCouponAmount
        orders += "|";
        orders += "0";// orderCouponId
        orders += "|";
        orders += addOrderData.getShopId();// shopId
        orders += "|";
        orders += (addOrderData.getLeaveMessage() == null ? "0" : addOrderData.getLeaveMessage());// orderComment
        orders += "|";
        orders += "0";// couponUserId

        orders += "@";
        orders += getOrderDetails(addOrderData.getOrdersDetailVOs(), 0);

        orders += "#";
        newOrder = orders.substring(0, orders.length() - 1);
        return newOrder;
    }

    /**
     * Each item gives ten fields joined by '|' and followed by '$': item id, amount, integral,
     * quantity, business, the coupon id argument, business id, detail id, compact creation time
     * and close time "0". The last '$' is then removed. An empty list leaves "" and substring(0,
     * -1) throws, so at least one item is required.
     */
    private String getOrderDetails(List<OrderItem> ordersDetails, int couponId) {
        String details = "";
        for (OrderItem ordersDetail : ordersDetails) {

            details += ordersDetail.getItmId();
            details += "|";
            details += ordersDetail.getAmount();
            details += "|";
            details += ordersDetail.getIntegral();
            details += "|";
            details += ordersDetail.getQuantity();
            details += "|";
            details += ordersDetail.getBussiness();
            details += "|";
            details += couponId;
            details += "|";
            details += ordersDetail.getBussinessId();
            details += "|";

            details += ordersDetail.getId();
            details += "|";
            details += getOrderTime(ordersDetail.getCreateTime());// createTime
            details += "|";
            details += "0";// closeTime

            details += "$";

        }
        details = details.substring(0, details.length() - 1);
        return details;
    }

    /**
     * Removes every '-' and ':' and keeps spaces, so 12:30:05 becomes 123005; a null time throws.
     */
    private String getOrderTime(String createTime) {
        return createTime.replace("-", "").replace(":", "");
    }

    /**
     * Sums amount × quantity over the items and adds f, e.g. 12.5×2 + 5×1 + 0 = 30.0 for getOrder,
     * or + freight 10 = 40.0 for the totals shown and paid.
     */
    private double getAmount(List<OrderItem> data, double f) {
        double totalAmount = 0;
        for (OrderItem ordersDetail : data) {
            totalAmount += (ordersDetail.getAmount() * ordersDetail.getQuantity());
        }
        return totalAmount + f;
    }

    /**
     * Refuses to open the payment dialog until an address id is set, either from the fetched
     * default or from the picker.
     */
    private class payclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(addId==null || addId.equals("")){
                Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
            }else {
                showPayDialog();
            }
        }
    }

    /**
     * Asks for confirmation, then sends the delete request; the result is handled by handler case
     * 0.
     */
    private class deleteorder implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BaseUtils.showDialog(mContext, "删除订单", "是否删除该订单?",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/orders/del.do",
                                    new String[]{"id", "asign"},
                                    new String[]{String.valueOf(order.getId()), BaseUtils.getAsignData(mContext)}, 0, handler, 10);
                        }
                    });
        }
    }

    /**
     * Asks the user to make sure the goods arrived, then sends the confirm request, also handled
     * by case 0.
     */
    private class confirmclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BaseUtils.showDialog(mContext, "确认收货", "请确保收到货物后再确认收货!",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HttpUtil.getDataFromNetwork(mContext,
                                    "http://api.shop.example/tv-web-mobile/orders/confirm.do", new String[]{
                                            "id", "asign"}, new String[]{
                                            String.valueOf(order.getId()),
                                            BaseUtils.getAsignData(mContext)
                                    }, 0, handler, 10);
                        }
                    });
        }
    }

    /**
     * Joins every item's goods id and detail id with commas, e.g. items (goods 11, id 5) and
     * (goods 12, id 6) give "11,12" and "5,6". The detail id string doubles as the first-item
     * flag, so an empty list shows a toast. onActivityResult handles only request 11; the refund
     * broadcast receiver is what closes this screen.
     */
    private class refoundmoney implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            String goodsids = "";
            String orderdtids = "";
            for (int i = 0; i < items.size(); i++) {
                if (!orderdtids.equals("")) {
                    goodsids += ("," + items.get(i).getGoodsId());
                    orderdtids += ("," + items.get(i).getId());
                } else {
                    goodsids = String.valueOf(items.get(i).getGoodsId());
                    orderdtids = String.valueOf(items.get(i).getId());
                }
            }
            if (orderdtids.equals("")) {
                Toast.makeText(OrderDetailActivity.this, "请选择至少一件商品", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(OrderDetailActivity.this, RefundMoneyActivity.class);
                bundle.putSerializable("order", order);
                bundle.putString("orderdtid", orderdtids);
                bundle.putString("goodsid", goodsids);
                bundle.putString("url", refund);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }

        }
    }

    /**
     * Asks for confirmation, then sends the cancel request; case 0 of the handler reports the
     * result and returns to the caller.
     */
    private class cancellist implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BaseUtils.showDialog(OrderDetailActivity.this, "取消订单", "是否取消该订单?",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            HttpUtil.getDataFromNetwork(OrderDetailActivity.this,
                                    "http://api.shop.example/tv-web-mobile/orders/cancel.do", new String[]{
                                            "id", "asign"}, new String[]{
                                            String.valueOf(order.getId()),
                                            BaseUtils.getAsignData(OrderDetailActivity.this)
                                    }, 0, handler, 10);
                        }
                    });
        }
    }
}
