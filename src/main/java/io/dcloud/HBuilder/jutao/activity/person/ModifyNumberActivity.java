/*
 * Changes the account's phone number through three network requests whose replies all go through
 * one Handler, routed by msg.what. A get-pin tap validates the number and sends CHECK_PHONE. A
 * successful reply to that sends GET_PIN, and a successful GET_PIN reply sets isGetPin and starts
 * a 120-second countdown on the get-pin view. The modify button validates the number and a 6-digit
 * code, requires isGetPin, and sends MODIFY_PHONE. On success the new number is returned to the
 * caller and the screen finishes, and onDestroy cancels any running countdown.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.RegCodeTimerUtil;

/**
 * 修改手机号
 */
public class ModifyNumberActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These request codes come back as msg.what, which is how handleMessage tells the three
	 * replies apart.
	 */
	private static final int CHECK_PHONE = 0;
	private static final int GET_PIN = 1;
	private static final int MODIFY_PHONE = 2;
	private EditText newNumber;
	private EditText mConfirmNumber;
	private String telephone;
	private TextView getPin;
	/**
	 * The current number from the intent extra "phone", used to reject an unchanged number. When
	 * the extra is absent it is null, and that check never matches.
	 */
	private String mobilePhone;
	/**
	 * Cleared on every get-pin tap, even one that fails validation, and set only by a successful
	 * GET_PIN reply. The modify button requires it.
	 */
	private boolean isGetPin;
	/**
	 * Created together with setting isGetPin, so it is non-null whenever isGetPin is true.
	 */
	private RegCodeTimerUtil regCodeTimerUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_num);
		mobilePhone = getIntent().getStringExtra("phone");
		initView();
	}
	@Override
	protected void onDestroy() {
		// Null if no verification code was ever obtained.
		if (regCodeTimerUtil != null) {
			regCodeTimerUtil.cancel();
		}
		super.onDestroy();
	}
	/**
	 * 初始化视图
	 */
	private void initView(){
		initTopView();
		initBodyView();
	}
	/**
	 * 顶部视图初始化并加载数据
	 */
	private void initTopView(){
		//初始化顶部视图
		ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
		TextView tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("修改手机号");
		ivBack.setOnClickListener(this);
		
	}
	/**
	 * 主体视图初始化
	 */
	private void initBodyView(){
		newNumber = (EditText) findViewById(R.id.et_r_phone);
		mConfirmNumber = (EditText) findViewById(R.id.et_confirm);
		getPin = (TextView) findViewById(R.id.get_pin);
		getPin.setOnClickListener(this);
		findViewById(R.id.bt_modify).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Read on every click, including back. The handler later sends and returns this field, so
		// it holds the text from the most recent click, not from the click that started the
		// request.
		telephone = newNumber.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		// 获取验证码之前,先判断输入框内是否为手机号码,是再给予发送验证内容
		case R.id.get_pin:
			isGetPin = false;
			// Checks run in order: empty, exactly 11 characters, then BaseUtils.isMobile, and only
			// the first failure is shown.
			if (TextUtils.isEmpty(telephone)) {
				BaseUtils.showToast(ModifyNumberActivity.this, "亲,电话号码不能为空!");
			} else if (telephone.length() != 11) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"请确认您输入的手机号是11位数字");
			} else if (!BaseUtils.isMobile(telephone)) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"请确认您输入的手机号为11位合法号码!");
			}else{
				// 判断手机是否已存在
				HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/user/checkMobilephone.do",
						new String[] { "mobilephone" },
						new String[] { telephone },
						CHECK_PHONE, handler, 10);
			}
			break;
		case R.id.bt_modify:
			// 获取输入框内容,验证是否合法
			String confirmnumber = mConfirmNumber.getText().toString()
					.trim();
			if (TextUtils.isEmpty(telephone)) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"亲,手机号码不能为空哦!");
			} else if (telephone.length() != 11) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"请确认您输入的手机号码是11位");
			} else if (!BaseUtils.isMobile(telephone)) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"请确认您输入的手机号码是11位合法号码");
			} else if (telephone.equals(mobilePhone)) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"请输入新的11位手机号码,请勿输入原手机号");
			} else if (TextUtils.isEmpty(confirmnumber)) {
				BaseUtils.showToast(ModifyNumberActivity.this, "亲,验证码不能为空");
			} else if (confirmnumber.length() != 6) {
				BaseUtils.showToast(ModifyNumberActivity.this, "请确认输入的是6位数字");
			} else if (!BaseUtils.isNumeric(confirmnumber)) {
				BaseUtils.showToast(ModifyNumberActivity.this,
						"请确认您输入的是6位纯数字");
			} else if(!isGetPin){
				BaseUtils.showToast(ModifyNumberActivity.this, "检测到您未获取验证码,请点击获取验证码");
			} else {
				HttpUtil.getDataFromNetwork(mContext,
						"https://api.shop.example/tv-web-mobile/user/setUserMobilephone.do", new String[] {
								"mobilephone", "code", "asign" }, new String[] {
								telephone, confirmnumber,
								BaseUtils.getAsignData(mContext) },
						MODIFY_PHONE, handler, 10);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 网络请求结果handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each reply is expected as a JSON string that parses into a Collection carrying a
			// return code.
			String result = (String) msg.obj;
			switch (msg.what) {
			//检测手机是否已存在
			case CHECK_PHONE:{
				Collection collection = gson.fromJson(result, Collection.class);
				String returnCode = collection.getReturnCode();
				// A reply counts as success only when BaseUtils.isSuccess maps its code to "成功";
				// for any other code the mapped text is shown as the toast. A successful check
				// chains straight into the code request.
				if(BaseUtils.isSuccess(returnCode).equals("成功")){
					BaseUtils.testToast(mContext, "电话号码不存在");
					HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/user/getPhoneCode.do",
							new String[] { "mobilephone", "asign" },
							new String[] { telephone,
									BaseUtils.getAsignData(mContext) },GET_PIN, handler, 10);
				}else{
					BaseUtils.showToast(ModifyNumberActivity.this, BaseUtils.isSuccess(returnCode));
				}
				break;
			}
			//获取验证码
			case GET_PIN:{
				Collection collection = gson.fromJson(result, Collection.class);
				String returnCode = collection.getReturnCode();
				if(BaseUtils.isSuccess(returnCode).equals("成功")){
					//倒计时方法
					isGetPin = true;
					// Counts down 120000 ms in 1000 ms ticks, so 120 ticks on the get-pin view.
					regCodeTimerUtil = new RegCodeTimerUtil(
							mContext, 120000, 1000, getPin);
					regCodeTimerUtil.start();
				}else{
					BaseUtils.showToast(ModifyNumberActivity.this, BaseUtils.isSuccess(returnCode));
				}
				break;
			}
			//修改手机号
			case MODIFY_PHONE:{
				Collection collection = gson.fromJson(result, Collection.class);
				String returnCode = collection.getReturnCode();
				if(BaseUtils.isSuccess(returnCode).equals("成功")){
				// 将第一个界面的textview的数据改变,销毁此界面
				regCodeTimerUtil.cancel();
				Intent intent = new Intent();
				intent.putExtra("myInfoData", telephone);
				// The caller reads the new number from "myInfoData".
				ModifyNumberActivity.this.setResult(RESULT_OK, intent);
				BaseUtils.showToast(
						ModifyNumberActivity.this,
						"恭喜您,手机号修改成功!");
				ModifyNumberActivity.this.finish();
			} else {
				BaseUtils.showToast(ModifyNumberActivity.this, BaseUtils.isSuccess(returnCode));
			
			}
				break;
			}
			default : break;
			}
		};
	};
}
