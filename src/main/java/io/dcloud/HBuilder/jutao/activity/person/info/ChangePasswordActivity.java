/*
 * Changes the account password from the old password and a new one typed twice. A text watcher on
 * all three fields enables the complete button, and attaches the click listener, only once every
 * field has text, so the confirm branch of onClick is reachable only after that. onClick validates
 * the entries in order, hashes the old and new passwords and posts them to the update-password
 * endpoint. The handler reads the reply under MODIFY and finishes on success.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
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
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.MD5;

//修改密码
public class ChangePasswordActivity extends BaseActivity implements
        View.OnClickListener {
    private static final int MODIFY = 0;
    /**
     * Starts with no click listener and gets one only from the text watcher.
     */
    private TextView bt_complete;
    private EditText et_old_psd, et_confirm_first, et_confirm_second;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
    }

    private void initView() {
        initTopView();
        initEditView();
        initBottomView();
    }

    // 初始化头部布局
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改密码");
        ivBack.setOnClickListener(this);

    }

    // 初始化EditText布局
    private void initEditView() {
        et_old_psd = (EditText) findViewById(R.id.et_old_psd);
        et_confirm_first = (EditText) findViewById(R.id.et_confirm_first);
        et_confirm_second = (EditText) findViewById(R.id.et_confirm_second);
        setTextChangedListener(et_old_psd);
        setTextChangedListener(et_confirm_first);
        setTextChangedListener(et_confirm_second);
    }

    // 初始化bottom布局
    private void initBottomView() {
        bt_complete = (TextView) findViewById(R.id.bt_complete);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 处理修改密码界面完成时的执行事件
            case R.id.bt_complete:
                String oldPassword = et_old_psd.getText().toString().trim();
                String firstPassword = et_confirm_first.getText().toString()
                        .trim();
                String secondPassword = et_confirm_second.getText().toString()
                        .trim();
                // 验证输入的密码
                if (TextUtils.isEmpty(oldPassword)) {
                    BaseUtils.showToast(this, "亲,请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(firstPassword)) {
                    BaseUtils.showToast(this, "亲,请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(secondPassword)) {
                    BaseUtils.showToast(this, "亲,请输入确认密码");
                    return;
                }
                // Length is measured after trim, so "  abc123  " counts as 6 characters; both new
                // entries must be 6 to 16 characters long.
                if ((firstPassword.length() < 6 || firstPassword.length() > 16)
                        || (secondPassword.length() < 6 || secondPassword
                        .length() > 16)) {
                    BaseUtils.showToast(this, "亲,您的密码长度有误,请控制在6-16位密码数");
                    return;
                }
                // On a mismatch both new fields are cleared, which through the text watcher
                // disables the button again until they are retyped.
                if (!firstPassword.equals(secondPassword)) {
                    BaseUtils.showToast(this, "亲,您两次输入的新密码不一致,请重新输入");
                    et_confirm_first.setText("");
                    et_confirm_second.setText("");
                    return;
                }
                // Only the two new fields are cleared here; the old password stays in place.
                if (firstPassword.equals(oldPassword)) {
                    BaseUtils.showToast(this, "亲,请输入新的密码,勿与旧密码一致");
                    et_confirm_first.setText("");
                    et_confirm_second.setText("");
                    return;
                }
                // 提交请求到服务器
                String oldPwd = MD5.encoderByMd5(MD5.encoderByMd5(oldPassword));
                String newPwd = MD5
                        .encoderByMd5(MD5.encoderByMd5(firstPassword));
                HttpUtil.getDataFromNetwork(mContext,
                        "http://api.shop.example/tv-web-mobile/user/updateUserPassword.do", new String[]{
                                "oldPassword", "newPassword", "asign"},
                        new String[]{oldPwd, newPwd,
                                BaseUtils.getAsignData(mContext)}, MODIFY,
                        handler, 10);
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case MODIFY:
                    // The reply is read as Collection only for its return code and message; on
                    // success the screen closes without returning any result to the caller.
                    Collection collection = gson.fromJson(result,
                            Collection.class);
                    String code = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        BaseUtils.showToast(mContext, "恭喜您,修改密码成功!");
                        finish();
                    } else {
                        BaseUtils.showToast(ChangePasswordActivity.this,
                                collection.getReturnMsg());
                    }
                    break;
            }
        }
    };

    private void setTextChangedListener(EditText view) {
        // The same watcher is attached to each of the three fields, and every change re-reads all
        // three, so editing any one field re-evaluates the button.
        view.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any empty field greys the button and makes it unclickable. With all three
                // filled, it is recoloured and given this activity as listener, which on Android
                // also makes the view clickable again.
                if (TextUtils.isEmpty(et_old_psd.getText().toString().trim())
                        || TextUtils.isEmpty(et_confirm_first.getText()
                        .toString().trim())
                        || TextUtils.isEmpty(et_confirm_second.getText()
                        .toString().trim())) {
                    bt_complete
                            .setBackgroundResource(R.drawable.shape_improve_info_confirm_no);
                    bt_complete.setTextColor(getResources().getColor(
                            R.color.improve_info_confirm_no_text));
                    bt_complete.setClickable(false);
                } else {
                    bt_complete
                            .setBackgroundResource(R.drawable.shape_improve_info_confirm);
                    bt_complete
                            .setTextColor(getResources().getColor(R.color.white));
                    bt_complete.setOnClickListener(ChangePasswordActivity.this);
                }
            }

            // Only onTextChanged does work; the other two callbacks are left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
