/*
 * Takes a feedback text and a contact entry, requires both to be non-empty after trimming, and
 * posts them joined into one string. The reply arrives on handler, is parsed from JSON, and either
 * closes the screen after a thank-you toast or shows the server's message.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

/**
 * 类的用途：反馈意见
 * 
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private TextView feedBackInfo, feedBackPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}

	private void initView() {
		initTopView();
		initBodyView();
	}

	private void initTopView() {
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("反馈意见");
		ivBack.setOnClickListener(this);
	}

	private void initBodyView() {
		feedBackInfo = (TextView) findViewById(R.id.feed_back_info);
		feedBackPhone = (TextView) findViewById(R.id.feed_back_phone);
		TextView feedBackSubmit = (TextView) findViewById(R.id.feed_back_submit);
		feedBackSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.feed_back_submit:
			String info = feedBackInfo.getText().toString().trim();
			String phone = feedBackPhone.getText().toString().trim();
			// Info is checked before phone, so with both empty only the feedback prompt appears.
			if (TextUtils.isEmpty(info)) {
				BaseUtils.showToast(this, "请输入您的反馈意见!");
			} else if (TextUtils.isEmpty(phone)) {
				BaseUtils.showToast(this, "请输入您的联系方式!");
			} else {
				// Example: info "slow load" and phone "12345" give "slow load 联系方式:12345".
				String content = "";
				content += info;
				content += " 联系方式:";
				content += phone;
				// The name and value arrays are parallel: content pairs with the joined text,
				// asign with BaseUtils.getAsignData.
				HttpUtil.getDataFromNetwork(mContext,
						"http://api.shop.example/tv-web-mobile/userfeedback/addFeedback.do",
						new String[] { "content", "asign" },
						new String[] { content, BaseUtils.getAsignData(mContext) }, 0, handler, 10);
			}
			break;
		default:
			break;
		}

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The cast assumes msg.obj carries the response body as a String.
			final String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Collection collection = gson.fromJson(result, Collection.class);
				String code = collection.getReturnCode();
				// Any result other than "成功" shows getReturnMsg and leaves the screen open so the
				// user can submit again.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					BaseUtils.showToast(FeedBackActivity.this, "提交成功!谢谢您的反馈,我们会认真考虑您的意见,做出改进!");
					finish();
				} else {
					BaseUtils.showToast(FeedBackActivity.this, collection.getReturnMsg());
				}
				break;
			default:
				break;
			}

		}
	};
}
