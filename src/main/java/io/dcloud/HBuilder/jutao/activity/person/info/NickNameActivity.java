/*
 * Lets the user edit a nickname passed in under the "nickName" extra, checks it when confirm is
 * tapped, and posts it with device and user fields on a background thread. The reply is parsed by
 * handler as message 0. On success the new nickname is saved under "newNickname" in the "config"
 * store, and the returned MyInfoData goes back to the caller as the RESULT_OK extra "myInfoData".
 * An unchanged nickname just closes the screen without a request.
 */
package io.dcloud.HBuilder.jutao.activity.person.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpClientUtil;
import io.dcloud.HBuilder.jutao.utils.MaxLengthWatcher;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NickNameActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_nickname;
	private String storeNickName;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// The no-argument Handler is bound to the thread that builds the activity; msg.obj carries
		// the raw JSON reply, parsed with the inherited gson.
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:// 修改昵称
				MyInfo myInfo = gson.fromJson(result, MyInfo.class);
				String code = myInfo.getReturnCode();
				// Only the exact text "成功" from isSuccess counts as success; any other result
				// shows the server's return message and keeps the screen open for another try.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseUtils.showToast(NickNameActivity.this, "恭喜您,昵称修改成功!");
					MyInfoData myInfoData = myInfo.getData();
					Intent intent = new Intent();
					intent.putExtra("myInfoData", myInfoData);
					// 存放新的昵称
					SPUtil.put("config", mContext, "newNickname",
							myInfoData.getNickname());
					// Setting the result before finish() is what lets the caller receive
					// myInfoData together with RESULT_OK.
					setResult(RESULT_OK, intent);
					finish();
				} else {
					BaseUtils.showToast(NickNameActivity.this,
							myInfo.getReturnMsg());
				}

				break;
			}
		};
	};

	private String nickname;
	private List<NameValuePair> pairList = new ArrayList<NameValuePair>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nickname);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		et_nickname.addTextChangedListener(new MaxLengthWatcher(mContext, 15,
				et_nickname, "亲,昵称输入不能超过15个字哦!"));
		// The incoming nickname is kept so confirm can skip the request when nothing changed; the
		// cursor is placed at the end of the prefilled text.
		storeNickName = getIntent().getStringExtra("nickName");
		if (storeNickName != null) {
			et_nickname.setText(storeNickName);
			et_nickname.setSelection(storeNickName.length());
		}
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}

	// 昵称输入过字符过滤
	private boolean userNameFilter(String name) {
		String regEx = "^[\u4e00-\u9fa5a-zA-Z0-9]{1,15}";
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(name);
		// 字符串是否与正则表达式相匹配
		return !matcher.matches();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_confirm:
			// Checks run in order (empty, character set, length, unchanged), and each failure
			// shows a toast and breaks out before any request is built.
			nickname = et_nickname.getText().toString();
			// 再次校验一遍
			if (TextUtils.isEmpty(nickname)) {
				BaseUtils.showToast(mContext, "亲,昵称不能为空~");
				break;
			}
			if (userNameFilter(nickname)) {
				BaseUtils.showToast(mContext, "请输入中文,字母或者数字,勿输入其他符号!");
				break;
			}

			if (nickname.length() > 15) {
				BaseUtils.showToast(this, "亲,您输入的昵称过长,请控制在15个字以内");
				break;
			} else {

				// A null stored nickname never equals the input, so in that case the request is
				// always sent.
				if (nickname.equals(storeNickName)) {
					finish();
					break;
				} else {
					// pairList is a field reused across clicks, so it is cleared before the seven
					// fields are added again.
					pairList.clear();
					BasicNameValuePair pair = new BasicNameValuePair(
							"nickname", nickname);
					BasicNameValuePair pair1 = new BasicNameValuePair("asign",
							BaseUtils.getAsignData(mContext));
					BasicNameValuePair pair2 = new BasicNameValuePair(
							"appversion", BaseUtils.getVersion(mContext));
					BasicNameValuePair pair3 = new BasicNameValuePair(
							"platformtype", "2");
					BasicNameValuePair pair4 = new BasicNameValuePair(
							"osversion", Build.VERSION.RELEASE);
					BasicNameValuePair pair5 = new BasicNameValuePair(
							"machinemodel", Build.MODEL);
					// An empty user id is sent as "0".
					BasicNameValuePair pair6 = new BasicNameValuePair("uid",
							TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0"
									: BaseUtils.getUserId(mContext));
					pairList.add(pair);
					pairList.add(pair1);
					pairList.add(pair2);
					pairList.add(pair3);
					pairList.add(pair4);
					pairList.add(pair5);
					pairList.add(pair6);
					// The worker thread gets its own copy, so a later click that clears and
					// refills pairList cannot change the list being sent.
					final List<NameValuePair> params = new ArrayList<NameValuePair>(
							pairList);
					new Thread(new Runnable() {
						public void run() {
							// handler and what code 0 are passed along so the reply can reach the
							// case 0 branch above.
							HttpClientUtil.getResponseStringFromURL(
									"http://api.shop.example/tv-web-mobile/user/edit.do",
									params, 10 * 1000, handler, 0);
						};
					}).start();
				}
			}
			break;
		default:
			break;
		}
	}
}
