/*
 * Shows a two-field new-password form, and on an OK tap checks that the password and its
 * confirmation are non-empty and equal. A toast reports the first failed check. The back icon
 * closes the screen. Beyond the two field references set in onCreate, the activity keeps no state.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.HBuilder.jutao.R;

public class LoseConfirmActivity extends Activity implements View.OnClickListener {

    private EditText mPasswordEt;
    private EditText mPasswordAEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_password_ok);
        initView();
    }

    private void initView() {
        initTopView();
        initEditView();
        initButton();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("忘记密码");
        ivBack.setOnClickListener(this);
    }

    private void initEditView() {
        mPasswordEt = (EditText) findViewById(R.id.et_l_psd);
        mPasswordAEt = (EditText) findViewById(R.id.et_l_confirm_psd);
    }

    private void initButton() {
        Button btOk = (Button) findViewById(R.id.bt_ok);
        btOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                String password = mPasswordEt.getText().toString().trim();
                String passwordA = mPasswordAEt.getText().toString().trim();
                // Checks run in order, so with both fields empty only the first message appears.
                // Text is trimmed, so spaces alone count as empty, and passwords that differ only
                // in outer spaces compare equal. Matching passwords pass with no message.
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "亲,请输入密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(passwordA)) {
                    Toast.makeText(this, "亲,请输入确认密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(passwordA)) {
                    Toast.makeText(this, "亲,两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
