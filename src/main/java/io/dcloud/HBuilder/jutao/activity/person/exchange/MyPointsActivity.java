/*
 * Shows the user's points balance and a paged grid of points products. onCreate requests the user
 * info and page 1 of the list, and the handler fills the header and adds each page's records to
 * the shared datas list. Each successful list reply rebuilds the adapter and installs a new pull
 * listener holding that page's numbers. Pulling down reloads the info and page 1 and sets
 * isRefresh so the next reply replaces the list. Pulling up asks for the next page until the last
 * one. Tapping a grid item opens the exchange detail for that record's id.
 */
package io.dcloud.HBuilder.jutao.activity.person.exchange;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.person.MyPointsAdapter;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProduct;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductData;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：积分兑换
 */
public class MyPointsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The list replies use the literal what code 1, so USER_INFO must stay 0 for the switch to
     * keep them apart.
     */
    private static final int USER_INFO = 0;
    private PullToRefreshScrollView sv;
    /**
     * Accumulates records across pages. It is cleared only when a list reply arrives while
     * isRefresh is true.
     */
    private List<PointProductRecord> datas = new ArrayList<>();
    private MyGridView gv;
    private MyProgressBar pb;
    //该变量用来判断是否是刷新操作
    private boolean isRefresh = false;
    //异步处理机制
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Replies arrive as Strings in msg.obj. A reply is used only when BaseUtils.isSuccess maps
        // its return code to 成功; otherwise the mapped text is toasted.
        @Override
        public void handleMessage(Message msg) {

            String result = (String) msg.obj;
            switch (msg.what) {
                case USER_INFO:
                    MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                    String code = myInfo.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        MyInfoData myInfoData = myInfo.getData();
                        if (null != myInfoData) {
                            initInfoView(myInfoData);
                            // The progress bar is hidden only by a successful user-info reply.
                            // List replies never touch it.
                            pb.setVisibility(View.GONE);
                        }
                    } else {
                        BaseUtils.showToast(MyPointsActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;
                // List-page reply, sent with what code 1 from onCreate and both pull directions.
                case 1:
                    PointProduct pointProduct = gson.fromJson(result, PointProduct.class);
                    String code1 = pointProduct.getReturnCode();
                    BaseUtils.logInfo("collection", result);
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        PointProductData pointProductData = pointProduct.getData();
                        if (null != pointProductData) {
                            final int currentPage = pointProductData.getCurrentPage();
                            final int totalPage = pointProductData.getPageCount();
                            List<PointProductRecord> recordList = pointProductData.getRecordList();
                            // isRefresh is set by a pull-down and reset only by a pull-up, so the
                            // first load and later pages add to the list.
                            if (isRefresh) {
                                datas.clear();
                            }
                            datas.addAll(recordList);
                            sv.onRefreshComplete();
                            // A new adapter is built over the same datas list on every successful
                            // page.
                            gv.setAdapter(new MyPointsAdapter(mContext, datas));
                            // Replaced on every successful page, so pull-ups always use the latest
                            // reply's page numbers. Before the first successful list reply no
                            // listener is set.
                            sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                                // Starts at the page just received. For example, a reply for page
                                // 2 of 5 makes the next pull-up request page 3, and that reply
                                // installs a listener starting at 3.
                                int current = currentPage;
                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                    isRefresh = true;
                                    //先请求个人数据
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/user/edit.do", new String[]{"userId", "asign"}, new String[]{BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, USER_INFO, handler, 10);
                                    //加载积分商品列表
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/goods/listIntegralGoods.do", new String[]{"pageNum", "numPerPage"}, new String[]{1 + "", 10 + ""}, 1, handler, 10);
                                }
                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                    // Compares the captured page, not current. If the server
                                    // reports 0 pages, page 1 already counts as the last.
                                    if (currentPage >= totalPage) {
                                        // On the last page no request is sent. The pull indicator
                                        // is closed a second later and a toast says the end is
                                        // reached.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(MyPointsActivity.this, "已到达最后一页~");
                                        return;
                                    } else {
                                        current = current + 1;
                                    }
                                    // Cleared so the reply for the next page is added after the
                                    // existing records.
                                    isRefresh = false;
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/goods/listIntegralGoods.do", new String[]{"pageNum", "numPerPage"}, new String[]{current + "", 10 + ""}, 1, handler, 10);

                                }
                            });
                            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    // position indexes datas, the same list the adapter shows, so
                                    // the id matches the tapped cell.
                                    bundle.putInt("productID", datas.get(position).getId());
                                    StartActivityUtil.startActivity(mContext, ExchangeDetailActivity.class, bundle);
                                }
                            });

                        }
                    } else {
                        BaseUtils.showToast(MyPointsActivity.this, BaseUtils.isSuccess(code1));
                    }
                    // Runs on failure too, so the pull indicator closes even when the return code
                    // is rejected.
                    sv.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        // Must run before the requests, because the handler uses sv, gv and pb.
        initView();
        //先请求个人数据
        HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/user/edit.do", new String[]{"userId", "asign"}, new String[]{BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, USER_INFO, handler, 10);
        //加载积分商品列表
        HttpUtil.getDataFromNetwork(mContext, "http://api.shop-service.example/tv-web-mobile/goods/listIntegralGoods.do", new String[]{"pageNum", "numPerPage"}, new String[]{1 + "", 10 + ""}, 1, handler, 10);

    }

    private void initView() {
        //初始化顶部
        initTopView();
        //设置积分的网格框
        initGridView();
    }
    private void initTopView() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的积分");
        iv_back.setOnClickListener(this);
        // Opens PointsRecordActivity with no extras.
        FrameLayout fl_research = (FrameLayout) findViewById(R.id.fl_research);
        fl_research.setOnClickListener(this);
    }

    /**
     * 初始化设置自己个人积分的信息
     *
     * @param myInfoData
     */
    private void initInfoView(MyInfoData myInfoData) {
        RoundImageView img = (RoundImageView) findViewById(R.id.my_point_face);
        // The avatar URL is loaded as returned, and the header icon is shown on failure.
        Picasso.with(mContext).load(myInfoData.getImageAllUrl())
                .placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header)
                .resizeDimen(R.dimen.user_img_width, R.dimen.user_img_width).into(img);
        TextView name = (TextView) findViewById(R.id.my_point_name);
        name.setText(myInfoData.getNickname());
        TextView point = (TextView) findViewById(R.id.my_point_inte);
        // Shows the same integral value that ExchangeDetailActivity compares with a product's
        // price.
        point.setText(myInfoData.getIntegral() + "");
    }

    /**
     * 初始化网格布局
     */
    private void initGridView() {
        //网格布局的控件
        gv = (MyGridView) findViewById(R.id.gv_jifen);
        gv.setFocusable(false);
        //控制网格的滚动
        sv = (PullToRefreshScrollView) findViewById(R.id.my_point_sv);
        // BOTH turns on pulling in both directions, which calls onPullDownToRefresh and
        // onPullUpToRefresh.
        sv.setMode(PullToRefreshBase.Mode.BOTH);
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
    }

    /**
     * 设置页面的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //查看明细
            case R.id.fl_research:
                StartActivityUtil.startActivity(mContext, PointsRecordActivity.class, null);
                break;
        }

    }
}
