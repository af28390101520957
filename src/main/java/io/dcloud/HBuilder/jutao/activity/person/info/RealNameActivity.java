/*
 * Lets the user edit a real name passed in under the "realName" extra, and sends it with HttpUtil
 * only when it differs from that stored value, including sending an empty string to clear a stored
 * name. The reply reaches handler under MODIFY. On success the returned MyInfoData goes back to
 * the caller as the RESULT_OK extra "myInfoData" and the screen closes; otherwise the server
 * message is shown.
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

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfo;
import io.dcloud.HBuilder.jutao.bean.myinfo.MyInfoData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.MaxLengthWatcher;

public class RealNameActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The what code shared by every request sent here and by the handler case that parses the
	 * reply.
	 */
	private static final int MODIFY = 0;
	
	private EditText etRealName;
	private String storeRealName;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case MODIFY:
				MyInfo myInfo = gson.fromJson(result, MyInfo.class);
				String code = myInfo.getReturnCode();
				// Success needs the exact text "成功" from isSuccess; unlike the nickname screen,
				// nothing is written to local storage here.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseUtils.showToast(RealNameActivity.this, "恭喜您,修改真实姓名成功!");
					MyInfoData myInfoData = myInfo.getData();
					Intent intent = new Intent();
					intent.putExtra("myInfoData", myInfoData);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					BaseUtils.showToast(RealNameActivity.this, myInfo.getReturnMsg());
				}
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname);
		etRealName = (EditText) findViewById(R.id.et_realname);
		etRealName.addTextChangedListener(new MaxLengthWatcher(mContext, 15, etRealName, "亲,真实姓名请控制在15个字以内!"));
		storeRealName = getIntent().getStringExtra("realName");
		if(storeRealName!= null){
			etRealName.setText(storeRealName);
			etRealName.setSelection(storeRealName.length());
		}
		
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 关闭界面
			finish();
			break;
		case R.id.tv_confirm:// 保存数据
			String realname = etRealName.getText().toString();
			// With empty input and no stored name there is nothing to change, so the screen
			// closes; with a stored name, realName "" is sent to clear it.
			if(TextUtils.isEmpty(realname)){
				if(TextUtils.isEmpty(storeRealName)){
					finish();
				}else{
					HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/user/edit.do", new String[]{"realName","asign"}, 
							new String[]{"", BaseUtils.getAsignData(mContext)}, 
							MODIFY, handler, 10);
				}
				break;
			}
			// For non-empty input with a stored "abc": a 16-character name is refused with a
			// toast, "abc" closes the screen, and "abd" is sent. With no stored name, any name of
			// up to 15 characters is sent.
			if (realname.length() > 15) {
				BaseUtils.showToast(this, "亲,您输入的真实姓名过长,请控制在15个字数内");
			}else if(TextUtils.isEmpty(storeRealName)){
				HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/user/edit.do", new String[]{"realName","asign"}, 
						new String[]{realname, BaseUtils.getAsignData(mContext)}, MODIFY, handler, 10);
			}else if(realname.equals(storeRealName)){
				finish();
			} else {
				HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/user/edit.do", new String[]{"realName","asign"}, 
						new String[]{realname, BaseUtils.getAsignData(mContext)}, MODIFY, handler, 10);
			}
			break;
		}
	}
}
