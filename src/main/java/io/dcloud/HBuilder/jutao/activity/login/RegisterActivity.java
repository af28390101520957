/*
 * Registers an account by phone number in three server rounds, all answered by handler. Tapping
 * get-code validates the number and asks IS_PHONE_EXISTS; a success there, meaning the number is
 * free, chains straight into REG_CODE, and a successful send sets isGetPin and starts a 60-second
 * countdown on the button. Submit validates every field, needs isGetPin, hashes the password and
 * posts REGISTER; on success the login data is saved, a broadcast is sent and the screen closes.
 * The submit button is enabled only while no field is empty.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.LoginDataAsign;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.constant.UrlConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.MD5;
import io.dcloud.HBuilder.jutao.utils.RegCodeTimerUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 注册 ---1.检测手机号是否已注册 2.发送验证码 3.注册并登录
 * <p>
 * Extras: openId (a third-party account that needs a phone number) and bind (true when
 * BindTelephoneActivity started it). The new account is logged in; then "register" tells
 * BindTelephoneActivity, or "bind" tells LoginActivity, to finish the login.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private static final int CHECK_PHONE = 0;
	private static final int GET_PIN = 1;
	private static final int REGISTER = 2;
	private final String ACTION_BIND = "bind";
	private final String ACTION_REGISTER = "register";

	private EditText etPhone;
	private EditText etCode;
	private EditText etPassword;
	private EditText etPasswordAgain;
	private CheckBox cbAgree;
	private TextView getPin;
	private TextView tvSubmit;
	private String telephone;
	private String password;
	private String openId;
	private boolean bind;
	/**
	 * True only after a code was sent in the current round; reset on every get-code tap, so a
	 * failed new request blocks submit even if an earlier code arrived.
	 */
	private boolean isGetPin;
	private RegCodeTimerUtil regCodeTimerUtil;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case CHECK_PHONE: {
				// Success means the number is not registered yet.
				Collection collection = gson.fromJson(result, Collection.class);
				String code = collection.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// Sends telephone as read at the most recent click.
					HttpUtil.getDataFromNetwork(mContext, UrlConstant.REG_CODE, new String[] { "mobilephone" },
							new String[] { telephone }, GET_PIN, handler, 10);
				} else {
					// The button was disabled at the tap and is re-enabled here so the user can
					// retry.
					getPin.setClickable(true);
					BaseUtils.showToast(RegisterActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}
			case GET_PIN: {
				Collection collection = gson.fromJson(result, Collection.class);
				String code = collection.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					isGetPin = true;
					// 60 * 1000 ms in total with 1000 ms ticks: a 60-second countdown shown on
					// getPin.
					regCodeTimerUtil = new RegCodeTimerUtil(mContext, 60 * 1000, 1000, getPin);
					regCodeTimerUtil.start();
				} else {
					getPin.setClickable(true);
					BaseUtils.showToast(RegisterActivity.this, collection.getReturnMsg());
				}
				break;
			}
			case REGISTER: {
				MyInfo data = gson.fromJson(result, MyInfo.class);
				String code = data.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					MyInfoData loginBaseData = data.getData();
					// A success without data or asign does nothing: no toast, and the screen stays
					// open.
					if (loginBaseData != null && loginBaseData.getAsign() != null) {
						LoginDataAsign asign = loginBaseData.getAsign();
						// The password saved here is the one the user typed, not the hash that was
						// sent.
						BaseUtils.setLoginInDataList(asign, mContext, telephone, password, loginBaseData.getSex(),
								loginBaseData.getPersonalSign(), loginBaseData.getIsHotPeople());
						if (regCodeTimerUtil != null) {
							regCodeTimerUtil.cancel();
						}
						BaseUtils.showToast(RegisterActivity.this, "恭喜您,注册成功!");
						// bind true sends "register", false sends "bind".
						sendBroadcast(new Intent(bind ? ACTION_REGISTER : ACTION_BIND));
						finish();
					}
				} else {
					BaseUtils.showToast(RegisterActivity.this, data.getReturnMsg());
				}
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			openId = extras.getString("openId");
			bind = extras.getBoolean("bind");
		}
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		// An openId means a third-party account is being bound to the new number, which the title
		// shows.
		tvTitle.setText(openId == null ? "注册" : "注册并绑定");

		etPhone = (EditText) findViewById(R.id.register_phone);
		etCode = (EditText) findViewById(R.id.register_code);
		etPassword = (EditText) findViewById(R.id.register_password);
		etPasswordAgain = (EditText) findViewById(R.id.register_password_again);
		cbAgree = (CheckBox) findViewById(R.id.register_agree);
		getPin = (TextView) findViewById(R.id.register_get_code);
		getPin.setOnClickListener(this);
		findViewById(R.id.register_deal).setOnClickListener(this);
		tvSubmit = (TextView) findViewById(R.id.register_submit);
		setTextChangedListener(etPhone);
		setTextChangedListener(etCode);
		setTextChangedListener(etPassword);
		setTextChangedListener(etPasswordAgain);
	}

	/**
	 * The register button works only while every field holds something.
	 */
	private void setTextChangedListener(EditText view) {
		view.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit of any of the four fields and reads all four each time, so
				// the result does not depend on which field changed.
				if (TextUtils.isEmpty(etPhone.getText().toString().trim())
						|| TextUtils.isEmpty(etCode.getText().toString().trim())
						|| TextUtils.isEmpty(etPassword.getText().toString().trim())
						|| TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
					tvSubmit.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
					tvSubmit.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
					// Without a listener taps do nothing; setOnClickListener in the else branch
					// makes the view clickable again.
					tvSubmit.setOnClickListener(null);
					tvSubmit.setClickable(false);
				} else {
					tvSubmit.setBackgroundResource(R.drawable.shape_improve_info_confirm);
					tvSubmit.setTextColor(getResources().getColor(R.color.white));
					tvSubmit.setOnClickListener(RegisterActivity.this);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Empty, not 11 digits, or not a mobile number: shows why and answers false.
	 */
	private boolean checkPhone() {
		if (TextUtils.isEmpty(telephone)) {
			BaseUtils.showToast(RegisterActivity.this, "亲,电话号码不能为空!");
			return false;
		}
		// Example: "1381234567" (10 digits) fails here with the length message before isMobile
		// runs.
		if (telephone.length() != 11) {
			BaseUtils.showToast(RegisterActivity.this, "请确认您输入的手机号是11位数字");
			return false;
		}
		if (!BaseUtils.isMobile(telephone)) {
			BaseUtils.showToast(RegisterActivity.this, "请确认您输入的手机号为11位合法号码!");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Read on every click so the checks and the handler use the number currently in the field.
		telephone = etPhone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.register_deal:
			StartActivityUtil.startActivity(mContext, RegisterDealActivity.class, null);
			break;
		case R.id.register_get_code:
			// Cleared before validating, so even an invalid number cancels a previous successful
			// send.
			isGetPin = false;
			if (checkPhone()) {
				getPin.setClickable(false);
				HttpUtil.getDataFromNetwork(mContext, UrlConstant.IS_PHONE_EXISTS, new String[] { "mobilephone" },
						new String[] { telephone }, CHECK_PHONE, handler, 10);
			}
			break;
		case R.id.register_submit:
			String code = etCode.getText().toString().trim();
			password = etPassword.getText().toString().trim();
			String passwordAgain = etPasswordAgain.getText().toString().trim();
			if (!checkPhone()) {
				return;
			}
			// Example: "12345a" fails isNumeric; "1234567" fails the length.
			if (code.length() != 6 || !BaseUtils.isNumeric(code)) {
				BaseUtils.showToast(RegisterActivity.this, "请确认您输入的是6位纯数字验证码");
				return;
			}
			// Lengths 6 to 16 inclusive pass: a 5-character or 17-character password is rejected.
			if (password.length() < 6 || password.length() > 16) {
				BaseUtils.showToast(RegisterActivity.this, "对不起,请确认您输入的密码是6-16位!");
				return;
			}
			if (!password.equals(passwordAgain)) {
				BaseUtils.showToast(RegisterActivity.this, "两次输入的密码不一致");
				return;
			}
			if (!cbAgree.isChecked()) {
				BaseUtils.showToast(RegisterActivity.this, "请先阅读并同意用户注册协议");
				return;
			}
			if (!isGetPin) {
				BaseUtils.showToast(RegisterActivity.this, "检测到您未获取验证码,请点击获取验证码");
				return;
			}
			// 密码经过两次MD5加密后提交
			String pwd = MD5.encoderByMd5(MD5.encoderByMd5(password));
			// openId goes as an empty string for a plain registration.
			HttpUtil.getDataFromNetwork(mContext, UrlConstant.REGISTER,
					new String[] { "mobilephone", "code", "password", "openId" },
					new String[] { telephone, code, pwd, openId == null ? "" : openId }, REGISTER, handler, 10);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown when the screen closes so it does not keep ticking on the button.
		if (regCodeTimerUtil != null) {
			regCodeTimerUtil.cancel();
		}
	}
}
