/*
 * Changes the user's email with two requests chained through one Handler. When the user confirms a
 * valid new address, the first request asks the server whether the address is already used
 * (CHECK_EMAIL). Only if that succeeds is the edit sent (MODIFY). The user data from the edit
 * reply is returned to the caller before the screen closes. The address is kept in the email
 * field, so the second request sends the same value the first one checked.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.constant.UrlConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

/**
 * 设置邮箱 ---1.检测邮箱是否已被使用 2.保存. Extra email is the current address; the result
 * (RESULT_OK) carries the updated MyInfoData as "myInfoData".
 */
public class SettingMailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These codes are passed to HttpUtil and come back as msg.what, telling the Handler which
	 * reply it got.
	 */
	private static final int CHECK_EMAIL = 0;
	private static final int MODIFY = 1;

	private EditText etEmail;
	private String storeEmail;
	/**
	 * Set on confirm and read again in the Handler once the check succeeds.
	 */
	private String email;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case CHECK_EMAIL:
				// Success means no other account uses the address.
				Collection collection = gson.fromJson(result, Collection.class);
				String checkCode = collection.getReturnCode();
				if (BaseUtils.isSuccess(checkCode).equals("成功")) {
					// The edit goes out only after the check reply arrives, so the two requests
					// run one after the other.
					HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/user/edit.do",
							new String[] { "email", "asign" }, new String[] { email, BaseUtils.getAsignData(mContext) },
							MODIFY, handler, 10);
				} else {
					// On failure the text for the check's return code is shown and the screen
					// stays open.
					BaseUtils.showToast(SettingMailActivity.this, BaseUtils.isSuccess(checkCode));
				}
				break;
			case MODIFY:
				MyInfo myInfo = gson.fromJson(result, MyInfo.class);
				String code = myInfo.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseUtils.showToast(SettingMailActivity.this, "恭喜您,邮箱设置成功!");
					Intent intent = new Intent();
					// The caller gets the full user data from the edit reply, not just the new
					// address.
					intent.putExtra("myInfoData", myInfo.getData());
					setResult(RESULT_OK, intent);
					finish();
				} else {
					BaseUtils.showToast(SettingMailActivity.this, myInfo.getReturnMsg());
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_mail);
		etEmail = (EditText) findViewById(R.id.setting_mail_et);
		storeEmail = getIntent().getStringExtra("email");
		if (!TextUtils.isEmpty(storeEmail)) {
			etEmail.setText(storeEmail);
			// Places the cursor after the current address so the user can edit it straight away.
			etEmail.setSelection(storeEmail.length());
		}
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_confirm:
			email = etEmail.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				BaseUtils.showToast(this, "亲,邮箱不能为空!");
			} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				BaseUtils.showToast(this, "请输入正确的邮箱地址");
			} else if (email.equals(storeEmail)) {
				finish();
			} else {
				HttpUtil.getDataFromNetwork(mContext, UrlConstant.IS_EMAIL_EXISTS, new String[] { "email" },
						new String[] { email }, CHECK_EMAIL, handler, 10);
			}
			break;
		}
	}
}
