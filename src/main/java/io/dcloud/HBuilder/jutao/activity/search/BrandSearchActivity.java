/*
 * Shows a paged shop list and a shop-name search in one pull-to-refresh list. Both modes request
 * the same endpoint through HttpUtil, which replies to the handler under ALL_SEARCH or
 * EDIT_SEARCH. Each successful response adds its page to that mode's list and puts a new adapter
 * on the list view. It also installs a fresh pull-up listener that holds the page numbers of that
 * response, so each pull asks for the next page. Once a search has been tapped, responses for the
 * unfiltered list are dropped, so their pages cannot mix into the search results.
 */
package io.dcloud.HBuilder.jutao.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.search.BrandSearchListAdapter;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearch;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchData;
import io.dcloud.HBuilder.jutao.bean.search.brand.ShopSearchDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌搜索页
 */
public class BrandSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to HttpUtil and returned as msg.what, so the handler can tell a
     * full-list page from a search-result page.
     */
    private static final int ALL_SEARCH = 0;
    private static final int EDIT_SEARCH = 1;
    private PullToRefreshListView plv;
    private MyProgressBar pb;
    private EditText searchEt;
    /**
     * Stays null until the search icon is first tapped. After that it is non-null even when the
     * box was empty, and from then on the handler ignores ALL_SEARCH replies.
     */
    private String searchText;
    /**
     * Collects every page of the unfiltered list loaded so far. Pages are only appended, so the
     * adapter always shows pages 1 through the latest.
     */
    private List<ShopSearchDataRecord> datasAll = new ArrayList<ShopSearchDataRecord>();
    /**
     * Collects the pages of the current query. It is emptied on each search tap, so results from
     * an earlier query do not remain.
     */
    private List<ShopSearchDataRecord> datasSearch = new ArrayList<ShopSearchDataRecord>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_search);
        initView();
        // Loads page 1 with 10 rows. Later pages are requested by the pull-up listener that the
        // handler installs.
        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shop/list.do", new String[]{"pageNum", "numPerPage"}, new String[]{1 + "", 10 + ""}, ALL_SEARCH, handler, 10);
    }

    private void initView() {
        initTopView();
        initListView();
    }

    /**
     * 初始化顶部返回和搜索控件
     */
    private void initTopView() {
        ImageView backIv = (ImageView) findViewById(R.id.brand_search_back);
        backIv.setOnClickListener(this);
        searchEt = (EditText) findViewById(R.id.brand_search_et);
        searchEt.setSelected(false);
        ImageView searchIv = (ImageView) findViewById(R.id.brand_search_iv);
        searchIv.setOnClickListener(this);
    }

    private void initListView() {
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        plv = (PullToRefreshListView) findViewById(R.id.brand_search_lv);
        // Only pulling up at the list's end is enabled, so new pages are loaded through
        // onPullUpToRefresh and the pull-down callbacks stay empty.
        plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brand_search_back://点击返回
                finish();
                break;
            case R.id.brand_search_iv://点击搜索图标
                // The text is stored in a field because the pull-up listener for search results
                // sends it again with every later page.
                searchText = searchEt.getText().toString().trim();
                datasSearch.clear();
                HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shop/list.do", new String[]{"pageNum", "numPerPage", "shopName"}, new String[]{1 + "", 10 + "", searchText}, EDIT_SEARCH, handler, 10);
                break;
        }
    }

    /**
     * msg.obj is taken as the response body string and parsed with gson into ShopSearch. The same
     * handler is also used to delay closing the refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            BaseUtils.logInfo("shoplist", result);
            switch (msg.what) {
                case ALL_SEARCH:
                    // Once a search has been run, a full-list page that arrives late only hides
                    // the progress bar, so the search results are not replaced.
                    if (searchText != null) {
                        pb.setVisibility(View.GONE);
                        break;
                    }
                    ShopSearch shopSearch = gson.fromJson(result, ShopSearch.class);
                    String code = shopSearch.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        ShopSearchData shopSearchData = shopSearch.getData();
                        if (shopSearchData != null) {
                            final int currentPage = shopSearchData.getCurrentPage();
                            final int totalPage = shopSearchData.getPageCount();
                            int numPerPage = shopSearchData.getNumPerPage();
                            List<ShopSearchDataRecord> recordList = shopSearchData.getRecordList();
                            if (recordList != null) {
                                datasAll.addAll(recordList);
                            }
                            // A new adapter over the whole list is set for each page, so the view
                            // is rebuilt from position 0. The setSelection call below then scrolls
                            // back to the new rows.
                            plv.setAdapter(new BrandSearchListAdapter(mContext, datasAll));
                            plv.onRefreshComplete();
                            // Scrolls to the first row of the page just added. For example, page 3
                            // with 10 per page selects row 20, provided that each earlier page had
                            // numPerPage rows.
                            plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);

                            pb.setVisibility(View.GONE);
                            // Replaces the previous listener, so only the page numbers of the
                            // latest response decide whether another page is requested.
                            plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                int current =currentPage;
                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                }

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    // currentPage and totalPage come from the server. If the
                                    // server reports a page past the last one, it is still treated
                                    // as the end of the list.
                                    if (currentPage >= totalPage) {
                                        // On the last page no request is sent, so nothing else
                                        // would end the pull. The indicator is closed one second
                                        // later through the handler.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                plv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(BrandSearchActivity.this, "已到达最后一页~");
                                    } else {
                                        // current holds the page just received, so the page after
                                        // it is asked for.
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shop/list.do", new String[]{"pageNum", "numPerPage"}, new String[]{(current + 1) + "", 10 + ""}, ALL_SEARCH, handler, 10);
                                    }
                                }
                            });
                        }
                    } else {
                        plv.onRefreshComplete();
                        BaseUtils.showToast(BrandSearchActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;

                case EDIT_SEARCH:
                    ShopSearch shopSearch1 = gson.fromJson(result, ShopSearch.class);
                    String code1 = shopSearch1.getReturnCode();
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        ShopSearchData shopSearchData1 = shopSearch1.getData();
                        if (shopSearchData1 != null) {
                            final int currentPage1 = shopSearchData1.getCurrentPage();
                            final int totalPage1 = shopSearchData1.getPageCount();
                            int numPerPage1 = shopSearchData1.getNumPerPage();
                            List<ShopSearchDataRecord> recordList1 = shopSearchData1.getRecordList();

                            if (recordList1 != null) {
                                datasSearch.addAll(recordList1);
                            }
                            // Only a missing record list shows the no-results toast. An empty list
                            // just shows an empty view.
                            if (recordList1 == null) {
                                BaseUtils.showToast(BrandSearchActivity.this, "对不起,未搜索到结果!");
                            }
                            plv.setAdapter(new BrandSearchListAdapter(mContext, datasSearch));
                            plv.onRefreshComplete();
                            // Same scroll rule as for the full list. For example, page 2 of a
                            // search with 10 per page selects row 10.
                            plv.getRefreshableView().setSelection((currentPage1 - 1) * numPerPage1);

                            plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                int current =currentPage1;
                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                                }

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    if (currentPage1 >= totalPage1) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                plv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(BrandSearchActivity.this, "已到达最后一页~");
                                    } else {
                                        // Sends the stored searchText rather than the box's
                                        // current text, so later pages stay on the query that was
                                        // last submitted.
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/shop/list.do", new String[]{"pageNum", "numPerPage", "shopName"}, new String[]{(current + 1) + "", 10 + "", searchText}, EDIT_SEARCH, handler, 10);
                                    }
                                }
                            });
                        }
                    } else {
                        plv.onRefreshComplete();
                        BaseUtils.showToast(BrandSearchActivity.this, BaseUtils.isSuccess(code1));
                    }
                    break;
            }
        }
    };

}
