/*
 * Lets the user pick a variant and quantity for each goods group of a product, then either adds
 * the choices to the cart or starts an immediate order. onCreate parses the product JSON from the
 * "data" extra and groups its goods items by goodsId into attribute-name-to-values maps for
 * SelectAdapter. The adapter's three callbacks keep selectProduct holding the current pick per
 * goodsId and refresh the price totals. The shop button checks the selection and stock, then
 * either sends one add-to-cart request per pick or builds order records. Shop details and cart
 * replies come back through the handler, which shares shoppingShopId, count and selectCount with
 * the click path.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.shopping.car.OrderConfirmActivity;
import io.dcloud.HBuilder.jutao.adapter.shopping.SelectAdapter;
import io.dcloud.HBuilder.jutao.bean.activity.vo.ActivityVo;
import io.dcloud.HBuilder.jutao.bean.activity.vo.VoActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailData;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailGoodsItems;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailGoodsItemsAttrs;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchDataRecord;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordListGood;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.bean.store.detail.StoreDetail;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 规格参数
 */
public class SelectActivity extends BaseActivity implements android.view.View.OnClickListener,
        SelectAdapter.GoodsPropertyListener, SelectAdapter.GoodsCountSubListener,
        SelectAdapter.GoodsCountAddListener {

    /**
     * "addCar" or "buyNow"; onClick compares against these exact strings.
     */
    private String type;                      //页面跳转来源的类型（即是加入购物车还是立即购买）
    private String imageAllUrl;              //立即购买时的商品展示图片
    /**
     * Current picks; the adapter callbacks replace any entry with the same goodsId, so normally
     * one item per goods group.
     */
    private List<ProductDetailGoodsItems> selectProduct;
    private TextView tvTotal, tvOriginal;  //商品价钱和原价
    /**
     * Stays null until the shop-info reply (what 1) arrives; "buyNow" refuses to proceed while it
     * is null.
     */
    private ShoppingShopId shoppingShopId;
    /**
     * Built only in the "buyNow" path and attached to every order record created in onClick.
     */
    private ShoppingCarRecordListGood good;
    /**
     * Replaced by the product's activity type in onCreate, which may set it to null.
     */
    private String activityType = "";  //商品的活动类型
    /**
     * Stays -1 when the product has no activity or the activity object is missing.
     */
    private int activityId = -1;
    /**
     * Number of add-to-cart requests sent in the current batch; the handler compares successes
     * against it.
     */
    private int selectCount;
    /**
     * Runs on the thread that created the activity, so the view and activity calls inside are made
     * on the UI thread. The what code selects the reply type: 0 for add-to-cart, 1 for shop info.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                // One message arrives per add-to-cart request. Only when successes reach
                // selectCount does the screen close with RESULT_OK and "select" = "成功". A failed
                // request shows its message, and count then never reaches selectCount, so the
                // screen stays open.
                case 0:
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        count++;
                        if (count == selectCount) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("select", "成功");
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                        }
                    } else {
                        BaseUtils.showToast(SelectActivity.this, collection.getReturnMsg());
                    }
                    break;
                case 1:
                    StoreDetail storeDetail = gson.fromJson(result, StoreDetail.class);
                    String testCode = storeDetail.getReturnCode();
                    if (BaseUtils.isSuccess(testCode).equals("成功")) {
                        ShopSearchDataRecord data = storeDetail.getData();
                        if (data != null) {
                            // The id is made into a string with a literal 1 appended: shop id 25
                            // becomes "251". onClick strips the last character again to get 25
                            // back.
                            shoppingShopId = new ShoppingShopId(data.getId() + "" + 1, data.getShopName(),
                                    data.getShopBgImgAllUrl(), true);
                        }
                    } else {
                        BaseUtils.showToast(SelectActivity.this, storeDetail.getReturnMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int count;  //已成功加入购物车的商品数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectProduct = new ArrayList<ProductDetailGoodsItems>();
        setContentView(R.layout.size_params_layout);
        initView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("data");
            type = extras.getString("type");
            if (data != null) {
                ProductDetailData detail = gson.fromJson(data, ProductDetailData.class);
                BaseUtils.logInfo("detail", detail.toString());
                // Only the immediate-buy path needs the shop name and image, so the shop-info
                // request is sent only here.
                if (type.equals("buyNow")) {
                    int shopId = detail.getShopId();
                    imageAllUrl = detail.getImageAllUrl();
                    good = new ShoppingCarRecordListGood(detail.getId(), detail.getGoodsName(), detail.getProductCode(),
                            detail.getMarketPrice(), detail.getSalePrice(), detail.getIntegralPrice() + "",
                            detail.getSaleType(), detail.getImageAllUrl(), detail.getIsUp(), detail.getUpTime(),
                            detail.getDownTime(), detail.getRecommend(), detail.getIsShow(), detail.getStore(),
                            detail.getDetail(), detail.getGtId(), shopId, detail.getStarId(), detail.getTvId(),
                            detail.getCreationTime(), detail.getOfferBill(), detail.getIsRepair(), detail.getSgId(),
                            detail.getFreight(), detail.getSales(), null, detail.getActivityVO(),detail.getActivityType());
                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shop/shopInfo.do",
                            new String[]{"shopId"}, new String[]{"" + shopId}, 1, handler, 10);
                }
                // Read before initParamsContainer and kept for onClick, which copies both values
                // into every order record.
                activityType = detail.getActivityType();
                ActivityVo activityVO = detail.getActivityVO();
                if (activityVO != null) {
                    VoActivity activity = activityVO.getActivity();
                    if (activity != null) {
                        activityId = activity.getId();
                    }
                }
                initParamsContainer(detail);
            }
        }
    }

    /**
     * Must run before the extras are processed, because the price callbacks write to tvTotal and
     * tvOriginal.
     */
    private void initView() {
        initTopView();
        initBottomView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择信息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivBack.setOnClickListener(this);
    }

    private void initBottomView() {
        tvTotal = (TextView) findViewById(R.id.size_params_total);
        tvOriginal = (TextView) findViewById(R.id.size_params_original);
        TextView tvShop = (TextView) findViewById(R.id.size_params_shop);
        tvShop.setOnClickListener(this);
    }

    /**
     * 初始化选项容器
     */
    private void initParamsContainer(ProductDetailData detail) {
        ListView listView = (ListView) findViewById(R.id.select_list);
        setDataIntoContainer(listView, detail);
    }

    /**
     * 获得商品种类
     */
    private Map<Integer, List<ProductDetailGoodsItems>> getGoodsCount(List<ProductDetailGoodsItems> goodsItems) {
        Map<Integer, List<ProductDetailGoodsItems>> goodsMap = new TreeMap<Integer, List<ProductDetailGoodsItems>>();
        for (ProductDetailGoodsItems goodsItem : goodsItems) {
            int goodsId = goodsItem.getGoodsId();
            if (goodsMap.containsKey(goodsId)) {
                List<ProductDetailGoodsItems> list = goodsMap.get(goodsId);
                list.add(goodsItem);
                goodsMap.remove(goodsId);
                goodsMap.put(goodsId, list);
            } else {
                List<ProductDetailGoodsItems> goodsItemLsit = new ArrayList<ProductDetailGoodsItems>();
                goodsItemLsit.add(goodsItem);
                goodsMap.put(goodsId, goodsItemLsit);
            }
        }

        return goodsMap;
    }

    /**
     * 获得每个商品的属性的key(即属性名称)
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, List<String>> getAttrNames(List<ProductDetailGoodsItems> goodsItems) {
        Map<Integer, List<String>> attrNameMap = new HashMap<Integer, List<String>>();  //所有属性名称
        Map<Integer, List<ProductDetailGoodsItems>> goodsMap = getGoodsCount(goodsItems);
        Set<Integer> goodsIdSet = goodsMap.keySet();
        for (Integer goodsId : goodsIdSet) {
            List<String> attrNames = new ArrayList<String>();
            ProductDetailGoodsItems productDetailGoodsItems = goodsMap.get(goodsId).get(0);
            List<ProductDetailGoodsItemsAttrs> goodsItemAttrs = productDetailGoodsItems.getGoodsItemAttrs();  //每种商品的属性不同，只需要获取一个商品的属性即可
            if (goodsItemAttrs != null && goodsItemAttrs.size() != 0) {
                for (ProductDetailGoodsItemsAttrs productDetailGoodsItemsAttrs : goodsItemAttrs) {
                    String attrName = productDetailGoodsItemsAttrs.getAttrName();
                    attrNames.add(attrName);
                }
            }
            attrNameMap.put(goodsId, attrNames);
        }
        return attrNameMap;
    }

    /**
     * 获取所有属性名字和属性值<br/>
     * Map{商品ID,商品属性信息}
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Map<String, List<String>>> getAttrInfo(List<ProductDetailGoodsItems> goodsItems) {
        Map<Integer, Map<String, List<String>>> attrInfos = new HashMap<Integer, Map<String, List<String>>>();
        Map<String, List<String>> attrsMap = new HashMap<String, List<String>>(); //属性值
        Map<Integer, List<ProductDetailGoodsItems>> goodsCount = getGoodsCount(goodsItems);
        Map<Integer, List<String>> attrNamesMap = getAttrNames(goodsItems);
        Set<Integer> goodsIdSet = attrNamesMap.keySet();
        for (Integer goodsId : goodsIdSet) {
            attrsMap = new HashMap<String, List<String>>();
            List<ProductDetailGoodsItems> itemsList = goodsCount.get(goodsId);
            List<String> attrNames = attrNamesMap.get(goodsId);
            for (String attrName : attrNames) {
                List<String> attrValues = new ArrayList<String>();
                for (ProductDetailGoodsItems goodsItem : itemsList) {
                    List<ProductDetailGoodsItemsAttrs> goodsItemAttrs = goodsItem.getGoodsItemAttrs();
                    for (ProductDetailGoodsItemsAttrs productDetailGoodsItemsAttrs : goodsItemAttrs) {
                        if (attrName.equals(productDetailGoodsItemsAttrs.getAttrName())) {
                            String attrValue = productDetailGoodsItemsAttrs.getAttrValue();
                            // Each value is kept once, so five items that all have size M still
                            // give a single M option.
                            if (!isContain(attrValues, attrValue)) {
                                attrValues.add(attrValue);
                            }
                        }
                    }
                }
                attrsMap.put(attrName, attrValues);
            }
            attrInfos.put(goodsId, attrsMap);
        }
        return attrInfos;
    }

    /**
     * 判断attr是否在attrList中
     */
    private boolean isContain(List<String> attrValues, String value) {
        for (String storeValue : attrValues) {
            if (value.equals(storeValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将商品的属性信息放入容器中
     */
    @SuppressLint("InflateParams")
    private void setDataIntoContainer(ListView listView, ProductDetailData detail) {
        // Without goods items no adapter is set and the list stays empty, so nothing can be
        // selected and the shop button only shows the prompt toast.
        List<ProductDetailGoodsItems> goodsItems = detail.getGoodsItems();
        if (goodsItems != null) {
            Map<Integer, Map<String, List<String>>> attrInfoMap = getAttrInfo(goodsItems);
            final SelectAdapter selectAdapter = new SelectAdapter(mContext, attrInfoMap, detail);
            selectAdapter.setGoodsPropertyListener(this);
            selectAdapter.setGoodsCountSubListener(this);
            selectAdapter.setGoodsCountAddListener(this);
            listView.setAdapter(selectAdapter);
        }
    }

    /**
     * 获得当前时间
     */
    @SuppressLint("SimpleDateFormat")
    private String getCurrentTime() {
        // The pattern puts four spaces between the date and the time; this string becomes the
        // record time in each immediate-buy record.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        return sDateFormat.format(new Date());
    }

    /**
     * 判断商品的所有属性是否均被选择
     */
    private boolean getAllSelectAttr() {
        for (ProductDetailGoodsItems goodsItem : selectProduct) {
            if (goodsItem.getGoodsItemAttrs() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断商品的存储数量是否超过库存量
     */
    private boolean getAllSelectStore() {
        for (ProductDetailGoodsItems goodsItem : selectProduct) {
            if (goodsItem.getStore() < goodsItem.getQuantity()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                break;
            case R.id.size_params_shop:
                // The checks run in order: a non-empty selection with attributes, then stock, then
                // the branch on type. A failing stock check breaks out before any request or
                // record is made.
                if (selectProduct.size() != 0 && getAllSelectAttr()) {
                    if (!getAllSelectStore()) {
                        BaseUtils.showToast(mContext, "对不起,您选择的商品已经超过了库存最大值");
                        break;
                    }
                    if (type.equals("addCar")) {
                        // Set, and count reset, before any request goes out, so the handler counts
                        // this batch from zero.
                        selectCount = selectProduct.size();
                        count = 0;
                        for (ProductDetailGoodsItems productDetailGoodsItems : selectProduct) {
                            String[] keys = new String[]{"itemId", "quantity", "amount", "goodsId", "asign"};
                            // amount is sale price times quantity, e.g. 20 × 3 gives 60. asign
                            // comes from BaseUtils for each request.
                            String[] values = new String[]{
                                    "" + productDetailGoodsItems.getId(),
                                    "" + productDetailGoodsItems.getQuantity(),
                                    "" + (productDetailGoodsItems.getSalePrice() * productDetailGoodsItems
                                            .getQuantity()), "" + productDetailGoodsItems.getGoodsId(),
                                    BaseUtils.getAsignData(mContext)};
                            BaseUtils.testToast(mContext, "" + productDetailGoodsItems.getId());
                            BaseUtils.testToast(mContext, "" + productDetailGoodsItems.getQuantity());
                            BaseUtils.testToast(mContext,
                                    "" + (productDetailGoodsItems.getSalePrice() * productDetailGoodsItems.getQuantity()));
                            BaseUtils.testToast(mContext, "" + (activityType==null ? "" : activityType));
                            HttpUtil.getDataFromNetwork(mContext,
                                    "http://api.shop.example/tv-web-mobile/shopCart/addShopCar.do", keys, values, 0,
                                    handler, 10);
                        }
                    } else if (type.equals("buyNow")) {
                        // The shop-info request from onCreate may still be pending; the user is
                        // asked to retry instead of building records without shop data.
                        if (shoppingShopId == null) {
                            BaseUtils.showToast(mContext, "店铺信息加载中,请稍后再试");
                            break;
                        }
                        List<ShoppingCarRecordList> shoppingCarList = new ArrayList<ShoppingCarRecordList>();
                        for (ProductDetailGoodsItems productDetailGoodsItems : selectProduct) {
                            // Each record uses -1 for its first two fields, the current time, the
                            // buyer id parsed from stored user data (parseInt throws if it is not
                            // numeric), total = sale price × quantity, and the activity type and
                            // id. It also carries an "attr:value" description and the shop id with
                            // its appended 1 removed ("251" → 25).
                            ShoppingCarRecordList shoppingCarRecordList = new ShoppingCarRecordList(
                                    -1,
                                    -1,
                                    getCurrentTime(),
                                    productDetailGoodsItems.getId(),
                                    Integer.parseInt(BaseUtils.getUserId(mContext)),
                                    productDetailGoodsItems.getSalePrice()
                                            * productDetailGoodsItems.getQuantity(),
                                    productDetailGoodsItems.getQuantity(), activityType,""+activityId,
                                    productDetailGoodsItems.getGoodsId(), null, imageAllUrl,
                                    productDetailGoodsItems.getSalePrice(),
                                    productDetailGoodsItems.getMarketPrice(),
                                    getGoodsDes(productDetailGoodsItems.getGoodsItemAttrs()),
                                    Integer.parseInt(shoppingShopId.getShopId().substring(0,
                                            shoppingShopId.getShopId().length() - 1)), shoppingShopId.getShopName(),
                                    shoppingShopId.getShopImg(), good, "1");
                            shoppingCarList.add(shoppingCarRecordList);
                        }
                        // All picks belong to one product and therefore one shop, so the order
                        // screen receives a single shop key mapped to the list.
                        Map<ShoppingShopId, List<ShoppingCarRecordList>> datas = new HashMap<ShoppingShopId, List<ShoppingCarRecordList>>();
                        datas.put(shoppingShopId, shoppingCarList);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("account", (Serializable) datas);
                        StartActivityUtil.startActivity(mContext, OrderConfirmActivity.class, bundle);
                    }
                } else {
                    BaseUtils.showToast(mContext, "请选择您喜欢的商品信息加入购物车!");
                }
                break;
        }
    }

    /**
     * 获得当前商品描述字符串
     */
    private String getGoodsDes(List<ProductDetailGoodsItemsAttrs> attrs) {
        String goodsDes = "";
        for (ProductDetailGoodsItemsAttrs productDetailGoodsItemsAttrs : attrs) {
            goodsDes += productDetailGoodsItemsAttrs.getAttrName();
            goodsDes += ":";
            goodsDes += productDetailGoodsItemsAttrs.getAttrValue();
            goodsDes += ";";
        }
        return TextUtils.isEmpty(goodsDes) ? "" : goodsDes.substring(0, goodsDes.length() - 1);
    }

    /**
     * Called by the adapter when a variant is tapped. Any earlier pick of the same goods is
     * removed first, and the new item is added back only if it is now chosen, so deselecting
     * simply drops it.
     */
    @Override
    public void getGoodsPropertyInfo(ProductDetailGoodsItems selectGoods) {
        for (int i = 0; i < selectProduct.size(); i++) {
            ProductDetailGoodsItems items = selectProduct.get(i);
            if (items.getGoodsId() == selectGoods.getGoodsId()) {
                selectProduct.remove(i);
            }
        }
        if (selectGoods.isChoosed()) {
            selectProduct.add(selectGoods);
        }
        BaseUtils.logInfo("selectGoods", selectProduct.toString());
        caculatePrice();
    }

    /**
     * 计算价格
     */
    private void caculatePrice() {
        double totalSalePrice = 0.00;
        double totalOriPrice = 0.00;
        for (ProductDetailGoodsItems goodsItem : selectProduct) {
            if (goodsItem != null && goodsItem.isChoosed()) {
                totalSalePrice += goodsItem.getSalePrice() * goodsItem.getQuantity();
                totalOriPrice += goodsItem.getMarketPrice() * goodsItem.getQuantity();
            }
        }
        tvTotal.setText("¥" + BaseUtils.getSalePrice(BaseUtils.bigDecimal(totalSalePrice).toString()));
        tvOriginal.setText("¥" + BaseUtils.getSalePrice(BaseUtils.bigDecimal(totalOriPrice).toString()));
    }

    @Override
    public void setGoodsCountSub(TextView countView, ProductDetailGoodsItems item) {
        int count = item.getQuantity();
        item.setQuantity(--count);
        countView.setText("" + count);
        for (int i = 0; i < selectProduct.size(); i++) {
            ProductDetailGoodsItems items = selectProduct.get(i);
            if (items.getGoodsId() == item.getGoodsId()) {
                selectProduct.remove(i);
            }
        }
        selectProduct.add(item);
        caculatePrice();
    }

    @Override
    public void setGoodsCountAdd(TextView countView, ProductDetailGoodsItems item) {
        int count = item.getQuantity();
        item.setQuantity(++count);
        countView.setText("" + count);
        for (int i = 0; i < selectProduct.size(); i++) {
            ProductDetailGoodsItems items = selectProduct.get(i);
            if (items.getGoodsId() == item.getGoodsId()) {
                selectProduct.remove(i);
            }
        }
        selectProduct.add(item);
        caculatePrice();
    }

}
