/*
 * Small dialog-style screen offering a photo-album choice or cancel; either choice closes it, and
 * the album choice first opens the picker screen with a JUMP marker.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvotro.multiphotopicker.view.PublishActivity;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class JumpPhotoDialogActivity extends Activity implements View.OnClickListener {
    /**
     * Value placed under the "JUMP" key so the picker screen can tell it was opened from here.
     */
    public static final int JUMP=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_photo_dialog);
        FrameLayout fl_cancel= (FrameLayout) findViewById(R.id.fl_cancel);
        TextView tv_photo_album=(TextView)findViewById(R.id.tv_photo_album);
        fl_cancel.setOnClickListener(this);
        tv_photo_album.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_photo_album://相册
                Bundle bundle=new Bundle();
                bundle.putInt("JUMP",JUMP);
                StartActivityUtil.startActivity(this, PublishActivity.class,bundle);
                // Finishing right after starting the picker removes this dialog from the back
                // stack, so returning from the picker skips it.
                finish();
                break;
            case R.id.fl_cancel:
                finish();
                break;
        }
    }
}
