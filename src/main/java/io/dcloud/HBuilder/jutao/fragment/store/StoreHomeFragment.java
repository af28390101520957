/*
 * Builds the store home page. onCreate sends the request for the goods category list, and the JSON
 * reply comes back through the handler. On a success code with data, the handler inflates one row
 * per category into the classify container. onViewCreated sets up the top area and the product
 * grid and saves the fragment arguments, which each category row passes on to
 * ClassifyDetailActivity when clicked.
 */
package io.dcloud.HBuilder.jutao.fragment.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.classify.ClassifyDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.store.StoreHomeGridListAdapter;
import io.dcloud.HBuilder.jutao.bean.store.home.classify.ProductClassify;
import io.dcloud.HBuilder.jutao.bean.store.home.classify.ProductClassifyDetail;
import io.dcloud.HBuilder.jutao.fragment.BaseFragment;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyGridView;

import java.util.List;

public class StoreHomeFragment extends BaseFragment {
    private PullToRefreshScrollView phs;
    /**
     * Request code passed to HttpUtil, which the handler matches against msg.what to route the
     * reply.
     */
    private static final int GOODS_CLASSIFY = 0;
    /**
     * Fragment arguments saved in onViewCreated; a click on a category passes them on unchanged.
     */
    private Bundle bundle;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The reply body is read from msg.obj as a String; a message with any other what value
            // falls through the switch and is ignored.
            String result = (String) msg.obj;
            switch (msg.what) {
                case GOODS_CLASSIFY:
                    ProductClassify productClassify = gson.fromJson(result, ProductClassify.class);
                    String code = productClassify.getReturnCode();
                    // isSuccess turns the return code into a text, and only the text "成功" counts
                    // as success; any other code or a null data list leaves the category area
                    // empty with no message shown.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        List<ProductClassifyDetail> data = productClassify.getData();
                        if (data != null) {
                            initGoodsClassify(data);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //进入商品分类界面，获取页面信息
        HttpUtil.getDataFromNetwork(mContext, "http://interface1.store-api.example/tv-web-mobile/goodstype/getGoodsType.do",
                null, null, GOODS_CLASSIFY, handler, 11);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_store_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        // A Bundle must have been set as arguments, or the next line throws; a missing shopId key
        // reads as 0.
        bundle = getArguments();
        BaseUtils.logInfo("shopId", "首页" + bundle.getInt("shopId"));
    }

    private void initView() {
        initTopView();//上半部分
        initGridView();//下半部分
    }

    private void initTopView() {

        ImageView firstIv = (ImageView) rootView.findViewById(R.id.store_home_first_iv);
        ImageView secondIv = (ImageView) rootView.findViewById(R.id.store_home_second_iv);
        ImageView thirdLeftIv = (ImageView) rootView.findViewById(R.id.store_home_third_left_iv);
        ImageView thirdRightIv = (ImageView) rootView.findViewById(R.id.store_home_third_right_iv);
        ImageView weekIv = (ImageView) rootView.findViewById(R.id.store_home_week_iv);
        TextView weekTv = (TextView) rootView.findViewById(R.id.store_home_week_tv);
        phs = (PullToRefreshScrollView) rootView.findViewById(R.id.store_pull_scroll_view);
        // Of the views looked up here, only the scroll view is configured: pulling works from the
        // bottom end, not from the top.
        phs.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    private void initGoodsClassify(List<ProductClassifyDetail> list) {
        LinearLayout classify = (LinearLayout) rootView.findViewById(R.id.store_home_classify);
        setDataIntoClassifyContainer(classify, list);
    }

    private void initGridView() {
        MyGridView storeHomeGv = (MyGridView) rootView.findViewById(R.id.store_home_grid);
        storeHomeGv.setFocusable(false);
        storeHomeGv.setAdapter(new StoreHomeGridListAdapter(mContext));
    }

    /**
     * @des list封装的是商品分类的info
     */
    private void setDataIntoClassifyContainer(LinearLayout classify, List<ProductClassifyDetail> list) {
        for (int i = 0; i < list.size(); i++) {
            ProductClassifyDetail data = list.get(i);
            // Each category gets its own row, inflated without a parent and then appended to the
            // container in list order.
            View view = LayoutInflater.from(mContext).inflate(R.layout.store_home_product_classify, null);
            LinearLayout classifyLl = (LinearLayout) view.findViewById(R.id.store_home_classify_ll);
            ImageView classifyImg = (ImageView) view.findViewById(R.id.store_home_classify_iv);

            // Picasso fills the image later, showing the moren drawable while loading and on
            // failure, and resizes it to a square by using the width dimension for both sides.
            Picasso.with(mContext)
                    .load(data.getImageAllUrl())
                    .placeholder(R.drawable.moren)
                    .error(R.drawable.moren)
                    .resizeDimen(R.dimen.product_classify_img_width, R.dimen.product_classify_img_width)
                    .into(classifyImg);


            TextView classifyTv = (TextView) view.findViewById(R.id.store_home_classify_tv);
            classifyTv.setText(data.getTypeName());

            View classifyView = view.findViewById(R.id.store_home_classify_view);
            // Only the last row hides its divider; with three categories, the row at index 2 has
            // none.
            if (i == list.size() - 1) {
                classifyView.setVisibility(View.GONE);
            }
            classify.addView(view);

            classifyLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bundle field is read when the row is clicked, so every row opens the
                    // detail screen with the same fragment arguments and nothing about the clicked
                    // category.
                    StartActivityUtil.startActivity(mContext, ClassifyDetailActivity.class, bundle);
                }
            });
        }
    }
}
