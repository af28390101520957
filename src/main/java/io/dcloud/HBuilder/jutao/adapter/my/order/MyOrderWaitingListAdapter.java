/*
 * Shows orders awaiting payment as list rows, with the same row layout, item children and total as
 * the closed-order list. Cancelling an order asks for confirmation, shows a progress dialog and
 * sends a cancel request. Its reply goes to a per-request Handler, which records the order's
 * current index in mLocation and then passes the message to the shared handler field. On success
 * that handler shows a toast, broadcasts CancelOrderAction, removes the order from mList and
 * redraws. The static getAmount total is also used by MyOrderFailureListAdapter.
 */
package io.dcloud.HBuilder.jutao.adapter.my.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.order.OrderItem;
import io.dcloud.HBuilder.jutao.bean.order.OrderList;
import io.dcloud.HBuilder.jutao.bean.order.Shop;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderWaitingListAdapter extends BaseAdapter {
	private Context mContext;
	private List<OrderList> mList = new ArrayList<OrderList>();
	private ProgressDialog progressDialog;

	/**
	 * The caller's list reference is kept, so a successful cancel removes the order from that list
	 * too.
	 */
	public MyOrderWaitingListAdapter(Context context, List<OrderList> list) {
		super();
		mContext = context;
		this.mList = list;
		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void updateListView(List<OrderList> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.my_order_list_item, parent, false);
			// The ViewHolder constructor sets itself as the row's tag; the else branch reads it
			// back from recycled rows.
			viewHolder = new ViewHolder(convertView);
			viewHolder.itemContainer = (LinearLayout) convertView
					.findViewById(R.id.my_order_waiting_item_container);
			viewHolder.shopImg = (ImageView) convertView
					.findViewById(R.id.my_order_waiting_pic);
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.my_order_waiting_name);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.my_order_waiting_status);
			viewHolder.payTv = (TextView) convertView
					.findViewById(R.id.my_order_waiting_pay);
			viewHolder.countTv = (TextView) convertView
					.findViewById(R.id.my_order_waiting_item_count);
			viewHolder.moneyTv = (TextView) convertView
					.findViewById(R.id.my_order_waiting_item_sum);
			viewHolder.postTv = (TextView) convertView
					.findViewById(R.id.my_order_waiting_item_post);
			viewHolder.cancel = (TextView) convertView
					.findViewById(R.id.my_order_waiting_cancel);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The order is final so the cancel reply can look up its index at reply time.
		final OrderList order = mList.get(position);
		Shop shop = order.getShop();
		List<OrderItem> items = order.getOrdersDetailVOs();
		ImageLoader.getInstance().displayImage(
				BaseUtils.judgeImgUrl(shop.getShopLogo()), viewHolder.shopImg,
				BaseUtils.getImageLoaderOptions(R.drawable.moren));
		// The status "INIT" is shown as the Chinese for "awaiting payment"; other statuses are
		// shown as they arrive, and getStatus must not return null.
		viewHolder.status.setText(order.getStatus().equals("INIT") ? "待付款"
				: order.getStatus());
		viewHolder.shopName.setText(shop.getShopName());
		viewHolder.moneyTv.setText("¥"
				+ BaseUtils.bigDecimal(getAmount(order.getOrdersDetailVOs(),
						order.getFreightAmount())));
		viewHolder.postTv.setText(String.format("(含运费¥%s)",
				order.getFreightAmount()));
		int count = 0;
		// Recycled rows keep the previous order's item views, so they must be removed before new
		// ones are added.
		viewHolder.itemContainer.removeAllViews();
		for (OrderItem item : items) {
			View childView = LayoutInflater.from(this.mContext).inflate(
					R.layout.my_order_list_child_item, null);
			RoundImageView iv = (RoundImageView) childView
					.findViewById(R.id.my_order_list_child_item_img);
			TextView itemname = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_name);
			TextView itemdesc = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_property);
			TextView itemprice = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_price);
			TextView itemcount = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_count);
			iv.setType(1);
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(item.getGoodsImg()))
					.placeholder(R.drawable.moren).error(R.drawable.moren)
					.into(iv);
			itemname.setText(item.getGoodsTitle());
			itemdesc.setText(item.getGoodsDesc());
			itemprice.setText(item.getAmount() + "");
			itemcount.setText(String.valueOf(item.getQuantity()));
			viewHolder.itemContainer.addView(childView);
			count++;
		}
		// count matches items.size(), so two items read "共2件商品".
		viewHolder.countTv.setText(String.format("共%s件商品 本店合计: ",
				String.valueOf(count)));
		viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseUtils.showDialog(mContext, "取消订单", "是否取消该订单?",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The dialog is shown before the request starts; because it is
								// cancelable, it may already be gone when the reply arrives.
								progressDialog.show();
								HttpUtil
										.getDataFromNetwork(
												mContext,
												"https://api.store.example/tv-web-mobile/orders/cancel.do",
												new String[] { "id", "asign" },
												new String[] {
														String.valueOf(order
																.getId()),
														BaseUtils.getAsignData(mContext) },
												0, new Handler() {
													@Override
													public void handleMessage(Message msg) {
														// Looked up when this request's reply arrives, so the
														// confirmed order is the one removed.
														mLocation = mList.indexOf(order);
														// This runs synchronously, so the index set on the
														// line above is the one the shared handler removes.
														handler.handleMessage(msg);
													}
												}, 10);
							}
						});
			}
		});
		convertView.setContentDescription("0");
		return convertView;
	}

	private class ViewHolder {
		public LinearLayout itemContainer;
		public ImageView shopImg;
		public TextView shopName;
		public TextView status;
		public TextView cancel;
		public TextView payTv;

		public TextView countTv;
		public TextView moneyTv;
		public TextView postTv;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}

	/**
	 * Sums amount times quantity for each item and then adds freight, all in double arithmetic.
	 * For example, items 12.5×2 and 3×1 with 6 freight give 25+3+6=34. An empty list returns only
	 * the freight, and a null list throws.
	 */
	public static double getAmount(List<OrderItem> data, double freightAmount) {
		double totalAmount = 0.00;
		for (OrderItem ordersDetail : data) {
			totalAmount += ordersDetail.getAmount() * ordersDetail.getQuantity();
		}
		return totalAmount + freightAmount;
	}

	/**
	 * One field is shared by every row and set just before each reply is handled; -1 means the
	 * order was already gone from mList.
	 */
	private int mLocation = 0;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			Gson gson = new Gson();
			// Only what 0 is processed; any other value leaves the list unchanged and the progress
			// dialog showing.
			switch (msg.what) {
			case 0:
				Collection baseClass = gson.fromJson(result, Collection.class);
				String code = baseClass.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
					// The broadcast lets other receivers of CancelOrderAction react to the
					// cancellation.
					Intent intent = new Intent(ActionConstant.CancelOrderAction);
					mContext.sendBroadcast(intent);
					// An index of -1 skips the removal but still redraws the list.
					if (mLocation >= 0) {
						mList.remove(mLocation);
					}
					notifyDataSetChanged();
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				// The check is needed because the user may have closed the cancelable dialog
				// before the reply arrived.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			}
		}
	};
}
