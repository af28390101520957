/*
 * Shows one product. onCreate requests the product record by the id in the launch extras, and
 * every network reply comes back through the shared handler, which picks a branch by message code.
 * A successful product reply fills productRecord and binds the carousel, prices, HTML detail and
 * bottom buttons. It then requests the store info and, for a logged-in user, the collected-goods
 * list. The store reply shows the scroll area and hides the progress bar. Clicks use productRecord
 * for sharing, coupons, cart and purchase, and the favourite toggle keeps its state in
 * isCollectStatus. pb and llCollect are only bound once the product reply arrives, so the later
 * steps depend on that order.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.SelectActivity;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.ShoppingCarActivity;
import io.dcloud.HBuilder.jutao.bean.collent.CollectGoodsBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetail;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailData;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchDataRecord;
import io.dcloud.HBuilder.jutao.bean.store.detail.StoreDetail;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.AutoRollLayout;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.ScrollViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 *
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvProductInfo, tvProductConsult, tvSalePrice, tvOriginalPrice;
    private LinearLayout infoItemContainer;
    private ScrollViewContainer llScroll;
    private boolean isInfo; // 是否是“商品详情”
    /**
     * Null until a successful product reply. Sharing checks for null; the coupon, collect, cart
     * and buy listeners are only attached after this is set.
     */
    private ProductDetailData productRecord; // 商品详细信息
    private MyProgressBar pb; // 进度条
    private LinearLayout llCollect; // 收藏按钮
    private TextView addCar; // 添加购物车
    private TextView buy; // 立即购买
    /**
     * Set from the collected-goods list and flipped after each successful collect call. Its value
     * decides which icon the next success shows and whether a result is reported to the caller.
     */
    private boolean isCollectStatus; // 是否是已经收藏的状态
    /**
     * Read from the "productID" extra, and 0 if that key is absent. It is sent as the product
     * request id and matched against the collected goods.
     */
    private int productID;
    private String[] titles = {"品牌名称", "商品名称", "产地"};
    private String[] contents = {"哥弟", "2016年春哥弟白色百搭修身长袖毛衣", "中国"};

    /**
     * Message codes passed with each request and returned as msg.what, so handleMessage can tell
     * the replies apart.
     */
    private final static int PRODUCT_DETAIL = 0;
    private static final int STORE_DETAIL = 1;
    private static final int COLLECT = 2;
    /**
     * Request codes for startActivityForResult. They are a separate namespace from the message
     * codes, so sharing the value 0 with PRODUCT_DETAIL does not clash.
     */
    private static final int REQUST_CODE = 0;
    private static final int COLLECT_LIST = 4;
    private static final int REQUEST_LOGIN = 3;

    private String[] keys = {"pageNum", "numPerPage", "asign"};
    /**
     * Created with the main thread's looper and receives each reply body as a String in msg.obj.
     * All view updates for network results happen here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            BaseUtils.logInfo("productDetail", "productDetail" + result);
            switch (msg.what) {
                case PRODUCT_DETAIL:
                    // A product reply loads the record only when BaseUtils maps its code to 成功.
                    // Otherwise the server message is shown and the store request is never sent,
                    // so the scroll area is never revealed.
                    ProductDetail productDetail = gson.fromJson(result, ProductDetail.class);
                    String code = productDetail.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        productRecord = productDetail.getData();
                        // Must run before the follow-up requests, because it binds pb and
                        // llCollect, which the STORE_DETAIL and COLLECT_LIST branches use.
                        initLaterView();
                        //开始之后再开启收藏商品列表集合的请求

                        if (BaseUtils.isLogin(mContext)) {
                            // Fetches one page of up to 200 collected goods, and the favourite
                            // state is judged only from those records.
                            HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do?pageNum=1&numPerPage=200&asign=" + BaseUtils.getAsignForGet(mContext), null, null, COLLECT_LIST, handler, 11);
                        }
                        //拿到商品详情中的店铺id
                        int shopId = productRecord.getShopId();
                        BaseUtils.testToast(mContext, productRecord.getId() + "");
                        // Requests store info with the shop id from the product record. Its reply
                        // ends the loading phase.
                        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shop/shopInfo.do",
                                new String[]{"shopId"}, new String[]{shopId + ""}, STORE_DETAIL, handler, 10);
                    } else {
                        BaseUtils.showToast(ProductDetailActivity.this, productDetail.getReturnMsg());
                    }
                    break;

                case STORE_DETAIL:
                    StoreDetail storeDetail = gson.fromJson(result, StoreDetail.class);
                    String code1 = storeDetail.getReturnCode();
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        ShopSearchDataRecord storeData = storeDetail.getData();
                        // A null store record skips the store header, but the loading view is
                        // still dismissed below.
                        if (storeData != null) {
                            initStoreInfoView(storeData);
                        }
                    } else {
                        BaseUtils.showToast(ProductDetailActivity.this, storeDetail.getReturnMsg());
                    }
                    // Runs on both success and failure, so the page is shown even without store
                    // info.
                    llScroll.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    break;
                case COLLECT:// 收藏商品request
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code2 = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        // The same collect endpoint serves both directions, and the local flag
                        // decides how to read a success. Unfavouriting reports RESULT_OK to the
                        // launching activity; favouriting sets no result.
                        if (isCollectStatus) {
                            ((ImageView) llCollect.getChildAt(0)).setImageResource(R.drawable.new_praise_yuanshi);
                            isCollectStatus = false;
                            setResult(RESULT_OK, null);
                        } else {
                            ((ImageView) llCollect.getChildAt(0)).setImageResource(R.drawable.new_praise_chosen);
                            isCollectStatus = true;
                        }
                    } else {
                        BaseUtils.showToast(ProductDetailActivity.this, collection.getReturnMsg());
                    }
                    break;

                case COLLECT_LIST:// 收藏列表集合
                    CollectGoodsBean listCollectGoodsInfos = gson.fromJson(result, CollectGoodsBean.class);
                    String code3 = listCollectGoodsInfos.getReturnCode();
                    if (BaseUtils.isSuccess(code3).equals("成功")) {
                        CollectGoodsBean.DataEntity data = listCollectGoodsInfos.getData();
                        if (data != null) {
                            List<CollectGoodsBean.DataEntity.RecordListEntity> recordList = data.getRecordList();
                            // A successful reply with null data leaves both the flag and the icon
                            // unchanged.
                            isCollectStatus = getProductCollectStatus(recordList);
                            if (isCollectStatus) {
                                ((ImageView) llCollect.getChildAt(0)).setImageResource(R.drawable.new_praise_chosen);
                            } else {
                                ((ImageView) llCollect.getChildAt(0)).setImageResource(R.drawable.new_praise_yuanshi);
                            }
                        }
                    } else {
                        BaseUtils.showToast(mContext, listCollectGoodsInfos.getReturnMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Only the header views are bound here; everything else waits for the product data.
        initTopView();
        // 获取传递过来的参数
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is requested and the page stays in its initial layout.
        if (bundle != null) {
            productID = bundle.getInt("productID");
            HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/getGoodsInfo.do",
                    new String[]{"id"}, new String[]{productID + ""},
                    PRODUCT_DETAIL, handler, 10);
        }
    }

    /**
     * 加载剩余的控件
     */
    private void initLaterView() {
        // 进度条
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        // Each init step reads productRecord, so the record must already be set when this runs.
        getArlDataFromNet();
        initProductInfoView();
        initProductDetailListView();
        initBottomView();
    }

    /**
     * 初始化标题View
     */
    private void initTopView() {
        llScroll = (ScrollViewContainer) findViewById(R.id.product_detail_sv); // 滑动包含的布局
        ImageView ivBack = (ImageView) findViewById(R.id.product_detail_iv_back);
        ImageView ivCar = (ImageView) findViewById(R.id.product_detail_iv_car);
        ImageView ivShare = (ImageView) findViewById(R.id.product_detail_iv_share);

        ivBack.setOnClickListener(this);
        ivCar.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * 设置轮播图的数据
     */
    private void getArlDataFromNet() {
        // The carousel gets a one-item list holding the product record itself, so it shows a
        // single page.
        AutoRollLayout arl = (AutoRollLayout) findViewById(R.id.product_detail_arl);
        List<ProductDetailData> items = new ArrayList<>();
        items.add(productRecord);
        arl.setItems(items, R.drawable.shape_auto_roll_circle, R.drawable.shape_product_arl_gray,
                1);
        // 设置不允许自动轮播
        arl.setAllowAutoRoll(false);
    }

    /**
     * 商品价格和名称
     */
    private void initProductInfoView() {
        tvSalePrice = (TextView) findViewById(R.id.product_detail_tv_sale_price);
        // Prices are numbers turned into strings by concatenation, then formatted by
        // BaseUtils.getSalePrice.
        tvSalePrice.setText(BaseUtils.getSalePrice("" + productRecord.getSalePrice()));
        tvOriginalPrice = (TextView) findViewById(R.id.product_detail_tv_original_price);
        tvOriginalPrice.setText(BaseUtils.getSalePrice("" + productRecord.getMarketPrice()));
        TextView describe = (TextView) findViewById(R.id.product_detail_tv_describe);
        describe.setText(productRecord.getGoodsName());
    }

    /**
     * 设置店铺信息
     */
    private void initStoreInfoView(ShopSearchDataRecord storeData) {
        ImageView storeImg = (ImageView) findViewById(R.id.product_detail_iv_store);
        // The logo is resized using the same dimension for width and height. The default drawable
        // covers both loading and failure.
        Picasso.with(mContext).load(BaseUtils.judgeImgUrl(storeData.getShopLogoAllUrl()))
                .placeholder(R.drawable.moren)
                .error(R.drawable.moren)
                .resizeDimen(R.dimen.tele_play_star_img_height, R.dimen.tele_play_star_img_height)
                .centerInside()
                .into(storeImg);
        TextView storeName = (TextView) findViewById(R.id.product_detail_tv_store);
        storeName.setText(storeData.getShopName());
        TextView storeNew = (TextView) findViewById(R.id.product_detail_new_store);
        storeNew.setText(storeData.getIntro());
        TextView checkCoupon = (TextView) findViewById(R.id.product_detail_coupon);
        // The coupon button is bound only here, after the product record exists, so its click can
        // read the shop id.
        checkCoupon.setOnClickListener(this);
    }

    /**
     * 商品详情内容
     */
    private void initProductDetailListView() {
        LinearLayout detailLv = (LinearLayout) findViewById(R.id.product_detail_lv);
        // Every empty alt attribute is replaced with a width:100% style, so those images fill the
        // WebView width. Images with a non-empty alt keep their own size.
        String html = productRecord.getDetail();
        // 让详情中的图片宽度铺满
        html = html.replace("alt=\"\"", "style=\"width:100%\"");
        BaseUtils.logInfo("html", html);
        // Clearing first keeps a single WebView if this method runs again.
        detailLv.removeAllViews();
        WebView webView = new WebView(mContext);

        WebSettings settings = webView.getSettings();

        // Wide viewport plus overview mode scale the page to the screen width; single-column
        // layout narrows text blocks to fit.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setSaveEnabled(true);
        // The base URL lets relative image paths in the detail HTML resolve against the file host.
        webView.loadDataWithBaseURL("http://file.shop.example/", html, "text/html", "utf-8", null);
        detailLv.addView(webView);
    }

    /**
     * 获得商品收藏的状态
     *
     * @param recordList 收藏商品的集合
     * @return 是否收藏此商品
     */
    private boolean getProductCollectStatus(
            List<CollectGoodsBean.DataEntity.RecordListEntity> recordList) {
        // A linear scan that stops at the first record whose id equals productID; an empty list
        // yields false. Example: productID 42 with record ids 7 and 42 returns true on the second
        // record.
        boolean goodCollectStatus = false;
        for (CollectGoodsBean.DataEntity.RecordListEntity recordListEntity : recordList) {
            if (recordListEntity.getId() == productID) {
                goodCollectStatus = true;
                break;
            } else {
                goodCollectStatus = false;
            }
        }
        return goodCollectStatus;
    }

    /**
     * 解析html内容，取得图片地址
     *
     * @param html 商品详情中的html内容
     * @return 图片的地址
     */
    private List<String> getDetailImgUrl(String html) {
        // Returns an empty list when html is null.
        List<String> imgUrls = new ArrayList<>();
        if (html != null) {
            // Splitting on ">" leaves each piece holding the text up to the end of one tag's
            // attributes.
            String[] firstSplits = html.split(">");
            for (String string : firstSplits) {
                if (string.contains("src=")) {
                    // Takes the text after the first src=" in the piece. Example: a piece ending
                    // in src="a/b.jpg" alt="" gives a/b.jpg" alt="", which is cut before alt= and
                    // trimmed to a/b.jpg". lastIndexOf(".") is 3, so substring(0, 7) keeps a/b.jpg
                    // and drops the quote.
                    String address = string.split("src=\"")[1];
                    String imgUrl;
                    if (address.contains("alt=")) {
                        imgUrl = address.split("alt=")[0].trim();
                    } else {
                        imgUrl = address;
                    }
                    // 截取到最后一个"."之后的三位扩展名
                    String url = imgUrl.substring(0,
                            imgUrl.lastIndexOf(".") + 4);
                    // Each trimmed path goes through BaseUtils.judgeImgUrl and is collected in
                    // document order.
                    String imgAllUrl = BaseUtils.judgeImgUrl(url);
                    BaseUtils.logInfo("index", imgAllUrl);
                    imgUrls.add(imgAllUrl);
                }
            }
        }
        return imgUrls;
    }

    /**
     * 底部按钮
     */
    private void initBottomView() {
        LinearLayout gotoStore = (LinearLayout) findViewById(R.id.product_detail_goto_store);
        // The first child of this layout must be an ImageView, because the collect branches cast
        // it to swap the icon.
        llCollect = (LinearLayout) findViewById(R.id.product_detail_collect);
        addCar = (TextView) findViewById(R.id.product_detail_add_car);
        buy = (TextView) findViewById(R.id.product_detail_buy);
        gotoStore.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        addCar.setOnClickListener(this);
        buy.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add-to-cart flow: the button disabled on click is re-enabled whatever the outcome. The
        // toast needs RESULT_OK and a "select" extra equal to 成功.
        if (requestCode == REQUST_CODE) {
            addCar.setClickable(true);
            if (resultCode == RESULT_OK && data != null && data.getExtras().getString("select").equals("成功")) {
                BaseUtils.showToast(this, "添加商品成功!");
            }
        } else if (requestCode == REQUEST_LOGIN) {
            // After a login started from the favourite button succeeds, the collected list is
            // reloaded so the icon matches the new account.
            if (resultCode == RESULT_OK) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/goods/listCollectGoods.do?pageNum=1&numPerPage=200&asign=" + BaseUtils.getAsignForGet(mContext), null, null, COLLECT_LIST, handler, 11);
            }
        }
    }

    private void shareGoods() {
        // 商品详情尚未加载完成时不能分享
        if (productRecord == null) {
            // The share icon is bound in initTopView, before product data arrives, so taps during
            // loading do nothing.
            return;
        }
        Bundle bundle = new Bundle();
        // The share screen receives the product id, share texts and URLs, and the name, with type
        // GOODS.
        bundle.putInt("postId", productRecord.getId());
        bundle.putString("content", productRecord.getShareContent());
        bundle.putString("imgurl", productRecord.getShareImgUrl());
        bundle.putString("title", productRecord.getShareTitle());
        bundle.putString("pageurl", productRecord.getSharePageUrl());
        bundle.putString("type", "GOODS");
        bundle.putString("name", productRecord.getGoodsName());
        bundle.putString("jubao", "N");
        StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // One bundle per click; each case fills only the keys its target screen gets.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.product_detail_coupon: // 领优惠券
                // This listener is attached only after the store reply, which follows a successful
                // product reply, so productRecord is set here.
                String shopId = productRecord.getShopId() + "";
                bundle.putString("shopId", shopId);
                StartActivityUtil.startActivity(mContext, StoreCouponActivity.class, bundle);
                break;
            case R.id.product_detail_iv_back: // 返回按钮
                finish();
                break;
            case R.id.product_detail_iv_share:
                shareGoods();
                break;
            case R.id.product_detail_iv_car://购物车
                if (BaseUtils.isLogin(mContext)) {
                    StartActivityUtil.startActivity(mContext, ShoppingCarActivity.class, null);
                } else {
                    // The cart login is a plain start with loginFlag 3, not started for a result,
                    // so nothing here reacts to its outcome.
                    bundle.putInt("loginFlag", 3);
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
                }
                break;
            case R.id.product_detail_goto_store: // 进入店铺
                BaseUtils.showToast(this, "店铺正在装潢,择日开张!");
                break;
            case R.id.product_detail_collect: // 收藏
                if (BaseUtils.isLogin(mContext)) {
                    // Sends the goods id, the GOODS type and the asign value. The COLLECT branch
                    // of the handler flips the icon when the reply succeeds.
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.shop.example/tv-web-mobile/statistic/collect.do", new String[]{
                                    "bsId", "bsType", "asign"
                            }, new String[]{
                                    productRecord.getId() + "", BsType.GOODS.toString(), BaseUtils.getAsignData(mContext)
                            }, COLLECT, handler, 10);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // Started for a result, so a successful login can reload the favourite state
                    // in onActivityResult.
                    startActivityForResult(intent, REQUEST_LOGIN);
                }
                break;
            case R.id.product_detail_add_car: // 加入购物车
                // Disabled before launching so repeated taps cannot open several selection
                // screens; onActivityResult restores it.
                addCar.setClickable(false);
                if (BaseUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, SelectActivity.class);
                    String json = gson.toJson(productRecord);
                    bundle.putString("data", json);
                    bundle.putString("type", "addCar");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUST_CODE);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    // This login is not started for a result, so the button is re-enabled at once.
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                    addCar.setClickable(true);
                }
                break;
            case R.id.product_detail_buy: // 立即购买
                // The buy-now selection screen is started without a result, so enableBuyRunnable
                // re-enables the button 100 ms later.
                buy.setClickable(false);
                if (BaseUtils.isLogin(mContext)) {
                    String json = gson.toJson(productRecord);
                    bundle.putString("data", json);
                    bundle.putString("type", "buyNow");
                    StartActivityUtil.startActivity(mContext, SelectActivity.class, bundle);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    // Removing pending callbacks first keeps only one re-enable queued.
                    handler.removeCallbacks(enableBuyRunnable);
                    handler.postDelayed(enableBuyRunnable, 100);
                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                    buy.setClickable(true);
                }
                break;

            default:
                break;
        }
    }

    // 稍后恢复立即购买按钮的可点击状态
    Runnable enableBuyRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted on handler, so it runs on the main thread like the click that queued it.
            buy.setClickable(true);
        }
    };
}
