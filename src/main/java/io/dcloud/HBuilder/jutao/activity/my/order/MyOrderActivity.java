/*
 * Shows the user's orders in four status tabs (waiting, doing, done, failure) and loads them page
 * by page from the order list endpoint. A tab click, or the first load in onCreate, clears the
 * shared order_List, points the list at that tab's adapter and sends a request. The Handler then
 * parses the JSON reply, stores the paging counters, appends the rows and refreshes the adapter.
 * Pulling up at the list end requests the next page. Tapping a row opens OrderDetailActivity. When
 * it returns a result, the row at the returned location is removed.
 */
package io.dcloud.HBuilder.jutao.activity.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderDoingListAdapter;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderDoneListAdapter;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderFailureListAdapter;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderWaitingListAdapter;
import io.dcloud.HBuilder.jutao.bean.order.Order;
import io.dcloud.HBuilder.jutao.bean.order.OrderData;
import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView orderLv;
	private LinearLayout order_empty;
	private MyProgressBar processbar;
	private RelativeLayout preView;

	// Adapter
	private MyOrderWaitingListAdapter waitAdapter;
	private MyOrderDoingListAdapter doingAdapter;
	private MyOrderDoneListAdapter doneAdapter;
	private MyOrderFailureListAdapter failureAdapter;

	// fourSelectView
	private RelativeLayout rlWait;
	private RelativeLayout rlDoing;
	private RelativeLayout rlDone;
	private RelativeLayout rlFailure;

	private String[] keys = new String[] { "inStatus", "asign" };
	/**
	 * Single list that all four adapters wrap. It holds only the selected tab's rows: each tab
	 * click clears it and each loaded page grows it.
	 */
	private List<OrderList> order_List = new ArrayList<OrderList>();
	/**
	 * Index of the selected tab, 0 to 3 for wait, doing, done and failure. It is sent with each
	 * request and compared with msg.what in the handler.
	 */
	private int cursor = ORDER_INIT;

	private static final int ORDER_INIT = 0;

	private static final int ORDER_DOING = 1;

	private static final int ORDER_DONE = 2;

	private static final int ORDER_FAILURE = 3;

	private String inStatus = "INIT";

	// 当前页
	private int currentPage = 0;
	// 总页数
	private int totalPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		initView();
		changeBackground(rlWait);
		// The first load sends no page parameters, so the server picks the page. Its reply sets
		// currentPage and totalPage.
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/orders/list.do?"
				+ "inStatus=" + inStatus + "&asign="
				+ BaseUtils.getAsignData(mContext), null, null, cursor,
				handler, 11);
	}

	private void initView() {
		// top view
		initTopView();
		initFourSelectView();
		// listview
		initListView();
	}

	private void initTopView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("我的订单");
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		processbar = (MyProgressBar) findViewById(R.id.my_order_waiting_loading);
	}

	private void initFourSelectView() {
		// fourSelectView;
		rlWait = (RelativeLayout) findViewById(R.id.my_order_wait);
		rlDoing = (RelativeLayout) findViewById(R.id.my_order_doing);
		rlDone = (RelativeLayout) findViewById(R.id.my_order_done);
		rlFailure = (RelativeLayout) findViewById(R.id.my_order_failure);
		rlWait.setOnClickListener(this);
		rlDoing.setOnClickListener(this);
		rlDone.setOnClickListener(this);
		rlFailure.setOnClickListener(this);
	}

	private void initListView() {
		orderLv = (PullToRefreshListView) findViewById(R.id.my_order_waiting_listview);
		order_empty = (LinearLayout) findViewById(R.id.order_empty);
		orderLv.setEmptyView(order_empty);

		// Only pulling up at the end of the list fires onRefresh, which loads the next page.
		orderLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// All adapters share order_List, so clearing or appending changes the data behind
		// whichever adapter is attached.
		waitAdapter = new MyOrderWaitingListAdapter(mContext, order_List);
		doingAdapter = new MyOrderDoingListAdapter(mContext, order_List);
		doneAdapter = new MyOrderDoneListAdapter(mContext, order_List);
		failureAdapter = new MyOrderFailureListAdapter(mContext, order_List);
		orderLv.setAdapter(waitAdapter);
		orderLv.setOnItemClickListener(new listonclick());

		orderLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			// Page number of the latest load-more request; it is overwritten before each use.
			int current = currentPage;

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Before any reply both counters are 0, so a pull only shows the last-page toast
				// and closes the indicator a second later.
				if (currentPage >= totalPage) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							orderLv.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(MyOrderActivity.this, "已到达最后一页~");
				} else {
					// Example: after a reply with currentPage 1 and totalPage 3, this requests
					// pageNum=2 with 10 rows per page.
					current = currentPage + 1;
					HttpUtil.getDataFromNetwork(mContext,
							"http://api.shop.example/tv-web-mobile/orders/list.do?" + "inStatus=" + inStatus + "&asign="
									+ BaseUtils.getAsignData(mContext)
									+ "&numPerPage=10&pageNum=" + current, null,
							null, cursor, handler, 11);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the detail screen closes without a result, and then the list is left
		// as is. requestCode is not checked.
		if (data != null) {
			Bundle b = data.getExtras(); // data为B中回传的Intent
			int mType = b.getInt("name");
			// getInt yields an int, so this removes by index, using the position - 1 sent by
			// listonclick.
			order_List.remove(b.getInt("location"));
			// These codes are the row tag values, not the 0 to 3 tab cursor. Only 0, 2, 8 and 5
			// refresh an adapter.
			switch (mType) {
			case 0:
				waitAdapter.updateListView(order_List);
				break;
			case 2:
				doingAdapter.updateListView(order_List);
				break;
			case 8:
				doneAdapter.updateListView(order_List);
				break;
			case 5:
				failureAdapter.updateListView(order_List);
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void changeBackground(RelativeLayout view) {
		// Each tab layout must have its label TextView as child 0 and its indicator as child 1.
		// preView remembers the last highlighted tab so that only that tab is reset.
		if (preView != null) {
			((TextView) preView.getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.black));
			preView.getChildAt(1).setVisibility(View.INVISIBLE);
		}
		((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(
				R.color.pink));
		view.getChildAt(1).setVisibility(View.VISIBLE);
		preView = view;
	}

	private class listonclick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Object tg = view.getTag();
			// Rows without a tag are ignored. The tag text must parse as an int.
			if (tg != null) {
				int mType = Integer.valueOf(view.getTag().toString());
				Intent itn = new Intent(MyOrderActivity.this,
						OrderDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("name", mType);
				// position runs one ahead of the data index here. So position - 1 picks the order
				// and comes back later as location.
				bundle.putInt("location", position - 1);
				bundle.putSerializable("order", (Serializable) order_List.get(position - 1));
				itn.putExtras(bundle);

				startActivityForResult(itn, 0);
			}
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			Order order = gson.fromJson(result, Order.class);
			String code = order.getReturnCode();
			// The refresh indicator is closed for every reply, success or not.
			orderLv.onRefreshComplete();
			if (order.getData() != null) {
				currentPage = order.getData().getCurrentPage();
				totalPage = order.getData().getPageCount();
				int numPerPage = order.getData().getNumPerPage();
				// Jumps to the first row of the page just loaded: with currentPage 3 and
				// numPerPage 10 the selection is row 20.
				orderLv.getRefreshableView()
						.setSelection((currentPage - 1) * numPerPage);
			}
			// isSuccess turns the code into a message. Only the text 成功 counts as success; any
			// other message is shown as a toast.
			if (BaseUtils.isSuccess(code).equals("成功")) {
				OrderData orderdata = order.getData();
				if (orderdata != null) {
					List<OrderList> new_list = orderdata.getRecordList();
					// A reply whose msg.what differs from the current cursor, such as one from a
					// tab already left, is not appended. This keeps one status in the shared list.
					if (msg.what == cursor) {
						order_List.addAll(new_list);
					}
					switch (msg.what) {
					case 0:
						waitAdapter.updateListView(order_List);
						break;
					case 1:
						doingAdapter.updateListView(order_List);
						break;
					case 2:
						doneAdapter.updateListView(order_List);
						break;
					case 3:
						failureAdapter.updateListView(order_List);
						break;
					}
				} else {
					BaseUtils.showToast(MyOrderActivity.this,
							BaseUtils.isSuccess(code));
				}
			} else {
				BaseUtils.showToast(MyOrderActivity.this,
						BaseUtils.isSuccess(code));
			}
			// Hidden after every reply, including failures.
			processbar.setVisibility(View.GONE);
		}
	};

	@Override
	public void onClick(View v) {
		// Every click, back included, resets the page counter and clears the shared list before
		// the switch.
		if (v.getId() != R.id.iv_back) {
			processbar.setVisibility(View.VISIBLE);
		}
		currentPage = 0;
		order_List.clear();
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.my_order_wait:
			changeBackground(rlWait);
			cursor = 0;
			inStatus = "INIT";
			orderLv.setAdapter(waitAdapter);
			break;
		case R.id.my_order_doing:
			changeBackground(rlDoing);
			cursor = 1;
			inStatus = "ONGOING";
			orderLv.setAdapter(doingAdapter);
			break;
		case R.id.my_order_done:
			changeBackground(rlDone);
			cursor = 2;
			inStatus = "FINISH";
			orderLv.setAdapter(doneAdapter);
			break;
		case R.id.my_order_failure:
			changeBackground(rlFailure);
			cursor = 3;
			inStatus = "CLOSE";
			orderLv.setAdapter(failureAdapter);
			break;
		}
		// Loads the first page for the new inStatus, sending the cursor with the request.
		HttpUtil.getDataFromNetwork(mContext,
				"http://api.shop.example/tv-web-mobile/orders/list.do?" + "inStatus=" + inStatus + "&asign="
						+ BaseUtils.getAsignData(mContext), null, null, cursor,
				handler, 11);
	}
}
