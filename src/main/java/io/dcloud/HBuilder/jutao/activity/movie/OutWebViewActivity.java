/*
 * Shows a web page in a video-capable web view, with a back button and an optional title taken
 * from the launching intent. onCreate reads the "url" and "title" extras and attaches two clients:
 * a chrome client that switches between the normal layout and a video container, and a client that
 * keeps navigation inside this view. The progress bar shown at start is hidden when a page
 * finishes loading. The lifecycle overrides forward pause, resume and destroy to the web view.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vewebview.VideoEnabledWebChromeClient;
import com.vewebview.VideoEnabledWebView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

public class OutWebViewActivity extends BaseActivity {
    private String urlStr;
    private MyProgressBar ow_progressbar;
    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient webChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movie_webview);
        findViewById(R.id.out_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ow_progressbar = (MyProgressBar) findViewById(R.id.ow_progressbar);
        // Nothing but onPageFinished hides this bar again, and the chrome client below ignores
        // progress, so no partial progress is ever shown.
        ow_progressbar.setVisibility(View.VISIBLE);
        urlStr = getIntent().getStringExtra("url");
        String tStr = getIntent().getStringExtra("title");
        TextView ttv = (TextView) findViewById(R.id.out_ittle_tv);
        // Without a "title" extra, the text view keeps whatever the layout gives it.
        if (tStr != null) {
            ttv.setText(tStr);
        }
        webView = (VideoEnabledWebView) findViewById(R.id.webView);
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        // The loading view is inflated with no parent and handed to the chrome client with both
        // layouts and the web view; the client reports fullscreen changes through the callback set
        // below.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView){
            // The empty override drops every progress update from the page.
            public void onProgressChanged(WebView view, int progress){

            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {

            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                // Hide or restore the window chrome when video enters or leaves fullscreen
                if (fullscreen)
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // OR-ing adds the fullscreen and keep-screen-on bits and leaves every other
                    // window flag as it was.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // setSystemUiVisibility exists only from API 14, so older devices skip the
                    // low-profile dimming and get only the window flags.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // AND-ing with the complement clears just the two bits set in the fullscreen
                    // branch, so other flags survive the round trip.
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        webView.setWebChromeClient(webChromeClient);
        // Without a WebViewClient, link clicks would be handed to an external browser instead of
        // staying here.
        webView.setWebViewClient(new InsideWebViewClient());
        webView.loadUrl(urlStr);
    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           // Loading the URL here and returning true keeps every followed link inside this web
           // view.
           view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view,String url){
            super.onPageFinished(view,url);
            // This runs for every finished page, but nothing sets the bar back to visible, so
            // later navigations show no progress indicator.
            ow_progressbar.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause; onResume below does the reverse
        // order.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity is still valid.
        webView.destroy();
        super.onDestroy();
    }
}
