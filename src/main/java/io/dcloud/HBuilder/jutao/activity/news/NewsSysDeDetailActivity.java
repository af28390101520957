/*
 * Shows one message's detail from the TIME and CONTENT extras of the starting intent. TIME is
 * split at spaces into the left and right time labels, and CONTENT fills the body text. With no
 * extras the views stay empty.
 */
package io.dcloud.HBuilder.jutao.activity.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;

/**
 * @描述 消息详情
 */
public class NewsSysDeDetailActivity extends Activity{

    private ImageView iv_back;
    private TextView tv_time_left;
    private TextView tv_time_right;
    private TextView tv_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_sys_detial);
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String time = bundle.getString("TIME");
            String content = bundle.getString("CONTENT");
            String[] times = getRightLeftTime(time);
            // Without a space in TIME no split happens and both time labels stay empty; with more
            // than one space only the first two parts appear.
            if (times != null && times.length > 1) {
                tv_time_left.setText(times[0]);
                tv_time_right.setText(times[1]);
            }
            tv_detail.setText(content);
        }
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_time_left = (TextView) findViewById(R.id.tv_time_left);
        tv_time_right = (TextView) findViewById(R.id.tv_time_right);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 用空格截取左右边的时间
    private String[] getRightLeftTime(String time) {
        // Splitting happens on every single space: "A B" gives {"A", "B"}, and two spaces in a row
        // give an empty middle element. Null, or text with no space, returns null.
        if (time != null) {
            if (time.contains(" ")) {
              return time.split(" ");
            }
        }
        return null;
    }
}
