/*
 * A lazily created tab that loads orders of one status into a pull-to-refresh list. The "cursor"
 * argument picks the status text and which of four adapters shows the shared order_List. Network
 * replies come back on the handler, tagged with cursor as msg.what, and either replace the list or
 * append to it depending on isRefresh. A broadcast receiver is registered when the view is created
 * and unregistered when it is destroyed; it reloads the tab on refund, cancel or confirm events
 * and finishes the host activity once payment completes. Tapping a row opens the order detail
 * screen, and the result it returns removes that row from the list.
 */
package io.dcloud.HBuilder.jutao.fragment.my.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.my.order.KOrderActivity;
import io.dcloud.HBuilder.jutao.activity.my.order.OrderDetailActivity;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderDoingListAdapter;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderDoneListAdapter;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderFailureListAdapter;
import io.dcloud.HBuilder.jutao.adapter.my.order.MyOrderWaitingListAdapter;
import io.dcloud.HBuilder.jutao.bean.order.Order;
import io.dcloud.HBuilder.jutao.bean.order.OrderData;
import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class KOrderFragment extends LazyFragment {

	private Context mContext;
	private PullToRefreshListView orderLv;
	/**
	 * One list instance is handed to whichever adapter is built, and each later update passes it
	 * back through updateListView.
	 */
	private List<OrderList> order_List = new ArrayList<OrderList>();
	private LinearLayout order_empty;
	private MyProgressBar processbar;

	private MyOrderWaitingListAdapter waitAdapter;
	private MyOrderDoingListAdapter doingAdapter;
	private MyOrderDoneListAdapter doneAdapter;
	private MyOrderFailureListAdapter failureAdapter;

	/**
	 * The default matches tab 0; initListView overwrites it for the actual cursor.
	 */
	private String inistatus = "INIT";
	private int currentPage = 0;
	private int totalPage = 0;

	/**
	 * Tab index from 0 to 3, set from the arguments. It is also sent as the request tag and
	 * compared with msg.what in the handler.
	 */
	private int cursor = 0;
	/**
	 * When true, the next successful reply clears the list before adding rows. Pull-up sets it
	 * false so the rows are appended.
	 */
	private boolean isRefresh = true;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_korder);
		mContext = getActivity();
		// Arguments must be present; a missing "cursor" key reads as 0, which is the
		// pending-payment tab.
		cursor = getArguments().getInt("cursor");

		IntentFilter filter = new IntentFilter(ActionConstant.RefundMoneyAction);
		filter.addAction(ActionConstant.CancelOrderAction);
		filter.addAction(ActionConstant.ConfirmOrderAction);
		filter.addAction(ActionConstant.FinishPay);
		mContext.registerReceiver(broadcastReceiver, filter);

		initListView();
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ActionConstant.RefundMoneyAction)) {
				// Refund reloads tabs 2 and 3, cancel reloads only tab 3, and confirm reloads only
				// tab 2.
				if (cursor == 2 || cursor == 3) {
					refreshList();
				}
			} else if (intent.getAction().equals(ActionConstant.CancelOrderAction)) {
				if (cursor == 3) {
					refreshList();
				}
			} else if (intent.getAction().equals(ActionConstant.ConfirmOrderAction)) {
				if (cursor == 2) {
					refreshList();
				}
			} else if (intent.getAction().equals(ActionConstant.FinishPay)) {
				// The cast requires the host to be a KOrderActivity; any other host throws
				// ClassCastException.
				KOrderActivity koa = (KOrderActivity) mContext;
				koa.finish();
			}
		}
	};

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		mContext.unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Requests with no page parameters and sets isRefresh, so the reply replaces the list instead
	 * of extending it.
	 */
	private void refreshList() {
		isRefresh = true;
		HttpUtil.getDataFromNetwork(mContext,
				"https://api.orders-service.example/tv-web-mobile/orders/list.do?inStatus=" + inistatus + "&asign="
						+ BaseUtils.getAsignForGet(mContext), null, null, cursor, handler, 11);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj is expected to be the JSON reply text; a reply that cannot be parsed makes
			// order null and fails on the next line.
			String result = (String) msg.obj;
			Gson gson = new Gson();
			Order order = gson.fromJson(result, Order.class);
			String code = order.getReturnCode();
			// isSuccess maps the return code to a message string. Only the success text counts as
			// success; any other message is shown as a toast.
			if (BaseUtils.isSuccess(code).equals("成功")) {
				OrderData orderdata = order.getData();
				if (orderdata != null) {
					List<OrderList> new_list = orderdata.getRecordList();
					currentPage = order.getData().getCurrentPage();
					totalPage = order.getData().getPageCount();

					int numPerPage = order.getData().getNumPerPage();

					orderLv.onRefreshComplete();
					// Scrolls to the first row of the page just loaded: with currentPage 3 and
					// numPerPage 10 this is index 20.
					orderLv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
					// Only replies tagged with this tab's cursor change the list.
					if (msg.what == cursor) {
						if (isRefresh) {
							order_List.clear();
						}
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
					default:
						break;
					}
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				processbar.setVisibility(View.GONE);

				// Set only once a reply arrives, so the empty layout is not shown during the first
				// load.
				orderLv.setEmptyView(order_empty);

			} else {
				orderLv.onRefreshComplete();
				processbar.setVisibility(View.GONE);
				BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
			}
		};
	};

	private void initListView() {

		orderLv = (PullToRefreshListView) findViewById(R.id.k_order_listview);
		order_empty = (LinearLayout) findViewById(R.id.korder_empty);
		processbar = (MyProgressBar) findViewById(R.id.korder_waiting_loading);
		// BOTH enables pull-down to reload and pull-up to fetch the next page.
		orderLv.setMode(PullToRefreshBase.Mode.BOTH);

		// 待支付订单
		switch (cursor) {
		case 0:
			inistatus = "INIT";
			waitAdapter = new MyOrderWaitingListAdapter(mContext, order_List);
			orderLv.setAdapter(waitAdapter);
			break;
		// 待录单
		case 1:
			inistatus = "ONGOING";
			doingAdapter = new MyOrderDoingListAdapter(mContext, order_List);
			orderLv.setAdapter(doingAdapter);
			break;
		// 已完成
		case 2:
			inistatus = "FINISH";
			doneAdapter = new MyOrderDoneListAdapter(mContext, order_List);
			orderLv.setAdapter(doneAdapter);
			break;
		// 已失败
		case 3:
			inistatus = "CLOSE";
			failureAdapter = new MyOrderFailureListAdapter(mContext, order_List);
			orderLv.setAdapter(failureAdapter);
			break;
		}

		orderLv.setOnItemClickListener(new listonclick());

		orderLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// Starts from currentPage at the time the listener is built, and is reassigned before
			// each page request.
			int current = currentPage;

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				isRefresh = false;
				// With currentPage 2 and totalPage 2 no request is made; the refresh indicator is
				// cleared after one second through a posted Runnable, which does not reach
				// handleMessage.
				if (currentPage >= totalPage) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							orderLv.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(mContext, "已到达最后一页~");
				} else {
					current = currentPage + 1;
					// Asks for page currentPage + 1 with 10 rows per page; because isRefresh is
					// false, the rows are appended.
					HttpUtil.getDataFromNetwork(mContext, "https://api.orders-service.example/tv-web-mobile/orders/list.do?inStatus="
							+ inistatus + "&asign=" + BaseUtils.getAsignForGet(mContext) + "&numPerPage=10&pageNum="
							+ current, null, null, cursor, handler, 11);
				}
			}
		});
		// The first load starts only after the adapter and listeners are in place.
		HttpUtil.getDataFromNetwork(mContext,
				"https://api.orders-service.example/tv-web-mobile/orders/list.do?inStatus=" + inistatus + "&asign="
						+ BaseUtils.getAsignForGet(mContext), null, null, cursor, handler, 11);
	}

	private class listonclick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

			// 根据条目的 contentDescription 判断当前类型
			Intent itn = null;
			int mType = -1;
			// The order type comes from the row's contentDescription, or from its first child's
			// when the row has more than one child. Text that is not numeric throws
			// NumberFormatException.
			CharSequence tg = view.getContentDescription();
			if (tg == null) {
				ViewGroup vg = (ViewGroup) view;
				if (vg.getChildCount() > 1) {
					CharSequence tg1 = vg.getChildAt(0).getContentDescription();
					if (tg1 == null) {
						mType = -1;
					} else {
						mType = Integer.valueOf(tg1.toString());
					}
				}
			} else {
				mType = Integer.valueOf(tg.toString());
			}
			if (mType > -1) {
				itn = new Intent(mContext, OrderDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("name", mType);
				// The position is reduced by one before indexing order_List, so row position 1
				// maps to the first order.
				bundle.putInt("location", pos - 1);
				bundle.putSerializable("order", order_List.get(pos - 1));
				itn.putExtras(bundle);
				startActivityForResult(itn, 0);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the detail screen closes without setting a result, and then the list
		// is left as it is.
		if (data != null && !data.equals("")) {
			Bundle extras = data.getExtras();
			int mType = extras.getInt("name");
			// Removes the row at the saved index, then refreshes the adapter for the returned
			// type. Type 0 also broadcasts a cancel so tab 3 reloads. Types 2, 5, and 3 or 8
			// update the doing, failure and done adapters. Any other type removes the row with no
			// adapter update.
			order_List.remove(extras.getInt("location"));
			switch (mType) {
			case 0:
				Intent intent = new Intent(ActionConstant.CancelOrderAction);
				mContext.sendBroadcast(intent);
				waitAdapter.updateListView(order_List);
				break;
			case 2:
				doingAdapter.updateListView(order_List);
				break;
			case 5:
				failureAdapter.updateListView(order_List);
				break;
			case 3:
			case 8:
				doneAdapter.updateListView(order_List);
				break;
			}
		}
	}
}
