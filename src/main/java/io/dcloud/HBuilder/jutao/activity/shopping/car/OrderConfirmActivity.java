/*
 * Shows the order confirmation screen for cart items grouped by shop, lets the user pick a
 * delivery address, a coupon per shop and a payment method, then submits the order and pays
 * through the Alipay SDK. onCreate reads the shop-to-items map from the intent, computes per-shop
 * totals and freight, and requests the address list. Network replies come back to the handler as
 * JSON strings, told apart by their what code. The pay button opens the payment dialog. Its
 * confirm button posts the order, the ADD_ORDER reply starts doAlipay, and the PAY reply runs
 * PayTask on a worker thread, whose result returns as SDK_PAY_FLAG. The coupons map, totalPrice,
 * address and orderDatas are the state these steps share.
 */
package io.dcloud.HBuilder.jutao.activity.shopping.car;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.my.order.KOrderActivity;
import io.dcloud.HBuilder.jutao.activity.person.address.AddressSelectActivity;
import io.dcloud.HBuilder.jutao.adapter.shopping.order.OrderConfirmAdapter;
import io.dcloud.HBuilder.jutao.adapter.shopping.order.OrderConfirmSpeAdapter;
import io.dcloud.HBuilder.jutao.adapter.shopping.order.OrderCouponAdapter;
import io.dcloud.HBuilder.jutao.adapter.shopping.order.PayMethodAdapter;
import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import io.dcloud.HBuilder.jutao.bean.address.AddressList;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCoupon;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponData;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.bean.play.PayBean;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.bean.shopping.order.AddOrder;
import io.dcloud.HBuilder.jutao.bean.shopping.order.AddOrderData;
import io.dcloud.HBuilder.jutao.bean.shopping.order.OrderPay;
import io.dcloud.HBuilder.jutao.bean.shopping.order.OrdersDetails;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.PayResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Also acts as the callback target for its adapters: OrderConfirmAdapter asks for a shop's coupon
 * list, OrderCouponAdapter reports the chosen coupon, and PayMethodAdapter reports payment method
 * taps.
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, OrderConfirmAdapter.CouponInterface, OrderCouponAdapter.CheckedCouponInterface, PayMethodAdapter.PayMethodCheckedInterface{
    /**
     * These are the Message.what codes dispatched by handler, except REQUEST_ADDRESS_SELECT, which
     * is the startActivityForResult request code. SDK_PAY_FLAG is posted by the local pay thread,
     * not by a network reply.
     */
    private static final int ADDRESS_LIST = 0;
    private static final int REQUEST_ADDRESS_SELECT = 1;
    private static final int USER_COUPON = 2;
    private static final int ADD_ORDER = 3;
    private static final int PAY = 4;
    private static final int SDK_PAY_FLAG = 5;
    private TextView defaultName;
    private TextView defaultPhone;
    private TextView defaultAddress;
    private MyListView lv;
    private ListView infoLv;
    private ImageView ivUp;

    /**
     * Cart items grouped by shop, taken from the intent extra "account". getFreight stores each
     * shop's total, saving and freight on its key object.
     */
    private Map<ShoppingShopId, List<ShoppingCarRecordList>> shoppingInfo;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            String result = (String) msg.obj;
            switch (msg.what){
                case ADDRESS_LIST:
                    AddressList addressList = gson.fromJson(result, AddressList.class);
                    String code = addressList.getReturnCode();
                    // BaseUtils.isSuccess turns the return code into a message, and "成功" marks
                    // success. Any other message is shown as a toast.
                    if(BaseUtils.isSuccess(code).equals("成功")){
                        List<AddressDetail> addressData = addressList.getData();
                        if(addressData != null && addressData.size() != 0){
                            // Stores the chosen address in the field that the pay button checks
                            // before it opens the payment dialog.
                            address = getDefaultAddress(addressData);
                            setDefaultAddressInfo(address);
                        } else {
                            // With no saved addresses, address stays null, so tapping pay only
                            // shows the "choose an address" prompt.
                            defaultName.setText("收货人");
                            defaultPhone.setText("联系电话");
                            defaultAddress.setText("收货地址");
                        }

                    } else {
                        BaseUtils.showToast(OrderConfirmActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;
                case USER_COUPON:
                    MyCoupon myCoupon = gson.fromJson(result, MyCoupon.class);
                    String codeCoupon = myCoupon.getReturnCode();
                    if(BaseUtils.isSuccess(codeCoupon).equals("成功")){
                        MyCouponData myCouponData = myCoupon.getData();
                        // Cached so that getCouponList can filter it again without a new request
                        // once a coupon has been picked.
                        recordList = myCouponData.getRecordList();
                        showCouponDialog(handleCouponList(recordList));
                    }
                    break;
                case ADD_ORDER:
                    AddOrder addOrder = gson.fromJson(result, AddOrder.class);
                    String codeOrder = addOrder.getReturnCode();
                    BaseUtils.logInfo("order", result);
                    // The order request has answered, so the confirm button is enabled again. On
                    // the Alipay path it is disabled once more until the PAY reply arrives.
                    payConfirm.setClickable(true);
                    if(BaseUtils.isSuccess(codeOrder).equals("成功")){
                        List<AddOrderData> data = addOrder.getData();
                        if(data != null){
                            orderDatas = data;
                            // Only the "alipay" gate goes on to payment. Any other result of
                            // getPayName stops after the order is created.
                            if(getPayName() != null && getPayName().equals("alipay")){
                                BaseUtils.testToast(mContext, getPayName());
                                payConfirm.setClickable(false);
                                doAlipay(getPayName());
                            }
                        }
                    } else {
                        BaseUtils.showToast(OrderConfirmActivity.this, BaseUtils.isSuccess(codeOrder));
                    }
                    break;
                case PAY:
                    Log.i("long",result);
                    PayBean payInfos = gson.fromJson(result, PayBean.class);
                    String payReturn = payInfos.getReturnCode();
                    payConfirm.setClickable(true);
                    if(BaseUtils.isSuccess(payReturn).equals("成功")){
                        if(payInfos.getData() != null){
                            final String payInfo = payInfos.getData().getPayInfo();
                            // PayTask.pay blocks until the SDK finishes, so it runs off the main
                            // thread. Its result string goes back through handler, so the toasts
                            // and navigation run on the main thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(OrderConfirmActivity.this);
                                    // 调用支付接口，获取支付结果
                                    String result = alipay.pay(payInfo, true);

                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调用支付
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(payReturn));
                    }
                    break;
                case SDK_PAY_FLAG:{
                    // PayResult parses the string returned by PayTask. Its status code chooses the
                    // toast and, on success, the navigation.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderConfirmActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Opens the order list with the "PAY" key in the extras. This activity is
                        // not finished here.
                        Bundle bundle = new Bundle();
                        bundle.putString("PAY", "PAY");
                        StartActivityUtil.startActivity(mContext, KOrderActivity.class,bundle);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderConfirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(OrderConfirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };
    private RelativeLayout rlSpe;
    private TextView tvTotal;
    private TextView tvCollection;
    /**
     * Sum of all shops' goods plus freight, before any coupon. It is never reduced; coupon
     * deductions are subtracted when the price is shown and when it is sent.
     */
    private BigDecimal totalPrice;
    private BigDecimal collectionPrice;
    private TextView tvPay;
    /**
     * Maps shop id string to shop object. It starts with the same objects used as shoppingInfo
     * keys, and getCheckedCoupon replaces an entry with the object carrying that shop's chosen
     * coupon.
     */
    private Map<String , ShoppingShopId> coupons;
    private AddressDetail address;
    private List<MyCouponDataRecord> recordList;
    /**
     * The shop whose coupon list is open. getCouponList sets it before handleCouponList filters by
     * it.
     */
    private ShoppingShopId shoppingShopId;
    private OrderConfirmAdapter orderConfirmAdapter;

    /**
     * Filled once, the first time the payment dialog opens, so the checked state survives
     * reopening.
     */
    private List<OrderPay> payList = new ArrayList<OrderPay>();
    private PayMethodAdapter payMethodAdapter;
    private TextView payConfirm;
    private List<AddOrderData> orderDatas;
    /**
     * Enables tvPay again 100 ms after the payment dialog appears. Until then, taps from the click
     * that opened it cannot open a second dialog.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvPay.setClickable(true);
        }
    };
    /**
     * position is the list row that asked for coupons and is passed to the adapter. index stays -1
     * until a coupon is chosen, and after that coupon lists come from the cached recordList.
     */
    private int position = -1;
    private int index = -1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_confirm);
        coupons = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        // Each shop is put into coupons under its shop id string, so later lookups by id reach the
        // shop objects held in shoppingInfo.
        if(bundle != null){
            shoppingInfo = (Map<ShoppingShopId, List<ShoppingCarRecordList>>) bundle.getSerializable("account");
            Set<ShoppingShopId> shopIds = shoppingInfo.keySet();
            for (ShoppingShopId shopId : shopIds) {
                coupons.put(shopId.getShopId(),shopId);
            }
        }
        initView();


        // Requests the first 10 addresses. The reply is handled under ADDRESS_LIST.
        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shipAddress/addressList.do",
                new String[]{"pageNum", "numPerPage", "asign"}, new String[]{"1", "10", BaseUtils.getAsignData(mContext)}, ADDRESS_LIST, handler, 10);
    }

    /**
     * The order matters: initListView calls getFreight, which fills the per-shop totals that
     * initBottomView then sums.
     */
    private void initView(){
        initTopView();
        initAddress();
        initListView();
        initBottomView();
        initSpeView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单确认");
        ivBack.setOnClickListener(this);
    }


    private void initAddress() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.order_confirm_address);
        defaultName = (TextView) findViewById(R.id.order_confirm_default_address_name);
        defaultPhone = (TextView) findViewById(R.id.order_confirm_default_address_phone);
        defaultAddress = (TextView) findViewById(R.id.order_confirm_default_address);
        linearLayout.setOnClickListener(this);
    }

    private void initListView() {
        lv = (MyListView) findViewById(R.id.order_confirm_lv);
        getFreight();
        // No coupon shop yet and position -1 before the user opens any coupon list.
        orderConfirmAdapter = new OrderConfirmAdapter(mContext, shoppingInfo, null,position);
        orderConfirmAdapter.setCouponListListener(this);
        lv.setAdapter(orderConfirmAdapter);
    }

    /**
     * Example: shop A with total 100 and freight 10, and shop B with total 50 and freight 0, give
     * totalPrice 160. The collection figure sums each shop's saving against market price.
     */
    private void initBottomView() {
        double total = 0.00;
        double collect = 0.00;
        double freight = 0.00;
        tvTotal = (TextView) findViewById(R.id.order_confirm_total);
        tvCollection = (TextView) findViewById(R.id.order_confirm_collection);

        Set<ShoppingShopId> keySet = shoppingInfo.keySet();
        for (ShoppingShopId shoppingShopId : keySet) {
            total += shoppingShopId.getTotalPrice();
            collect += shoppingShopId.getCollectPrice();
            freight += shoppingShopId.getFreight();
        }


        totalPrice = BaseUtils.bigDecimal(total + freight);
        collectionPrice = BaseUtils.bigDecimal(collect);
        tvTotal.setText(BaseUtils.getSalePrice(""+totalPrice));
        tvCollection.setText(BaseUtils.getSalePrice(""+collectionPrice));
        ivUp = (ImageView) findViewById(R.id.order_confirm_iv_up);
        tvPay = (TextView) findViewById(R.id.order_confirm_pay);

        ivUp.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    private void initSpeView() {
        rlSpe = (RelativeLayout) findViewById(R.id.order_confirm_spe);
        rlSpe.setOnClickListener(this);
        ImageView ivSpeUp = (ImageView) findViewById(R.id.order_confirm_spe_iv_up);

        ivSpeUp.setOnClickListener(this);
        infoLv = (ListView) findViewById(R.id.order_confirm_info);
    }

    /**
     * Returns the first address marked "Y", otherwise the first in the list. The caller has
     * already checked that the list is not empty.
     */
    private AddressDetail getDefaultAddress(List<AddressDetail> addressData) {
        AddressDetail addressDetail = null;
        for (AddressDetail detail : addressData) {
            if(detail.getDefaultAddr().equals("Y")){
                return detail;
            }
        }
        addressDetail = addressData.get(0);
        return addressDetail;
    }

    private void setDefaultAddressInfo(AddressDetail detail) {
        defaultName.setText("收货人: "+detail.getLinkman());
        defaultPhone.setText(detail.getLinkphone());
        defaultAddress.setText("收货地址: "+detail.getAddressName()+" "+detail.getAddress());
    }

    /**
     * Per shop, total is the sum of sale price times quantity, and the saving is the sum of market
     * minus sale price times quantity. Example: sale 8, market 10, quantity 3 gives total 24 and
     * saving 6. The items are copied into a new array, so the reordering done for freight leaves
     * the list itself untouched.
     */
    private void getFreight() {
        Set<ShoppingShopId> shopIds = shoppingInfo.keySet();
        for (ShoppingShopId shoppingShopId : shopIds) {
            double totalPrice = 0.00;
            double collectPrice = 0.00;
            List<ShoppingCarRecordList> list = shoppingInfo.get(shoppingShopId);
            ShoppingCarRecordList[] carArray = new ShoppingCarRecordList[list.size()];
            for (int i = 0; i < list.size(); i++) {
                carArray[i] = list.get(i);
            }
            for (int i = 0; i < carArray.length; i++) {
                double salePrice = carArray[i].getSalePrice();
                double marketPrice = carArray[i].getMarketPrice();
                int quantity = carArray[i].getQuantity();
                totalPrice += salePrice * quantity;
                collectPrice += (marketPrice - salePrice) * quantity;
            }
            shoppingShopId.setCollectPrice(collectPrice);
            // Shop freight is the freight of whichever item isFreeFreight leaves at index 0.
            shoppingShopId.setFreight(isFreeFreight(carArray)[0].getGood().getFreight());
            shoppingShopId.setTotalPrice(totalPrice);
        }
    }

    /**
     * For each index whose item has zero freight, swaps with every later item whose freight is at
     * least the current one's. Example: freights [0, 5, 3] become [5, 3, 0], so the shop freight
     * is 5. A non-zero first item is not moved: [3, 0, 5] becomes [3, 5, 0], giving 3.
     */
    private ShoppingCarRecordList[] isFreeFreight(ShoppingCarRecordList[] carArray) {
        for (int i = 0; i < carArray.length; i++) {
            if (carArray[i].getGood().getFreight() == 0.0) {
                for (int j = i + 1; j < carArray.length; j++) {
                     if (carArray[i].getGood().getFreight() <= carArray[j].getGood().getFreight()) {
                         ShoppingCarRecordList temp = carArray[i];
                         carArray[i] = carArray[j];
                         carArray[j] = temp;
                     }
                }
            }
        }
        return carArray;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address picked in AddressSelectActivity replaces the current one, both in the field
        // and on screen.
        if(requestCode == REQUEST_ADDRESS_SELECT && resultCode == RESULT_OK){
            if(data != null){
                AddressDetail addressDetail = (AddressDetail) data.getSerializableExtra("addressDetail");
                this.address = addressDetail;
                setDefaultAddressInfo(addressDetail);
            }
        }
    }

    @SuppressWarnings("deprecation")
	private void showCouponDialog(List<MyCouponDataRecord> list){
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace content set earlier.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.order_coupon_list);
        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        ListView couponList = (ListView) window.findViewById(R.id.order_coupon_list);
        // The adapter gets the current shop. The choice comes back through getCheckedCoupon.
        OrderCouponAdapter orderCouponAdapter = new OrderCouponAdapter(mContext,list,dialog,shoppingShopId);
        orderCouponAdapter.setOnGetCheckedCouponListener(this);
        couponList.setAdapter(orderCouponAdapter);
    }

    /**
     * Offers Alipay only, unchecked, so the user must tap it before confirming.
     */
    private List<OrderPay> getPayData() {
        List<OrderPay> payList = new ArrayList<>();
        OrderPay pay1 = new OrderPay("支付宝支付", false, R.drawable.alipay);
        payList.add(pay1);
        return payList;
    }

	@SuppressWarnings("deprecation")
	private void showPayDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.order_pay_list);
        window.setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        ListView payListView = (ListView) window.findViewById(R.id.order_pay_list);
        // Filled only when empty, so repeated openings neither duplicate the entries nor reset
        // their checked state.
        if(payList.size() == 0){
            payList.addAll(getPayData());
        }

        payMethodAdapter = new PayMethodAdapter(mContext,payList);
        payMethodAdapter.setPayMethodCheckedInterface(this);
        payListView.setAdapter(payMethodAdapter);

        TextView totalPrice = (TextView) window.findViewById(R.id.order_pay_total_price);
        // Uses the on-screen total, which already reflects coupon deductions made in
        // getCheckedCoupon.
        totalPrice.setText("¥"+tvTotal.getText().toString().trim());
        payConfirm = (TextView) window.findViewById(R.id.order_pay_confirm);
        payConfirm.setOnClickListener(this);

        // Removing first keeps only one pending re-enable when the dialog is opened again quickly.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100L);
    }

    @Override
    public void getCouponList(ShoppingShopId shoppingShopId,int position) {
        this.shoppingShopId = shoppingShopId;
        this.position = position;
        if(index != -1){
            showCouponDialog(handleCouponList(recordList));
        } else {
            HttpUtil.getDataFromNetwork(mContext,
                    "http://api.shop.example/tv-web-mobile/usrcpn/mycpn.do",
                    new String[]{"pageNum", "numPerPage", "asign"},
                    new String[]{"1", "200", BaseUtils.getAsignData(mContext)},
                    USER_COUPON,
                    handler,
                    10);
        }
    }

    /**
     * Keeps coupons for this shop whose status is "INIT" and whose use condition is no more than
     * the shop total. Example: with a shop total of 120, a 100 condition is kept and a 150
     * condition is dropped. A null list gives an empty result.
     */
    private List<MyCouponDataRecord> handleCouponList(List<MyCouponDataRecord> datas) {
        List<MyCouponDataRecord> usefulCoupon = new ArrayList<>();
        if(datas != null){
            for (MyCouponDataRecord myCouponDataRecord : datas) {
                int shopId = myCouponDataRecord.getCouponVo().getShopId();
                if(shopId == getShopId(shoppingShopId.getShopId())){
                    // 可用
                    if(myCouponDataRecord.getStatus().equals("INIT")){
                        // 金额满足
                        if(myCouponDataRecord.getCouponVo().getUseConditionSum() <= shoppingShopId.getTotalPrice()){
                            usefulCoupon.add(myCouponDataRecord);
                        }
                    }
                }
            }
        }
        return usefulCoupon;
    }

    /**
     * Drops the last character and parses the rest, so "1234" gives 123. A one-character id leaves
     * an empty string and parseInt throws.
     */
    private int getShopId(String shopId) {
        return Integer.parseInt(shopId.substring(0,shopId.length()-1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.order_confirm_address:
                Intent intent = new Intent(mContext,AddressSelectActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS_SELECT);
                break;
            case R.id.order_confirm_pay:
                // Disabled to block repeat taps. It is enabled again at once if no address is set,
                // or by runnable after the dialog opens.
                tvPay.setClickable(false);
                if(address == null){
                    BaseUtils.showToast(OrderConfirmActivity.this, "请选择收货地址信息");
                    tvPay.setClickable(true);
                } else {
                    showPayDialog();
                }
                break;
            case R.id.order_confirm_iv_up:
                rlSpe.setVisibility(View.VISIBLE);
                ivUp.setVisibility(View.GONE);
                // A fresh adapter on each expand, so the breakdown shows the current coupon
                // choices.
                infoLv.setAdapter(new OrderConfirmSpeAdapter(mContext,shoppingInfo,coupons));
                break;
            case R.id.order_confirm_spe:
                rlSpe.setVisibility(View.GONE);
                ivUp.setVisibility(View.VISIBLE);
                break;
            case R.id.order_confirm_spe_iv_up:
                rlSpe.setVisibility(View.GONE);
                ivUp.setVisibility(View.VISIBLE);
                break;
            case R.id.order_pay_confirm:
                // details: goodsId#itemId#quantity#bussiness#bussinessId#freight#couponId，多个商品以@分隔
                payConfirm.setClickable(false);
                if(getPayName() == null){
                    BaseUtils.showToast(mContext, "请选择付款方式");
                    payConfirm.setClickable(true);
                } else {
                    // The details string comes from getOrderHttpInfo, which marks each attached
                    // coupon as used while it builds the string.
                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/orders/add.do",
                            new String[]{"details","addrId","asign"},
                            new String[]{getOrderHttpInfo(), ""+address.getId(), BaseUtils.getAsignData(mContext)},
                            ADD_ORDER, handler, 10);
                    // The order request's arguments are already built at this point, so the used
                    // flags are cleared here and a later attempt can attach the same coupons
                    // again.
                    Set<String> shopId = coupons.keySet();
                    for (String id : shopId) {
                        ShoppingShopId couponShopId = coupons.get(id);
                        if(couponShopId.getMyCoupon() != null){
                            couponShopId.getMyCoupon().setUsed(false);
                        }
                    }
                }
                break;
            default:break;
        }
    }

    @Override
    public void getCheckedCoupon(ShoppingShopId shoppingShopId, int flag) {
        this.index = flag;
        Set<String> storeIds = coupons.keySet();
        for (String shopId : storeIds) {
            if(shopId.equals(shoppingShopId.getShopId())){
                coupons.put(shopId,shoppingShopId);
            }
        }
        orderConfirmAdapter = new OrderConfirmAdapter(mContext,shoppingInfo,shoppingShopId,position);
        orderConfirmAdapter.setCouponListListener(this);
        lv.setAdapter(orderConfirmAdapter);
        // The shown total is totalPrice minus the coupons, floored at 0. Example: 160 with 20 in
        // coupons shows 140.
        tvTotal.setText(BaseUtils.getSalePrice(""+BaseUtils.bigDecimal(Double.parseDouble(totalPrice.toString())-getTotalCouponPrice() < 0.00 ? 0.00 : Double.parseDouble(totalPrice.toString())-getTotalCouponPrice())+""));
        // The saving grows by the coupon sum, capped at totalPrice. Example: a saving of 30 with a
        // 20 coupon gives 50; a saving of 30 with coupons of 200 against a total of 160 gives 190.
        tvCollection.setText(BaseUtils.getSalePrice(""+BaseUtils.bigDecimal(Double.parseDouble(collectionPrice.toString()) + (Double.parseDouble(totalPrice.toString())-getTotalCouponPrice() < 0.00 ? Double.parseDouble(totalPrice.toString()) : getTotalCouponPrice()))+""));
    }

    /**
     * Adds each shop's coupon denominationMin. Shops with no coupon add 0.
     */
    private double getTotalCouponPrice() {
        double sum = 0.00;
        for (ShoppingShopId shop : coupons.values()) {
            sum += getCouponPrice(shop);
        }
        return sum;
    }

    private double getCouponPrice(ShoppingShopId shoppingShopId) {
        return (shoppingShopId != null && shoppingShopId.getMyCoupon() != null) ? shoppingShopId.getMyCoupon().getCouponVo().getDenominationMin() : 0.00;
    }

    /**
     * Each item becomes goodsId#itemId#quantity#bussiness#bussinessId#freight#couponId, and items
     * are joined with "@". The trailing "@" is cut off, so an empty cart makes substring throw.
     * Example: goods 11, item 22, quantity 2, no business, freight 5.0 and no coupon give
     * "11#22#2#0#0#5.0#0".
     */
    private String getOrderHttpInfo() {
        Set<ShoppingShopId> shopIds = shoppingInfo.keySet();
        String orderInfo = "";
        for (ShoppingShopId shoppingShopId : shopIds) {
            List<ShoppingCarRecordList> shoppingList = shoppingInfo.get(shoppingShopId);
            ShoppingShopId shop = coupons.get(shoppingShopId.getShopId());
            for (int i = 0; i < shoppingList.size(); i++) {
                ShoppingCarRecordList shoppingCarRecordList = shoppingList.get(i);
                orderInfo += shoppingCarRecordList.getGoodsId();
                orderInfo += "#";
                orderInfo += shoppingCarRecordList.getItemId();
                orderInfo += "#";
                orderInfo += shoppingCarRecordList.getQuantity();
                orderInfo += "#";
                orderInfo += shoppingCarRecordList.getBussiness() == null ? "0" : shoppingCarRecordList.getBussiness();
                orderInfo += "#";
                // bussinessId is also written as "0" when bussiness is null, because the null test
                // is on bussiness, not on the id.
                orderInfo += shoppingCarRecordList.getBussiness() == null ? "0" : shoppingCarRecordList.getBussinessId();
                orderInfo += "#";
                orderInfo += shoppingCarRecordList.getGood().getFreight();
                // The shop's coupon is looked up in coupons, so it is the one chosen in the
                // dialog, not one read from the map key.
                orderInfo = getUseCouponInfo(orderInfo,shoppingCarRecordList.getSalePrice()*shoppingCarRecordList.getQuantity(),shop.getMyCoupon());
                orderInfo += "@";
            }
        }
        return orderInfo.substring(0,orderInfo.length()-1);
    }

    /**
     * Appends "#" and then the coupon id for the first item in a shop whose line price reaches the
     * coupon's condition. That marks the coupon used, so the shop's later items get "0". Example:
     * with a condition of 50 and line prices 30, 60 and 80, the items get 0, the id, and 0.
     */
    private String getUseCouponInfo(String orderInfo,double price,MyCouponDataRecord coupon) {
        orderInfo += "#";
        if(coupon == null){
            orderInfo += "0";
        } else {
            if(price >= coupon.getCouponVo().getUseConditionSum()){
                if(!coupon.isUsed()){
                    coupon.setUsed(true);
                    orderInfo += coupon.getId();
                } else {
                    orderInfo += "0";
                }
            } else {
                orderInfo += "0";
            }
        }
        return orderInfo;
    }


    @Override
    public void getPayMethod(int position, boolean isChecked) {
        OrderPay orderPay = payList.get(position);
        for (OrderPay pay : payList) {
            pay.setChecked(false);
        }
        if(isChecked){
            orderPay.setChecked(isChecked);
        } else {
            payList.get(0 - position).setChecked(true);
        }
        payMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first checked method, or null when none is checked.
     */
    private OrderPay getCheckedPayMethod(){
        for (OrderPay pay : payList ) {
            if(pay.isChecked()) return pay;
        }
        return null;
    }

    /**
     * Maps the display name to the gate code sent to the server. It returns null when nothing is
     * checked or the name is unknown, which makes onClick prompt for a payment method.
     */
    private String getPayName() {
        if(getCheckedPayMethod() != null){
            if(getCheckedPayMethod().getPayName().equals("支付宝支付")){
                return "alipay";
            } else if(getCheckedPayMethod().getPayName().equals("微信支付")){
                return "tenpay";
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The amount is totalPrice minus the coupons, floored at 0; for example, 160 with 20 in
     * coupons sends 140. The orders string is built from the server's ADD_ORDER data, and the
     * reply is handled under PAY.
     */
    private void doAlipay(String payType) {
        BaseUtils.logInfo("order", "total" + totalPrice + ":order" + getOrder(orderDatas));
        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/pay/mbl.do",
                new String[]{"amount", "orders", "gate", "asign"},
                new String[]{""+BaseUtils.bigDecimal(Math.max(0.00, totalPrice.doubleValue() - getTotalCouponPrice())), getOrder(orderDatas), "alipay", BaseUtils.getAsignData(mContext)},
                PAY, handler, 10);
    }

    /**
     * Per order: id, address id, amount, integral, freight, couponId, 0, shopId, leave message and
     * 0, joined by "|". Then "@", then its details, then "#". The final "#" is cut off.
     */
    private String getOrder(List<AddOrderData> data) {
        String orders = "";
        for (AddOrderData addOrderData : data) {
            orders += addOrderData.getId();
            orders += "|";
            orders += address.getId();
            orders += "|";
            // The amount is computed from this order's details alone, by wrapping it in a
            // one-element list.
            orders += getAmount(Collections.singletonList(addOrderData));
            orders += "|";
            orders += addOrderData.getIntegral();
            orders += "|";
            orders += addOrderData.getFreightAmount();
            orders += "|";
            orders += addOrderData.getCouponId();
            orders += "|";
            orders += "0";
            orders += "|";
            orders += addOrderData.getShopId();
            orders += "|";
            orders += (orderConfirmAdapter.leaveMsg == null ? "" : orderConfirmAdapter.leaveMsg);
            orders += "|";
            orders += "0";
            orders += "@";
            orders += getOrderDetails(addOrderData.getOrdersDetails(),addOrderData.getCouponId());
            orders += "#";
        }
        return orders.substring(0,orders.length()-1);
    }

    /**
     * Each detail has ten "|"-separated fields, including the order's couponId and the compacted
     * create time. Details are joined by "$" and the last "$" is removed, so an empty list makes
     * substring throw.
     */
    private String getOrderDetails(List<OrdersDetails> ordersDetails,int couponId) {
        String details = "";
        for (OrdersDetails ordersDetail : ordersDetails) {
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
            details += getOrderTime(ordersDetail.getCreateTime());
            details += "|";
            details += "0";
            details += "$";
        }
        return details.substring(0,details.length()-1);
    }

    /**
     * Sums amount times quantity over every detail. Example: 10 × 2 plus 5 × 1 gives 25.
     */
    private double getAmount(List<AddOrderData> data) {
        double totalAmount = 0.00;
        for (AddOrderData addOrderData : data) {
            List<OrdersDetails> ordersDetails = addOrderData.getOrdersDetails();
            for (OrdersDetails ordersDetail : ordersDetails) {
                totalAmount += ordersDetail.getAmount() * ordersDetail.getQuantity();
            }
        }
        return totalAmount;
    }



    /**
     * Removes dashes and colons, so a yyyy-MM-dd HH:mm:ss value becomes yyyyMMdd HHmmss with the
     * space kept.
     */
    private String getOrderTime(String createTime) {
        return createTime.replace("-","").replace(":","");
    }

    /**
     * Ten time digits (MMddHHmmss) followed by the start of a random int's text, cut to 15
     * characters. A negative random value puts its "-" in the key.
     */
    private String getOutTradeNo() {
		@SuppressWarnings("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * A fixed parameter fragment, with the value kept inside double quotes.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
