/*
 * Receives the QQ SDK's login callbacks and re-posts each one as a message to a Handler, so the
 * work runs on the thread that built this listener. On success, the JSON response and openId go
 * through QQData.qqInfo and Gson into a QQ object. The "qq" entry in the "qqconfig" preferences
 * then picks the login screen or the bind screen to receive it. After that the preferences file is
 * cleared. Errors show a toast, a user cancel does nothing, and cancel() silences every later
 * callback.
 */
package io.dcloud.HBuilder.jutao.interf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.person.info.MyInfoActiviy;
import io.dcloud.HBuilder.jutao.bean.myinfo.QQ;
import io.dcloud.HBuilder.jutao.utils.QQData;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import org.json.JSONObject;

public class BaseUIListener implements IUiListener {

    private Context mContext;

    private static final int ON_COMPLETE = 0;
    private static final int ON_ERROR = 1;
    private static final int ON_CANCEL = 2;
    /**
     * Set only by cancel() and never reset, so a cancelled listener stays silent for good.
     */
    private boolean mIsCaneled;
    private String mScope;
    /**
     * Only the three-argument constructor sets this. With the one-argument constructor it stays
     * null and is passed as null to QQData.qqInfo.
     */
    private String openId;

    Gson gson = new Gson();



    public void cancel() {
        mIsCaneled = true;
    }

    public BaseUIListener(Context context) {
        mContext = context;
    }

    public BaseUIListener(Context context, String scope,String openId) {
        mContext = context;
        mScope = scope;
        this.openId = openId;
    }

    @Override
    public void onComplete(Object response) {
        if (!mIsCaneled) {
            Message msg = mHandler.obtainMessage();
            msg.what = ON_COMPLETE;
            msg.obj = response;
            mHandler.sendMessage(msg);

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ON_COMPLETE:
                    JSONObject obj = (JSONObject) msg.obj;

                    String qqInfo = QQData.qqInfo(obj.toString(),openId);
                    QQ qq = gson.fromJson(qqInfo, QQ.class);
                    // Reads "qqconfig"/"qq" again for each test. If the value is neither "login"
                    // nor "bind", the parsed QQ is dropped, but the clear below still runs.
                    if(SPUtil.getString("qqconfig", mContext,"qq") != null && SPUtil.getString("qqconfig", mContext,"qq").equals("login")) {
                        LoginActivity.getInstance().QQLogin(qq);
                    }else if(SPUtil.getString("qqconfig", mContext,"qq") != null && SPUtil.getString("qqconfig", mContext,"qq").equals("bind")){
                        MyInfoActiviy.getInstance().QQLogin(qq);
                    }
                    // Runs after every success, so a later success does nothing unless the flag is
                    // written again first.
                    SPUtil.clearSP("qqconfig", mContext);

                    break;
                case ON_ERROR:
                    UiError error = (UiError) msg.obj;
                    Toast.makeText(mContext, error.errorMessage, Toast.LENGTH_SHORT).show();

                    break;
                case ON_CANCEL:

                    break;
            }
        }
    };

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onError(UiError error) {
        if (!mIsCaneled) {
            Message msg = mHandler.obtainMessage();
            msg.what = ON_ERROR;
            msg.obj = error;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel() {
        if (!mIsCaneled) {
            Message msg = mHandler.obtainMessage();
            msg.what = ON_CANCEL;
            mHandler.sendMessage(msg);
        }
    }

}
