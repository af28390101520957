/*
 * Changes the account's mobile number in two server steps: request an SMS code for the new number,
 * then submit the number together with that code. Each step validates input on the UI thread,
 * builds name-value parameters, and posts them from a new background thread. The result comes back
 * to the shared handler, tagged GET_PIN or MODIFY_PHONE. The isGetPin flag and the countdown timer
 * link the steps: submitting is refused until a code request has succeeded. On success the new
 * number is returned to the caller and the screen closes.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.RegCodeTimerUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyNumberActivity extends BaseActivity implements View.OnClickListener {
    private static final int GET_PIN = 0;
    private static final int MODIFY_PHONE = 1;
    /**
     * newNumber holds the new phone number and mConfirmNumber the SMS code typed by the user.
     */
    private EditText newNumber, mConfirmNumber;
    /**
     * Reused parameter buffer; it is cleared before each request and copied before the thread
     * starts.
     */
    private List<NameValuePair> pairList = new ArrayList<NameValuePair>();
    /**
     * mobilePhone is the current number from the "phone" extra. telephone is reread from the input
     * on every click and later returned as the result.
     */
    private String mobilePhone, telephone;
    /**
     * True only after the server accepts a code request, and reset to false at each tap on the
     * code button.
     */
    private boolean isGetPin;
    private TextView getPin;
    /**
     * Created only when a code request succeeds; it is null until then, hence the null check in
     * onDestroy.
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
        // Cancelling here stops the countdown from running on the views after the screen is gone.
        if (regCodeTimerUtil != null) {
            regCodeTimerUtil.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        initTopView();
        initBodyView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改手机号");
        ivBack.setOnClickListener(this);
    }

    private void initBodyView() {
        newNumber = (EditText) findViewById(R.id.et_r_phone);
        mConfirmNumber = (EditText) findViewById(R.id.et_confirm);
        getPin = (TextView) findViewById(R.id.get_pin);
        getPin.setOnClickListener(this);
        findViewById(R.id.bt_modify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        telephone = newNumber.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_pin:
                // Cleared before validation, so even a rejected tap invalidates an earlier
                // successful code request.
                isGetPin = false;
                if (TextUtils.isEmpty(telephone)) {
                    BaseUtils.showToast(this, "亲,电话号码不能为空!");
                } else if (telephone.length() != 11) {
                    BaseUtils.showToast(this, "请确认您输入的手机号是11位数字");
                } else if (!BaseUtils.isMobile(telephone)) {
                    BaseUtils.showToast(this, "请确认您输入的手机号为11位合法号码!");
                } else {
                    pairList.clear();
                    BasicNameValuePair mobilephone = new BasicNameValuePair("mobilephone", telephone);
                    BasicNameValuePair asign = new BasicNameValuePair("asign", BaseUtils.getAsignData(mContext));
                    BasicNameValuePair platformtype = new BasicNameValuePair("platformtype", "2");
                    BasicNameValuePair osVersion = new BasicNameValuePair("osversion", Build.VERSION.RELEASE);
                    BasicNameValuePair modelName = new BasicNameValuePair("machinemodel", Build.MODEL);
                    // An empty user id is sent as "0" rather than an empty string.
                    BasicNameValuePair uid = new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
                    pairList.add(mobilephone);
                    pairList.add(asign);
                    pairList.add(platformtype);
                    pairList.add(osVersion);
                    pairList.add(modelName);
                    pairList.add(uid);
                    // Disabled to block duplicate requests. It is re-enabled only by a failure
                    // reply; on success the countdown takes over the button.
                    getPin.setClickable(false);
                    // The thread gets its own copy, so a later click that clears pairList cannot
                    // change parameters still being sent.
                    final List<NameValuePair> params = new ArrayList<NameValuePair>(pairList);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HttpClientUtil.getResponseStringFromURL("http://api.videohub.example/tv-web-mobile/user/getPhoneCode.do", params, 10000, handler, GET_PIN);
                        }
                    }).start();
                }
                break;
            case R.id.bt_modify:
                // The checks run in order and stop at the first failure: phone empty, length not
                // 11, isMobile rejects it, phone equal to the current number, code empty, code
                // length not 6, code not numeric, no successful code request. For example, a valid
                // new number with code "12a456" fails at the numeric check.
                String confirmnumber = mConfirmNumber.getText().toString().trim();
                if (TextUtils.isEmpty(telephone)) {
                    BaseUtils.showToast(this, "亲,手机号码不能为空哦!");
                } else if (telephone.length() != 11) {
                    BaseUtils.showToast(this, "请确认您输入的手机号码是11位");
                } else if (!BaseUtils.isMobile(telephone)) {
                    BaseUtils.showToast(this, "请确认您输入的手机号码是11位合法号码");
                } else if (telephone.equals(mobilePhone)) {
                    BaseUtils.showToast(this, "请输入新的11位手机号码,请勿输入原手机号");
                } else if (TextUtils.isEmpty(confirmnumber)) {
                    BaseUtils.showToast(this, "亲,验证码不能为空");
                } else if (confirmnumber.length() != 6) {
                    BaseUtils.showToast(this, "请确认输入的是6位数字");
                } else if (!BaseUtils.isNumeric(confirmnumber)) {
                    BaseUtils.showToast(this, "请确认您输入的是6位纯数字");
                } else if (!isGetPin) {
                    BaseUtils.showToast(this, "检测到您未获取验证码,请点击获取验证码");
                } else {
                    pairList.clear();
                    BasicNameValuePair phone = new BasicNameValuePair("mobilephone", telephone);
                    BasicNameValuePair pin = new BasicNameValuePair("code", confirmnumber);
                    BasicNameValuePair asign = new BasicNameValuePair("asign", BaseUtils.getAsignData(mContext));
                    BasicNameValuePair platformtype = new BasicNameValuePair("platformtype", "2");
                    BasicNameValuePair osVersion = new BasicNameValuePair("osversion", Build.VERSION.RELEASE);
                    BasicNameValuePair modelName = new BasicNameValuePair("machinemodel", Build.MODEL);
                    BasicNameValuePair uid = new BasicNameValuePair("uid", TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
                    pairList.add(phone);
                    pairList.add(pin);
                    pairList.add(asign);
                    pairList.add(platformtype);
                    pairList.add(osVersion);
                    pairList.add(modelName);
                    pairList.add(uid);
                    final List<NameValuePair> params = new ArrayList<NameValuePair>(pairList);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            HttpClientUtil.getResponseStringFromURL("http://api.videohub.example/tv-web-mobile/user/setUserMobilephone.do", params, 10000, handler, MODIFY_PHONE);
                        }
                    }).start();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case GET_PIN: {
                    // A success reply arms the submit step and starts a 60000 ms countdown with
                    // 1000 ms ticks on the code button.
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        isGetPin = true;
                        regCodeTimerUtil = new RegCodeTimerUtil(mContext, 60000, 1000, getPin);
                        regCodeTimerUtil.start();
                    } else {
                        getPin.setClickable(true);
                        BaseUtils.showToast(ModifyNumberActivity.this, collection.getReturnMsg());
                    }
                    break;
                }
                case MODIFY_PHONE: {
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        // Reaching this branch needs isGetPin, which is only set where the timer
                        // is created, so regCodeTimerUtil is non-null here.
                        regCodeTimerUtil.cancel();
                        Intent intent = new Intent();
                        // The new number travels back under the "myInfoData" key as a plain
                        // string.
                        intent.putExtra("myInfoData", telephone);
                        setResult(Activity.RESULT_OK, intent);
                        BaseUtils.showToast(ModifyNumberActivity.this, "恭喜您,手机号修改成功!");
                        finish();
                    } else {
                        BaseUtils.showToast(ModifyNumberActivity.this, collection.getReturnMsg());
                    }
                    break;
                }
            }
        }

        ;
    };
}
