/*
 * Displays the registration agreement page in a WebView loaded from a fixed address, with a back
 * icon that closes the screen.
 */
package io.dcloud.HBuilder.jutao.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;

/**
 * 描    述：注册协议
 */
public class RegisterDealActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_deal);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView wv_advertise = (WebView) findViewById(R.id.wv_advertise);
        WebSettings webSettings = wv_advertise.getSettings();
        //设置webView适配手机屏幕
        webSettings.setUseWideViewPort(true);
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        //开启DOM storage
        webSettings.setDomStorageEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//  适应内容大小
        webSettings.setLoadWithOverviewMode(true);// 适应屏幕
        // Lets the WebView's state be saved with the activity's instance state.
        wv_advertise.setSaveEnabled(true);
        //设置WebView属性，能够加载Url
        wv_advertise.loadUrl("http://interface1.service.example/tv-web-mobile/registerAgreement/register.html");

    }
}
