/*
 * A bottom sheet with two option rows and a cancel row, shown full width at the bottom of the
 * window. builder() inflates the layout and creates the Dialog, so it must run before the setters
 * and show(). Callers then set text on the public TextViews, and show() hides the empty rows and
 * wires the clicks.
 */
package io.dcloud.HBuilder.jutao.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * 底部弹出的两项选择框（txt_0 为第 1 项，txt_1 为第 2 项，txt_cancel 取消）。
 * 用法：new ActionSheetDialog(ctx).builder().setCancelable(..).setCanceledOnTouchOutside(..)，
 * 改好文字后 show(listener)。文字为空的项不显示。
 */
public class ActionSheetDialog {

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private Context context;
	private Dialog dialog;
	public TextView txt_0;
	public TextView txt_1;
	public TextView txt_cancel;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = View.inflate(context, R.layout.view_action_sheet, null);
		txt_0 = (TextView) view.findViewById(R.id.txt_0);
		txt_1 = (TextView) view.findViewById(R.id.txt_1);
		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show(final OnSheetItemClickListener listener) {
		// Visibility is decided at each show() from the current text, so rows can be relabelled or
		// emptied between shows.
		TextView[] items = { txt_0, txt_1 };
		for (int i = 0; i < items.length; i++) {
			// which is 1 for txt_0 and 2 for txt_1, not the array index.
			final int which = i + 1;
			items[i].setVisibility(TextUtils.isEmpty(items[i].getText()) ? View.GONE : View.VISIBLE);
			items[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An option click dismisses first and then reports which; the cancel row only
					// dismisses and reports nothing.
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(which);
					}
				}
			});
		}
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
