/*
 * Shows a fixed points-order confirmation screen. It sets the title, inflates two rounded-image
 * item rows into the container, and hides the total-price row. Nothing is loaded from the network
 * or filled into the rows, and the back icon is the only click handled.
 */
package io.dcloud.HBuilder.jutao.activity.person.exchange;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

/**
 * Description: 积分订单
 */
public class ExchangeOrderActivity extends Activity implements View.OnClickListener {

    private LinearLayout itemContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchang_order);

        initView();
    }

    private void initView() {
        initTopView();

        initBody();
    }

    private void initTopView() {

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("积分产品确认");
        ivBack.setOnClickListener(this);
    }

    private void initBody() {

        itemContainer = (LinearLayout) findViewById(R.id.order_detail_base_item_container);
        // The row count is fixed at 2. The rows keep whatever text and images the item layout
        // defines.
        setProductDetailItem(itemContainer, 2);
        // 隐藏总价
        LinearLayout ll_price_total = (LinearLayout) findViewById(R.id.order_price_total);
        ll_price_total.setVisibility(View.GONE);

    }


    /**
     * 动态添加产品详情条目列表
     */
    private void setProductDetailItem(ViewGroup view, int num) {
        for (int i = 0; i < num; i++) {

            // Inflated with a null parent, so the row root's layout_ attributes are ignored. The
            // container's default layout params apply on addView instead.
            View childView = LayoutInflater.from(this).inflate(R.layout.exchange_item, null);
            // 圆角
            RoundImageView imgProduct = (RoundImageView) childView.findViewById(R.id.exchange_item_img);

            // 圆角类型
            imgProduct.setType(RoundImageView.TYPE_ROUND);
            view.addView(childView);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back is the only registered listener, so this is the only case.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
