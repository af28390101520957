/*
 * Lists payment methods, each row showing an icon, a name and a checkbox that mirrors
 * OrderPay.isChecked. Only the first row keeps its gap view and recommend section. Clicks change
 * no state here: they pass the position and the wanted checked state to the listener. The checkbox
 * shows a change only after the bean's flag is updated and the list is redrawn.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.shopping.order.OrderPay;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter {
	private List<OrderPay> payList;
	private Context mContext;
	private static final int TYPE_SPE = 0;
	private static final int TYPE_NOR = 1;
	private PayMethodCheckedInterface listener;

	/**
	 * Leaves the context and list null, so getCount returns 0 until real data is given.
	 */
	public PayMethodAdapter() {
		super();
	}

	public PayMethodAdapter(Context mContext, List<OrderPay> payList) {
		super();
		this.mContext = mContext;
		this.payList = payList;
	}

	public void setPayMethodCheckedInterface(PayMethodCheckedInterface listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return payList == null ? 0 : payList.size();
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
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_SPE : TYPE_NOR;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			// Both view types inflate the same layout and differ only in which parts are hidden.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_confirm_spe_pay_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.payImg = (ImageView) convertView.findViewById(R.id.order_confirm_pay_img);
			viewHolder.payName = (TextView) convertView.findViewById(R.id.order_confirm_pay_method);
			viewHolder.gap = convertView.findViewById(R.id.order_confirm_pay_gap);
			viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.order_confirm_pay_recommend);
			viewHolder.chekcBox = (CheckBox) convertView.findViewById(R.id.order_confirm_pay_cb);
			viewHolder.llPay = (LinearLayout) convertView.findViewById(R.id.order_confirm_pay_ll);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final OrderPay orderPay = payList.get(position);
		viewHolder.payImg.setImageResource(orderPay.getImgId());
		viewHolder.payName.setText(orderPay.getPayName());
		// These parts are hidden but never shown again. That holds because the two view types are
		// recycled separately, so a row-0 view never moves to another row.
		if (type == TYPE_NOR) {
			viewHolder.gap.setVisibility(View.GONE);
			viewHolder.ll.setVisibility(View.GONE);
		}
		viewHolder.chekcBox.setChecked(orderPay.isChecked());
		viewHolder.llPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// A tap on the row asks for the opposite of the bean's state: a checked method
					// reports false.
					listener.getPayMethod(position, !orderPay.isChecked());
				}
			}
		});
		viewHolder.chekcBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The checkbox has already toggled itself when onClick runs, so its new state
					// is reported.
					listener.getPayMethod(position, ((CheckBox)v).isChecked());
				}
			}
		});
		return convertView;
	}

	

	public interface PayMethodCheckedInterface {
		public void getPayMethod(int pos, boolean isChecked);
	}

	private class ViewHolder {
		public ImageView payImg;
		public TextView payName;
		public View gap;
		public LinearLayout ll;
		public CheckBox chekcBox;
		public LinearLayout llPay;

		public ViewHolder(View converView) {
			converView.setTag(this);
		}
	}
}
