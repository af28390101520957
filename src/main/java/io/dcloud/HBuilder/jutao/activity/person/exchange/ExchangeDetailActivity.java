/*
 * Shows one points-exchange product whose id arrives as the productID extra. onCreate requests the
 * goods info, and the single handler routes each server reply by its what code. A successful
 * product reply stores productRecord, asks for the user's info, fills the carousel, price, name
 * and HTML detail, then asks for the shop info. The shop reply fills the shop row and swaps the
 * progress bar for the content, and the user-info reply stores the point balance and sets up the
 * exchange button. Most helpers read productRecord, so they can only run after the product reply
 * succeeds.
 */
package io.dcloud.HBuilder.jutao.activity.person.exchange;

import android.annotation.SuppressLint;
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
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.product.StoreCouponActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetail;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailData;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchDataRecord;
import io.dcloud.HBuilder.jutao.bean.store.detail.StoreDetail;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.AutoRollLayout;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.ScrollViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 兑换详情页面
 */
public class ExchangeDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Content container; in this code it is made visible only by a successful shop reply.
     */
    private ScrollViewContainer llScroll;
    private TextView tvSalePrice;
    //从服务器获取的商品详情数据
    private ProductDetailData productRecord;
    //存放商品的ID
    private int productID;
    //个人积分
    private int integral = -1;
    //获取和服务器交互的数据的标示
    private static final int PRODUCT_DETAIL = 0;
    /**
     * These codes, together with PRODUCT_DETAIL, are passed to HttpUtil as the message what, and
     * handleMessage switches on them, so all three must stay distinct.
     */
    private static final int STORE_DETAIL = 1;
    private static final int PERSON_INTE = 2;
    //初始化进度条
    private MyProgressBar pb;
    //异步处理机制
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Every reply arrives as a String in msg.obj and is parsed with gson into the bean that
        // matches msg.what. A case acts only when BaseUtils.isSuccess maps the return code to 成功;
        // otherwise it toasts that mapped text.
        @Override
        public void handleMessage(Message msg) {

            String result = (String) msg.obj;
            BaseUtils.logInfo("productDetail", "productDetail" + result);
            switch (msg.what) {
                case PRODUCT_DETAIL:
                    ProductDetail productDetail = gson.fromJson(result, ProductDetail.class);
                    String code = productDetail.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        //买家身份信息
                        HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/user/edit.do", new String[]{"userId", "asign"}, new String[]{BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, PERSON_INTE, handler, 10);
                        // Assigned before initLaterView, because every helper it calls reads
                        // productRecord.
                        productRecord = productDetail.getData();
                        //初始化后续的页面
                        initLaterView();
                        //获取店铺信息
                        int shopId = productRecord.getShopId();
                        // Sent only after initLaterView has looked up pb, which the STORE_DETAIL
                        // case hides. This keeps that case from touching a null field.
                        HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/shop/shopInfo.do", new String[]{"shopId"}, new String[]{shopId + ""}, STORE_DETAIL, handler, 10);
                    } else {
                        // On failure no shop request follows, so this handler never makes llScroll
                        // visible or hides pb.
                        BaseUtils.showToast(ExchangeDetailActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;
                case STORE_DETAIL:
                    StoreDetail storeDetail = gson.fromJson(result, StoreDetail.class);
                    String code1 = storeDetail.getReturnCode();
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        ShopSearchDataRecord storeData = storeDetail.getData();
                        //初始化店铺信息
                        if (null != storeData)
                            initStoreInfoView(storeData);
                        // Runs whenever the return code succeeds, even if the shop data is null
                        // and the shop row stays unfilled.
                        llScroll.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.GONE);

                    } else {
                        BaseUtils.showToast(ExchangeDetailActivity.this, BaseUtils.isSuccess(code1));
                    }
                    break;
                case PERSON_INTE:
                    MyInfo userInfo = gson.fromJson(result, MyInfo.class);
                    String code2 = userInfo.getReturnCode();
                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        MyInfoData myInfoData = userInfo.getData();
                        if (null != myInfoData) {
                            // Replacing the -1 default lets initBottomView compare the real
                            // balance with the product's integral price.
                            integral = myInfoData.getIntegral();
                            BaseUtils.testToast(mContext, integral + "");
                            // Called only when user data is present; otherwise the exchange row
                            // keeps its layout visibility.
                            initBottomView();
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code2));
                    }
                    break;
            }
        }
    };

    //初始化页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        //初始化顶部的返回和分享
        initTopView();
        //获取上个页面的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, and the screen keeps only what the layout and
        // initTopView set up.
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, and that 0 is still sent as the
            // goods id.
            productID = bundle.getInt("productID");
            //加载商品的具体内容(初始化轮播图和商品简介,商品详情)
            HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/goods/getGoodsInfo.do", new String[]{"id"}, new String[]{productID + ""}, PRODUCT_DETAIL, handler, 10);
        }
    }

    /**
     * Called only from the successful PRODUCT_DETAIL case, after productRecord is set. It is also
     * where pb is first bound.
     */
    private void initLaterView() {
        //初始化加载进度条
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        //1、自动轮询加载商品详情页面的显示图片(在中间进行操作)
        getArlDataFromNet();
        //2、商品的详细信息
        //(1)销售价格和商品名称的初始化
        initProductInfoView();
        //(2)商品的详情
        initProductDetailListView();
    }

    /**
     * 初始化页面顶部
     */
    private void initTopView() {
        // Runs in onCreate before any request, so back and share work at once. Share simply
        // returns while productRecord is still null.
        llScroll = (ScrollViewContainer) findViewById(R.id.exchange_detail_sv);
        ImageView ivBack = (ImageView) findViewById(R.id.exchange_detail_iv_back);
        ImageView ivShare = (ImageView) findViewById(R.id.exchange_detail_iv_share);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    /**
     * 初始化店铺信息
     */
    private void initStoreInfoView(ShopSearchDataRecord storeData) {
        //店铺图标
        ImageView storeImg = (ImageView) findViewById(R.id.exchange_detail_iv_store);
        //加载网络图片
        Picasso.with(mContext).
                load(BaseUtils.judgeImgUrl(storeData.getShopLogoAllUrl()))
                .placeholder(R.drawable.moren).error(R.drawable.moren)
                .resizeDimen(R.dimen.tele_play_star_img_height, R.dimen.tele_play_star_img_height).centerInside()
                .into(storeImg);
        //店铺名称
        TextView storeName = (TextView) findViewById(R.id.exchange_detail_tv_store);
        // Fills the name and intro straight from the shop record. Only the logo URL goes through
        // judgeImgUrl.
        storeName.setText(storeData.getShopName());
        //店铺简介
        TextView storeNew = (TextView) findViewById(R.id.exchange_detail_new_store);
        storeNew.setText(storeData.getIntro());
        //查看优惠信息
        TextView checkCoupon = (TextView) findViewById(R.id.exchange_detail_coupon);
        // The coupon listener is attached only after a shop reply. Its click reads productRecord's
        // shop id, which is set by then.
        checkCoupon.setOnClickListener(this);
    }

    /**
     * 自动轮询加载商品详情页面的显示数据
     */
    private void getArlDataFromNet() {
        //商品详情页面的轮播控件
        AutoRollLayout arl = (AutoRollLayout) findViewById(R.id.exchange_detail_arl);
        //添加自动轮询的显示数据
        List<ProductDetailData> items = new ArrayList<>();
        // The carousel gets a one-element list holding the whole product record, so the dot
        // indicator has a single position.
        items.add(productRecord);
        //小圆点图标,当前圆点,普通圆点
        arl.setItems(items, R.drawable.shape_auto_roll_circle, R.drawable.shape_product_arl_gray, 1);
        //设置图片不能自动轮询
        arl.setAllowAutoRoll(false);
    }

    /**
     * 初始化产品信息页面
     */
    private void initProductInfoView() {
        //商品的价格
        tvSalePrice = (TextView) findViewById(R.id.exchange_detail_tv_point);
        //价格印刷
        tvSalePrice.setText(BaseUtils.getSalePrice(productRecord.getIntegralPrice() + ""));
        //商品的简单描述
        TextView describe = (TextView) findViewById(R.id.exchange_detail_tv_describe);
        // The goods name doubles as the description line under the price.
        describe.setText(productRecord.getGoodsName());

    }

    /**
     * 初始化设置产品的详情页面
     */
    private void initProductDetailListView() {
        LinearLayout detailLv = (LinearLayout) findViewById(R.id.exchange_detail_lv);
        String html = productRecord.getDetail();
        // Clears the container first, so a repeated call replaces the WebView instead of stacking
        // a second one.
        detailLv.removeAllViews();
        WebView webView = new WebView(mContext);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);// 关键点
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(true);//原网页基础上缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        webView.setSaveEnabled(true);
        // Loads the product's HTML detail against the file server base URL, so relative image
        // paths in it resolve there.
        webView.loadDataWithBaseURL("http://file.shop-service.example/", html, "text/html", "utf-8", null);
        detailLv.addView(webView);
    }

    /**
     * 获取html里面的图片的网址url
     */
    private List<String> getDetailImgUrl(String html) {
        List<String> imgUrls = new ArrayList<>();
        String[] firstSplits;
        // A null html gives an empty list.
        if (html != null) {
            firstSplits = html.split(">");
        } else {
            return imgUrls;
        }
        // Splitting on '>' leaves each tag's text in its own piece. Only pieces containing src=
        // are treated as images, and the URL is the text after the first src=".
        for (String string : firstSplits) {
            if (string.contains("src=")) {
                // 获取图片真实地址
                String address = string.split("src=\"")[1];
                String imgUrl;
                // When alt= follows, the text before it is trimmed. Otherwise the trailing quote
                // and attributes stay in and are cut off by the substring below.
                if (address.contains("alt=")) {
                    imgUrl = address.split("alt=")[0].trim();
                } else {
                    imgUrl = address;
                }
                // Keeps up to three characters after the last dot. For example, img/a.jpg" /
                // becomes img/a.jpg, which judgeImgUrl then completes.
                String url = imgUrl.substring(0, imgUrl.lastIndexOf(".") + 4);
                String imgAllUrl = BaseUtils.judgeImgUrl(url);
                BaseUtils.logInfo("index", imgAllUrl);
                imgUrls.add(imgAllUrl);
            }
        }
        return imgUrls;
    }

    /**
     * 设置底部的兑换功能
     */
    private void initBottomView() {
        TextView exchange = (TextView) findViewById(R.id.exchange_detail_tv_exchange);
        LinearLayout exchangeL = (LinearLayout) findViewById(R.id.exchange_ll);
        // While integral is still -1 the button keeps its layout state, but the row is shown
        // anyway.
        if (integral != -1) {
            // Example: with a price of 500 points and a balance of 800, the button turns active
            // and clickable. With a price of 900 it turns gray and stops responding to clicks.
            if (productRecord.getIntegralPrice() <= integral) {
                exchange.setBackgroundResource(R.drawable.shape_exchange_detail_bg);
                exchange.setOnClickListener(this);
            } else {
                exchange.setBackgroundResource(R.drawable.shape_around_bg_gray);
                exchange.setClickable(false);
            }
        }
        exchangeL.setVisibility(View.VISIBLE);
    }

    /**
     * 分享商品
     */
    private void shareGoods() {
        // productRecord stays null until the product reply succeeds, so the share icon does
        // nothing before then.
        if (productRecord == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Passes the server-supplied share fields through to ShareActivity, with a fixed GOODS
        // type.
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

    /**
     * 设置页面的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.exchange_detail_iv_back:
                finish();
                break;
            //分享商品
            case R.id.exchange_detail_iv_share:
                shareGoods();
                break;
            //兑换产品
            case R.id.exchange_detail_tv_exchange:
                // An enabled exchange button only shows a notice. No order is placed from this
                // screen.
                BaseUtils.showToast(mContext,"积分兑换活动还未开始,更多详情,关注示例商城!");
                break;
            //查看优惠信息
            case R.id.exchange_detail_coupon:
                Bundle bundle = new Bundle();
                // The shop id is passed as a String, so StoreCouponActivity must read it with
                // getString.
                bundle.putString("shopId", productRecord.getShopId() + "");
                StartActivityUtil.startActivity(mContext, StoreCouponActivity.class, bundle);
                break;
        }
    }
}
