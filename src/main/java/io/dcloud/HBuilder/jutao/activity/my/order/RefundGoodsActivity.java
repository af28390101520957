/*
 * Collects a goods-return request. A back button finishes the screen, and an arrow opens a popup
 * list of reasons the width of the screen, anchored below the reason row. Picking a list row
 * copies that row's text into the reason field and closes the popup. Submit opens
 * MyOrderDetailActivity with "name" set to 7, which that screen shows as its
 * goods-return-in-progress layout.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.adapter.my.order.PopupWindowListAdapter;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 详情：
 * 申请退货
 */
public class RefundGoodsActivity extends Activity implements View.OnClickListener{
	/**
	 * A single bundle is reused on every submit; putInt overwrites the same key, so repeated taps
	 * always send 7.
	 */
	Bundle bundle = new Bundle();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_goods);
		initView();
		
	}
	/**
	 * 初始化视图
	 */
	private void initView(){
		//初始化顶部视图
		initTopView();
		//初始化下拉视图
		initThreeElementView();
		//初始化下侧视图
		initBottom();
	}
	/**
	 * 顶部视图初始化并加载数据
	 */
	private void initTopView(){
		//初始化顶部视图
		ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
		TextView tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("申请退货");
		ivBack.setOnClickListener(this);
	}
	/**
	 * 初始化下拉列表
	 */
	private void initThreeElementView(){
		ImageView ivArrow = (ImageView)findViewById(R.id.order_refund_goods_reason_arrow);
		ivArrow.setOnClickListener(this);
	}
	private void initBottom(){
		TextView tvSubmit = (TextView)findViewById(R.id.order_refund_goods_submit);
		tvSubmit.setOnClickListener(this);
	}
	private void showPopupWindow(View view){
		View viewPop = LayoutInflater.from(this).inflate(R.layout.pop_order_refund, null);
		ListView lv = (ListView)viewPop.findViewById(R.id.pop_refund_lv);
		//设置ListView适配器
		PopupWindowListAdapter adapter = new PopupWindowListAdapter(this);
		lv.setAdapter(adapter);
		//创建与屏幕同宽的popupwindow
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		// The width is the full display width in pixels, and the height wraps the list's content.
		final PopupWindow pop = new PopupWindow(viewPop, width, LayoutParams.WRAP_CONTENT);
		// An empty background is set together with outside-touchable, so that a touch outside the
		// popup dismisses it on platform versions that need a background for this.
		pop.setBackgroundDrawable(new BitmapDrawable());
		//设置点击外部可以取消
		pop.setOutsideTouchable(true);
		//设置显示位置
		pop.showAsDropDown(view, 0, -5);
		//点击popupwindow事件处理
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//设置文本框的值
				TextView tvReason = (TextView)findViewById(R.id.order_refund_goods_reason);
				// The tapped row view is cast straight to TextView, so the adapter's rows must
				// themselves be TextViews.
				TextView tv = (TextView)view;
				String reason = tv.getText().toString().trim();
				tvReason.setText(reason);
				pop.dismiss();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		//弹出退货原因列表
		case R.id.order_refund_goods_reason_arrow:
			LinearLayout ll = (LinearLayout)findViewById(R.id.refund_reason_goods_pop);
			// The popup is anchored to the reason row layout rather than the small arrow, which
			// places it under the whole row.
			showPopupWindow(ll);
			break;
		//申请退货，进入退货中的界面
		case R.id.order_refund_goods_submit:
			// 7 selects the goods-refunding case in MyOrderDetailActivity.initDetailContainer.
			bundle.putInt("name", 7);
			StartActivityUtil.startActivity(RefundGoodsActivity.this, MyOrderDetailActivity.class,bundle);
			break;
		default:
			break;
		}
		
	}
}
