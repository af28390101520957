// Stand-in for the web view library with full-screen video the app was built with: when a page's
// video goes full screen, the page's normal views (nonVideoLayout) are hidden and the video view is
// shown in videoLayout; leaving full screen undoes it. ToggledFullscreenCallback hears both. The
// loading view is what the WebView shows while a video loads.
package com.vewebview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class VideoEnabledWebChromeClient extends WebChromeClient {

	public interface ToggledFullscreenCallback {
		void toggledFullscreen(boolean fullscreen);
	}

	private final View mNonVideoLayout;
	private final ViewGroup mVideoLayout;
	private final View mLoadingView;
	private ToggledFullscreenCallback mToggledFullscreenCallback;
	private View mVideoView;
	private CustomViewCallback mVideoViewCallback;

	public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
			VideoEnabledWebView webView) {
		mNonVideoLayout = activityNonVideoView;
		mVideoLayout = activityVideoView;
		mLoadingView = loadingView;
	}

	public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
		mToggledFullscreenCallback = callback;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (mVideoView != null) {
			callback.onCustomViewHidden();
			return;
		}
		mVideoView = view;
		mVideoViewCallback = callback;
		mNonVideoLayout.setVisibility(View.INVISIBLE);
		mVideoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mVideoLayout.setVisibility(View.VISIBLE);
		if (mToggledFullscreenCallback != null) {
			mToggledFullscreenCallback.toggledFullscreen(true);
		}
	}

	@Override
	public void onHideCustomView() {
		if (mVideoView == null) {
			return;
		}
		mVideoLayout.setVisibility(View.INVISIBLE);
		mVideoLayout.removeView(mVideoView);
		mNonVideoLayout.setVisibility(View.VISIBLE);
		if (mVideoViewCallback != null) {
			mVideoViewCallback.onCustomViewHidden();
		}
		mVideoView = null;
		mVideoViewCallback = null;
		if (mToggledFullscreenCallback != null) {
			mToggledFullscreenCallback.toggledFullscreen(false);
		}
	}

	@Override
	public View getVideoLoadingProgressView() {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(View.VISIBLE);
			return mLoadingView;
		}
		return super.getVideoLoadingProgressView();
	}
}
