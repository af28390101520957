package io.dcloud.HBuilder.jutao.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.person.info.MyInfoActiviy;
import io.dcloud.HBuilder.jutao.bean.myinfo.wchat.WXInfo;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

/**
 * WeChat hands the result of a sign-in request (SendAuth) to this screen. The code is traded for
 * an access token, the token for the user's profile, and the profile goes to the screen that asked:
 * wxconfig/wx "login" is LoginActivity, "bind" is MyInfoActiviy.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
	private static final int ACCESS_TOKEN = 0;
	private static final int USER_INFO = 1;

	private IWXAPI api;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case ACCESS_TOKEN:
				try {
					JSONObject json = new JSONObject(result);
					String accessToken = json.optString("access_token");
					String openId = json.optString("openid");
					if (accessToken.length() > 0 && openId.length() > 0) {
						HttpUtil.getDataFromNetwork(mContext, "https://api.weixin.qq.com/sns/userinfo?access_token="
								+ accessToken + "&openid=" + openId, null, null, USER_INFO, handler, 11);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case USER_INFO:
				WXInfo info = gson.fromJson(result, WXInfo.class);
				String wx = SPUtil.getString("wxconfig", mContext, "wx");
				if (info != null && info.getOpenid() != null) {
					if ("login".equals(wx)) {
						LoginActivity.getInstance().weiChatLogin(info);
					} else if ("bind".equals(wx)) {
						MyInfoActiviy.getInstance().weiChatLogin(info);
					}
				}
				// Each login or bind sets the flag again before it asks WeChat.
				SPUtil.clearSP("wxconfig", mContext);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 is success; a refusal or a cancel only closes this screen.
		if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
			String code = ((SendAuth.Resp) resp).code;
			HttpUtil.getDataFromNetwork(mContext, "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID
					+ "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code", null, null,
					ACCESS_TOKEN, handler, 11);
		} else {
			SPUtil.clearSP("wxconfig", mContext);
		}
		finish();
	}
}
