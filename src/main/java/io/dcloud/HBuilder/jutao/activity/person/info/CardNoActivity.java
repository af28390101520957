/*
 * Edits the user's ID card number, starting from a "cardNo" extra. On confirm, onClick checks for
 * an empty entry, then the length, then the digit pattern, and sends a changed number to the user
 * edit endpoint. The handler receives the reply under CARD_NO and, on success, passes the updated
 * info back with RESULT_OK and closes the screen.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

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
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

//修改身份证号码
public class CardNoActivity extends BaseActivity implements View.OnClickListener {
    private static final int CARD_NO = 0;
    private EditText etCard;
    /**
     * The number from the caller, or null; it prefills the field and is used to skip sending an
     * unchanged value.
     */
    private String cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_no);
        Intent intent = getIntent();
        if (intent != null) {
            cardNo = intent.getStringExtra("cardNo");
        }
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        etCard = (EditText) findViewById(R.id.et_card_no);
        etCard.setText(cardNo == null ? "" : cardNo);
    }

    // 验证身份证号码是否有效
    public static boolean personIdValidation(String text) {
        // Each pattern must match the whole string: 15 digits, 18 digits, or 17 digits followed by
        // x or X. Only the shape of the characters is checked, so any 18-digit string such as
        // 123456789012345678 passes; text must not be null.
        String regx = "[0-9]{17}[xX]";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 修改身份证,发给服务器
            case R.id.tv_confirm:
                String cardNum = etCard.getText().toString().trim();
                if (TextUtils.isEmpty(cardNum)) {
                    BaseUtils.showToast(this, "请输入身份证号");
                    return;
                }
                // The length check runs before the pattern check so that the user gets a message
                // about the length specifically.
                if (cardNum.length() != 15 && cardNum.length() != 18) {
                    BaseUtils.showToast(this, "请输入15或者18位身份证号");
                    return;
                }
                if (!personIdValidation(cardNum)) {
                    BaseUtils.showToast(this, "请输入15或者18位有效的身份证件号");
                    return;
                }
                // 发到服务器
                if (cardNum.equals(cardNo)) {
                    // An unchanged number returns without a request and leaves the screen open.
                    return;
                } else {
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.shop.example/tv-web-mobile/user/edit.do", new String[]{
                                    "idCardNo", "asign"}, new String[]{
                                    cardNum, BaseUtils.getAsignData(mContext)},
                            CARD_NO, handler, 10);
                }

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
                case CARD_NO:
                    // Success means the return code maps to 成功; on failure the server's message is
                    // shown and the user stays on the screen to retry.
                    MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                    String code = myInfo.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        BaseUtils.showToast(CardNoActivity.this,
                                "恭喜您,身份认证成功!");
                        MyInfoData myInfoData = myInfo.getData();
                        // 把数据带回上一界面
                        Intent intent = new Intent();
                        intent.putExtra("myInfoData", myInfoData);
                        CardNoActivity.this.setResult(RESULT_OK,
                                intent);
                        finish();
                    } else {
                        BaseUtils.showToast(CardNoActivity.this,
                                myInfo.getReturnMsg());
                    }
                    break;
            }
        }

    };
}
