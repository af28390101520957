/*
 * Collects a name, a phone number and an optional remark for a topic and submits them. onClick
 * checks the login and the input, then HttpUtil sends the request with what code 0. The Handler
 * parses the reply into a Collection and reports the result. Only success closes the screen;
 * otherwise the server message, or the text for the return code, is shown and the form keeps what
 * was entered.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 活动报名，extras: topicId(int 活动话题id)
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_signup_name;
	private EditText et_signup_phone;
	private EditText et_signup_remark;
	/**
	 * Stays 0 when the screen is opened without extras.
	 */
	private int topicId;

	/**
	 * The Handler runs on the main thread, so it can show toasts and finish the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Collection collection = gson.fromJson(result, Collection.class);
				// isSuccess turns a return code into text, and only the text "成功" counts as
				// success.
				if (BaseUtils.isSuccess(collection.getReturnCode()).equals("成功")) {
					BaseUtils.showToast(mContext, "报名成功");
					finish();
				} else if (!TextUtils.isEmpty(collection.getReturnMsg())) {
					BaseUtils.showToast(mContext, collection.getReturnMsg());
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(collection.getReturnCode()));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			topicId = extras.getInt("topicId");
		}
		et_signup_name = (EditText) findViewById(R.id.et_signup_name);
		et_signup_phone = (EditText) findViewById(R.id.et_signup_phone);
		et_signup_remark = (EditText) findViewById(R.id.et_signup_remark);
		findViewById(R.id.tv_signup_back).setOnClickListener(this);
		findViewById(R.id.tv_signup_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_signup_back:
			finish();
			break;
		case R.id.tv_signup_submit:
			// A user who is not logged in is sent to log in first, and this screen stays open with
			// its fields, so they can submit after coming back.
			if (!BaseUtils.isLogin(mContext)) {
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				return;
			}
			String name = et_signup_name.getText().toString().trim();
			String phone = et_signup_phone.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				BaseUtils.showToast(mContext, "请填写姓名");
				return;
			}
			// Only the name and the phone number are checked; the remark may be empty.
			if (!BaseUtils.isMobile(phone)) {
				BaseUtils.showToast(mContext, "请填写正确的手机号");
				return;
			}
			HttpUtil.getDataFromNetwork(mContext, "http://api.video-portal.example/tv-web-mobile/circle/addTopicApply.do",
					new String[] { "asign", "topicId", "name", "mobilephone", "remark" },
					new String[] { BaseUtils.getAsignData(mContext), "" + topicId, name, phone, et_signup_remark.getText().toString().trim() },
					0, handler, 10);
			break;
		}
	}
}
