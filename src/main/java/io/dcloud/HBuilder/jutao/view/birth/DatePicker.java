/*
 * Lets the user pick a birthday in a DatePickerDialog bounded by a minimum date and today, sends
 * it to the server, and shows it in the TextView only once the server accepts. selectDateDialog
 * stores the target and opens the dialog. onDateSet formats the pick into birth and starts the
 * request with handler as its reply target. handler parses the reply and uses the same target and
 * birth fields. A second pick before a reply arrives overwrites those fields, so the reply is
 * applied to the newest values.
 */
package io.dcloud.HBuilder.jutao.view.birth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择生日：弹出日期选择框（最早 minDate，最晚今天），选好后保存到服务器（/user/edit.do 的
 * birthDay），成功后把日期写进 target。
 */
public class DatePicker {

	private static final int MODIFY_BIRTH = 0;
	private Activity activity;
	private TextView target;
	private String birth;
	/**
	 * Parses the target's text and minDate; birth is built in the same yyyy-MM-dd shape by
	 * String.format.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	public DatePicker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param target  shows the current birthday (a date or a placeholder) and gets the new one
	 * @param minDate the earliest date offered, "yyyy-MM-dd"
	 */
	public void selectDateDialog(TextView target, String minDate) {
		this.target = target;
		Calendar shown = Calendar.getInstance();
		try {
			// If the target already shows a date, the dialog opens on it.
			shown.setTime(format.parse(target.getText().toString()));
		} catch (ParseException e) {
			// Not a date yet ("未设置"): the dialog opens on today.
		}
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
				// DatePicker months start at 0, hence month + 1: month 4 and day 7 become "-05-07"
				// after the four-digit year.
				birth = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
				HttpUtil.getDataFromNetwork(activity, "http://api.shop.example/tv-web-mobile/user/edit.do",
						new String[] { "birthDay", "asign" }, new String[] { birth, BaseUtils.getAsignData(activity) },
						MODIFY_BIRTH, handler, 10);
			}
		}, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
		try {
			// setMinDate takes epoch milliseconds; minDate is parsed to the start of that day in
			// the default time zone.
			dialog.getDatePicker().setMinDate(format.parse(minDate).getTime());
		} catch (ParseException e) {
			// No lower bound.
		}
		// Today is the latest date offered, so a birthday cannot lie in the future.
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		dialog.show();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The reply body arrives as a String in msg.obj and is read as MyInfo through Gson.
			MyInfo myInfo = new Gson().fromJson((String) msg.obj, MyInfo.class);
			if (BaseUtils.isSuccess(myInfo.getReturnCode()).equals("成功")) {
				// birth still holds the date from the last onDateSet, which is the one that was
				// sent.
				target.setText(birth);
				BaseUtils.showToast(activity, "恭喜您,生日修改成功!");
			} else {
				BaseUtils.showToast(activity, myInfo.getReturnMsg());
			}
		}
	};
}
