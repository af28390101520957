/*
 * Return-logistics screen for buyer returns, with a header, a refund info block and an arrow
 * control. initView sets the title and makes the activity the click listener for the back button
 * and the arrow. onClick dispatches on the clicked view's id.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 买家退货 - 物流详情界面
 */
public class LogisticsOfGoodsRefundActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_refund_logistics_info);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        initTopView();
        initRefundInfo();
        initThreeElementView();
    }

    /**
     * 初始化顶部View
     */
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("退货物流详情");
        ivBack.setOnClickListener(this);
    }

    /**
     * 初始化退货物流信息View
     */
    private void initRefundInfo() {
        TextView remainTime = (TextView) findViewById(R.id.refund_logistics_info_remain_time);
        TextView refundInfo = (TextView) findViewById(R.id.refund_logistics_info);
    }

    /**
     * 填写退货的三个元素View
     */
    private void initThreeElementView() {
        ImageView arrowDown = (ImageView) findViewById(R.id.refund_logistics_info_arrow);
        arrowDown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity; the arrow id is routed here as well.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.refund_logistics_info_arrow:
                LinearLayout popLayout = (LinearLayout) findViewById(R.id.refund_logistics_info_pop);
                break;
        }
    }
}
