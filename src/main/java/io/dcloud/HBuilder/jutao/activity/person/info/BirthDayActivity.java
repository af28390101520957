/*
 * Edits the user's birthday as three separate year, month and day fields, prefilled from a "birth"
 * extra in year-month-day form. On confirm, onClick validates the numbers and then closes the
 * screen, asks for a correction, or sends the new value (or an empty value to clear it) to the
 * user edit endpoint. The reply comes back to the handler under MODIFY_INFO, which parses it and,
 * on success, returns the updated info to the caller with RESULT_OK before finishing. A 0 in all
 * three fields is the request to clear the birthday.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

//修改生日
public class BirthDayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code passed with each request and matched in the handler; the handler reacts only to
     * this value.
     */
    private static final int MODIFY_INFO = 0;
    private EditText birthYear, birthMonth, birthDate;
    /**
     * The birthday passed in by the caller, or null when none was set; it decides whether
     * clearing, or an unchanged value, can simply close the screen.
     */
    private String storeBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        storeBirth = getIntent().getStringExtra("birth");
        initView();
    }

    private void initView() {
        initTopView();
        initBirth();
    }

    // 初始化头部的布局
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    // 初始化生日
    private void initBirth() {
        birthYear = (EditText) findViewById(R.id.birth_year);
        birthMonth = (EditText) findViewById(R.id.birth_month);
        birthDate = (EditText) findViewById(R.id.birth_date);
        // 设置生日
        if (storeBirth != null) {
            // Expects at least three dash-separated parts; for "1990-5-3" the fields receive 1990,
            // 5 and 3.
            String[] birthArray = storeBirth.split("-");
            birthYear.setText(birthArray[0]);
            birthMonth.setText(birthArray[1]);
            birthDate.setText(birthArray[2]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                finish();
                break;
            // 确定修改数据
            case R.id.tv_confirm:
                // 生日时间的验证,如果通过,提交到服务器
                String yearStr = birthYear.getText().toString().trim();
                String monthStr = birthMonth.getText().toString().trim();
                String dateStr = birthDate.getText().toString().trim();
                // The checks are nested, so a submit or finish is reached only when year, month
                // and day are all non-empty; any empty field makes the tap do nothing.
                if (!yearStr.equals("")) {
                    int year = Integer.parseInt(yearStr);
                    // Zero is let through here because an all-zero entry means clearing the
                    // birthday.
                    if (year < 1900 && year != 0) {
                        // 输入的年份小于1900年
                        BaseUtils.showToast(mContext, "请输入1900年以上的年份!");
                        return;
                    }
                    if (!monthStr.equals("")) {
                        // 月份输入不为空
                        int month = Integer.parseInt(monthStr);
                        // A zero month passes for the same reason, as part of the clear case.
                        if (month != 0 && (month > 12 || month < 1)) {
                            BaseUtils.showToast(this, "请输入正确的月份(1-12)");
                            return;
                        }
                        if (!dateStr.equals("")) {
                            int date = Integer.parseInt(dateStr);
                            // Picks the 30-day months without a table: below 8 the even months are
                            // short, and from 8 on the odd ones are. Month 4 gives true == true
                            // and month 9 gives false == false, so both land here, while month 8
                            // gives false == true and goes to the 31-day branch. February is then
                            // split out inside this branch.
                            if (date != 0 && (month < 8) == (month % 2 == 0)) {
                                // 2月及30天的月份
                                if (month == 2) {
                                    // Gregorian leap rule: 2000 is divisible by 400 and gets 29
                                    // days, while 1900 is divisible by 100 but not by 400 and gets
                                    // 28.
                                    if ((year % 4 == 0 && year % 100 != 0)
                                            || (year % 400 == 0)) {
                                        // 闰年(29天)
                                        if (date > 29 || date < 1) {
                                            BaseUtils.showToast(this,
                                                    "检测到您输入的年份是闰年2月,请输入正确的日期(1-29)");
                                            return;
                                        }
                                    } else {
                                        // 平年(28天)
                                        if (date > 28 || date < 1) {
                                            BaseUtils.showToast(this,
                                                    "检测到您输入的年份是平年2月,请输入正确的日期(1-28)");
                                            return;
                                        }
                                    }
                                } else {
                                    // 其他月份,30天
                                    if (date > 30 || date < 1) {
                                        BaseUtils.showToast(this,
                                                "检测到您输入的是普通月份30天,请输入正确的日期(1-30)");
                                        return;
                                    }
                                }
                            } else if (date != 0) {
                                // 31天的月份
                                if (date > 31 || date < 1) {
                                    BaseUtils
                                            .showToast(this,
                                                    "检测到您输入的月份是普通月份31天,请输入正确的日期(1-31)");
                                    return;
                                }
                            }
                            // Zero handling comes after the range checks. All three zero means
                            // clear: with nothing stored the screen just closes, otherwise an
                            // empty birthDay is sent. A mix such as 1990, 0, 3 is rejected below.
                            if (year == 0 && month == 0 && date == 0) {
                                // 清空生日
                                if (storeBirth == null) {
                                    // 关闭界面
                                    finish();
                                } else {
                                    // 把生日改为空,传过去
                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.shop.example/tv-web-mobile/user/edit.do",
                                            new String[]{"birthDay",
                                                    "asign"},
                                            new String[]{"",
                                                    BaseUtils.getAsignData(mContext)},
                                            MODIFY_INFO, handler,
                                            10);
                                }
                            } else if (year == 0 || month == 0 || date == 0) {
                                BaseUtils.showToast(this, "请输入正确的年月日");
                            } else {
                                // 设置生日
                                String birth = year + "-" + month + "-"
                                        + date;
                                // The value is built from the parsed numbers without zero padding,
                                // so 1990, 05, 03 becomes "1990-5-3"; when no birthday was stored
                                // it is always sent.
                                if (storeBirth == null) {
                                    HttpUtil.getDataFromNetwork(
                                            mContext,
                                            "http://api.shop.example/tv-web-mobile/user/edit.do",
                                            new String[]{"birthDay",
                                                    "asign"},
                                            new String[]{
                                                    birth,
                                                    BaseUtils.getAsignData(mContext)},
                                            MODIFY_INFO, handler,
                                            10);
                                } else {
                                    // An unchanged value closes the screen without a request; the
                                    // comparison is on the text, so it matches only when
                                    // storeBirth has the same unpadded form.
                                    if (birth.equals(storeBirth)) {
                                        // 关闭界面
                                        finish();
                                    } else {
                                        HttpUtil.getDataFromNetwork(
                                                mContext,
                                                "http://api.shop.example/tv-web-mobile/user/edit.do",
                                                new String[]{"birthDay",
                                                        "asign"},
                                                new String[]{
                                                        birth,
                                                        BaseUtils
                                                                .getAsignData(mContext)},
                                                MODIFY_INFO, handler,
                                                10);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The handler is created with the activity, so it delivers on the thread that built it;
     * HttpUtil is given this handler and MODIFY_INFO, and the reply arrives here with the response
     * text in msg.obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case MODIFY_INFO:
                    // The reply is read as MyInfo, and success means BaseUtils.isSuccess maps the
                    // return code to the text 成功; otherwise the server's message is shown and the
                    // screen stays open.
                    MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                    String code = myInfo.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        BaseUtils.showToast(BirthDayActivity.this,
                                "恭喜您,生日修改成功!");
                        MyInfoData myInfoData = myInfo.getData();

                        // 把数据带回上一界面
                        Intent intent = new Intent();
                        // The updated info goes back under the key "myInfoData", so the calling
                        // screen can refresh from the result without another request.
                        intent.putExtra("myInfoData", myInfoData);
                        BirthDayActivity.this.setResult(RESULT_OK,
                                intent);
                        finish();
                    } else {
                        BaseUtils.showToast(BirthDayActivity.this,
                                myInfo.getReturnMsg());
                    }
                    break;
            }
        };
    };
}
