/*
 * Shows the user's application status for the verified role and lets them apply. onCreate, and an
 * OK return from CelebrityRecognizeActivity, both query the check endpoint with the asign token.
 * The handler parses the reply as a Collection, and getCelebrityApplyResult turns its status into
 * the button label. The button opens LoginActivity first when logged out, and a successful login
 * continues to CelebrityRecognizeActivity.
 */
package io.dcloud.HBuilder.jutao.activity.home.celebrity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

/**
 * 成为小黄人
 */
public class BeCelebrityActivity extends BaseActivity implements View.OnClickListener{
	
	// 申请结果
	private static final int APPLY_RESULT = 1;
	// 登录后再申请
	private static final int REQUEST_CELEBRITY = 0;
	
	/**
	 * Doubles as status display and apply button; only getCelebrityApplyResult sets its text and
	 * click handling.
	 */
	private TextView beCelebrity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_celebrity_want);
		initView();
		String url = "http://api.shop-host.example/tv-web-mobile/hp/checkrst.do";
		// APPLY_RESULT is passed as the message code and handler as receiver, so the reply arrives
		// in handleMessage below.
		HttpUtil.getDataFromNetwork(mContext, url, new String[]{"asign"}, 
				new String[]{BaseUtils.getAsignData(mContext)}, APPLY_RESULT, handler, 10);
	}

	private void initView() {
		initTopView();
		initBottom();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		ImageView ivQ = (ImageView) findViewById(R.id.question);
		ivQ.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		tvTitle.setText("申请加V");
	}

	private void initBottom() {
		beCelebrity = (TextView) findViewById(R.id.to_be_celebrity);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// msg.what is not checked, so every message is read as Collection JSON.
			String result = msg.obj.toString();
			Collection collection = gson.fromJson(result, Collection.class);
			// The reply is used only when isSuccess maps the code to 成功; any other mapped text is
			// shown as a toast.
			if(BaseUtils.isSuccess(collection.getReturnCode()).equals("成功")){
				String data = collection.getData();
				if(data != null){
					beCelebrity.setText(getCelebrityApplyResult(data));
				}
				
			}else{
				BaseUtils.showToast(BeCelebrityActivity.this, BaseUtils.isSuccess(collection.getReturnCode()));
			}
		}
		
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REQUEST_CELEBRITY with OK means login just finished, so the form opens next;
		// APPLY_RESULT with OK means the form returned, so the status is fetched again.
		if(requestCode == REQUEST_CELEBRITY && resultCode == RESULT_OK){
			Intent intent = new Intent(mContext,CelebrityRecognizeActivity.class);
			startActivityForResult(intent, APPLY_RESULT);
		}else if(requestCode == APPLY_RESULT && resultCode == RESULT_OK){
			String url = "http://api.shop-host.example/tv-web-mobile/hp/checkrst.do";
			HttpUtil.getDataFromNetwork(mContext, url, new String[]{"asign"}, 
					new String[]{BaseUtils.getAsignData(mContext)}, APPLY_RESULT, handler, 10);
		}
	}
	
	

	/**
	 * Compares the status case-insensitively: PASS and APPLY disable taps, while NOT_PASS,
	 * NOT_APPLY and CANCEL register this activity as listener so the user can apply. Any other
	 * value returns null, which becomes the label text.
	 */
	private String getCelebrityApplyResult(String data){
		String result = null;
		if(data.equalsIgnoreCase("PASS")){
			result = "已通过小黄人申请";
			if(beCelebrity.isClickable()){
				beCelebrity.setClickable(false);
			}
		}else if(data.equalsIgnoreCase("NOT_PASS")){
			result = "未通过申请,申请小黄人";
			beCelebrity.setOnClickListener(this);
		}else if(data.equalsIgnoreCase("NOT_APPLY")){
			result = "提交个人资料申请认证";
			beCelebrity.setOnClickListener(this);
		}else if(data.equalsIgnoreCase("APPLY")){
			result = "小黄人申请中,请勿重复申请";
			if(beCelebrity.isClickable()){
				beCelebrity.setClickable(false);
			}
		}else if(data.equalsIgnoreCase("CANCEL")){
			result = "小黄人资格已取消";
			beCelebrity.setOnClickListener(this);
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.question:
			StartActivityUtil.startActivity(mContext, QAActivity.class, null);
			break;
		// Uses the same request codes that onActivityResult checks.
		case R.id.to_be_celebrity:
			if(BaseUtils.isLogin(mContext)){
				Intent intent = new Intent(mContext, CelebrityRecognizeActivity.class);
				startActivityForResult(intent, APPLY_RESULT);
			}else{
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(intent, REQUEST_CELEBRITY);
			}
			break;
		default:
			break;
		}
	}

}
