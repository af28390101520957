/*
 * Shows a grid of points-mall products loaded page by page from a listing endpoint, supporting
 * pull-down refresh and pull-up load-more. onCreate requests page 1 (10 per page) and passes the
 * handler; handleMessage acts only on what == 0, parses the JSON reply and fills the shared datas
 * list. After every successful reply the refresh and item-click listeners are registered again, so
 * they always see the page numbers from the latest reply. The isRefresh flag links each request to
 * its reply: it decides whether the reply replaces the list or is appended to it.
 */
package io.dcloud.HBuilder.jutao.activity.home.taotask;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.person.exchange.ExchangeDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.person.MyPointsAdapter;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProduct;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductData;
import io.dcloud.HBuilder.jutao.bean.product.point.PointProductRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城页面
 */
public class PointMallActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshGridView pgv;
    /**
     * Backing list for the grid; it is only touched on the main thread through the handler and the
     * click listener, so item positions match the adapter built from it.
     */
    private List<PointProductRecord> datas = new ArrayList<PointProductRecord>();
    private MyProgressBar pb;
    /**
     * Starts false, so the first load appends to the empty list; the pull callbacks set it before
     * sending a request and the handler reads it when that reply arrives.
     */
    private boolean isRefresh;//是否是刷新(否则为加载更多)

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    // Uses the gson instance inherited from BaseActivity; the reply string is
                    // expected to match the PointProduct shape.
                    PointProduct pointProduct = gson.fromJson(result, PointProduct.class);
                    String code = pointProduct.getReturnCode();
                    BaseUtils.logInfo("collection", result);
                    // isSuccess turns the return code into text; only the text "成功" counts as
                    // success, and any other text is shown to the user as the error message below.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        PointProductData pointProductData = pointProduct.getData();
                        // A null data block leaves the list, progress bar and listeners as they
                        // were.
                        if (pointProductData != null) {
                            final int currentPage = pointProductData.getCurrentPage();
                            final int totalPage = pointProductData.getPageCount();
                            final int numPage = pointProductData.getNumPerPage();
                            List<PointProductRecord> recordList = pointProductData.getRecordList();

                            if (isRefresh) {
                                //如果是下拉刷新 清空数据
                                datas.clear();
                            }
                            // recordList is appended as is, so a page fetched twice would appear
                            // twice unless isRefresh cleared the list first.
                            datas.addAll(recordList);

                            pgv.onRefreshComplete();
                            // A new adapter is built over the whole list on each reply, so the
                            // grid shows every page loaded so far.
                            pgv.setAdapter(new MyPointsAdapter(mContext, datas));
                            // Scrolls to the first item of the page just loaded: page 3 with 10
                            // per page selects position (3-1)*10 = 20; page 1 selects 0, the top.
                            pgv.getRefreshableView().setSelection((currentPage-1)*numPage);//数据刷新自动定位到之前加载过的地方

                            //隐藏进度条
                            if (pb.getVisibility() == View.VISIBLE) {
                                pb.setVisibility(View.GONE);
                            }
                            //下拉刷新和上拉加载更多
                            pgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                                // The listener is replaced after every reply, so current always
                                // starts at the page just received and one pull-up asks for the
                                // next page.
                                int current = currentPage;

                                @Override
                                public void onPullDownToRefresh(
                                        PullToRefreshBase<GridView> refreshView) {
                                    // Pull-down always reloads page 1 and marks the reply as a
                                    // refresh, so the handler clears the list before adding it.
                                    isRefresh = true;
                                    //结果请求
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.mall.example/tv-web-mobile/goods/listIntegralGoods.do",
                                            new String[]{"pageNum", "numPerPage"},
                                            new String[]{"1", "10"},
                                            0, handler, 10);
                                }

                                @Override
                                public void onPullUpToRefresh(
                                        PullToRefreshBase<GridView> refreshView) {
                                    isRefresh = false;
                                    // totalPage comes from the server's page count; on or past the
                                    // last page no request is sent and the spinner is closed after
                                    // one second instead.
                                    if (currentPage >= totalPage) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                pgv.onRefreshComplete();
                                            }
                                        }, 1000L);
                                        BaseUtils.showToast(PointMallActivity.this, "已到达最后一页~");
                                    } else {
                                        // Requests current+1 with isRefresh false, so the reply is
                                        // appended after the existing items.
                                        current += 1;
                                        //结果请求
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.mall.example/tv-web-mobile/goods/listIntegralGoods.do",
                                                new String[]{"pageNum", "numPerPage"},
                                                new String[]{current + "", "10"},
                                                0, handler, 10);
                                    }
                                }
                            });
                            // Registered again on every reply; it reads datas at click time, so
                            // positions follow the current list.
                            pgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle=new Bundle();
                                    // Passes the product's id under the key "productID" for the
                                    // detail screen to read.
                                    bundle.putInt("productID",datas.get(position).getId());//商品编号
                                    StartActivityUtil.startActivity(mContext, ExchangeDetailActivity.class, bundle);
                                }
                            });

                        }
                    } else {
                        // On failure the toast shows the text isSuccess returned, and the spinner
                        // and first-load progress bar are closed so the screen does not stay in a
                        // loading state.
                        BaseUtils.showToast(PointMallActivity.this, BaseUtils.isSuccess(code));
                        pgv.onRefreshComplete();
                        if (pb.getVisibility() == View.VISIBLE) {
                            pb.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the request so that pgv and pb are bound when the handler runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_mall);
        initView();

        //首页数据请求，加载数据
        HttpUtil.getDataFromNetwork(mContext, "http://api.mall.example/tv-web-mobile/goods/listIntegralGoods.do",
                new String[]{"pageNum", "numPerPage"},
                new String[]{"1", "10"},
                0, handler, 10);

    }

    /**
     * 初始化界面
     */
    private void initView() {
        initTopView();
        initGridView();
    }

    /**
     * 初始化标题头界面
     */
    private void initTopView() {
        //返回
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        //标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("积分商城");

    }

    /**
     * 初始化积分商品列表
     */
    private void initGridView() {
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        pgv = (PullToRefreshGridView) findViewById(R.id.point_mall_gv);
        // BOTH enables both gestures; the callbacks only exist once the first successful reply has
        // registered them.
        pgv.setMode(PullToRefreshBase.Mode.BOTH);//支持下拉刷新和上拉加载更多

    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
