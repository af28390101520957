/*
 * Loads paged product records into a pull-up-to-load grid for a category chosen by the subclass.
 * onViewCreated requests page 1. The handler parses each response into the shared productList,
 * rebuilds the grid adapter over the whole list and installs a fresh pull-up listener that holds
 * that response's page number. Each pull-up asks for the next page through the same handler, so
 * pages pile up in arrival order until the reported page count is reached. Subclasses only provide
 * the base URL and the flag value.
 */
package io.dcloud.HBuilder.jutao.fragment.classity.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.tele.play.product.TelePlayProductAllGridAdapter;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是分类中的基类  子类继承该类即可
 */
public abstract class ClassifyBaseFragment extends BaseFragment{

    private PullToRefreshGridView gv;
    /**
     * Every page received is appended here and the list is never cleared, so the adapter shows all
     * pages loaded so far, in the order their responses arrived.
     */
    private List<UpProductDataRecord> productList=new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.classify_detail_base;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gv= (PullToRefreshGridView) view.findViewById(R.id.classify_detail_gv);
        // Only pull-up is enabled, so the empty onPullDownToRefresh below is not reached from a
        // gesture.
        gv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The paging parameters are appended with '&', so getUrl must already contain a query
        // string. The first load always asks for page 1 with 10 records.
        HttpUtil.getDataFromNetwork(mContext,getUrl()+"&pageNum=1&numPerPage=10",null,null,getFlag(),handler,11);
    }

    /**
     * @return 返回子类的url
     */
    protected abstract String getUrl();

    /**
     * @return 各个子类返回自己独有的flag
     */
    protected abstract int getFlag();

    /**
     * Parses product-list responses only when what is 0 to 5, and ignores any other value. The
     * same handler also serves as the timer for the delayed refresh completion below.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    UpProduct upProduct=gson.fromJson(result,UpProduct.class);
                    BaseUtils.logInfo("result",result);
                    String code=upProduct.getReturnCode();
                    // isSuccess maps the return code to display text, and only the success text
                    // lets the records be appended.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        UpProductData upProductData = upProduct.getData();
                        final List<UpProductDataRecord> upProductRecordList = upProductData.getRecordList();
                        final int currentPage=upProductData.getCurrentPage();//当前页
                        final int totalPage=upProductData.getPageCount();//总页数
                        productList.addAll(upProductRecordList);
                        gv.onRefreshComplete();
                        // The first visible position is read before the adapter is replaced and
                        // restored afterwards, so appending a page does not send the grid back to
                        // the top.
                        int firstVisible = gv.getRefreshableView().getFirstVisiblePosition();
                        gv.setAdapter(new TelePlayProductAllGridAdapter(mContext, productList));
                        gv.getRefreshableView().setSelection(firstVisible);
                        // Each successful response replaces the previous listener with one that
                        // captures that response's currentPage and totalPage.
                        gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                            int current=currentPage;
                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                            }
                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                                // Example: with 3 pages, a pull-up after page 2 arrives requests
                                // page 3. The listener installed by page 3 then sees 3 >= 3, shows
                                // the last-page toast and stops the spinner one second later.
                                if (current >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            gv.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(mContext, "已到达最后一页~");
                                } else {
                                    int next = current + 1;
                                    HttpUtil.getDataFromNetwork(mContext, getUrl()+"&pageNum=" + next + "&numPerPage=10",null,null,getFlag(), handler, 11);
                                }
                            }
                        });
                    }else {
                        // On a non-success code the spinner is stopped and the isSuccess text is
                        // shown. productList and the existing listener stay as they were.
                        gv.onRefreshComplete();
                        BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
                    }
                    break;

                default:
                    break;
            }
        }
    };



}
