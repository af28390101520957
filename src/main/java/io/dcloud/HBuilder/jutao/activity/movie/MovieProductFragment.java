/*
 * Lists the goods linked to one movie in a two-column grid that loads more on demand, ten items a
 * page. Network results arrive through the handler, which parses the JSON and appends each page's
 * records to pList. pList is the same list the grid adapter reads. The handler also stores the
 * server's current page and page count, and the load-more listener compares them to decide whether
 * another request is needed. A tap on a cell opens the product detail screen for that record's id.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProduct;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductData;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.RecyclerItemClickListener;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

// 电影商品
public class MovieProductFragment extends LazyFragment {

    private Context mContext;
    private Activity mda;

    /**
     * GridView的适配器
     */
    private MovieProductGridAdapter mAdapter;

    /**
     * super GridView
     */
    private SuperRecyclerView mRecyclerView;

    private String movieId;

    /**
     * 商品数
     */
    private TextView countTv;
    /**
     * Passed by reference to MovieProductGridAdapter, so records added here appear after
     * notifyDataSetChanged without being copied.
     */
    private List<UpProductDataRecord> pList = new ArrayList<UpProductDataRecord>();

    /**
     * Set before a next-page request and cleared by the handler once that page has been applied.
     */
    private boolean loadMore = false;

    private String urlStr;
    /**
     * Both come from the latest successful response; they start at 0, so a load-more before any
     * response is treated as the last page.
     */
    private int totalPage;
    private int currentPage;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_movie_product);

        mda = getActivity();
        mContext = getActivity();

        movieId = getArguments().getString("id");

        countTv = (TextView) findViewById(R.id.mp_count);

        mRecyclerView = (SuperRecyclerView) findViewById(R.id.md_product_gridview);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; only scrolling to the end triggers loading.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.addItemDecoration(new MovieProductFragment.SpaceItemDecoration(mContext, 8));

        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one received: with currentPage 2 and totalPage
                // 3 it requests page 3, and once currentPage reaches totalPage it stops and marks
                // the list as having no more.
                int page = currentPage;
                if (currentPage >= totalPage) {
                    BaseUtils.showToast(mContext, "已到达最后一页~");
                    mRecyclerView.setNoMore(true);
                } else {
                    page++;
                    loadMore = true;
                    String nextPageUrl = "http://api.video-shop.example/tv-web-mobile/goods/listIsUpGoods.do?pageNum=" + page + "&numPerPage=10&tvId=" + movieId;
                    HttpUtil.getDataFromNetwork(mContext, nextPageUrl, null, null, 0, handler, 11);
                }
            }
        });

        // The first request always asks for page 1 of this movie's goods, ten per page.
        urlStr = "http://api.video-shop.example/tv-web-mobile/goods/listIsUpGoods.do?pageNum=1&numPerPage=10&tvId=" + movieId;
        HttpUtil.getDataFromNetwork(mContext, urlStr, null, null, 0, handler, 11);

        mAdapter = new MovieProductGridAdapter(pList);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped position is shifted down by one before indexing pList, so position 1
                // opens the first record.
                bundle.putInt("productID", pList.get(position - 1).getId());
                StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }


    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment. Only
     * messages with what equal to 0 are processed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    UpProduct upProduct = gson.fromJson(result, UpProduct.class);
                    String code = upProduct.getReturnCode();
                    // The status text from BaseUtils.isSuccess is compared to "成功"; any other text
                    // is shown as a toast.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        UpProductData upProductData = upProduct.getData();
                        if (upProductData != null) {
                            int totalCount = upProductData.getTotalCount();
                            // A total of zero leaves the count label, the list and the page
                            // numbers unchanged.
                            if (totalCount != 0) {
                                countTv.setText("" + upProductData.getTotalCount());

                                List<UpProductDataRecord> recordList = upProductData.getRecordList();
                                currentPage = upProductData.getCurrentPage();
                                totalPage = upProductData.getPageCount();
                                // Pages are appended in the order responses arrive, so the list
                                // keeps growing with every load.
                                pList.addAll(recordList);
                                mAdapter.notifyDataSetChanged();
                                if (loadMore){
                                    loadMore = false;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    // Reached for every what-0 message, whether or not it succeeded, so the
                    // load-more footer is always released.
                    mRecyclerView.completeLoadMore();
                    break;
            }
        }
    };


    /**
     * Adds a fixed gap, given in dp and converted to pixels once, on the left and bottom of every
     * item; the episode grid uses 1 dp and this grid 8 dp.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context mc, int space) {
            this.space = BaseUtils.dip2px(mc, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
        }
    }


}
