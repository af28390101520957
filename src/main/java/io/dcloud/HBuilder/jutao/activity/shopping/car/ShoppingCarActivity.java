/*
 * Loads the user's shopping cart from the server, groups its items into shop-and-status groups for
 * an expandable list, and lets the user check items, change quantities, check out, delete checked
 * items or remove goods with status "2". Every network reply comes back to handler with one of
 * four what-codes. A successful delete clears every local collection and requests the list again,
 * and that reply rebuilds datasMap, shopIds and storeDatasMap. storeDatasMap keeps the quantities
 * as loaded, so doUpdate sends only the quantities the user changed, and handler counts those
 * replies before it starts the follow-up request chosen by doUpdateFlag. isCompile switches the
 * bottom bar between a checkout layout with totals and a layout with delete actions.
 */
package io.dcloud.HBuilder.jutao.activity.shopping.car;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.shopping.car.ShoppingCarAdapter;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCar;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarData;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShoppingCarActivity extends BaseActivity implements
        View.OnClickListener, ShoppingCarAdapter.CheckInterface, ShoppingCarAdapter.ModifyCountInterface {
    /**
     * What-codes passed to HttpUtil with each request; handleMessage dispatches on them to parse
     * the matching reply.
     */
    private static final int SHOPPING_CAR = 0;
    private static final int DEL_DISABLE_CAR = 1;
    private static final int UPDATE_CAR = 2;
    private static final int DEL_CAR = 3;
    private TextView goodsCount;
    private TextView tvCompile;
    private LinearLayout llContainer;
    /**
     * True while the bottom bar shows the checkout layout and the header reads "编辑"; false while
     * it shows the delete layout. onClick flips it.
     */
    private boolean isCompile = true;
    /**
     * Set from the reply's total count; initShoppingContent uses it to choose between the item
     * list and the empty-cart layout.
     */
    private boolean isShopping;
    /**
     * Both lists are filled with addAll, so each path that requests the list again must clear them
     * first, or the records would be duplicated.
     */
    private List<ShoppingCarRecordList> datas = new ArrayList<ShoppingCarRecordList>();
    private List<ShoppingCarRecordList> storeDatas = new ArrayList<ShoppingCarRecordList>();
    /**
     * Paired by position with the value arrays {"1", "50", asign}, so each list request asks for
     * page 1 with 50 records per page.
     */
    private String[] keys = {"pageNum", "numPerPage", "asign"};
    private Context mContext = this;
    /**
     * Counts successful quantity-update replies; handler compares it with updateCount.
     */
    private int doUpdate = 0;
    /**
     * Chooses what follows the quantity updates: 0 requests the list again, 1 deletes goods with
     * status "2". It stays -1 until the user triggers either path.
     */
    private int doUpdateFlag = -1;
    /**
     * Number of update requests doUpdate sent, which is the number of checked records whose
     * quantity differs from storeDatasMap.
     */
    private int updateCount;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply body is expected as the String in msg.obj, and it is parsed with gson
            // according to msg.what.
            String result = (String) msg.obj;
            BaseUtils.logInfo("shoppingcar", result);
            switch (msg.what) {
                case SHOPPING_CAR:
                    ShoppingCar shoppingCar = gson.fromJson(result,
                            ShoppingCar.class);
                    String code = shoppingCar.getReturnCode();
                    Log.i("test", result);
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        ShoppingCarData shoppingCarData = shoppingCar.getData();
                        if (shoppingCarData != null) {
                            List<ShoppingCarRecordList> recordList = shoppingCarData
                                    .getRecordList();
                            int total = shoppingCarData.getTotalCount();
                            // isShopping follows the server's total count, not the size of the
                            // returned page.
                            if (total > 0) {
                                isShopping = true;
                            } else {
                                isShopping = false;
                            }
                            goodsCount.setText("" + total);
                            // The records are appended rather than replacing earlier data; every
                            // caller clears datas and storeDatas before requesting the list.
                            datas.addAll(recordList);
                            storeDatas.addAll(recordList);

                            // Takes the quantities as loaded before any user edit, so doUpdate can
                            // later tell which quantities were changed.
                            setStoreData(storeDatas);

                            // handleDatas must run before initShoppingContent, because the adapter
                            // built there reads datasMap and shopIds.
                            handleDatas(datas);

                            // initShoppingContent also assigns llContainer, which the next lines
                            // use.
                            initShoppingContent(datas);
                            pb.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);
                        } else {
                            isShopping = false;
                        }
                    } else {
                        BaseUtils.showToast(mContext, shoppingCar.getReturnMsg());
                    }
                    break;
                case DEL_DISABLE_CAR:
                    Collection delFCollection = gson.fromJson(result, Collection.class);
                    String delfcode = delFCollection.getReturnCode();
                    if (BaseUtils.isSuccess(delfcode).equals("成功")) {
                        // Shows the progress bar and clears every collection before requesting the
                        // list, so the new reply does not pile onto stale groups, ids and
                        // quantities.
                        pb.setVisibility(View.VISIBLE);
                        llContainer.setVisibility(View.GONE);

                        if (datas != null) {
                            datas.clear();
                        }
                        if (storeDatas != null) {
                            storeDatas.clear();
                        }
                        if (datasMap != null) {
                            datasMap.clear();
                        }
                        if (shopIds != null) {
                            shopIds.clear();
                        }
                        if (storeDatasMap != null) {
                            storeDatasMap.clear();
                        }
                        HttpUtil.getDataFromNetwork(
                                mContext,
                                "https://api.shop.example/tv-web-mobile/shopCart/shopCartList.do",
                                keys,
                                new String[]{"1", "50",
                                        BaseUtils.getAsignData(mContext)},
                                SHOPPING_CAR, handler, 10);
                    } else {
                        BaseUtils.showToast(ShoppingCarActivity.this, delFCollection.getReturnMsg());
                    }
                    break;
                case UPDATE_CAR:
                    Collection updateCollection = gson.fromJson(result, Collection.class);
                    String updateCode = updateCollection.getReturnCode();
                    if (BaseUtils.isSuccess(updateCode).equals("成功")) {
                        // Only successful replies are counted, and a failed one shows a toast
                        // instead. With updateCount 3 and one failure, doUpdate stops at 2 and no
                        // follow-up request is sent.
                        doUpdate++;
                        // The follow-up request fires only when this reply brings doUpdate up to
                        // updateCount; doUpdate then starts again from 0.
                        if (doUpdate == updateCount) {
                            doUpdate = 0;
                            // doUpdateFlag was set by the click that started the updates.
                            switch (doUpdateFlag) {
                                // The user left edit mode: once every changed quantity is saved,
                                // the cart is loaded again the same way as after a delete.
                                case 0:
                                    pb.setVisibility(View.VISIBLE);
                                    llContainer.setVisibility(View.GONE);
                                    datas.clear();
                                    storeDatas.clear();
                                    datasMap.clear();
                                    shopIds.clear();
                                    storeDatasMap.clear();
                                    HttpUtil.getDataFromNetwork(
                                            mContext,
                                            "https://api.shop.example/tv-web-mobile/shopCart/shopCartList.do",
                                            keys,
                                            new String[]{"1", "50",
                                                    BaseUtils.getAsignData(mContext)},
                                            SHOPPING_CAR, handler, 10);
                                    break;
                                // The user asked to delete goods with status "2": changed
                                // quantities are saved first, then the delete request goes out and
                                // its reply lands in DEL_DISABLE_CAR.
                                case 1:
                                    HttpUtil.getDataFromNetwork(
                                            mContext,
                                            "https://api.shop.example/tv-web-mobile/shopCart/delDisableGoods.do",
                                            new String[]{"asign"},
                                            new String[]{BaseUtils
                                                    .getAsignData(mContext)}, DEL_DISABLE_CAR,
                                            handler, 10);
                                    break;
                            }
                        } else if (doUpdate > updateCount) {
                            doUpdate = 0;
                        }
                    } else {
                        BaseUtils.showToast(ShoppingCarActivity.this, updateCollection.getReturnMsg());
                    }

                    break;
                case DEL_CAR:
                    Collection delCollection = gson.fromJson(result, Collection.class);
                    String delcode = delCollection.getReturnCode();
                    if (BaseUtils.isSuccess(delcode).equals("成功")) {
                        pb.setVisibility(View.VISIBLE);
                        llContainer.setVisibility(View.GONE);

                        if (datas != null) {
                            datas.clear();
                        }
                        if (storeDatas != null) {
                            storeDatas.clear();
                        }
                        if (datasMap != null) {
                            datasMap.clear();
                        }
                        if (shopIds != null) {
                            shopIds.clear();
                        }
                        if (storeDatasMap != null) {
                            storeDatasMap.clear();
                        }
                        // delProducts is cleared here as well, since the checked records it held
                        // are gone after the delete.
                        if (delProducts != null) {
                            delProducts.clear();
                        }
                        HttpUtil.getDataFromNetwork(
                                mContext,
                                "https://api.shop.example/tv-web-mobile/shopCart/shopCartList.do",
                                keys,
                                new String[]{"1", "50",
                                        BaseUtils.getAsignData(mContext)},
                                SHOPPING_CAR, handler, 10);
                    } else {
                        BaseUtils.showToast(ShoppingCarActivity.this, delCollection.getReturnMsg());
                    }
                    break;
            }

        }

    };

    /**
     * Starts true; handleDatas sets it to false when the loaded cart has no group with status "2".
     * doUpdate reads it with flag 1 to decide whether there is anything to delete.
     */
    private boolean isFaulire = true;

    private CheckBox allCheckBox;
    private TextView tvTotal;
    private TextView tvCount;

    private PullToRefreshListView exListView;

    private ShoppingCarAdapter shoppingCarAdapter;

    private MyProgressBar pb;
    /**
     * Keys are the shop id with the item status appended, for example shop 7 with status "1" gives
     * "71". Each value holds that group's records. The adapter gets this map together with
     * shopIds.
     */
    private Map<String, List<ShoppingCarRecordList>> datasMap = new HashMap<String, List<ShoppingCarRecordList>>();
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Integer> storeDatasMap = new HashMap<Integer, Integer>();
    /**
     * One entry per datasMap key. groupPosition values from the adapter index this list.
     */
    private List<ShoppingShopId> shopIds = new ArrayList<ShoppingShopId>();
    /**
     * Records whose quantity changed, filled by doUpdate and sent one request each.
     */
    private List<ShoppingCarRecordList> updateRecordList = new ArrayList<ShoppingCarRecordList>();
    /**
     * Checked records collected by doDelete, whose ids showDelDialog sends.
     */
    private List<ShoppingCarRecordList> delProducts = new ArrayList<ShoppingCarRecordList>();

    /**
     * Both are recomputed from scratch by calculate each time the selection or a quantity changes.
     */
    private double totalPrice;
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);
        initTopView();

        // First load of the cart; its reply is handled under SHOPPING_CAR.
        HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/shopCart/shopCartList.do",
                keys, new String[]{"1", "50", BaseUtils.getAsignData(mContext)},
                SHOPPING_CAR, handler, 10);
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.shopping_car_iv_back);
        goodsCount = (TextView) findViewById(R.id.shopping_car_goods_count);
        tvCompile = (TextView) findViewById(R.id.shopping_car_compile);

        ivBack.setOnClickListener(this);
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
    }

    /**
     * Picks the bottom layout: flag 1 for checkout, flag 2 for delete actions, and flag 0 for the
     * empty cart, which has no list to bind.
     */
    private void initShoppingContent(List<ShoppingCarRecordList> datas) {
        llContainer = (LinearLayout) findViewById(R.id.shopping_car_content);
        if (isShopping) {
            if (isCompile) {
                tvCompile.setText("编辑");
                setContentIntoContainer(llContainer,
                        R.layout.shopping_car_tv_compile, 1);
            } else {
                tvCompile.setText("完成");
                setContentIntoContainer(llContainer,
                        R.layout.shopping_car_tv_done, 2);
            }
            // The header label gets its listener only when the cart has items, so on an empty cart
            // it does nothing.
            tvCompile.setOnClickListener(this);
        } else {
            tvCompile.setText("编辑");
            setContentIntoContainer(llContainer,
                    R.layout.shopping_car_none_goods, 0);
        }
    }

    /**
     * Removes the previous layout before inflating the new one, so switching modes replaces the
     * list and bottom bar instead of stacking them.
     */
    private void setContentIntoContainer(ViewGroup viewGroup, int ID, int flag) {
        viewGroup.removeAllViews();
        View contentView = LayoutInflater.from(mContext).inflate(ID, null);
        viewGroup.addView(contentView);
        if (flag != 0) {
            initBodyView(contentView, flag);
        }
    }

    /**
     * Both item layouts use the same list id. A new adapter is built on each switch over the same
     * datasMap and shopIds, so check states and edited quantities carry across modes.
     */
    private void initBodyView(View contentView, int flag) {
        exListView = (PullToRefreshListView) contentView
                .findViewById(R.id.shopping_car_tv_compile_lv);
        exListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        switch (flag) {
            case 1:
                allCheckBox = (CheckBox) contentView
                        .findViewById(R.id.shopping_car_tv_compile_cb);
                // isAllCheck returns true when shopIds is empty, so the box starts checked in that
                // case.
                if (isAllCheck()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                allCheckBox.setOnClickListener(this);

                tvTotal = (TextView) contentView
                        .findViewById(R.id.shopping_car_tv_compile_total);
                LinearLayout llAccount = (LinearLayout) contentView
                        .findViewById(R.id.shopping_car_tv_compile_account);
                llAccount.setOnClickListener(this);
                tvCount = (TextView) contentView
                        .findViewById(R.id.shopping_car_tv_compile_count);
                break;
            case 2:
                allCheckBox = (CheckBox) contentView
                        .findViewById(R.id.shopping_car_tv_done_cb);
                if (isAllCheck()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                allCheckBox.setOnClickListener(this);

                TextView tvFailure = (TextView) contentView
                        .findViewById(R.id.shopping_car_tv_done_delete_failure);
                tvFailure.setOnClickListener(this);
                TextView tvDelete = (TextView) contentView
                        .findViewById(R.id.shopping_car_tv_done_delete);
                tvDelete.setOnClickListener(this);

                break;
        }

        // adapter
        shoppingCarAdapter = new ShoppingCarAdapter(mContext, datasMap, shopIds);
        shoppingCarAdapter.setCheckInterface(this);
        shoppingCarAdapter
                .setModifyCountInterface(this);
        exListView.setAdapter(shoppingCarAdapter);
    }

    /**
     * Keyed by cart record id. A repeated id keeps the quantity of the last record with that id.
     */
    private void setStoreData(List<ShoppingCarRecordList> datas) {
        for (ShoppingCarRecordList shoppingCarRecordList : datas) {
            int shoppingCarId = shoppingCarRecordList.getId();
            int quantity = shoppingCarRecordList.getQuantity();
            storeDatasMap.put(shoppingCarId, quantity);
        }

    }

    /**
     * Records with carStatus "0", "1" or "2" go into three lists, and any other status is left out
     * of datasMap. Each list is then grouped per shop by setClassify.
     */
    private void handleDatas(List<ShoppingCarRecordList> datas) {
        if (datas != null) {
            List<ShoppingCarRecordList> featureList = new ArrayList<ShoppingCarRecordList>();
            List<ShoppingCarRecordList> newList = new ArrayList<ShoppingCarRecordList>();
            List<ShoppingCarRecordList> downList = new ArrayList<ShoppingCarRecordList>();
            // 首先要将商品按货物下架分类
            for (int i = 0; i < datas.size(); i++) {
                ShoppingCarRecordList shoppingCarRecordList = datas.get(i);
                String carStatus = shoppingCarRecordList.getCarStatus();
                // carStatus must be non-null here, since equals is called on it.
                if (carStatus.equals("0")) {
                    featureList.add(shoppingCarRecordList);
                } else if (carStatus.equals("2")) {
                    downList.add(shoppingCarRecordList);
                } else if (carStatus.equals("1")) {
                    newList.add(shoppingCarRecordList);
                }

            }
            Map<String, List<ShoppingCarRecordList>> featureMap = setClassify(
                    featureList, "0");
            Map<String, List<ShoppingCarRecordList>> newMap = setClassify(
                    newList, "1");
            Map<String, List<ShoppingCarRecordList>> downMap = setClassify(
                    downList, "2");
            // Keys never collide across the three maps because each ends in its own status digit,
            // so putAll order does not matter.
            datasMap.putAll(newMap);
            datasMap.putAll(featureMap);
            datasMap.putAll(downMap);
            if (downMap.size() == 0) {
                isFaulire = false;
            }

            // Group order follows HashMap key iteration, so groups are not guaranteed to appear in
            // status order.
            Set<String> idCarStatuses = datasMap.keySet();
            for (String idCarStatus : idCarStatuses) {
                // get(0) cannot fail because setClassify only creates a list when it adds a record
                // to it.
                String shopName = datasMap.get(idCarStatus).get(0).getShopName();
                String shopImg = datasMap.get(idCarStatus).get(0).getShopImg();
                ShoppingShopId shoppingShopId = new ShoppingShopId(idCarStatus,
                        shopName, shopImg, false);
                shopIds.add(shoppingShopId);
            }
        }

    }

    /**
     * Builds a map keyed by shop id plus carStatus, collecting each group's records in input
     * order; a null list yields null.
     */
    private Map<String, List<ShoppingCarRecordList>> setClassify(
            List<ShoppingCarRecordList> carStatusList, String carStatus) {
        Map<String, List<ShoppingCarRecordList>> map = new HashMap<String, List<ShoppingCarRecordList>>();
        if (carStatusList != null) {
            for (int i = 0; i < carStatusList.size(); i++) {
                ShoppingCarRecordList shoppingCarRecordList = carStatusList
                        .get(i);
                // 为了让处于新品状态和正常状态中具有相同店铺的商品是放在两个不同的列表里面
                String shopId = shoppingCarRecordList.getShopId() + carStatus;
                if (map.containsKey(shopId)) {
                    List<ShoppingCarRecordList> list = map.get(shopId);
                    list.add(shoppingCarRecordList);
                    map.remove(shopId);
                    map.put(shopId, list);
                } else {
                    List<ShoppingCarRecordList> classifyList = new ArrayList<ShoppingCarRecordList>();
                    classifyList.add(shoppingCarRecordList);
                    map.put(shopId, classifyList);
                }
            }
        } else {
            map = null;
        }

        return map;
    }

    /**
     * totalCount is the quantity sum from the calculate call in doDelete, not the number of
     * records. Two checked records with quantities 2 and 3 produce a prompt about 5 items.
     */
    private void showDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("删除商品");
        builder.setMessage("您确认要删除选中的" + totalCount + "件商品么?");
        builder.setNegativeButton("点错了~", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Joins the record ids with commas and no trailing comma, so ids 11, 12 and 13
                // become "11,12,13".
                String delCarId = "";
                for (int i = 0; i < delProducts.size(); i++) {
                    int carId = delProducts.get(i).getId();
                    if (i < delProducts.size() - 1) {
                        delCarId = delCarId + carId + ",";
                    } else {
                        delCarId = delCarId + carId;
                    }
                }
                HttpUtil.getDataFromNetwork(
                        mContext,
                        "https://api.shop.example/tv-web-mobile/shopCart/delShopCar.do",
                        new String[]{"asign", "cartIds"},
                        new String[]{BaseUtils.getAsignData(mContext),
                                delCarId}, DEL_CAR, handler, 10);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_car_iv_back:
                finish();
                break;
            // Leaving edit mode saves changed quantities with flag 0; entering it only swaps the
            // layout.
            case R.id.shopping_car_compile:
                if (isCompile) {
                    tvCompile.setText("完成");
                    setContentIntoContainer(llContainer,
                            R.layout.shopping_car_tv_done, 2);
                    isCompile = false;
                } else {
                    tvCompile.setText("编辑");
                    setContentIntoContainer(llContainer,
                            R.layout.shopping_car_tv_compile, 1);
                    isCompile = true;
                    doUpdateFlag = 0;
                    doUpdate();
                }
                // Runs after doUpdate because doUpdate only looks at checked records; unchecking
                // first would leave nothing to send.
                doCancelAll();
                break;
            case R.id.shopping_car_tv_compile_cb:
            case R.id.shopping_car_tv_done_cb:
                doCheckAll();
                break;
            case R.id.shopping_car_tv_compile_account:
                // Returns an empty map when nothing is checked, which gives the toast instead of
                // opening the order screen.
                Map<ShoppingShopId, List<ShoppingCarRecordList>> doAccount = doAccount();
                if (doAccount != null) {
                    if (doAccount.size() == 0) {
                        BaseUtils.showToast(this, "请选择要结算的物品");
                    } else {
                        Bundle bundle = new Bundle();
                        // The map can go in the Bundle because HashMap is Serializable, provided
                        // its keys and values serialize too.
                        bundle.putSerializable("account", (Serializable) doAccount);
                        StartActivityUtil.startActivity(
                                mContext,
                                OrderConfirmActivity.class,
                                bundle);
                        BaseUtils.logInfo("account", doAccount.toString());
                    }
                }
                break;
            // delProducts is emptied first because doDelete appends to it.
            case R.id.shopping_car_tv_done_delete:
                if (delProducts != null) {
                    delProducts.clear();
                }
                doDelete();
                break;
            // Checked records with changed quantities are saved first with flag 1. handler then
            // starts the delete, or doUpdate starts it directly when nothing changed.
            case R.id.shopping_car_tv_done_delete_failure:
                if (updateRecordList != null) {
                    updateRecordList.clear();
                }
                doUpdateFlag = 1;
                doUpdate();
                break;

            default:
                break;
        }
    }

    /**
     * Walks every group and collects the checked records whose quantity differs from the loaded
     * one into updateRecordList, then sends requests according to doUpdateFlag.
     */
    private void doUpdate() {
        for (ShoppingShopId shoppingShopId : shopIds) {
            String shopId = shoppingShopId.getShopId();
            List<ShoppingCarRecordList> recordList = datasMap.get(shopId);
            for (ShoppingCarRecordList shoppingCarRecordList : recordList) {
                if (shoppingCarRecordList.isChecked()) {
                    BaseUtils.testToast(mContext, "勾选了");
                    int quantity = shoppingCarRecordList.getQuantity();
                    int shoppingCarId = shoppingCarRecordList.getId();
                    // Unboxing needs an entry for every record id; this holds because
                    // storeDatasMap and datasMap are built from the same reply.
                    int storeQuantity = storeDatasMap.get(shoppingCarId);
                    if (quantity != storeQuantity) {
                        BaseUtils.testToast(mContext, "不一样哦");
                        updateRecordList.add(shoppingCarRecordList);
                    }
                }
            }
        }
        // Set before any request is sent, so handler compares its counter with this round's count.
        updateCount = updateRecordList.size();
        switch (doUpdateFlag) {
            case 0:
                // With no changed quantity, flag 0 sends nothing and the list is not loaded again.
                if (updateCount != 0) {
                    for (ShoppingCarRecordList shoppingCarRecordList : updateRecordList) {
                        HttpUtil.getDataFromNetwork(
                                mContext,
                                "https://api.shop.example/tv-web-mobile/shopCart/upShopCar.do",
                                new String[]{"id", "quantity", "amount",
                                        "asign"},
                                new String[]{
                                        shoppingCarRecordList.getId() + "",
                                        shoppingCarRecordList.getQuantity() + "",
                                        shoppingCarRecordList.getAmount() + "",
                                        BaseUtils.getAsignData(mContext)}, UPDATE_CAR,
                                handler, 10);
                    }
                }
                break;
            case 1:
                // When there are goods with status "2" and no changed quantities, the delete goes
                // out at once; otherwise it waits for the update replies.
                if (isFaulire) {
                    if (updateCount != 0) {
                        for (ShoppingCarRecordList shoppingCarRecordList : updateRecordList) {
                            HttpUtil.getDataFromNetwork(
                                    mContext,
                                    "https://api.shop.example/tv-web-mobile/shopCart/upShopCar.do",
                                    new String[]{"id", "quantity", "amount",
                                            "asign"},
                                    new String[]{
                                            shoppingCarRecordList.getId() + "",
                                            shoppingCarRecordList.getQuantity()
                                                    + "",
                                            shoppingCarRecordList.getAmount()
                                                    + "",
                                            BaseUtils.getAsignData(mContext)},
                                    UPDATE_CAR, handler, 10);
                        }
                    } else {
                        HttpUtil.getDataFromNetwork(
                                mContext,
                                "https://api.shop.example/tv-web-mobile/shopCart/delDisableGoods.do",
                                new String[]{"asign"},
                                new String[]{BaseUtils.getAsignData(mContext)},
                                DEL_DISABLE_CAR, handler, 10);
                    }
                } else {
                    BaseUtils.showToast(this, "亲,没有失效商品哦~");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 收集选中的商品并弹出删除确认框
     */
    private void doDelete() {
        // Appends every checked record from every group; the caller clears delProducts first.
        for (int i = 0; i < shopIds.size(); i++) {
            ShoppingShopId group = shopIds.get(i);
            List<ShoppingCarRecordList> childs = datasMap.get(group.getShopId());
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isChecked()) {
                    delProducts.add(childs.get(j));
                }
            }
        }
        if (delProducts.size() != 0) {
            // calculate runs first so the dialog shows the quantity total for the current
            // selection.
            calculate();
            showDelDialog();
        } else {
            BaseUtils.showToast(this, "请选择您要删除的商品!");
        }
    }

    /**
     * 结算
     */
    private Map<ShoppingShopId, List<ShoppingCarRecordList>> doAccount() {
        // Groups the checked records under their ShoppingShopId. Groups with nothing checked get
        // no entry.
        Map<ShoppingShopId, List<ShoppingCarRecordList>> checkedMap = new HashMap<ShoppingShopId, List<ShoppingCarRecordList>>();
        for (int i = 0; i < shopIds.size(); i++) {
            ShoppingShopId group = shopIds.get(i);
            List<ShoppingCarRecordList> childs = datasMap.get(group.getShopId());
            for (int j = 0; j < childs.size(); j++) {
                ShoppingCarRecordList shoppingCarInfo = childs.get(j);
                if (shoppingCarInfo.isChecked()) {
                    if (checkedMap.containsKey(group)) {
                        List<ShoppingCarRecordList> list = checkedMap.get(group);
                        list.add(shoppingCarInfo);
                        checkedMap.remove(group);
                        checkedMap.put(group, list);
                    } else {
                        List<ShoppingCarRecordList> recordList = new ArrayList<ShoppingCarRecordList>();
                        recordList.add(shoppingCarInfo);
                        checkedMap.put(group, recordList);
                    }

                }
            }
        }
        return checkedMap;
    }

    /**
     * 增加
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition,
                           View showCountView, boolean isChecked) {
        // groupPosition indexes shopIds and childPosition indexes that group's list. The new
        // quantity stays local until doUpdate compares it with storeDatasMap.
        String shopId = shopIds.get(groupPosition).getShopId();
        List<ShoppingCarRecordList> recordList = datasMap.get(shopId);
        ShoppingCarRecordList product = recordList.get(childPosition);
        int currentCount = product.getQuantity();
        currentCount++;
        product.setQuantity(currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        shoppingCarAdapter.notifyDataSetChanged();

        BaseUtils.testToast(mContext,
                "" + recordList.get(childPosition).getQuantity());
        calculate();
    }

    /**
     * 减少
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition,
                           View showCountView, boolean isChecked) {
        // Works like doIncrease with a decrement. The new value is shown at once and saved only
        // through doUpdate.
        String shopId = shopIds.get(groupPosition).getShopId();
        List<ShoppingCarRecordList> recordList = datasMap.get(shopId);
        ShoppingCarRecordList product = recordList.get(childPosition);
        int currentCount = product.getQuantity();
        currentCount--;

        product.setQuantity(currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        shoppingCarAdapter.notifyDataSetChanged();

        calculate();
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every record of the group to the given state, then refreshes the select-all box and
        // the totals.
        ShoppingShopId group = shopIds.get(groupPosition);
        List<ShoppingCarRecordList> childs = datasMap.get(group.getShopId());
        BaseUtils.logInfo("childs", childs.toString());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChecked(isChecked);
        }
        if (isAllCheck()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        shoppingCarAdapter.notifyDataSetChanged();
        calculate();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition,
                           boolean isChecked) {
        // The group flag becomes true only when every record in the group matches isChecked and
        // isChecked is true. With three records, two checked and one unchecked, checking the third
        // sets it to true.
        boolean allChildSameState = true;
        ShoppingShopId group = shopIds.get(groupPosition);
        List<ShoppingCarRecordList> childs = datasMap.get(group.getShopId());
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChecked() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoose(isChecked);
        } else {
            group.setChoose(false);
        }
        if (isAllCheck()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
        shoppingCarAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 全取消
     */
    private void doCancelAll() {
        // Unchecks the box first and then copies its state into every group, so all groups and
        // records end up unchecked.
        allCheckBox.setChecked(false);
        for (int i = 0; i < shopIds.size(); i++) {
            shopIds.get(i).setChoose(allCheckBox.isChecked());
            List<ShoppingCarRecordList> childs = datasMap.get(shopIds
                    .get(i).getShopId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChecked(false);
            }
        }
        shoppingCarAdapter.notifyDataSetChanged();
    }

    /**
     * 全选 或 全不选
     */
    private void doCheckAll() {
        // Reads the box state after the click has toggled it, and applies that state to every
        // group and record.
        for (int i = 0; i < shopIds.size(); i++) {
            shopIds.get(i).setChoose(allCheckBox.isChecked());
            List<ShoppingCarRecordList> childs = datasMap.get(shopIds
                    .get(i).getShopId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChecked(allCheckBox.isChecked());
            }
        }
        shoppingCarAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 判断复选框是否全部选中
     */
    private boolean isAllCheck() {
        // Reads only the group flags, so a group counts as checked once its flag is set.
        for (ShoppingShopId shoppingShopId : shopIds) {
            if (!shoppingShopId.isChoose()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统计操作
     * <p>
     * 1.先清空全局的统计数据区 2.再遍历全部商品，将已经选中的进行统计计算
     */
    private void calculate() {
        // Example: checked records at 9.5 with quantity 2 and at 3.0 with quantity 1 give
        // totalCount 3 and totalPrice 22.0.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < shopIds.size(); i++) {
            String group = shopIds.get(i).getShopId();
            List<ShoppingCarRecordList> childs = datasMap.get(group);
            for (int j = 0; j < childs.size(); j++) {
                ShoppingCarRecordList product = childs.get(j);
                if (product.isChecked()) {
                    totalCount += product.getQuantity();
                    totalPrice += product.getSalePrice() * product.getQuantity();
                }
            }
        }
        // Only the checkout layout has the total and count views, so nothing is written to them
        // while the delete layout is shown.
        if (isCompile) {
            tvTotal.setText("" + BaseUtils.bigDecimal(totalPrice));
            tvCount.setText("" + totalCount);
        }
    }

}
