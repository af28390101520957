/*
 * Lists strings as rows of popup_window_list_item, whose root view is itself a TextView. The
 * one-argument constructor uses the built-in refund reasons. The other constructor takes any
 * array, and a null array gives an empty list.
 */
package io.dcloud.HBuilder.jutao.adapter.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 弹出列表（退款/退货原因、快递公司），每行就是一个 TextView，调用方直接把行 View 当 TextView 取文字。
 */
public class PopupWindowListAdapter extends BaseAdapter {

	/** 不传内容时显示的退货原因 */
	private static final String[] REFUND_GOODS_REASONS = { "商品过期退回", "商品送错退回", "搬运途中损坏退货", "质量问题退货", "协议退货",
			"其它原因" };

	private Context mContext;
	private String[] datas;

	public PopupWindowListAdapter(Context context) {
		// Delegates so both constructors set the fields in one place.
		this(context, REFUND_GOODS_REASONS);
	}

	public PopupWindowListAdapter(Context context, String[] datas) {
		this.mContext = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null array counts as no rows, so getView never indexes into null.
		return datas == null ? 0 : datas.length;
	}

	@Override
	public Object getItem(int position) {
		return datas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast below holds only while the layout's root is a TextView.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_list_item, parent, false);
		}
		((TextView) convertView).setText(datas[position]);
		return convertView;
	}
}
