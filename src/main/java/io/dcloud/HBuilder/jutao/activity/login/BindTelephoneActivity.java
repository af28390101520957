/*
 * Binds a phone number to an account identified by an openId from the launching intent, in two
 * steps: request a verification code for the typed number, then submit the number with the
 * six-digit code. Each button press in onClick validates the input, builds form parameters and
 * starts a background thread, and the HTTP reply comes back to the main-thread handler, which
 * switches on GET_PIN or BIND_PHONE. The two paths share isGetPin and regCodeTimerUtil, and
 * binding is refused until a code request has succeeded. A broadcast receiver registered in
 * onCreate and unregistered in onDestroy lets a finished registration close this screen the same
 * way a successful bind does.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.LoginDataAsign;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.RegCodeTimerUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定手机号码 ---1.发送验证码 2.绑定手机号
 */
public class BindTelephoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed along with each HTTP call and matched against msg.what in the handler.
     */
    private static final int BIND_PHONE = 1;
    private static final int GET_PIN = 0;
    private EditText mNewNumber;
    private EditText mConfirmNumber;
    private TextView getPin;
    private TextView mUserConfirm;
    private String telephone;
    /**
     * Broadcast actions: ACTION_BIND is sent when this screen closes after a bind or a
     * registration, and ACTION_REGISTER is the only action the receiver listens for.
     */
    private final String ACTION_BIND = "bind";
    private final String ACTION_REGISTER = "register";

    /**
     * Set true only after a code request returns success, and reset to false when a new request
     * starts, so a failed or still-pending request stops the bind button from submitting.
     */
    private boolean isGetPin;
    /**
     * Created anew on each successful code request. isGetPin can only be true once this is
     * non-null, which is why the bind-success branch cancels it without a null check.
     */
    private RegCodeTimerUtil regCodeTimerUtil;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Raw JSON response body, which gson parses into a type chosen by the request code.
            String result = (String)msg.obj;
            switch (msg.what) {
                case GET_PIN:
                    Collection collection = gson.fromJson(result,Collection.class);
                    String code = collection.getReturnCode();
                    // On success, a countdown on the pin button starts, built with 60 000 ms in
                    // total and 1000 ms ticks. On failure, the button becomes clickable again,
                    // undoing the lock set in onClick, and the server message is shown.
                    if(BaseUtils.isSuccess(code).equals("成功")){
                        isGetPin = true;
                        regCodeTimerUtil = new RegCodeTimerUtil(mContext, 60 * 1000, 1000, getPin);
                        regCodeTimerUtil.start();
                    }else{
                        getPin.setClickable(true);
                        BaseUtils.showToast(BindTelephoneActivity.this,collection.getReturnMsg());
                    }

                    break;
                case BIND_PHONE:
                    MyInfo data = gson.fromJson(result,MyInfo.class);
                    String returnCode = data.getReturnCode();
                    if(BaseUtils.isSuccess(returnCode).equals("成功")){
                        MyInfoData loginBaseData = data.getData();
                        // Login data is stored only when both the data and its asign are present;
                        // if either is null, nothing further happens and the screen stays open.
                        if (loginBaseData != null) {
                            LoginDataAsign asign = loginBaseData.getAsign();
                            if (asign != null) {
                                BaseUtils.setLoginInDataList(asign, mContext, null, null, loginBaseData.getSex(), loginBaseData.getPersonalSign(),loginBaseData.getIsHotPeople());
                                // Stops the code countdown before the screen finishes, and the
                                // ACTION_BIND broadcast lets other screens react to the new
                                // binding.
                                regCodeTimerUtil.cancel();
                                BaseUtils.showToast(BindTelephoneActivity.this, "恭喜您,手机号绑定成功!");
                                Intent mIntent = new Intent(ACTION_BIND);
                                sendBroadcast(mIntent);
                                finish();
                            }
                        }
                    }else if(BaseUtils.isSuccess(returnCode).equals("需要注册手机号")){
                        showConfirmRegisterDialog();
                    }else{
                        BaseUtils.showToast(BindTelephoneActivity.this,data.getReturnMsg());
                    }
                    break;
            }
        }


    };

    /**
     * Third-party account id taken from the launching extras. It stays null when the intent has no
     * extras and is forwarded as is to both the bind request and RegisterActivity.
     */
    private String openId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_num);
        initView();
        // The receiver registered here is paired with unregisterReceiver in onDestroy.
        registerBoradcastReceiver();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            openId = extras.getString("openId");
        }
    }

    private void initView() {
        initTopView();
        initBodyView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        tvTitle.setText("手机号绑定");
    }

    private void initBodyView() {
        mNewNumber = (EditText)findViewById(R.id.et_r_phone);
        mConfirmNumber = (EditText)findViewById(R.id.et_confirm);
        getPin = (TextView)findViewById(R.id.get_pin);
        getPin.setOnClickListener(this);
        mUserConfirm = (TextView)findViewById(R.id.bt_modify);
        mUserConfirm.setOnClickListener(this);

        /**
         * 文本内容改变监听,来改变确定按钮的状态
         */
        setTextChangedListener(mNewNumber);
        setTextChangedListener(mConfirmNumber);
    }

    private void setTextChangedListener(EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are checked on every change, whichever one fired, so the button
                // reflects the pair. setOnClickListener also makes the view clickable again,
                // reversing setClickable(false) from the empty branch.
                if(!TextUtils.isEmpty(mNewNumber.getText().toString().trim()) && !TextUtils.isEmpty(mConfirmNumber.getText().toString().trim())){
                    mUserConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm);
                    mUserConfirm.setTextColor(getResources().getColor(R.color.white));
                    mUserConfirm.setOnClickListener(BindTelephoneActivity.this);
                }else{
                    mUserConfirm.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
                    mUserConfirm.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
                    mUserConfirm.setClickable(false);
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


    /***
     * 输入新号码未被注册,弹出的提示框
     */
    private void showConfirmRegisterDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The window is set up after show(), and setContentView replaces the dialog content with
        // the custom layout, so the two buttons are looked up through the window rather than the
        // activity.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle);
        window.setContentView(R.layout.bind_phone_dialog);

        TextView registerY = (TextView)window.findViewById(R.id.register_y);
        TextView registerN = (TextView)window.findViewById(R.id.register_n);

        registerY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands openId and a bind flag to RegisterActivity. When registration finishes,
                // the ACTION_REGISTER broadcast handled below closes this screen.
                Bundle bundle = new Bundle();
                bundle.putString("openId", openId);
                bundle.putBoolean("bind", true);
                StartActivityUtil.startActivity(mContext, RegisterActivity.class, bundle);
                dialog.dismiss();
            }
        });
        registerN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /***
     * 注册广播事件
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_REGISTER);
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /***
     * 定义广播
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a registration result this screen relays ACTION_BIND and closes, matching the
            // exit after a successful bind.
            if (action.equals(ACTION_REGISTER)) {
                Intent mIntent = new Intent(ACTION_BIND);
                sendBroadcast(mIntent);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        // The timer exists only after a successful code request, hence the null check; cancelling
        // it here stops it together with the activity.
        if (regCodeTimerUtil != null) {
            regCodeTimerUtil.cancel();
        }
    }

    /**
     * Shared scratch list used by both requests. Each branch clears it, fills it and copies it
     * before starting a thread, so a later click cannot change the parameters a running request is
     * still using.
     */
    List<NameValuePair> pairList = new ArrayList<NameValuePair>();

    @Override
    public void onClick(View v) {
        // Read and trimmed on every click, including back, so spaces around the number are ignored
        // in both validation and the request.
        telephone = mNewNumber.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_pin://注意获取数据的顺序,判断是否发送网络请求

                // Reset before validation, so even an invalid number cancels the permission to
                // bind granted by an earlier code.
                isGetPin = false;

                // Checks run from the simplest to the strictest: empty, then exactly 11
                // characters, then BaseUtils.isMobile. For example, a 10-character entry stops at
                // the length check with its own toast and sends no request.
                if (TextUtils.isEmpty(telephone)) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "亲,电话号码不能为空!");
                    return;
                }
                if (telephone.length() != 11) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "请确认您输入的手机号是11位数字");
                    return;
                }
                if (!BaseUtils.isMobile(telephone)) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "请确认您输入的手机号为11位合法号码!");
                    return;
                }

                pairList.clear();
                BasicNameValuePair version = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
                BasicNameValuePair mobile = new BasicNameValuePair("mobiles", telephone);
                BasicNameValuePair platformType = new BasicNameValuePair("platformtype", "2");
                BasicNameValuePair osversion = new BasicNameValuePair("osversion", android.os.Build.VERSION.RELEASE);//系统版本
		    	/* 设置手机型号 */
                BasicNameValuePair machinemodel = new BasicNameValuePair("machinemodel", android.os.Build.MODEL);//型号
                // Falls back to "0" when no user id is stored, so the parameter is never empty.
                BasicNameValuePair uid = new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
                pairList.add(version);
                pairList.add(mobile);
                pairList.add(platformType);
                pairList.add(osversion);
                pairList.add(machinemodel);
                pairList.add(uid);

                // Locks the button until the handler either re-enables it on failure or starts the
                // countdown on success, which prevents duplicate code requests while one is in
                // flight.
                getPin.setClickable(false);
                final List<NameValuePair> pinParams = new ArrayList<NameValuePair>(pairList);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 10000 is passed as the timeout, and GET_PIN tells the handler which
                        // branch parses the reply.
                        HttpClientUtil.getResponseStringFromURL("http://api.bindservice.example/tv-web-mobile/getBindCode.do", pinParams, 10000, handler, GET_PIN);
                    }
                }).start();

                break;
            case R.id.bt_modify://绑定手机号

                String confirmnumber = mConfirmNumber.getText().toString().trim();
                // No separate empty check is needed here, because an empty number has length 0 and
                // fails the 11-character test.
                if (telephone.length() != 11) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "请确认您输入的手机号码是11位");
                    return;
                }
                if (!BaseUtils.isMobile(telephone)) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "请确认您输入的手机号码是11位合法号码");
                    return;
                }
                // Length is checked before content; for example, "12a456" passes the six-character
                // test and is then rejected by isNumeric.
                if (confirmnumber.length() != 6) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "请确认输入的是6位数字");
                    return;
                }
                if (!BaseUtils.isNumeric(confirmnumber)) {
                    BaseUtils.showToast(BindTelephoneActivity.this, "请确认您输入的是6位纯数字");
                    return;
                }

                // Checked last, after the format checks, so input errors are reported even when no
                // code has been requested.
                if(!isGetPin){
                    BaseUtils.showToast(BindTelephoneActivity.this, "检测到您未获取验证码,请点击获取验证码");
                    return ;
                }

                pairList.clear();
                BasicNameValuePair version_2 = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
                BasicNameValuePair userName = new BasicNameValuePair("userName", telephone);
                BasicNameValuePair code = new BasicNameValuePair("code", confirmnumber);
                // openId may be null when the screen was opened without extras.
                BasicNameValuePair openid = new BasicNameValuePair("openId", openId);
                BasicNameValuePair platFormType_2 = new BasicNameValuePair("platformtype", "2");
                BasicNameValuePair osversion_2 = new BasicNameValuePair("osversion", android.os.Build.VERSION.RELEASE);//系统版本
		    	/* 设置手机型号 */
                BasicNameValuePair machinemodel_2 = new BasicNameValuePair("machinemodel", android.os.Build.MODEL);//型号
                BasicNameValuePair uid_2 = new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
                pairList.add(version_2);
                pairList.add(userName);
                pairList.add(code);
                pairList.add(openid);
                pairList.add(platFormType_2);
                pairList.add(osversion_2);
                pairList.add(machinemodel_2);
                pairList.add(uid_2);

                final List<NameValuePair> bindParams = new ArrayList<NameValuePair>(pairList);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // BIND_PHONE routes the reply to the branch that stores the login data or
                        // offers registration.
                        HttpClientUtil.getResponseStringFromURL("http://api.bindservice.example/tv-web-mobile/bindMobilePhone.do",bindParams,10000,handler,BIND_PHONE);
                    }
                }).start();

                break;
        }
    }
}
