/*
 * A translucent chooser opens either CreateVideoActivity or CreateVideoImageActivity and then
 * closes itself. It lifts its label off the bottom edge by one fifth of the display width stored
 * in preferences.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class SelectWayActivity extends Activity implements View.OnClickListener{

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectway);
        mContext = SelectWayActivity.this;

        // The stored width is read from the "config" preferences under the key "dwidth".
        int dWidth = SPUtil.getInt("config", mContext, "dwidth");


        RelativeLayout mainrl = (RelativeLayout) findViewById(R.id.sw_mainll);
        TextView sw_mtv = (TextView) findViewById(R.id.sw_mtv);

        ImageView sw_finish = (ImageView) findViewById(R.id.sw_finish);
        ImageView sw_phone = (ImageView) findViewById(R.id.sw_phone);
        ImageView sw_computer = (ImageView) findViewById(R.id.sw_computer);

        // Alpha runs from 0 to 255, so the main background is mostly opaque (220) and the label
        // background is nearly transparent (20).
        mainrl.getBackground().setAlpha(220);
        sw_mtv.getBackground().setAlpha(20);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sw_mtv.getLayoutParams();
        // The bottom margin is one fifth of the stored width. For example, a width of 1080 gives a
        // margin of 216.
        lp.bottomMargin = dWidth / 5;

        sw_mtv.setLayoutParams(lp);

        sw_phone.setOnClickListener(this);
        sw_computer.setOnClickListener(this);
        sw_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sw_phone:
                StartActivityUtil.startActivity(mContext, CreateVideoActivity.class, null);
                break;
            case R.id.sw_computer:
                StartActivityUtil.startActivity(mContext, CreateVideoImageActivity.class, null);
                break;
        }
        // finish runs after every click, including the close button, so the chooser never stays
        // under the screen it opens.
        finish();

    }
}
