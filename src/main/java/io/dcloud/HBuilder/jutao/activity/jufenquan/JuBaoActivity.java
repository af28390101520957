/*
 * Lets the user report a post or a topic by choosing one reason and submitting it. The page extra
 * picks the endpoint and the name of the id field: absent means a post report keyed by postId, and
 * "yellow" means a topic report keyed by topicId. Eight radio buttons split across two RadioGroups
 * act as one choice, because a click in one group clears the other, and the clicked button's label
 * becomes the reason. Submitting sends the id, the reason and the asign value, and the handler
 * closes the screen once the server reports success.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

public class JuBaoActivity extends Activity {
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private RadioButton rb4;
	private RadioButton rb5;
	private RadioButton rb6;
	private RadioButton rb7;
	private RadioButton rb8;
	private RadioGroup rg1;
	private RadioGroup rg2;
	private LinearLayout jubao_button;
	/**
	 * The id to report. It is sent under whichever field name jbid holds, so for a topic report it
	 * carries the topic id.
	 */
	private String postId;
	/**
	 * Label of the last clicked reason button, sent as cause; it stays null until a reason is
	 * clicked.
	 */
	private String jubao;
	// 举报页面传值name 和content
	private String name;
	private String content;
	private String mType;
	/**
	 * jbUrl 当前要访问的URL
	 */
	private String jbUrl;
	/**
	 * 举报当前帖子id的 表单名称
	 */
	private String jbid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jubao);
		postId = getIntent().getStringExtra("postId");
		name = getIntent().getStringExtra("name");
		content = getIntent().getStringExtra("content");

		mType = getIntent().getStringExtra("page");
		if (mType == null) {
			// 帖子举报
			jbUrl = "http://api.service.example/tv-web-mobile/impeach/addImpeach.do";
			jbid = "postId";
		} else if (mType.equals("yellow")) {
			// 话题举报
			jbUrl = "http://api.service.example/tv-web-mobile/topicImpeach/addTimpeach.do";
			jbid = "topicId";
		}

		jubao_button = (LinearLayout) findViewById(R.id.jubao_button);
		TextView tv_name = (TextView) findViewById(R.id.jubao_name);
		TextView tv_content = (TextView) findViewById(R.id.jubao_content);

		// 设置值
		tv_name.setText("@" + (name == null ? "" : name));
		// Missing name or content extras show as empty text, with the name still prefixed by @.
		tv_content.setText(content == null ? "" : content);

		// 举报按钮监听
		jubao_button.setOnClickListener(new jubao());

		// Wires the reason buttons; until one is clicked, submitting only shows a prompt.
		initRadioButton();

		// 返回监听
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private class jubao implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Blocks submission until a reason has been clicked; null and empty both count as no
			// reason.
			if (TextUtils.isEmpty(jubao)) {
				BaseUtils.showToast(JuBaoActivity.this, "请选择举报原因");
			} else {
				// Field names and values are paired by index: the id under jbid, then cause, then
				// asign.
				HttpUtil.getDataFromNetwork(JuBaoActivity.this, jbUrl, new String[] { jbid, "cause", "asign" },
						new String[] { postId, jubao, BaseUtils.getAsignData(JuBaoActivity.this) }, 0, handler, 10);
			}
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			String result = (String) msg.obj;
			Log.d("result", result);
			Gson gson = new Gson();
			// Only the return code of the reply is used; the Collection bean serves just to read
			// it.
			Collection baseClass = gson.fromJson(result, Collection.class);
			String code = baseClass.getReturnCode();
			// Success closes the screen; any other result shows the text isSuccess returns and
			// keeps the screen open for another try.
			if (BaseUtils.isSuccess(code).equals("成功")) {
				BaseUtils.showToast(JuBaoActivity.this, "举报成功");
				finish();
			} else {
				BaseUtils.showToast(JuBaoActivity.this, BaseUtils.isSuccess(code));
			}
		}

	};

	private void initRadioButton() {
		rg1 = (RadioGroup) findViewById(R.id.radioGroup1);
		rg2 = (RadioGroup) findViewById(R.id.radioGroup2);
		// 寻找控件
		rb1 = (RadioButton) findViewById(R.id.jubao_01);
		rb2 = (RadioButton) findViewById(R.id.jubao_02);
		rb3 = (RadioButton) findViewById(R.id.jubao_03);
		rb4 = (RadioButton) findViewById(R.id.jubao_04);

		rb5 = (RadioButton) findViewById(R.id.jubao_05);
		rb6 = (RadioButton) findViewById(R.id.jubao_06);
		rb7 = (RadioButton) findViewById(R.id.jubao_07);
		rb8 = (RadioButton) findViewById(R.id.jubao_08);

		// 初始化监听
		rb1.setOnClickListener(new check1());
		rb2.setOnClickListener(new check1());
		rb3.setOnClickListener(new check1());
		rb4.setOnClickListener(new check1());

		rb5.setOnClickListener(new check2());
		rb6.setOnClickListener(new check2());
		rb7.setOnClickListener(new check2());
		rb8.setOnClickListener(new check2());
	}

	/**
	 * Handles the second group's buttons. Clearing the first group keeps at most one button
	 * checked across both groups, and the label becomes the reason.
	 */
	private class check2 implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			rg1.clearCheck();
			RadioButton rb = (RadioButton) v;
			jubao = rb.getText().toString();
		}

	}

	/**
	 * Mirror of check2 for the first group: clears the second group and takes this button's label
	 * as the reason.
	 */
	private class check1 implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			rg2.clearCheck();
			RadioButton rb = (RadioButton) v;
			jubao = rb.getText().toString();
		}

	}
}
