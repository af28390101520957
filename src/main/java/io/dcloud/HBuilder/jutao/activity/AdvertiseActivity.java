/*
 * Shows an advertisement page in a WebView. The page address comes from a network lookup keyed by
 * the intent's "id" extra, and the header and buttons are chosen by that id. onCreate wires the
 * back button and, for ids 21 and 22, sets a fixed title and the share and call-to-action
 * handlers; any other id hides those controls and lets the page title fill the header. It then
 * requests the picture info. The handler parses the reply, keeps the first record in pd and its
 * image address in targeturl, configures and loads the WebView, and sets getData to 1, which share
 * taps wait for.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.celebrity.BeCelebrityActivity;
import io.dcloud.HBuilder.jutao.activity.home.star.list.NewStarListActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.celebrity.Question;
import io.dcloud.HBuilder.jutao.bean.celebrity.QuestionData;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

public class AdvertiseActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_share;
	private WebView wv_advertise;
	private TextView tv_advertise;
	private LinearLayout ll_advertise;
	/**
	 * Starts as the intent's "target" extra and is replaced by the first record's image address
	 * when the reply has data.
	 */
	private String targeturl;

	/**
	 * Only messages with what 0 are handled; any other message is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				Question question = gson.fromJson(result, Question.class);
				String code = question.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// On a success reply with an empty or missing list, pd stays null and
					// targeturl keeps the intent's "target" value, so that address is loaded
					// instead.
					if (question.getData() != null && question.getData().size() > 0) {
						pd = question.getData().get(0);
						targeturl = question.getData().get(0)
								.getImgUrl();
					}

					WebSettings settings = wv_advertise.getSettings();
					settings.setUseWideViewPort(true);
					settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					settings.setDatabaseEnabled(true);
					settings.setDomStorageEnabled(true);
					settings.setJavaScriptEnabled(true);
					settings.setSupportZoom(true);
					settings.setBuiltInZoomControls(false);
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					settings.setLoadWithOverviewMode(true);
					wv_advertise.setSaveEnabled(true);
					wv_advertise.loadUrl(BaseUtils.judgeImgUrl(targeturl));
					// Returning true after loading the URL into the same view keeps link
					// navigation inside this WebView instead of handing it to another app.
					wv_advertise.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view,
								String url) {
							view.loadUrl(url);
							return true;
						}
					});
					// Set on every success reply, even when pd is still null; toShare checks pd
					// separately.
					getData = 1;
				}
				break;
			}
		};
	};
	/**
	 * First record of the reply; null until a success reply with at least one record arrives.
	 */
	private QuestionData pd;
	/**
	 * 0 until a success reply has been processed, then 1; share taps by logged-in users do nothing
	 * while it is 0.
	 */
	private int getData = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertise);
		findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		wv_advertise = (WebView) findViewById(R.id.wv_advertise);
		ll_advertise = (LinearLayout) findViewById(R.id.ll_advertise);
		tv_advertise = (TextView) findViewById(R.id.tv_advertise);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so a bundle without "id" falls into the
			// final else branch.
			int id = bundle.getInt("id");
			targeturl = bundle.getString("target");
			// 剧淘小黄人
			if (id == 21) {
				tv_title.setText("剧淘·小黄人");
				iv_share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The login check comes first, so a logged-out user goes to login even
						// after the data has loaded.
						if (BaseUtils.getUserId(mContext) == null) {
							//未登录
							StartActivityUtil.startActivity(mContext,
									LoginActivity.class, null);
						} else if (getData == 1) {
							toShare();
						}
					}
				});
				tv_advertise.setText("我要加入小黄人计划");
				ll_advertise.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (BaseUtils.getUserId(AdvertiseActivity.this) != null) {
							// 已登录
							StartActivityUtil.startActivity(
									AdvertiseActivity.this,
									BeCelebrityActivity.class, null);
						} else {
							// 未登录
							StartActivityUtil.startActivity(
									AdvertiseActivity.this, LoginActivity.class,
									null);
						}
					}
				});
			}
			// 剧淘·聚星榜
			else if (id == 22) {
				tv_title.setText("剧淘·聚星榜");
				iv_share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (BaseUtils.getUserId(mContext) == null) {
							//未登录
							StartActivityUtil.startActivity(mContext,
									LoginActivity.class, null);
						} else if (getData == 1) {
							toShare();
						}
					}
				});
				tv_advertise.setText("去聚星榜看看");
				ll_advertise.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StartActivityUtil.startActivity(
								AdvertiseActivity.this,
								NewStarListActivity.class, null);
					}
				});
			}
			// 其它
			else {
				iv_share.setVisibility(View.INVISIBLE);
				ll_advertise.setVisibility(View.GONE);
				WebChromeClient wvcc = new WebChromeClient() {
					@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
						// A title containing "jpg", such as one taken from an image file name, is
						// replaced by the fixed app title.
						if (title.contains("jpg")) {
							title = "剧淘";
						}
						tv_title.setText(title);
					}
				};
				wv_advertise.setWebChromeClient(wvcc);
			}
			// The request is sent only when extras exist; without them nothing is loaded and the
			// WebView stays blank.
			HttpUtil.getDataFromNetwork(mContext,
					"http://api.dramashop.example/tv-web-mobile/custom/pictureInfo.do", new String[] { "id" },
					new String[] { id + "" }, 0, handler, 10);
		}
	}

	/**
	 * Copies pd's id and share fields into a bundle for ShareActivity, with type fixed to "POST"
	 * and "jubao" fixed to "N".
	 */
	private void toShare() {
		// 接口返回成功但没有数据时无可分享内容
		if (pd == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("postId", pd.getId());
		bundle.putString("content", pd.getShareContent());
		bundle.putString("imgurl", pd.getShareImgUrl());
		bundle.putString("title", pd.getShareTitle());
		bundle.putString("type", "POST");
		bundle.putString("pageurl", pd.getSharePageUrl());
		bundle.putString("jubao", "N");
		StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
	}
}
