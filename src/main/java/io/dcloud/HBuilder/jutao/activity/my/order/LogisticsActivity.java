/*
 * Logistics detail screen, built from the layout: a header with a back button and title, a basic
 * info block, an order block holding four product rows, and a list of tracking entries from
 * OrderLogisticsListAdapter. initView runs the four setup steps in order. Each step looks up views
 * in the layout set in onCreate, so setContentView has to come first. The activity is its own
 * click listener and acts only on the back button.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.my.order.OrderLogisticsListAdapter;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

/**
 * 物流详情Activity
 */
public class LogisticsActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        initView();
    }

    // 初始化视图
    private void initView() {
        initTopView();
        initBaseDetail();
        initOrderDetail();
        initLogisticsDetail();
    }

    /**
     * 初始化顶部View
     */
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("物流详情");
        ivBack.setOnClickListener(this);
    }

    /**
     * 初始化基本信息视图
     */
    private void initBaseDetail() {
        TextView roName = (TextView) findViewById(R.id.order_logistics_name);
        TextView roNumber = (TextView) findViewById(R.id.order_logistics_number);
        TextView roStatus = (TextView) findViewById(R.id.order_logistics_status);
        ImageView roImg = (ImageView) findViewById(R.id.order_logistics_img);

    }

    /**
     * 初始化订单详情View
     */
    private void initOrderDetail() {
        LinearLayout container = (LinearLayout) findViewById(R.id.order_logistics_item_container);
        // The count is fixed at four, so exactly four product rows are added on every launch.
        setProductDetailItem(container, 4);
    }

    /**
     * 初始化物流详情
     */
    private void initLogisticsDetail() {
        MyListView listView = (MyListView) findViewById(R.id.order_logistics_lv);
        // Making the list unfocusable stops it from taking focus when the screen opens.
        listView.setFocusable(false);
        listView.setAdapter(new OrderLogisticsListAdapter(this));
    }

    /**
     * 为订单详情布局添加商品View
     * @param container
     */
    private void setProductDetailItem(ViewGroup container, int num) {
        for (int i = 0; i < num; i++) {
            // With a null root, the row's own layout_ attributes are dropped, and addView gives it
            // the container's default layout params.
            View item = LayoutInflater.from(this).inflate(R.layout.my_order_list_child_item, null);
            RoundImageView imgView = (RoundImageView) item.findViewById(R.id.my_order_list_child_item_img);
            // Each row's product image is set to the rounded display type.
            imgView.setType(RoundImageView.TYPE_ROUND);
            container.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Only iv_back has a case, so clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
