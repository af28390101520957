/*
 * Builds a fixed three-row list. Each row has a quantity stepper, a colour grid and a size grid,
 * and the grids are filled from the two hard-coded string arrays. getView inflates a row and calls
 * addViewIntoContainer to build the grids only on freshly inflated rows. It also wires the plus
 * and minus buttons to edit the amount text in place. Colour and size taps go through
 * setContainerChildView, which records the highlighted cell in preColorView or preSizeView. Those
 * two fields belong to the adapter, not to a row, so one selection per kind is kept across all
 * rows together.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.car;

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

/**
 * 购物车选择数量/颜色/尺寸适配器
 */
public class SizeParamsListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Labels for the colour grid, one cell per entry, added in this order.
	 */
	private String[] colors = { "白色", "灰色", "红色", "藏青色", "蓝色" };
	private String[] size = { "M", "S", "L", "XL" };
	/**
	 * Currently highlighted colour cell, or null when none is highlighted. It is shared by every
	 * row, so picking a colour in one row resets the highlight left in another.
	 */
	private View preColorView;
	private View preSizeView;

	public SizeParamsListAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Always three rows whatever the data. getItem and getItemId return placeholders, so no
		// row data can be looked up through them.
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
		boolean isNewRow = convertView == null;
		if (isNewRow) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.size_params_layout_list_item, parent, false);
		}
		ImageView ivAdd = (ImageView) convertView
				.findViewById(R.id.size_params_item_add);
		final ImageView ivSubtract = (ImageView) convertView
				.findViewById(R.id.size_params_item_subtract);
		final TextView tvAmount = (TextView) convertView
				.findViewById(R.id.size_params_item_amount);
		LinearLayout llContainer = (LinearLayout) convertView
				.findViewById(R.id.size_params_item_container);
		// The colour and size grids are built once per inflated row and kept on recycled rows.
		if (isNewRow) {
			addViewIntoContainer(llContainer);
		}
		// 增
		ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String amount = tvAmount.getText().toString().trim();
				// The amount text must hold a plain integer, because parseInt throws
				// NumberFormatException otherwise, for example on empty text.
				int count = Integer.parseInt(amount);
				count++;
				tvAmount.setText(count + "");
				// 选择购买数量＞1
				ivSubtract.setBackground(mContext.getResources().getDrawable(
						R.drawable.shape_choose_count_bg_left));
				// Any increment leaves the count at 2 or more, so the minus button switches to its
				// active background and icon.
				ivSubtract.setImageResource(R.drawable.nummberminus);
			}
		});

		// 减
		ivSubtract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String amount = tvAmount.getText().toString().trim();
				int count = Integer.parseInt(amount);
				// The count never drops below 1. From 2 it becomes 1, and at 1 a toast is shown
				// and the minus button greys out instead.
				if (count > 1) {
					count--;
					tvAmount.setText(count + "");
				} else {
					BaseUtils.showToast(mContext, "请选择正确的数量!");
					ivSubtract
							.setBackground(mContext
									.getResources()
									.getDrawable(
											R.drawable.shape_choose_count_light_bg_left));
					ivSubtract.setImageResource(R.drawable.nummberminus_grey);
				}
			}
		});
		return convertView;
	}

	private void addViewIntoContainer(LinearLayout view) {
		// Clearing first keeps exactly one colour block followed by one size block in the
		// container.
		view.removeAllViews();

		// 颜色
		setContainerChildView(view, R.layout.size_params_item_color,
				R.id.size_params_item_color_gl, colors,
				R.layout.size_params_item_color_child, R.id.color_tv, 0);

		// 尺寸
		setContainerChildView(view, R.layout.size_params_item_size,
				R.id.size_params_item_size_gl, size,
				R.layout.size_params_item_size_child, R.id.size_tv, 1);
	}

	/**
	 * Inflates the section layout and fills its GridLayout with one child per string in datas. It
	 * then appends the section to parent. A flag of 0 routes taps to colour selection and 1 routes
	 * them to size selection.
	 */
	private void setContainerChildView(ViewGroup parent, int layoutID,
			int resourceID, String[] datas, int childLayoutID,
			int childResourceID, final int flag) {
		View propertyView = LayoutInflater.from(mContext).inflate(layoutID,
				null);
		GridLayout propertyGl = (GridLayout) propertyView
				.findViewById(resourceID);
		for (int i = 0; i < datas.length; i++) {
			View ll = LayoutInflater.from(mContext).inflate(
					childLayoutID, null);
			TextView tv = (TextView) ll
					.findViewById(childResourceID);
			tv.setText(datas[i]);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (flag) {
					case 0:// color
						// Tapping a different cell moves the highlight: the old cell reverts to
						// colour_normal and the new one gets colour_click. Tapping the highlighted
						// cell again clears it and leaves no selection.
						if (preColorView != v) {
							if (preColorView != null) {

								// 设置前点击的更为正常
								preColorView
										.setBackground(mContext
												.getResources()
												.getDrawable(
														R.drawable.colour_normal));
							}
							v.setBackground(mContext.getResources()
									.getDrawable(
											R.drawable.colour_click));
							preColorView = v;
						} else {
							v.setBackground(mContext.getResources()
									.getDrawable(
											R.drawable.colour_normal));
							preColorView = null;
						}
						break;

					case 1:// size
						if (preSizeView != v) {
							if (preSizeView != null) {

								// 设置前点击的更为正常
								preSizeView.setBackground(mContext
										.getResources().getDrawable(
												R.drawable.colour_normal));
							}
							// Same toggle as for colours, but over preSizeView. Size cells reuse
							// the colour_normal and colour_click drawables.
							preSizeView = v;
							v.setBackground(mContext.getResources()
									.getDrawable(
											R.drawable.colour_click));
						} else {
							v.setBackground(mContext.getResources()
									.getDrawable(
											R.drawable.colour_normal));
							preSizeView = null;
						}
						break;
					}
				}
			});
			propertyGl.addView(ll);
		}
		parent.addView(propertyView);
	}
}
