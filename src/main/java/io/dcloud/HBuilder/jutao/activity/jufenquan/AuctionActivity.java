/*
 * Builds a product auction screen from hard-coded sample data. It has a non-rolling image
 * carousel, a horizontal row of recommended items, a product detail list given no data, and a
 * bottom bar. A single click handler serves the back, share, favourite and buy controls. The
 * favourite state is kept only in a field of this activity and is never sent anywhere.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.ProductDetailListAdapter;
import io.dcloud.HBuilder.jutao.bean.ImageData;
import io.dcloud.HBuilder.jutao.bean.MovieHorizontalScrollViewData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.AutoRollLayout;
import io.dcloud.HBuilder.jutao.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AuctionActivity extends Activity implements View.OnClickListener{


    /**
     * Starts false on each creation and is only flipped by the favourite button; nothing here
     * saves it across recreation.
     */
    private boolean isShouCang;
    private ImageView ivShoucang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction);
        initView();
    }

    /**
     * Each step looks up its own views, so the order only decides when listeners and data are
     * attached.
     */
    private void initView() {
        initTopView();
        getArlDataFromNet();
        initCommandProductView();
        initProductDetailListView();
        initBottomView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.jufenquan_auction_iv_back);
        ImageView ivShare = (ImageView) findViewById(R.id.jufenquan_auction_iv_share);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

    }

    /**
     * Despite the name, the carousel items come from a fixed local list of four images, not from a
     * request.
     */
    private void getArlDataFromNet() {
        //加载自动轮滚布局
        AutoRollLayout arl = (AutoRollLayout) findViewById(R.id.jufenquan_auction_arl);

        List<ImageData> items=new ArrayList<ImageData>();
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        items.add(new ImageData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg"));
        items.add(new ImageData("http://p3.so.qhimg.com/t01204884bd74725243.jpg"));
        // The two drawables are passed as the selected and unselected indicator shapes; the last
        // argument is left as 0.
        arl.setItems(items, R.drawable.shape_auto_roll_circle, R.drawable.shape_product_arl_gray, 0);
        // Automatic rolling is turned off, so the images change only through the carousel's own
        // interaction.
        arl.setAllowAutoRoll(false);
    }

    //初始化推荐商品界面
    private void initCommandProductView(){
        List<MovieHorizontalScrollViewData> scrollDatas=new ArrayList<MovieHorizontalScrollViewData>();
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你1"));
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你2"));
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你3"));
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你4"));
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你5"));
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你6"));
        scrollDatas.add(new MovieHorizontalScrollViewData("http://p0.so.qhimg.com/t01674d5be8ea35c7df.jpg", "来自星星的你7"));
        LinearLayout scrollContainer = (LinearLayout) findViewById(R.id.jufenquan_auction_scroll_container);

        //设置推荐商品数据
        setCommandProductData(scrollContainer, scrollDatas);
    }

    //设置推荐商品数据
    private void setCommandProductData(LinearLayout view, List<MovieHorizontalScrollViewData> scrollDatas) {
        for (int i = 0; i < scrollDatas.size(); i++) {
            // Inflating with a null parent means the item's root layout parameters come from
            // addView rather than from the container.
            View childView = LayoutInflater.from(this).inflate(R.layout.horizontal_scroll_item_product_detail, null);
            ImageView ivScroll = (ImageView) childView.findViewById(R.id.product_detail_horizontal_iv);
            TextView tvScroll = (TextView) childView.findViewById(R.id.product_detail_horizontal_tv);
            TextView tvPrice=(TextView)childView.findViewById(R.id.product_detail_horizontal_price);

            // The URL is passed through BaseUtils.judgeImgUrl before loading, and the placeholder
            // drawable shows until Picasso finishes.
            Picasso.with(this).load(BaseUtils.judgeImgUrl(scrollDatas.get(i).getImgUrl())).placeholder(R.drawable.moren).into(ivScroll);
            tvScroll.setText(scrollDatas.get(i).getMovieName());
            tvPrice.setText("200.00");


            view.addView(childView);

            //给每个内部的视图加上监听
            view.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast reads the name back from the clicked item's own TextView, so no
                    // index needs to be captured in the listener.
                    BaseUtils.showToast(AuctionActivity.this, ((TextView) v.findViewById(R.id.product_detail_horizontal_tv)).getText().toString());
                }
            });
        }

    }

    private void initProductDetailListView() {
        MyListView detailLv = (MyListView) findViewById(R.id.jufenquan_auction_lv);
        detailLv.setFocusable(false);
        // The adapter gets null as its data, so whatever the list shows depends on how
        // ProductDetailListAdapter handles null.
        detailLv.setAdapter(new ProductDetailListAdapter(this, null));
    }

    private void initBottomView() {
        ivShoucang = (ImageView) findViewById(R.id.jufenquan_auction_shoucang);
        TextView tvBuy = (TextView) findViewById(R.id.jufenquan_auction_buy);
        ivShoucang.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jufenquan_auction_iv_back:
                finish();
                break;
            case R.id.jufenquan_auction_iv_share:
                BaseUtils.showToast(AuctionActivity.this, "点击了分享");
                break;
            case R.id.jufenquan_auction_shoucang:
                //切换收藏状态
                if (!isShouCang) {
                    ivShoucang.setImageResource(R.drawable.shocuang22);
                    isShouCang = true;
                }
                else {
                    ivShoucang.setImageResource(R.drawable.shocuang2);
                    isShouCang = false;
                }
                break;
            case R.id.jufenquan_auction_buy:
                BaseUtils.showToast(AuctionActivity.this, "点击了立即购买");
                break;
        }
    }
}
