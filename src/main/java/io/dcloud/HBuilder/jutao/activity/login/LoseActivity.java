/*
 * Lets a user reset a forgotten password by phone number. A tap on the pin link checks the
 * 11-digit number and posts it on a background thread. A tap on the complete button checks the
 * number, the 6-digit pin and the new password, then posts a reset request. Both requests report
 * back through one Handler, keyed by GET_PIN or FIND_PASSWORD, which parses the response with gson
 * into Collection. A successful pin response sets isGetPin and starts a 60-second countdown, and
 * submission is refused until that flag is set. Watchers on all four fields decide whether the
 * complete button looks enabled and accepts clicks.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.MD5;
import io.dcloud.HBuilder.jutao.utils.RegCodeTimerUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoseActivity extends BaseActivity implements View.OnClickListener {

    private EditText mUserNameEdit;
    private EditText mPinEdit;
    private EditText mPasswordEt;
    private EditText mPasswordAEt;
    private TextView getPin;
    private TextView btNext;
    /**
     * True only after the latest pin request got a success code. It is cleared each time a new pin
     * request starts, so the reset cannot be submitted against a failed or superseded request.
     */
    private boolean isGetPin;
    /**
     * Phone number read fresh from the first field at the start of every click, whichever view was
     * tapped.
     */
    private String userName;
    /**
     * Message codes that tell handleMessage which response it received; each background request
     * passes its own code along with the handler.
     */
    private static final int GET_PIN = 0;
    private static final int FIND_PASSWORD = 1;
    //用户自定义的倒计时类
    private RegCodeTimerUtil timer;
    /**
     * Built during field initialisation on the UI thread, so the no-argument Handler binds to the
     * main looper. That lets handleMessage touch views and show toasts even though the requests
     * run on worker threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The response body is expected as a String in msg.obj; any other object type would
            // throw ClassCastException at this cast.
            String result = (String) msg.obj;
            switch (msg.what) {
                case GET_PIN:
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code = collection.getReturnCode();
                    // Success is judged by the text that BaseUtils.isSuccess returns for the code,
                    // compared with "成功", not by the code itself.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        isGetPin = true;
                        //构造倒计时对象
                        timer = new RegCodeTimerUtil(mContext, 60 * 1000, 1000, getPin);
                        timer.start();//开始计时
                    } else {
                        // On failure the pin link becomes tappable again so the user can retry,
                        // and the server's message is shown.
                        getPin.setClickable(true);
                        BaseUtils.showToast(LoseActivity.this, collection.getReturnMsg());
                    }
                    break;
                case FIND_PASSWORD:
                    Collection collection2 = gson.fromJson(result, Collection.class);
                    String returnCode = collection2.getReturnCode();
                    if (BaseUtils.isSuccess(returnCode).equals("成功")) {
                        // timer is non-null here because submission requires isGetPin, and
                        // isGetPin is only set right before the timer is created.
                        timer.cancel();
                        BaseUtils.showToast(LoseActivity.this,"修改密码成功");
                        finish();
                    } else {
                        BaseUtils.showToast(LoseActivity.this, collection2.getReturnMsg());
                    }
                    break;
            }
        }
    };
    /**
     * Shared scratch list rebuilt by both click paths; each request thread receives its own copy
     * instead of this list.
     */
    private List<NameValuePair> pairList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_password);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it does not outlive the activity; timer stays null if no
        // pin request ever succeeded.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //实例化视图的方法
    private void initView() {
        initTopView();
        initEditView();
        initButton();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("忘记密码");
    }

    private void initEditView() {
        mUserNameEdit = (EditText) findViewById(R.id.et_l_phone);
        mPinEdit = (EditText) findViewById(R.id.et_l_confirm);
        mPasswordEt = (EditText) findViewById(R.id.et_l_psd);
        mPasswordAEt = (EditText) findViewById(R.id.et_l_confirm_psd);
        setTextChangedListener(mUserNameEdit);
        setTextChangedListener(mPinEdit);
        setTextChangedListener(mPasswordEt);
        setTextChangedListener(mPasswordAEt);
        getPin = (TextView) findViewById(R.id.get_l_pin);
        getPin.setOnClickListener(this);
    }

    private void initButton() {
        btNext = (TextView) findViewById(R.id.bt_complete);
    }

    /**
     * The same watcher goes on each of the four fields, so any edit re-checks all four, not just
     * the edited one.
     */
    private void setTextChangedListener(final EditText view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            //在未改变文字之前的操作
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            //改变文本时操作
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is checked, so a field holding only spaces counts as empty. With
                // any field empty the button gets the disabled look and stops accepting clicks.
                if (TextUtils.isEmpty(mUserNameEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(mPinEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(mPasswordEt.getText().toString().trim()) ||
                        TextUtils.isEmpty(mPasswordAEt.getText().toString().trim())) {
                    btNext.setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
                    btNext.setTextColor(getResources().getColor(R.color.improve_info_confirm_no_text));
                    btNext.setClickable(false);
                } else {
                    btNext.setBackgroundResource(R.drawable.shape_improve_info_confirm);
                    btNext.setTextColor(getResources().getColor(R.color.white));
                    // setOnClickListener also makes the view clickable again, undoing an earlier
                    // setClickable(false). btNext has no listener at all until all four fields
                    // first hold text.
                    btNext.setOnClickListener(LoseActivity.this);
                }
            }

            @Override
            //改变文字之后
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so the submit branch and the pin branch both use the same trimmed
        // number.
        userName = mUserNameEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_complete:
                String pin = mPinEdit.getText().toString().trim();
                String firstPassword = mPasswordEt.getText().toString().trim();
                String secondPassword = mPasswordAEt.getText().toString().trim();
                // Checks run in order and only the first failure is reported: 11-digit length,
                // mobile format, pin length 6, pin digits only, a successful pin request, password
                // length, then matching entries.
                if (userName.length() != 11) {
                    BaseUtils.showToast(this, "请确认您输入的电话号码是11位数字");
                } else if (!BaseUtils.isMobile(userName)) {
                    BaseUtils.showToast(this, "请确认您输入的电话号码是11位合法号码");
                } else if (pin.length() != 6) {
                    BaseUtils.showToast(this, "请确认您输入的验证码是6位数字");
                } else if (!BaseUtils.isNumeric(pin)) {
                    BaseUtils.showToast(this, "请确认您输入的验证码是6位纯数字");
                } else if (!isGetPin) {
                    BaseUtils.showToast(this, "检查到您未获取验证码,请您进行获取验证码操作!");
                } else if ((firstPassword.length() < 6 || firstPassword.length() > 16)
                        && (secondPassword.length() < 6 || secondPassword.length() > 16)) {
                    BaseUtils.showToast(this, "您输入的密码长度有误,请控制在6-16密码数");
                    // Clearing both password fields fires the watchers, which disable the button
                    // until both are typed again.
                    mPasswordEt.setText("");
                    mPasswordAEt.setText("");
                } else if (!firstPassword.equals(secondPassword)) {
                    BaseUtils.showToast(this, "您两次输入的密码不一致,请重新输入");
                    mPasswordEt.setText("");
                    mPasswordAEt.setText("");
                } else {
                    btNext.setBackgroundResource(R.drawable.shape_improve_info_confirm);
                    // The password sent is MD5 applied twice: the hash of firstPassword is hashed
                    // again, reusing secondPassword, whose typed value was already shown equal to
                    // firstPassword.
                    secondPassword = MD5.encoderByMd5(firstPassword);
                    secondPassword = MD5.encoderByMd5(secondPassword);
                    // Cleared first so fields left from a pin request are not sent twice. This
                    // request sends the same fields as the pin request plus code and password.
                    pairList.clear();
                    NameValuePair appVersion = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
                    NameValuePair phone = new BasicNameValuePair("mobilephone", userName);
                    NameValuePair code = new BasicNameValuePair("code", pin);
                    NameValuePair password = new BasicNameValuePair("password", secondPassword);
                    NameValuePair type = new BasicNameValuePair("platformtype", "2");
                    NameValuePair osVersion = new BasicNameValuePair("osversion", Build.VERSION.RELEASE);
                    NameValuePair machineModel = new BasicNameValuePair("machinemodel", Build.MODEL);
                    // uid falls back to "0" when BaseUtils.getUserId returns null or an empty
                    // string.
                    NameValuePair uid = new BasicNameValuePair("uid", TextUtils
                            .isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
                    pairList.add(appVersion);
                    pairList.add(phone);
                    pairList.add(code);
                    pairList.add(password);
                    pairList.add(type);
                    pairList.add(osVersion);
                    pairList.add(machineModel);
                    pairList.add(uid);
                    // Copied so the worker thread's list cannot change if another click clears
                    // pairList while the request runs.
                    final List<NameValuePair> findParams = new ArrayList<>(pairList);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the UI thread with a 10000 argument and the FIND_PASSWORD
                            // code, so its result lands in handleMessage's FIND_PASSWORD branch.
                            HttpClientUtil.getResponseStringFromURL("http://api.service.example/tv-web-mobile/user/setUserPassword.do", findParams,
                                    10000, handler, FIND_PASSWORD);
                        }
                    }).start();
                }
                break;
            case R.id.get_l_pin:
                // Cleared before validation, so even a tap with an invalid number voids an earlier
                // successful pin until a new request succeeds.
                isGetPin = false;
                if (TextUtils.isEmpty(userName)) {
                    BaseUtils.showToast(LoseActivity.this, "亲,电话号码不能为空!");
                } else if (userName.length() != 11) {
                    // 判断 当手机号码长度不为11的时候
                    BaseUtils.showToast(LoseActivity.this, "请确认您输入的电话号码是11位数字");
                } else if (!BaseUtils.isMobile(userName)) {
                    //判断是否是11位合法数字
                    BaseUtils.showToast(LoseActivity.this, "请确认您输入的电话号码是11位合法号码");
                } else {
                    pairList.clear();
                    //将各个数据填入pairList对象中
                    NameValuePair appVersion = new BasicNameValuePair("appversion", BaseUtils.getVersion(mContext));
                    NameValuePair phone = new BasicNameValuePair("mobilephone", userName);
                    NameValuePair type = new BasicNameValuePair("platformtype", "2");
                    NameValuePair osVersion = new BasicNameValuePair("osversion", Build.VERSION.RELEASE);
                    NameValuePair machineModel = new BasicNameValuePair("machinemodel", Build.MODEL);
                    NameValuePair uid = new BasicNameValuePair("uid", TextUtils
                            .isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext));
                    pairList.add(appVersion);
                    pairList.add(phone);
                    pairList.add(type);
                    pairList.add(osVersion);
                    pairList.add(machineModel);
                    pairList.add(uid);
                    // Blocks repeat taps while the request is in flight; handleMessage re-enables
                    // the link only on a failure response.
                    getPin.setClickable(false);
                    final List<NameValuePair> pinParams = new ArrayList<>(pairList);
                    //开启线程,正式进入获取验证码请求阶段.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The result returns to handleMessage under GET_PIN, where success
                            // starts the countdown.
                            HttpClientUtil.getResponseStringFromURL("http://api.service.example/tv-web-mobile/user/getRwdCode.do", pinParams,
                                    10000, handler, GET_PIN);
                        }
                    }).start();

                }
                break;
        }
    }

}
