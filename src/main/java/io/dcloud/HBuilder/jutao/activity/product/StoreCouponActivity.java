/*
 * Shows a shop's usable coupons in a list that pages on pull-up, and opens a detail dialog for a
 * tapped coupon. onCreate reads the shopId extra and, only when it is present, requests page 1
 * with ten per page. The reply reaches handler as a JSON string; it is parsed, appended to datas
 * and bound through a new adapter. Each successful page installs new refresh and click listeners
 * that capture that page's number. Pulling up then asks for the next page, or on the last page
 * shows a toast and closes the spinner a second later.
 */
package io.dcloud.HBuilder.jutao.activity.product;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.shopping.car.ShopCouponAdapter;
import io.dcloud.HBuilder.jutao.bean.coupon.store.StoreCoupon;
import io.dcloud.HBuilder.jutao.bean.coupon.store.StoreCouponData;
import io.dcloud.HBuilder.jutao.bean.coupon.store.StoreCouponRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺优惠券
 * 
 */
public class StoreCouponActivity extends BaseActivity implements View.OnClickListener {
	private MyProgressBar pb; // 加载进度条
	private PullToRefreshListView plv; // 下拉列表
	/**
	 * Holds the records of every loaded page in arrival order; the adapter and the item-click
	 * lookup both index into it.
	 */
	private List<StoreCouponRecord> datas;
	private String shopId;
	private Context mContext;

	public StoreCouponActivity() {
		datas = new ArrayList<StoreCouponRecord>();
		// Set in the constructor so the handler, the adapters and the dialog all share the
		// activity as their context.
		mContext = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		initView();
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			shopId = extras.getString("shopId");
			// Without a shopId no request is sent, so the list stays empty and the progress bar is
			// never hidden, because only the success branch hides it.
			if (shopId != null) {
				// 获取优惠券
				HttpUtil.getDataFromNetwork(mContext, "http://api.mall.example/tv-web-mobile/cpn/usable.do",
						new String[] { "pageNum", "numPerPage", "shopId" }, new String[] { "1", "10", shopId }, 0,
						handler, 10);
			}
		}

	}

	private void initView() {
		initTopView();
		initListView();
	}

	// 初始化头部导航条
	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("店铺优惠券");
	}

	// 初始化ListView
	private void initListView() {
		pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		plv = (PullToRefreshListView) findViewById(R.id.my_coupon_lv);
		// Only pull-up paging is enabled, which is why onPullDownToRefresh is left empty.
		plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			BaseUtils.logInfo("shopCoupon", result);
			switch (msg.what) {
			case 0:
				StoreCoupon storeCoupon = gson.fromJson(result, StoreCoupon.class);
				String code = storeCoupon.getReturnCode();
				// isSuccess turns the return code into a text; "成功" means success, and any other
				// text is shown to the user as the failure message.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					StoreCouponData storeCouponData = storeCoupon.getData();
					if (storeCouponData != null) {
						// 刷新完成
						plv.onRefreshComplete();
						final int currentPage = storeCouponData.getCurrentPage();
						final int totalPage = storeCouponData.getPageCount();
						int numPerPage = storeCouponData.getNumPerPage();
						List<StoreCouponRecord> list = storeCouponData.getRecordList();
						datas.addAll(list);
						// A new adapter over the whole accumulated list is set on every page,
						// which resets the scroll position; the next line restores it.
						plv.setAdapter(new ShopCouponAdapter(mContext, datas, shopId));
						// Scrolls to the first row of the page just added, e.g. page 3 with 10 per
						// page selects index (3-1)*10 = 20.
						plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
						pb.setVisibility(View.GONE);

						// Each successful page replaces this listener. current holds the page
						// just received; the next request asks for the page after it.
						plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
							int current = currentPage;

							@Override
							public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

							}

							@Override
							public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
								// Uses the numbers captured when this listener was installed, e.g.
								// after page 2 of 2 arrives, pulling up shows the last-page toast
								// instead of sending a request.
								if (currentPage >= totalPage) {
									// No reply will come to end the refresh, so the spinner is
									// closed through handler one second later.
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											// 刷新视图
											plv.onRefreshComplete();
										}
									}, 1000);
									BaseUtils.showToast(StoreCouponActivity.this, "已到达最后一页~");
								} else {
									HttpUtil.getDataFromNetwork(mContext,
											"http://api.mall.example/tv-web-mobile/cpn/usable.do", new String[] {
													"pageNum", "numPerPage", "shopId" }, new String[] { (current + 1) + "",
													"10", shopId }, 0, handler, 10);
								}

							}
						});
						plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// Subtracts one so that list position 1 maps to datas index 0.
								StoreCouponRecord storeCouponRecord = datas.get(position - 1);
								showCouponInfoDialog(storeCouponRecord);
							}
						});
					}
				} else {
					plv.onRefreshComplete();
					BaseUtils.showToast(StoreCouponActivity.this, BaseUtils.isSuccess(code));
				}

				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	/**
	 * 显示优惠券的详细信息
	 * 
	 * @param storeCouponRecord
	 */
	private void showCouponInfoDialog(StoreCouponRecord storeCouponRecord) {

		// 显示框
		AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// show() comes before setContentView so the custom layout replaces the dialog's own
		// content rather than being overwritten when the dialog is first shown.
		dialog.show();
		Window window = dialog.getWindow();
		// 显示的框的界面
		window.setContentView(R.layout.coupon_info_dialog);
		// 界面显示的属性
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);

		// 初始化 dialog中的控件
		// 优惠券名
		TextView couponName = (TextView) window.findViewById(R.id.coupon_info_name);
		couponName.setText(storeCouponRecord.getCouponName());
		// 开始时间
		TextView startTime = (TextView) window.findViewById(R.id.coupon_info_start_time);
		setTextViewColor(startTime, "开始时间: " + storeCouponRecord.getStartTime());
		// 截止时间
		TextView endTime = (TextView) window.findViewById(R.id.coupon_info_end_time);
		setTextViewColor(endTime, "截止时间: " + storeCouponRecord.getEndTime());

		// 使用条件
		TextView condition = (TextView) window.findViewById(R.id.coupon_info_use_condition);
		setTextViewColor(condition, "使用条件: " + BaseUtils.getCouponUseCondition(storeCouponRecord.getUseConditionSum()));

		// 优惠简介
		TextView intro = (TextView) window.findViewById(R.id.coupon_info_intro);
		setTextViewColor(intro, "优惠简介: " + storeCouponRecord.getIntro());
	}

	// 将textview部分字符串设为粉色
	private void setTextViewColor(TextView view, String text) {
		SpannableString spanText = new SpannableString(text);
		// Colors the first five characters, which is exactly the label and colon, e.g. "开始时间:" in
		// "开始时间: ..."; every caller prefixes a label of this length, so the range 0–5 always fits.
		spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink)), 0, 5,
				spanText.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spanText);
	}
}
