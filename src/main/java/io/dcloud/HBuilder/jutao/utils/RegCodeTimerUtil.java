/*
 * Runs a countdown on a TextView used as a resend-code button. Each tick disables it and shows the
 * whole seconds left, and onFinish restores the prompt text, makes it clickable and sets a white
 * background.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

public class RegCodeTimerUtil extends CountDownTimer {

    private Context mContext;

    private TextView btn;

    public RegCodeTimerUtil(Context mContext, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mContext=mContext;
        this.btn=btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        btn.setText(millisUntilFinished/1000+"秒");
        Spannable span = new SpannableString(btn.getText().toString());//获取按钮的文字
        // Integer division truncates, so 59500 ms shows "59秒"; the span then colours everything
        // but the final "秒", here "59", in semi-transparent red.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#AAFF0000")), 0, span.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(span);
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }
}
