/*
 * Backs the coupon picker shown in a dialog for one shop's order. Row 0 is a "no coupon" option,
 * and each later row is a coupon from the list. Coupons whose use-condition sum exceeds the shop
 * total get their own layout with no checkbox. Selection state lives on the beans: isChoose on the
 * shop marks the no-coupon row, and isOpen marks a coupon. A pick clears the other coupons, stores
 * the coupon on the shop, tells the listener (flag 1 or 2) and redraws. The shop's checked flag
 * then makes the next getView call close the dialog.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.order;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;

import java.util.List;

public class OrderCouponAdapter extends BaseAdapter{
	private List<MyCouponDataRecord> datas;
	private Context mContext;
	private static final int TYPE_NONE = 0;
	private static final int TYPE_NOR = 1;
	private static final int TYPE_SPE = 2;
	private AlertDialog dialog;
	/**
	 * Created when the adapter is built and used only to post or cancel the delayed dialog
	 * dismissal in runnable.
	 */
	private Handler handler = new Handler();
	private ShoppingShopId shoppingShopId;
	/**
	 * May be null; clicks still change the selection flags, but nobody is told of them.
	 */
	private CheckedCouponInterface listener;
	public OrderCouponAdapter(Context mContext, List<MyCouponDataRecord> datas,
			AlertDialog dialog, ShoppingShopId shoppingShopId) {
		this.mContext = mContext;
		this.datas = datas;
		this.dialog = dialog;
		this.shoppingShopId = shoppingShopId;
		// Must run before the first draw so the no-coupon row starts checked when no coupon is
		// open.
		checkDefault();
	}
	
	@Override
	public int getCount() {
		// One extra row for the no-coupon option, so positions are shifted by one: position 3
		// shows datas.get(2). A null list still gives that single row.
		return datas == null ? 1 : datas.size() + 1;
	}
	
	public void setOnGetCheckedCouponListener(
			CheckedCouponInterface couponListener) {
		this.listener = couponListener;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A coupon is usable when its condition is not above the total: a condition of 100 with a
		// total of 80 gives TYPE_SPE, and 80 with 80 gives TYPE_NOR.
		return position == 0 ? TYPE_NONE : (datas.get(position - 1).getCouponVo().getUseConditionSum() > shoppingShopId.getTotalPrice() ? TYPE_SPE : TYPE_NOR);
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any redraw cancels a pending delayed dismissal posted by a click on the already-selected
		// row.
		handler.removeCallbacks(runnable);
		final int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if(convertView == null) {
			switch (type) {
			case TYPE_NONE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.order_coupon_list_item_none, parent, false);
				viewHolder = new ViewHolder(convertView);
				viewHolder.cb = (CheckBox) convertView.findViewById(R.id.order_coupon_cb);
				break;
			case TYPE_NOR:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.order_coupon_list_item_nor, parent, false);
				viewHolder = new ViewHolder(convertView);
				viewHolder.cb = (CheckBox) convertView.findViewById(R.id.order_coupon_cb);
				viewHolder.couponInfo = (TextView) convertView.findViewById(R.id.order_coupon_info);
				break;
			case TYPE_SPE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.order_coupon_list_item_spe, parent, false);
				viewHolder = new ViewHolder(convertView);
				viewHolder.couponInfo = (TextView) convertView.findViewById(R.id.order_coupon_info);
				break;
			}
		}else {
			// The holder was stored as the tag by its constructor. Separate view types keep a
			// recycled view on rows of its own type, so its fields match.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (type == TYPE_NONE) {
			viewHolder.cb.setChecked(shoppingShopId.isChoose());
			// The listener depends on the bound state: a checked row only confirms the current
			// choice, while an unchecked row switches the selection to itself.
			if (viewHolder.cb.isChecked()) {
				viewHolder.cb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((CheckBox)v).setChecked(true);
						handler.postDelayed(runnable, 500);
						if (listener != null) {
							shoppingShopId.setMyCoupon(null);
							listener.getCheckedCoupon(shoppingShopId, 1);
						}
					}
				});
				
			}else {
				viewHolder.cb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						doCancelAllChecked();
						// The checked flag asks the redraw from notifyDataSetChanged to dismiss
						// the dialog.
						shoppingShopId.setChecked(true);
						shoppingShopId.setChoose(true);
						shoppingShopId.setMyCoupon(null);
						if (listener != null) {
							shoppingShopId.setMyCoupon(null);
							listener.getCheckedCoupon(shoppingShopId, 1);
						}
						notifyDataSetChanged();
					}
				});
			}
			
		}else {
			final MyCouponDataRecord myCouponDataRecord = datas.get(position - 1);
			switch (type) {
			case TYPE_NOR:
				
				viewHolder.cb.setChecked(myCouponDataRecord.isOpen());
				if (viewHolder.cb.isChecked()) {
					viewHolder.cb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							((CheckBox) v).setChecked(true);
							handler.postDelayed(runnable, 500);
							if (listener != null) {
								shoppingShopId.setMyCoupon(myCouponDataRecord);
								listener.getCheckedCoupon(shoppingShopId, 2);
							}
						}
					});
				}else {
					viewHolder.cb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							doCancelAllChecked();
							myCouponDataRecord.setOpen(true);
							// Clears the no-coupon choice so only this coupon row is drawn
							// checked.
							shoppingShopId.setChoose(false);
							shoppingShopId.setChecked(true);
							if (listener != null) {
								shoppingShopId.setMyCoupon(myCouponDataRecord);
								listener.getCheckedCoupon(shoppingShopId, 2);
							}
							notifyDataSetChanged();
						}
					});
				}
				// The label is built from the coupon's use-condition sum and its
				// getDenominationMin value.
				viewHolder.couponInfo.setText("满" + myCouponDataRecord.getCouponVo().getUseConditionSum() + "减"+myCouponDataRecord.getCouponVo().getDenominationMin());
				break;
			// These rows are left as inflated; no text or click handler is bound, so such a coupon
			// cannot be picked here.
			case TYPE_SPE:
				
				break;
			}
		}
		
		// One-shot signal: a selection click sets it, and the first getView call afterwards
		// dismisses the dialog and resets it.
		if (shoppingShopId.isChecked()) {
			dialog.dismiss();
			shoppingShopId.setChecked(false);
		}
		return convertView;
	}
	
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			dialog.dismiss();
		}
	};
	
	/**
	 * 是否有选中优惠券，没有则默认选中不使用优惠券
	 */
	private void checkDefault() {
		// Stops at the first open coupon and leaves the shop's choose flag as it is.
		for (MyCouponDataRecord myCouponDataRecord : datas) {
			if (myCouponDataRecord.isOpen()) {
				return;
			}
		}
		shoppingShopId.setChoose(true);
	}
	
	/**
	 * Resets only the coupon flags; callers set the shop's choose flag themselves.
	 */
	private void doCancelAllChecked() {
		for (MyCouponDataRecord myCouponDataRecord : datas) {
			myCouponDataRecord.setOpen(false);
		}
	}
	
	public interface CheckedCouponInterface {
		/**
		 * flag: 1，选中 不使用优惠券；2，选中 某个优惠券
		 * @param shop
		 * @param flag
		 */
		void getCheckedCoupon(ShoppingShopId shop, int flag);
	}
	
	/**
	 * Registers itself as the view's tag, so getTag returns it when the view is recycled.
	 */
	private class ViewHolder {
		public CheckBox cb;
		public TextView couponInfo;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
}
