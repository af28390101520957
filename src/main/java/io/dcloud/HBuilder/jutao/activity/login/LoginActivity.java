/*
 * Runs the sign-in screen, both phone-and-password login and third-party login through QQ, WeChat,
 * Weibo and Instagram. Each path fills the shared pairList while holding the activity's monitor,
 * then starts a worker thread. For password login that thread is runnable1, and for third-party
 * login it is runnable. The thread copies the list, appends device fields and posts it to the
 * server. The reply is handled by the LOGIN case of handler, which stores the session and leaves
 * through flagData, or opens profile completion, phone binding or registration. Broadcasts with
 * the "bind" or "improve" action return to mBroadcastReceiver, which completes the sign-in and
 * finishes.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.login.LoginApi;
import cn.sharesdk.onekeyshare.login.OnLoginListener;

import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.person.ImproveInfoActivity;
import io.dcloud.HBuilder.jutao.activity.shopping.car.ShoppingCarActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.LoginDataAsign;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.myinfo.QQ;
import io.dcloud.HBuilder.jutao.bean.myinfo.wchat.WXInfo;
import io.dcloud.HBuilder.jutao.interf.BaseUIListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.MD5;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.utils.ThirdLoginType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText mUserNameEdit, mPasswordEdit;
	private String username, password;
	private TextView loginButton;
	/**
	 * Set in onCreate. onDestroy clears it only while it still points at the instance being
	 * destroyed, so a newer instance's reference is kept.
	 */
	private static LoginActivity loginActivity;
	private Tencent mTencent;
	private IWXAPI api;
	public static final String ACTION_NAME = "login";
	/**
	 * Read from the "loginFlag" extra and later passed to flagData or broadcast. It stays -1 when
	 * the intent has no extras. If extras exist but lack that key, Bundle.getInt gives 0, which
	 * equals LOGIN.
	 */
	private int loginFlag = -1;
	/**
	 * Message codes for handler. LOGIN also doubles as the loginType value for QQ. Only LOGIN and
	 * ON_COMPLETE have cases in handler, so ON_ERROR and ON_CANCEL messages reach the default
	 * branch and do nothing.
	 */
	private static final int LOGIN = 0;
	private static final int ON_COMPLETE = 1;
	private static final int ON_ERROR = 2;
	private static final int ON_CANCEL = 3;
	/**
	 * Selects where onActivityResult forwards results (4 goes to the Weibo SDK, anything else to
	 * the QQ SDK). It also gates the Instagram callback (5). The WeChat button leaves it
	 * unchanged.
	 */
	private int loginType = LOGIN;
	private final String ACTION_BIND = "bind";
	private final String ACTION_IMPROVE = "improve";

	/**
	 * Set only by the third-party paths and never cleared in this class. When non-null, sign-in is
	 * reported together with thirdLoginName, and it is the value sent to the bind and register
	 * screens.
	 */
	String openId;
	/**
	 * Static and shared by every callback in this class. It is recreated in each onCreate and
	 * nulled in onDestroy by the instance still registered.
	 */
	public static ProgressDialog progressDialog;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Both branches leave result null when msg.obj is null. Otherwise it holds the text of
			// the object, which for LOGIN is the server reply.
			String result = null;
			if (msg.obj != null) {
				result = msg.obj.toString();
			} else {
				result = (String) msg.obj;
			}
			switch (msg.what) {
			case LOGIN:// 登录页面发送的请求
				BaseUtils.logInfo("userInfo", result);
				MyInfo data = gson.fromJson(result, MyInfo.class);
				String code = data.getReturnCode();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// BaseUtils.isSuccess maps the return code to a label. Three labels are acted on:
				// success, phone binding needed and phone registration needed. Any other label
				// shows the server's own message.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					final MyInfoData loginBaseData = data.getData();
					if (null != loginBaseData) {
						final LoginDataAsign asign = loginBaseData.getAsign();
						if (null != asign) {
							// 登录成功
							BaseUtils.setLoginInDataList(asign, mContext, username, password, loginBaseData.getSex(),
									loginBaseData.getPersonalSign() , loginBaseData.getIsHotPeople());
							// When any of sex, nickname or head image is missing, the user is sent
							// to ImproveInfoActivity with only the fields present, and this
							// activity stays open. It finishes later on the "improve" broadcast.
							// The head image is checked with getHeadImgUrl but passed with
							// getImageAllUrl.
							if (TextUtils.isEmpty(loginBaseData.getSex()) || TextUtils.isEmpty(loginBaseData.getNickname())
									|| TextUtils.isEmpty(loginBaseData.getHeadImgUrl())) {
								Bundle bundle = new Bundle();
								if (!TextUtils.isEmpty(loginBaseData.getNickname())) {
									bundle.putString("userName", loginBaseData.getNickname());
								}
								if (!TextUtils.isEmpty(loginBaseData.getHeadImgUrl())) {
									bundle.putString("headUrl", loginBaseData.getImageAllUrl());
								}
								if (!TextUtils.isEmpty(loginBaseData.getSex())) {
									bundle.putString("sex", loginBaseData.getSex());
								}
								StartActivityUtil.startActivity(mContext, ImproveInfoActivity.class, bundle);
							} else {
								// For example, loginFlag 3 opens the shopping cart, and 0 sends
								// the ACTION_NAME broadcast. Any other value, including -1 when
								// there were no extras, returns RESULT_OK to the caller.
								if (loginFlag == 3) {
									flagData(0);
								} else if (loginFlag == LOGIN) {
									flagData(1);
								} else {
									flagData(2);
								}
							}
						}
					}
				} else if (BaseUtils.isSuccess(code).equals("需要绑定手机号")) {
					// openId is whatever the latest third-party attempt stored, so for a password
					// login it is still null here.
					Bundle bundle = new Bundle();
					bundle.putString("openId", openId);
					StartActivityUtil.startActivity(mContext, BindTelephoneActivity.class, bundle);
				} else if (BaseUtils.isSuccess(code).equals("需要注册手机号")) {
					Bundle bundle = new Bundle();
					bundle.putString("openId", openId);
					StartActivityUtil.startActivity(mContext, RegisterActivity.class, bundle);
				} else {
					BaseUtils.showToast(LoginActivity.this, data.getReturnMsg());
				}
				break;
			// Posted by the QQ listener's onComplete with the SDK's JSON response. A ret of 0
			// means authorization succeeded. The openid and token are then given to mTencent
			// before requesting the user's basic profile.
			case ON_COMPLETE:
				JSONObject response = (JSONObject) msg.obj;
				try {
					int ret = response.getInt("ret");
					if (ret == 0) {
						// This local shadows the openId field, so the field is not set here.
						// QQLogin sets it when it runs.
						String openId = response.getString("openid");
						String accessToken = response.getString("access_token");
						String expires = response.getString("expires_in");
						if (mTencent != null) {
							mTencent.setOpenId(openId);
							mTencent.setAccessToken(accessToken, expires);
							UserInfo info = new UserInfo(mContext, mTencent.getQQToken());
							info.getUserInfo(new BaseUIListener(mContext, "get_simple_userinfo", openId));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};
	private UMShareAPI mShareAPI;
	private boolean isInfo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// 注册广播接收器
		registerBoradcastReceiver();
		loginActivity = this;
		initQQ();
		initWX();
		initWeibo();
		initView();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Read only when extras exist. Without extras, loginFlag keeps -1.
			loginFlag = getIntent().getExtras().getInt("loginFlag");
		}
		// Recreated on every onCreate, replacing the static dialog of any earlier instance. It can
		// be cancelled with Back but not by tapping outside.
		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("登录中,请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Returns the live instance when one is registered. Otherwise it returns a newly constructed
	 * object that has not gone through onCreate.
	 */
	public static LoginActivity getInstance() {
		return loginActivity == null ? new LoginActivity() : loginActivity;
	}

	private void initView() {
		// 顶部
		initTopView();
		// 输入框
		initEditView();
		// 按钮
		initButton();
		// 第三方登录的
		initThirdLoginButton();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("登录");
	}

	private void initEditView() {
		mUserNameEdit = (EditText) findViewById(R.id.et_phone);
		mPasswordEdit = (EditText) findViewById(R.id.et_password);
		// 设置监听
		setTextChangedListener(mUserNameEdit);
		setTextChangedListener(mPasswordEdit);
		TextView losePassword = (TextView) findViewById(R.id.lose_psw);
		losePassword.setOnClickListener(this);
	}

	private void initButton() {
		// The login button gets its click listener only from the text watcher, once both fields
		// hold non-blank text.
		loginButton = (TextView) findViewById(R.id.bt_login);
		TextView tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
	}

	private void initThirdLoginButton() {
		RelativeLayout rlWX = (RelativeLayout) findViewById(R.id.rl_wx);
		RelativeLayout rlQQ = (RelativeLayout) findViewById(R.id.rl_qq);
		RelativeLayout rlins = (RelativeLayout) findViewById(R.id.rl_ins);
		RelativeLayout rlwb=(RelativeLayout) findViewById(R.id.rl_wb);
		rlWX.setOnClickListener(this);
		rlQQ.setOnClickListener(this);
		rlins.setOnClickListener(this);
		rlwb.setOnClickListener(this);
	}

	private void initQQ() {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}

	private void initWX() {
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
		api.registerApp("YOUR_WX_APP_ID");
	}

	private void initWeibo() {
		// 微博授权
		mShareAPI = UMShareAPI.get(this);
	}

	/**
	 * Flag 0 opens the cart, 1 broadcasts ACTION_NAME without extras and 2 sets RESULT_OK. Any
	 * flag then hides the keyboard, reports the sign-in, marks the user as logged in and finishes.
	 */
	private void flagData(int flag) {
		switch (flag) {
		case 0:
			StartActivityUtil.startActivity(mContext, ShoppingCarActivity.class, null);
			break;
		case 1:
			Intent mIntent = new Intent(ACTION_NAME);
			sendBroadcast(mIntent);
			break;

		case 2:
			setResult(RESULT_OK);
			break;
		}
		// 关掉软键盘
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
		// 向友盟统计上传这个登录用户的ID
		if (openId != null) {
			// With a third-party openId, the sign-in is reported with the provider name set by the
			// login path ("QQ", "WEIXIN", "WEIBO" or "INS"). Otherwise only the stored user id is
			// sent.
			MobclickAgent.onProfileSignIn(thirdLoginName,   BaseUtils.getUserId(mContext));
		} else {
			MobclickAgent.onProfileSignIn(BaseUtils.getUserId(mContext));
		}
		// 设置是否是登录过的用户
		SPUtil.put("config", mContext, "isLogin", "Login_In");
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity result, whether success, cancel or error, dismisses the dialog.
		// The Weibo callback shows it again if it continues.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Weibo sets loginType to 4 before OAuth. Every other value, including QQ's LOGIN, sends
		// the result to the Tencent SDK with the QQ listener.
		if (loginType == 4) {
			mShareAPI.onActivityResult(requestCode, resultCode, data);
		} else {
			Tencent.onActivityResultData(requestCode, resultCode, data, listener);
		}

	}

	// 第三方登录请求
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			final List<NameValuePair> pairList;
			// Copies pairList while holding the same monitor the login methods use to clear and
			// refill it. The request therefore sees one complete set of fields, and the device
			// fields added below never enter the shared list.
			synchronized (LoginActivity.this) {
				pairList = new ArrayList<>(LoginActivity.this.pairList);
			}
			BasicNameValuePair versionpair = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
			BasicNameValuePair platformtypepair = new BasicNameValuePair("platformtype", "2");
			BasicNameValuePair osversionpair = new BasicNameValuePair("osversion", android.os.Build.VERSION.RELEASE);
			BasicNameValuePair modelpair = new BasicNameValuePair("machinemodel", android.os.Build.MODEL);
			// Sends "0" when no user id is stored yet.
			BasicNameValuePair uidpair = new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
			pairList.add(versionpair);
			pairList.add(platformtypepair);
			pairList.add(osversionpair);
			pairList.add(modelpair);
			pairList.add(uidpair);

			BaseUtils.logInfo("third", pairList.toString());
			// Passes handler and LOGIN, so the reply is handled by the LOGIN case, the same one
			// runnable1 uses.
			HttpClientUtil.getResponseStringFromURL("http://api.shop.example/tv-web-mobile/thirdLogin.do", pairList, 10000, handler, LOGIN);
		}
	};
	List<NameValuePair> pairList = new ArrayList<>();
	private String thirdLoginName;


	// QQ登录
	IUiListener listener = new IUiListener() {
		@Override
		public void onError(UiError e) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			handler.obtainMessage(ON_ERROR, e).sendToTarget();
		}

		@Override
		public void onComplete(Object response) {
			handler.obtainMessage(ON_COMPLETE, response).sendToTarget();
		}

		@Override
		public void onCancel() {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			handler.sendEmptyMessage(ON_CANCEL);
		}
	};

	public void showTBLogin() {
	}

	private void showWXLogin() {
		// Without WeChat installed, the user is told and the dialog is dismissed, so no request is
		// made.
		if (!api.isWXAppInstalled()) {
			BaseUtils.showToast(LoginActivity.this, "检测到您的手机没有安装微信,请前往安装");
			if (progressDialog != null & progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} else {
			SendAuth.Req req = new SendAuth.Req();
			// Asks for the user-info scope. The state string is sent with the request.
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}
	}

	/**
	 * Synchronized on the activity, which is the same monitor runnable uses to copy pairList. That
	 * way the copy cannot see a half-filled list.
	 */
	public synchronized void weiChatLogin(final WXInfo info) {
		String nickname = info.getNickname();
		if (nickname != null) {
			try {
				// Re-reads the nickname's characters as UTF-8 bytes. For example, "é" received as
				// the two Latin-1 characters "Ã©" encodes to %C3%A9 and then decodes back to "é".
				// On an encoding error the nickname keeps its last successfully converted value.
				nickname = URLEncoder.encode(nickname, "ISO-8859-1");
				nickname = URLDecoder.decode(nickname, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		openId = info.getOpenid();
		thirdLoginName="WEIXIN";
		progressDialog.show();
		// Cleared first so fields left by an earlier attempt are not sent along with this one.
		pairList.clear();
		BasicNameValuePair openidpair = new BasicNameValuePair("openId", info.getOpenid());
		BasicNameValuePair thirdtypepair = new BasicNameValuePair("thirdType", ThirdLoginType.WEIXIN.toString());
		BasicNameValuePair nicknamepair = new BasicNameValuePair("nickName", nickname==null?"":nickname);
		BasicNameValuePair mobilephonepair = new BasicNameValuePair("mobilephone", "");
		// A missing head image is sent as an empty value rather than dropped.
		BasicNameValuePair headimgurlpair = new BasicNameValuePair("headImage", info.getHeadimgurl()==null?"":info.getHeadimgurl());

		pairList.add(openidpair);
		pairList.add(thirdtypepair);
		pairList.add(nicknamepair);
		pairList.add(mobilephonepair);
		pairList.add(headimgurlpair);

		new Thread(runnable).start();
	}

	/**
	 * Builds the same five fields as weiChatLogin, with thirdType QQ, and sends them through
	 * runnable.
	 */
	public synchronized void QQLogin(final QQ qqInfo) {
		openId = qqInfo.getOpenid();
		thirdLoginName="QQ";
		progressDialog.show();
		pairList.clear();
		BasicNameValuePair openidpair = new BasicNameValuePair("openId", qqInfo.getOpenid());
		BasicNameValuePair thirdtypepair = new BasicNameValuePair("thirdType", ThirdLoginType.QQ.toString());
		BasicNameValuePair nicknamepair = new BasicNameValuePair("nickName", qqInfo.getNickname()==null?"":qqInfo.getNickname());
		BasicNameValuePair mobilephonepair = new BasicNameValuePair("mobilephone", "");
		BasicNameValuePair headimgurlpair = new BasicNameValuePair("headImage", qqInfo.getHeadimgurl());

		pairList.add(openidpair);
		pairList.add(thirdtypepair);
		pairList.add(nicknamepair);
		pairList.add(mobilephonepair);
		pairList.add(headimgurlpair);
		new Thread(runnable).start();

	}

	private void showQQLogin() {
		// A still-valid session is logged out first, so the authorization flow runs on every
		// press.
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, "all", listener);
		} else {
			mTencent.logout(this);
			mTencent.login(this, "all", listener);
		}
	}

	// 接收绑定手机号和完善信息完成的广播
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("bind")) {
				// 如果没有基本信息就去完善基本信息界面
				if (TextUtils.isEmpty(SPUtil.getString("config", mContext, "nickname"))
						|| TextUtils.isEmpty(SPUtil.getString("config", mContext, "sex"))
						|| TextUtils.isEmpty(SPUtil.getString("config", mContext, "newHeadImgUrl"))) {
					Bundle bundle = new Bundle();
					if (!TextUtils.isEmpty(SPUtil.getString("config", mContext, "nickname"))) {
						bundle.putString("userName", SPUtil.getString("config", mContext, "nickname"));
					}
					if (!TextUtils.isEmpty(SPUtil.getString("config", mContext, "newHeadImgUrl"))) {
						bundle.putString("headUrl", SPUtil.getString("config", mContext, "newHeadImgUrl"));
					}
					if (!TextUtils.isEmpty(SPUtil.getString("config", mContext, "sex"))) {
						bundle.putString("sex", SPUtil.getString("config", mContext, "sex"));
					}
					StartActivityUtil.startActivity(mContext, ImproveInfoActivity.class, bundle);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					// 向友盟统计上传这个登录用户的ID
					if (openId != null) {
						MobclickAgent.onProfileSignIn(thirdLoginName, BaseUtils.getUserId(mContext));
					} else {
						MobclickAgent.onProfileSignIn(BaseUtils.getUserId(mContext));
					}
					SPUtil.put("config", mContext, "isLogin", "Login_In");
					Intent mIntent = new Intent(ACTION_NAME);
					mIntent.putExtra("loginFlag", loginFlag);
					sendBroadcast(mIntent);
					finish();
				}
			} else if (action.equals("improve")) {
				// Shown before the report and broadcast. It is dismissed in onDestroy once finish
				// takes effect.
				progressDialog.show();

				// 向友盟统计上传这个登录用户的ID
				if (openId != null) {
					MobclickAgent.onProfileSignIn(thirdLoginName, BaseUtils.getUserId(mContext));
				} else {
					MobclickAgent.onProfileSignIn(BaseUtils.getUserId(mContext));
				}
				// 设置是否是登录过的用户
				SPUtil.put("config", mContext, "isLogin", "Login_In");
				Intent mIntent = new Intent(ACTION_NAME);
				mIntent.putExtra("loginFlag", loginFlag);
				sendBroadcast(mIntent);
				finish();
			}
		}

	};

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_BIND);// 添加绑定的动作
		myIntentFilter.addAction(ACTION_IMPROVE);// 添加完善的动作
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清空密码
		SPUtil.put("config", mContext, "password", "");
		// 取消注册广播
		unregisterReceiver(mBroadcastReceiver);
		// Only the registered instance clears the statics, so an older instance ending later
		// cannot dismiss or null the dialog a newer one is using.
		if (loginActivity == this) {
			loginActivity = null;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * Shared by both fields. Each edit rechecks both fields, because either one can enable or
	 * disable the button.
	 */
	private void setTextChangedListener(EditText view) {
		view.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Blank or whitespace-only input counts as empty here. It also matches the trim
				// done in onClick.
				if (TextUtils.isEmpty(mUserNameEdit.getText().toString().trim())
						|| TextUtils.isEmpty(mPasswordEdit.getText().toString().trim())) {
					loginButton.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
					loginButton.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
					loginButton.setClickable(false);
				} else {
					loginButton.setBackgroundResource(R.drawable.shape_improve_info_confirm);
					loginButton.setTextColor(getResources().getColor(R.color.white));
					// setOnClickListener also makes the view clickable again, which undoes the
					// setClickable(false) in the branch above.
					loginButton.setOnClickListener(LoginActivity.this);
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

	@Override
	public synchronized void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// 登录按钮
		case R.id.bt_login:
			username = mUserNameEdit.getText().toString().trim();
			password = mPasswordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				BaseUtils.showToast(LoginActivity.this, "亲,电话号码不能为空!");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				BaseUtils.showToast(LoginActivity.this, "亲,密码不能为空!");
				return;
			}
			// The checks run in order: 11 characters, then a mobile format or a 200/300/400
			// prefix, then a password length of 6 to 16. For example, "20012345678" passes the
			// second check through its "200" prefix even when isMobile rejects it.
			if (username.length() != 11) {
				BaseUtils.showToast(LoginActivity.this, "请确认您输入的手机号是11位数字");
			} else {
				if (!BaseUtils.isMobile(username) && !username.startsWith("200") && !username.startsWith("300") && !username.startsWith("400")) {
					BaseUtils.showToast(LoginActivity.this, "亲,请确认您输入的是11位合法手机号码");
				} else {
					if (password.length() < 6 || password.length() > 16) {
						BaseUtils.showToast(LoginActivity.this, "对不起,请确认您输入的密码是6-16位!");
					} else {
						progressDialog.show();
						// When the stored username matches and the stored password equals the
						// single MD5 digest of the input, no request is sent. The stored profile
						// is used instead.
						if (SPUtil.getString("config", mContext, "username") != null
								&& SPUtil.getString("config", mContext, "username").equals(username) && SPUtil.getString("config", mContext, "password") != null
								&& SPUtil.getString("config", mContext, "password").equals(MD5.encoderByMd5(password))) {
							// 如果没有基本信息就去完善基本信息界面
							if (TextUtils.isEmpty(SPUtil.getString("config", mContext, "nickname"))
									|| TextUtils.isEmpty(SPUtil.getString("config", mContext, "sex"))
									|| TextUtils.isEmpty(SPUtil.getString("config", mContext, "newHeadImgUrl"))) {
								Bundle bundle = new Bundle();
								if (!TextUtils.isEmpty(SPUtil.getString("config", mContext, "nickname"))) {
									bundle.putString("userName", SPUtil.getString("config", mContext, "nickname"));
								}
								if (!TextUtils.isEmpty(SPUtil.getString("config", mContext, "newHeadImgUrl"))) {
									bundle.putString("headUrl", SPUtil.getString("config", mContext, "newHeadImgUrl"));
								}
								if (!TextUtils.isEmpty(SPUtil.getString("config", mContext, "sex"))) {
									bundle.putString("sex", SPUtil.getString("config", mContext, "sex"));
								}
								StartActivityUtil.startActivity(mContext, ImproveInfoActivity.class, bundle);
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
							} else {
								// 向友盟统计上传这个登录用户的ID
								if (openId != null) {
									MobclickAgent.onProfileSignIn(thirdLoginName, BaseUtils.getUserId(mContext));
								} else {
									MobclickAgent.onProfileSignIn(BaseUtils.getUserId(mContext));
								}
								SPUtil.put("config", mContext, "isLogin", "Login_In");
								Intent mIntent = new Intent(ACTION_NAME);
								mIntent.putExtra("loginFlag", loginFlag);
								sendBroadcast(mIntent);
								finish();
							}
						} else {
							// 密码经过两次MD5加密后提交
							String pwd = MD5.encoderByMd5(password);
							String pwd1 = MD5.encoderByMd5(pwd);
							pairList.clear();
							BasicNameValuePair usernamepair = new BasicNameValuePair("userName", username);
							BasicNameValuePair passwordpair = new BasicNameValuePair("password",pwd1);
							pairList.add(usernamepair);
							pairList.add(passwordpair);
							// runnable1 posts the username and password fields to the
							// password-login endpoint.
							new Thread(runnable1).start();
						}
					}
				}
			}
			break;
		case R.id.lose_psw:
			// 忘记密码的页面
			StartActivityUtil.startActivity(mContext, LoseActivity.class, null);
			break;
		case R.id.tv_register:
			// 跳转到注册页面
			StartActivityUtil.startActivity(mContext, RegisterActivity.class, null);
			break;

		case R.id.rl_qq:
			// QQ登录
			progressDialog.show();
			// Keeps onActivityResult on the QQ route, even if an earlier Weibo attempt had set 4.
			loginType = LOGIN;
			SPUtil.put("qqconfig", mContext, "qq", "login");
			showQQLogin();
			break;

		case R.id.rl_wx:
			// 微信登录
			progressDialog.show();
			SPUtil.put("wxconfig", mContext, "wx", "login");
			showWXLogin();
			break;

		case R.id.rl_wb:
			//微博登录
			progressDialog.show();
			// Resetting isInfo allows the Weibo callback one extra profile fetch for this attempt.
			loginType = 4;
			isInfo = false;
			SHARE_MEDIA platform = SHARE_MEDIA.SINA;
			// A static SDK setting, written just before OAuth starts.
			Config.REDIRECT_URL = "http://www.shop.example";
			mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
			break;
		case R.id.rl_ins://ins登录
			progressDialog.show();
			// The Instagram callback acts only while loginType is still 5.
			loginType=5;
			loginIns(Instagram.NAME);

			break;
		default:
			break;

		}
	}
	//Instagram登录
	private void loginIns(String platformName) {
		LoginApi api = new LoginApi();
		api.setPlatform(platformName);
		api.setOnLoginListener(new OnLoginListener() {
			@Override
			public boolean onLogin(String platform, HashMap<String, Object> res) {//第三方返回的数据
				// A null platform is taken as no result. The dialog is dismissed and nothing is
				// sent.
				if (platform == null) {
					progressDialog.dismiss();
				} else {
					if (loginType == 5) synchronized (LoginActivity.this) {
						// Reads the full name, the id (used as openId) and the profile picture
						// from the "data" map. Each value is converted with toString.
						final Map<String, String> mp = (Map<String, String>) res.get("data");
						String nickname = mp.get("full_name").toString();
						openId = mp.get("id").toString();

						thirdLoginName="INS";
						pairList.clear();
						BasicNameValuePair openidpair = new BasicNameValuePair("openId", openId);
						BasicNameValuePair thirdtypepair = new BasicNameValuePair("thirdType", ThirdLoginType.INS.toString());
						BasicNameValuePair nicknamepair = new BasicNameValuePair("nickName", nickname==null?"":nickname);
						BasicNameValuePair mobilephonepair = new BasicNameValuePair("mobilephone", "");
						BasicNameValuePair headimgurlpair = new BasicNameValuePair("headImage",  mp.get("profile_picture").toString()==null?"":mp.get("profile_picture").toString());

						pairList.add(openidpair);
						pairList.add(thirdtypepair);
						pairList.add(nicknamepair);
						pairList.add(mobilephonepair);
						pairList.add(headimgurlpair);

						new Thread(runnable).start();
					} else if (loginType == 4){
					}
				}
				// Returns true for every call to onLogin.
				return true;
			}

			@Override
			public boolean onRegister(cn.sharesdk.onekeyshare.login.UserInfo info) {
				return false;
			}
		});
		api.login(this);
	}
	//微博
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(final SHARE_MEDIA platform, int i, Map<String, String> map) {
			// Shown again because onActivityResult dismissed it when the OAuth screen returned.
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}

			String wuid= map.get("id");
			openId = wuid;
			thirdLoginName="WEIBO";
			String wnickname = map.get("name");
			String wusericon = map.get("avatar_large");
			// 授权结果里没有头像时再拉取一次用户信息
			if (wusericon==null&&!isInfo){
				isInfo = true;
				mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
				return;
			}else synchronized (LoginActivity.this) {
				pairList.clear();
				BasicNameValuePair openidpair = new BasicNameValuePair("openId", wuid);
				BasicNameValuePair thirdtypepair = new BasicNameValuePair("thirdType", ThirdLoginType.WEIBO.toString());
				BasicNameValuePair nicknamepair = new BasicNameValuePair("nickName", wnickname==null?"":wnickname);
				BasicNameValuePair mobilephonepair = new BasicNameValuePair("mobilephone", "");
				BasicNameValuePair headimgurlpair = new BasicNameValuePair("headImage", wusericon==null?"":wusericon);

				pairList.add(openidpair);
				pairList.add(thirdtypepair);
				pairList.add(nicknamepair);
				pairList.add(mobilephonepair);
				pairList.add(headimgurlpair);

				new Thread(runnable).start();
			}

		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
			if (progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}

		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i) {
			if (progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}

		}
	};
	// 登录
	Runnable runnable1 = new Runnable() {
		@Override
		public void run() {
			final List<NameValuePair> pairList;
			synchronized (LoginActivity.this) {
				pairList = new ArrayList<>(LoginActivity.this.pairList);
			}
			BasicNameValuePair versionpair = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
			BasicNameValuePair platformtypepair = new BasicNameValuePair("platformtype", "2");
			BasicNameValuePair osversionpair = new BasicNameValuePair("osversion", android.os.Build.VERSION.RELEASE);
			BasicNameValuePair modelpair = new BasicNameValuePair("machinemodel", android.os.Build.MODEL);
			BasicNameValuePair uidpair = new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
			pairList.add(versionpair);
			pairList.add(platformtypepair);
			pairList.add(osversionpair);
			pairList.add(modelpair);
			pairList.add(uidpair);
			HttpClientUtil.getResponseStringFromURL("http://api.shop.example/tv-web-mobile/login.do", pairList, 10000, handler, LOGIN);
		}
	};
}
