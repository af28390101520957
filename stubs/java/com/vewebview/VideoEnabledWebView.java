// Stand-in for the web view library with full-screen video the app was built with: a plain
// WebView with JavaScript on, to be used with VideoEnabledWebChromeClient.
package com.vewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VideoEnabledWebView extends WebView {

	public VideoEnabledWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		getSettings().setJavaScriptEnabled(true);
	}
}
