/*
 * Shows an order-detail screen whose layout is picked by an integer read from the launching
 * intent's extras under "name". onCreate stores that index, sets up the title bar, and then
 * initDetailContainer inflates one of ten layouts into the frame container. It fills each layout's
 * item list with a fixed number of placeholder product rows through setProductDetailItem. Some
 * layouts also wire buttons to onClick, which opens the refund-money, logistics or refund-goods
 * screen. For index 4, a long press on the item list replaces the whole container with a
 * goods-refund layout whose rows show checkboxes.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

/**
 * 我的订单详情页面
 */
public class MyOrderDetailActivity extends Activity implements View.OnClickListener{
	/**
	 * Set once in onCreate and read by initDetailContainer; only the values 0 to 9 have a matching
	 * switch case.
	 */
	private int loadIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// getExtras() must not be null here, and a missing "name" key yields 0, the
		// awaiting-payment layout. RefundGoodsActivity launches this screen with 7.
		loadIndex = getIntent().getExtras().getInt("name");
		BaseUtils.logInfo("name",loadIndex+"");
		initView();
	}
	/**
	 * 初始化总视图
	 */
	private void initView(){
		initTopView();
		initDetailContainer();
	}
	/**
	 * 顶部视图初始化并加载数据
	 */
	private void initTopView(){
		//初始化顶部视图
		ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
		TextView tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("订单详情");
		ivBack.setOnClickListener(this);
	}
	private void initDetailContainer(){
		FrameLayout flOrderDetailContainer = (FrameLayout)findViewById(R.id.order_detail_container);
		// Clearing first means a second call replaces the detail layout instead of stacking a new
		// one on top of it.
		flOrderDetailContainer.removeAllViews();
		View view = null;
		// Each case inflates its own layout and passes setProductDetailItem a row type and a row
		// count. Only type 1 shows checkboxes; for example, case 0 passes type 0 with 2 rows, so
		// it gets two plain rows.
		switch(loadIndex){
			case 0:{
				//等待付款
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_waiting, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				//根据loadindex设置加载类型
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,2);
				break;
			}case 1:{
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_doing_waiting, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				// Because loadIndex is 1 in this case, the item type is also 1, so these three
				// rows show their checkboxes.
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,3);
				initOrderDetailWaiting(view);
				break;
			}case 2:{
				//待收货
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_doing_done, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,4);
				initOrderDetailDoingDone(view);
				break;
			}case 3:{
				//已退款
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_money_refunded, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				// Passes type 3, so this single row keeps its checkbox in the layout's default
				// state.
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,1);
				break;
			}case 4:{
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_done, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				//根据loadindex设置加载类型
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,4);
				// The outer container is passed so that the long-press handler can swap out the
				// entire detail layout, not just the item list.
				initOrderDone(flOrderDetailContainer,view);
				break;
			}case 5:{
				//失败交易
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_failure, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,4);
				break;
			}case 6:{
				//退款中
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_money_refunding, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,4);
				break;
			}case 7:{
				//退货中
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_goods_refunding, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,4);
				break;
			}case 8:{
				//退货完成
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_goods_refunded, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				setProductDetailItem(llOrderDetailBaseItemContainer,loadIndex,4);
				break;
			}case 9:{
				view = LayoutInflater.from(this).inflate(R.layout.order_detail_done_writing_goods_refund, null);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				// Unlike the other cases, this passes a literal 1 rather than loadIndex (9), so
				// the four rows show checkboxes.
				setProductDetailItem(llOrderDetailBaseItemContainer,1,4);
				break;
			}
		}
		flOrderDetailContainer.addView(view);
	}
	/**
	 * 向容器中添加商品条目,类型为1时显示选择框
	 */
	private void setProductDetailItem(ViewGroup llOrderDetailBaseItemContainer,int itemType,int loopCount){
		if(itemType==1){
			for(int i=0;i<loopCount;i++){
				View view = LayoutInflater.from(this).inflate(R.layout.my_order_list_child_item, null);
				RoundImageView riiv = (RoundImageView)view.findViewById(R.id.my_order_list_child_item_img);
				riiv.setType(RoundImageView.TYPE_ROUND);
				CheckBox cb = (CheckBox)view.findViewById(R.id.cb);
				cb.setVisibility(View.VISIBLE);
				llOrderDetailBaseItemContainer.addView(view);
			}
		}else{
			for(int i=0;i<loopCount;i++){
				View view = LayoutInflater.from(this).inflate(R.layout.my_order_list_child_item, null);
				RoundImageView riiv = (RoundImageView)view.findViewById(R.id.my_order_list_child_item_img);
				riiv.setType(RoundImageView.TYPE_ROUND);
				llOrderDetailBaseItemContainer.addView(view);
			}
		}
	}
	/**
	 * 订单详情申请退款按钮
	 */
	private void initOrderDetailWaiting(View view){
		TextView tvOrderDetailWaitingRefund = (TextView)view.findViewById(R.id.order_detail_waiting_refund);
		tvOrderDetailWaitingRefund.setOnClickListener(this);
	}
	/**
	 * 订单正在执行中
	 */
	private void initOrderDetailDoingDone(View view){
		TextView tvOrderDetailDoingDoneObserve = (TextView)view.findViewById(R.id.order_detail_doing_done_observe);
		tvOrderDetailDoingDoneObserve.setOnClickListener(this);
	}
	/**
	 * 交易完成
	 */
	private void initOrderDone(final ViewGroup parent,View view){
		LinearLayout ll = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
		// The handler is set on the item list of the original layout only. After the swap that
		// list is detached and the new layout gets no long-press listener, so the replacement can
		// happen just once.
		ll.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Clears the shared frame container before adding the refund layout, so only one
				// detail layout is ever shown.
				parent.removeAllViews();
				View view = LayoutInflater.from(MyOrderDetailActivity.this).inflate(R.layout.order_detail_done_goods_refund, null);
				initOrderDoneRefund(view);
				LinearLayout llOrderDetailBaseItemContainer = (LinearLayout)view.findViewById(R.id.order_detail_base_item_container);
				// Type 1 with 3 rows gives three selectable rows for picking the goods to return.
				setProductDetailItem(llOrderDetailBaseItemContainer,1,3);
				parent.addView(view);
				// Returning false reports the long press as not consumed.
				return false;
			}
		});
	}
	/**
	 * 交易完成界面申请退货
	 */
	private void initOrderDoneRefund(View view){
		TextView tvOrderDetailDoneRefound = (TextView)view.findViewById(R.id.order_detail_done_refund);
		tvOrderDetailDoneRefound.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only buttons present in the current layout were given this listener, so each id case can
		// fire only for the layouts that wired it.
		switch (v.getId()) {
		case R.id.iv_back:
			//销毁此界面
			this.finish();
			break;
		//申请退款
		case R.id.order_detail_waiting_refund:
			// No extras are passed to the refund, logistics or goods-refund screens.
			StartActivityUtil.startActivity(this, RefundMoneyActivity.class, null);
			break;
		//物流
		case R.id.order_detail_doing_done_observe:
			StartActivityUtil.startActivity(this, LogisticsActivity.class, null);
			break;
		//申请退货
		case R.id.order_detail_done_refund:
			StartActivityUtil.startActivity(this, RefundGoodsActivity.class, null);
			break;
		default:
			break;
		}
		
	}
	
}
