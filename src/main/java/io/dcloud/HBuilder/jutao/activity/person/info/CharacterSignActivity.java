/*
 * Lets the user edit a personal signature of up to 50 characters and save it to the server. The
 * text passed in under the "sign" extra becomes the baseline: onClick compares the edited text
 * with it to decide whether to close at once, ask before discarding, or send an edit request.
 * Replies reach the handler under the MODIFY code. On success the handler caches the new signature
 * in the "config" preferences, returns the updated profile to the caller with RESULT_OK, and
 * closes.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.MaxLengthWatcher;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

public class CharacterSignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed with each edit request; the handler only acts on messages whose what
     * equals it.
     */
    private static final int MODIFY=0;
    private EditText et_character_sign;
    /**
     * Signature the screen opened with; it may be null, and TextUtils.isEmpty treats null the same
     * as "".
     */
    private String storeSign;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                // The reply is parsed as MyInfo JSON. On success the returned data, not the typed
                // text, is what gets cached and handed back, so the caller sees the server's
                // stored value.
                case MODIFY: {
                    MyInfo myInfo = gson.fromJson(result, MyInfo.class);
                    String code = myInfo.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        BaseUtils.showToast(CharacterSignActivity.this,"恭喜您,个人签名设置成功!");
                        MyInfoData myInfoData=myInfo.getData();
                        Intent intent=new Intent();
                        intent.putExtra("myInfoData",myInfoData);
                        // Cached under "personalLabel" so other screens can read the signature
                        // without another request.
                        SPUtil.put("config",mContext,"personalLabel",myInfoData.getPersonalSign());
                        setResult(Activity.RESULT_OK,intent);
                        finish();

                    } else {
                        BaseUtils.showToast(CharacterSignActivity.this,myInfo.getReturnMsg());
                    }
                    break;
                }
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_sign);
        et_character_sign= (EditText) findViewById(R.id.et_character_sign);
        // The watcher receives the 50-character limit and its warning text. onClick also rejects
        // anything over 50, so an over-long value is never sent.
        et_character_sign.addTextChangedListener(new MaxLengthWatcher(mContext,50,et_character_sign,"对不起,您的签名超过了字数限制,请控制在50字范围内"));
        storeSign=getIntent().getStringExtra("sign");
        if(storeSign!=null){
            et_character_sign.setText(storeSign);
            // Puts the cursor after the prefilled text so typing continues at the end.
            et_character_sign.setSelection(storeSign.length());
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }
    /**
     * Confirms discarding unsaved edits: the positive button closes the screen, and the negative
     * button has no listener, so it only dismisses the dialog and keeps the editor open.
     */
    private void showDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setTitle("退出");
        builder.setMessage("亲,要放弃本次修改操作么?");
        builder.setPositiveButton("放弃操作", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("继续修改",null);
        builder.show();
    }
    @Override
    public void onClick(View v) {
        String sign=et_character_sign.getText().toString();
        switch (v.getId()){
            case R.id.iv_back:
                // Back closes silently only when nothing changed: both texts empty, or both equal.
                // For example, storeSign "hi" with the field cleared shows the dialog.
                if(TextUtils.isEmpty(sign)){
                    if(TextUtils.isEmpty(storeSign)){
                        finish();
                    }else {
                        showDialog();
                    }
                }else {
                    if(TextUtils.isEmpty(storeSign)){
                        showDialog();
                    }else {
                        if(sign.equals(storeSign)){
                            finish();
                        }else {
                            showDialog();
                        }
                    }
                }
                break;
            case R.id.tv_confirm:
                // Confirm with an empty field closes if there was no old signature. Otherwise it
                // sends an empty personalSign, which clears the saved one.
                if(TextUtils.isEmpty(sign)){
                    if(TextUtils.isEmpty(storeSign)){
                        finish();
                    }else {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videohub.example/tv-web-mobile/user/edit.do",new String[]{"personalSign","asign"},
                                new String[]{"", BaseUtils.getAsignData(mContext)},MODIFY,handler,10);
                    }
                }else {
                    if(sign.length()>50){
                        BaseUtils.showToast(this,"对不起,您的签名超过了字数限制,请控制在50字范围内");
                    } else {
                        if(TextUtils.isEmpty(storeSign)){
                            HttpUtil.getDataFromNetwork(mContext, "http://api.videohub.example/tv-web-mobile/user/edit.do",new String[]{"personalSign","asign"},
                                    new String[]{sign, BaseUtils.getAsignData(mContext)},MODIFY,handler,10);
                        }else {
                            // An unchanged signature closes without a request, so the server is
                            // contacted only for real changes.
                            if(sign.equals(storeSign)){
                                finish();
                            }else {
                                HttpUtil.getDataFromNetwork(mContext, "http://api.videohub.example/tv-web-mobile/user/edit.do",new String[]{"personalSign","asign"},
                                        new String[]{sign, BaseUtils.getAsignData(mContext)},MODIFY,handler,10);
                            }
                        }
                    }
                }
                break;
        }
    }
}
