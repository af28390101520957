package io.dcloud.HBuilder.jutao.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 一句话提示框：创建即显示，setTitle 给出提示文字，“确定”关闭。
 * The text goes in a view of the dialog's own: a title set after show() would stay hidden.
 */
public class MyAlertDialog {

	private AlertDialog dialog;
	private TextView text;

	public MyAlertDialog(Context context) {
		text = new TextView(context);
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, 0);
		text.setTextSize(16);
		dialog = new AlertDialog.Builder(context).setView(text).setPositiveButton("确定", null).create();
		dialog.show();
	}

	public void setTitle(String title) {
		text.setText(title);
	}
}
