/*
 * Builds a fixed three-row option list in which each row has a quantity stepper plus color and
 * size chip groups inflated anew from the hard-coded arrays. Chip selection lives in two adapter
 * fields shared by every row. At most one color chip and one size chip are highlighted across the
 * whole list, and tapping the highlighted chip clears it. The quantity is kept only as the row
 * TextView's text, which is parsed and rewritten on each tap.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class SizeParamsListAdapter extends BaseAdapter {

	private Context mContext;

	private String[] colors = { "白色", "灰色", "红色", "藏青色", "蓝色" };
	private String[] size = { "M", "S", "L", "XL" };
	/**
	 * Last highlighted color chip, or null; it is shared by every row's color group.
	 */
	private View preColorView;
	private View preSizeView;

	public SizeParamsListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// The row count is constant and does not depend on any data.
		return 3;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.size_params_layout_list_item, parent, false);

		}
		final ImageView ivAdd = (ImageView) convertView
				.findViewById(R.id.size_params_item_add);
		final ImageView ivSubtract = (ImageView) convertView
				.findViewById(R.id.size_params_item_subtract);
		final TextView tvAmount = (TextView) convertView
				.findViewById(R.id.size_params_item_amount);
		LinearLayout llContainer = (LinearLayout) convertView
				.findViewById(R.id.size_params_item_container);
		// This runs on every getView, reused views included; the container is emptied first so
		// chips are not appended a second time.
		addViewIntoContainer(llContainer);
		ivAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String amount = tvAmount.getText().toString().trim();
				// Integer.parseInt throws NumberFormatException unless the text is a whole number,
				// so the field must start with one.
				int count = Integer.parseInt(amount);
				count++;
				tvAmount.setText(count + "");
				// Any increment restores the normal minus look that a refused decrement may have
				// greyed out.
				ivSubtract.setBackground(mContext.getResources().getDrawable(
						R.drawable.shape_choose_count_bg_left));
				ivSubtract.setImageResource(R.drawable.nummberminus);
			}
		});
		ivSubtract.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String amount = tvAmount.getText().toString().trim();
				int count = Integer.parseInt(amount);
				// The quantity never drops below 1: from 2 a tap gives 1, and a further tap keeps
				// 1, shows a toast and greys the minus button.
				if (count > 1) {
					count--;
					tvAmount.setText(count + "");
				} else {
					BaseUtils.testToast(mContext, "请选择正确的数量!");
					ivSubtract.setBackground(mContext.getResources()
							.getDrawable(
									R.drawable.shape_choose_count_light_bg_left));
					ivSubtract.setImageResource(R.drawable.nummberminus_grey);
				}
			}
		});
		return convertView;
	}

	private void addViewIntoContainer(LinearLayout view) {
		view.removeAllViews();
		setContainerChildView(view, R.layout.size_params_item_color,
				R.id.size_params_item_color_gl, colors,
				R.layout.size_params_item_color_child, R.id.color_tv, 0);
		setContainerChildView(view, R.layout.size_params_item_size,
				R.id.size_params_item_size_gl, size,
				R.layout.size_params_item_size_child, R.id.size_tv, 1);

	}

	/**
	 * Inflates one property block, adds one chip per string to its GridLayout and appends the
	 * block to parent. Clicks with flag 0 update the color selection and clicks with flag 1 update
	 * the size selection.
	 */
	private void setContainerChildView(ViewGroup parent, int layoutID,
			int resourceID, String[] datas, int childLayoutID,
			int childResourceID, final int flag) {

		View propertyView = LayoutInflater.from(mContext).inflate(layoutID,
				null);
		GridLayout colorGl = (GridLayout) propertyView
				.findViewById(resourceID);
		for (int i = 0; i < datas.length; i++) {
			View ll = LayoutInflater.from(mContext).inflate(childLayoutID,
					null);
			TextView tv = (TextView) ll.findViewById(childResourceID);
			tv.setText(datas[i]);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (flag) {
					case 0:
						// 颜色点击
						if (preColorView != v) {
							if (preColorView != null) {
								preColorView.setBackground(mContext
										.getResources().getDrawable(
												R.drawable.colour_normal));
							}
							v.setBackground(mContext.getResources().getDrawable(
									R.drawable.colour_click));
							preColorView = v;
						} else {
							v.setBackground(mContext.getResources().getDrawable(
									R.drawable.colour_normal));
							preColorView = null;
						}
						break;
					case 1:
						// 尺号点击
						if (preSizeView != v) {
							if (preSizeView != null) {
								preSizeView.setBackground(mContext
										.getResources().getDrawable(
												R.drawable.colour_normal));
							}
							v.setBackground(mContext.getResources().getDrawable(
									R.drawable.colour_click));
							preSizeView = v;
						} else {
							v.setBackground(mContext.getResources().getDrawable(
									R.drawable.colour_normal));
							preSizeView = null;
						}
						break;

					default:
						break;
					}
				}
			});
			colorGl.addView(ll);
		}
		parent.addView(propertyView);
	}

}
