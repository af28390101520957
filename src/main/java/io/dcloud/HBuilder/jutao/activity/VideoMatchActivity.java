/*
 * Shows a campaign web page in a WebView and lets the user share it or act on links inside it.
 * onCreate wires the back and share buttons and starts a background thread that parses the same
 * page with Jsoup to refresh the four share fields. It then loads the page into the WebView, whose
 * reported title fills the title bar. CustomWebViewClient intercepts link clicks and turns two URL
 * patterns into app screens. Users with no id go through LoginActivity first, and onActivityResult
 * finishes that detour.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.UserDynamicsDet;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VideoMatchActivity extends BaseActivity{

    /**
     * The WebView loads this page and the parsing thread fetches it; it is also the initial share
     * link.
     */
    private String Pageurl="http://interface1.drama-shop.example/tv-web-mobile/circle/activityShareInfo.do?isShare=0";
    private String stitle="影趣·二次元反串角色の撸妆视频大赛开始报名啦！";
    private String scontent="影趣·首届二次元反串角色の撸妆视频大赛开始啦！藏有一手化妆神技的你千万别错过！";
    /**
     * Starts equal to Pageurl. The four share fields are defaults that the parsing thread
     * overwrites once it has read the page's share elements.
     */
    private String spage=Pageurl;
    private String simg="http://image1.drama-shop.example/group1/M00/04/1A/CgABSFeYiHWAXS2wAAGSMnRRaIs017.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_match);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_share= (ImageView) findViewById(R.id.iv_share);
        // Reads the share fields at click time, so a tap before parsing finishes shares the
        // default values.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("postId",1);
                bundle.putString("title",stitle);
                bundle.putString("content",scontent);
                bundle.putString("imgurl",simg);
                bundle.putString("type","TFBY");
                bundle.putString("pageurl",spage);
                bundle.putString("jubao","N");
                StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
            }
        });

        // Runs off the main thread because Jsoup.parse does a blocking network fetch, with 5000 as
        // its timeout in milliseconds. Any exception is caught and printed, including a null
        // element when an id is absent from the page. Fields assigned before the failure keep
        // their new values, and later ones keep their defaults.
        new Thread() {
            public void run() {
                try {
                    // 连接超时时间
                    Document doc = Jsoup.parse(new URL(Pageurl),5000);
                    Element te=doc.getElementById("appShareTitle");
                    Element ce=doc.getElementById("appShareContent");
                    Element cimg=doc.getElementById("appShareImg");
                    Element curl=doc.getElementById("appShareUrl");
                    // An img tag inside the image element wins and its src is used; otherwise the
                    // element's text is taken as the image address.
                    Elements cimgs = cimg.getElementsByTag("img");
                    if(cimgs.size()>0){
                        Element imge=cimgs.get(0);
                        //获取图片地址
                        simg=imge.attr("src");
                    }else{
                        simg=cimg.text();
                    }
                    stitle=te.text();
                    scontent=ce.text();
                    spage=curl.text();
                    handler.sendEmptyMessage(1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }.start();

        WebView mWebView= (WebView) findViewById(R.id.wb);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.loadUrl(Pageurl);
        // Copies each page title the WebView reports into tv_title, so the header follows
        // navigation inside the page.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tv_title.setText(title);
            }
        };
        mWebView.setWebChromeClient(wvcc);
    }

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Request code 10 is the login started from shouldOverrideUrlLoading. The result code is
     * ignored: only a user id that now exists decides whether the join screen opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && BaseUtils.getUserId(mContext) != null) {
            StartActivityUtil.startActivity(this, JoinVideoMatchActivity.class, null);
        }
    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These are plain contains checks, so any URL that holds the participation address,
            // with or without extra query text, takes this branch.
            if(url.contains("http://www.drama-shop.example/participation")){

                // A user who is not logged in goes to login first. onActivityResult then opens the
                // join screen for request code 10 once a user is logged in.
                if (BaseUtils.getUserId(mContext) == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 10);
                } else {
                    StartActivityUtil.startActivity(VideoMatchActivity.this, JoinVideoMatchActivity.class, null);
                }

            }else if(url.contains("http://www.drama-shop.example/huati?")){
                // Removes the exact prefix ending in "?id=" to leave the id; for example, a link
                // ending in huati?id=42 yields "42".
                String id=url.replace("http://www.drama-shop.example/huati?id=","");
                Bundle bundle=new Bundle();
                bundle.putString("topicId",""+id);
                StartActivityUtil.startActivity(VideoMatchActivity.this, UserDynamicsDet.class,bundle);
            }
            // Returning true for every URL stops the WebView from navigating on its own, and links
            // that match neither pattern do nothing.
            return true;
        }

    }
}
