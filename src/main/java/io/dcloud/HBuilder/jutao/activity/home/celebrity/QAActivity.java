/*
 * Fetches the "qa" picture-page record from the server and shows its page in a WebView. onCreate
 * sets up the back button and sends one request tagged QA with this handler. The handler parses
 * the reply string with the inherited gson into a Question. On success it passes the first record
 * to initView, which configures the WebView and loads that record's URL; any other status text is
 * shown as a toast.
 */
package io.dcloud.HBuilder.jutao.activity.home.celebrity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.celebrity.Question;
import io.dcloud.HBuilder.jutao.bean.celebrity.QuestionData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

public class QAActivity extends BaseActivity 
{

	private static final int QA = 0;

	


	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The reply body arrives as the message object, and the what field says which request
			// it belongs to; only QA is handled.
			String result = (String) msg.obj;
			switch (msg.what)
			{
			case QA:
				Question question = gson.fromJson(result, Question.class);
				String code = question.getReturnCode();
				// isSuccess turns the return code into a status text, and only the text "成功"
				// counts as success; that same text becomes the toast in the else branch.
				if (BaseUtils.isSuccess(code).equals("成功"))
				{
					List<QuestionData> data = question.getData();
					// Only the first record is used. With null or empty data nothing loads
					// because initView never runs.
					if (data != null && !data.isEmpty())
					{
						initView(data.get(0));
					}
				}else{
					BaseUtils.showToast(QAActivity.this, BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa);
		findViewById(R.id.question_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// The only parameter is pgCode=qa, and replies come back on handler tagged with QA, so the
		// tag must match the case label above.
		HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/custom/picture.do", new String[]
		{ "pgCode" }, new String[]
		{ "qa" }, QA, handler, 10);

	}

	private void initView(QuestionData questionData)
	{
		WebView webView = (WebView) findViewById(R.id.qa_wb);
		WebSettings settings = webView.getSettings();
		// Wide viewport, single-column layout and overview mode together fit the loaded page to
		// the screen width.
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(false);// 设置辅助缩放，默认为true
		settings.setBuiltInZoomControls(true);// 设置支持缩放
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		webView.setSaveEnabled(true);

		// The page content comes entirely from the record's URL; no HTML is built locally.
		webView.loadUrl(questionData.getImageAllUrl());
		ImageView iv_question_back = (ImageView) findViewById(R.id.question_back);
		// This sets the same finish action again on the same view, replacing the listener set in
		// onCreate without changing behaviour.
		iv_question_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

}
