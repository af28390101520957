package io.dcloud.HBuilder.jutao.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 一句话提示框：创建即显示，setTitle 给出提示文字，“确定”关闭。
 */
public class MyAlertDialog {

	private AlertDialog dialog;

	public MyAlertDialog(Context context) {
		dialog = new AlertDialog.Builder(context).setPositiveButton("确定", null).create();
		dialog.show();
	}

	public void setTitle(String title) {
		dialog.setTitle(title);
	}
}
