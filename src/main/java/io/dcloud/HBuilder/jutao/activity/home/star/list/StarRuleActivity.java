/*
 * Fetches the rules page record for pgCode "rules" and shows its image URL in a WebView. onCreate
 * starts the request with code 0 and this activity's handler. The handler parses the JSON reply
 * into Question. On success it loads the first QuestionData entry; otherwise it toasts the text
 * returned by BaseUtils.isSuccess.
 */
package io.dcloud.HBuilder.jutao.activity.home.star.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.celebrity.Question;
import io.dcloud.HBuilder.jutao.bean.celebrity.QuestionData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.List;

/**
 * 闪耀榜规则
 */
public class StarRuleActivity extends BaseActivity{

	/**
	 * Created during construction on the main thread, so its messages run there and may touch the
	 * WebView directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				Question question = gson.fromJson(result, Question.class);
				String code = question.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					List<QuestionData> data = question.getData();
					// A missing or empty data list leaves the WebView blank with no message.
					if (data!=null && !data.isEmpty()) {
						initView(data.get(0));
					}
				}else{
					BaseUtils.showToast(StarRuleActivity.this, BaseUtils.isSuccess(code));
					}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star_rule);
		
		String[] keys = {"pgCode"};
		String[] values ={"rules"};
		// keys and values pair by index; the 0 comes back as msg.what in the handler.
		HttpUtil.getDataFromNetwork(mContext, "http://api.starshop.example/tv-web-mobile/custom/picture.do", keys, values, 0, handler, 10);

		findViewById(R.id.rule_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	private void initView(QuestionData questionData){
		WebView webView = (WebView) findViewById(R.id.star_rule_wv);
		WebSettings settings = webView.getSettings();
		// A wide viewport together with overview mode scales the page to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(false);  
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true);
		webView.setSaveEnabled(true);

		webView.loadUrl(questionData.getImageAllUrl());
		
	}
}
