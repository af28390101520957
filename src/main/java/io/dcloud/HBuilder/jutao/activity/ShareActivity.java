/*
 * Shows a share panel for a post, video or other item passed in through Intent extras, and sends
 * it to WeChat, WeChat Moments, QQ, Qzone, Sina Weibo or Instagram through their SDKs. onCreate
 * reads the extras into fields and wires the panel's views. It also starts an image load whose
 * callback prepares the WeChat thumbnail and, for 聚星榜 content, the Weibo image. Each share button
 * records its target in swhere; when a QQ, Qzone or Weibo share reports completion, onShared posts
 * a share-count request whose reply lands in the handler. If the viewer is the poster, the report
 * button deletes the topic instead and returns result 11.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.selnerel.editor.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JuBaoActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.Installation;
import io.dcloud.HBuilder.jutao.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 自定义分享界面
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    /**
     * Weibo image wrapping wxBitmap. It stays null until the image load in onCreate completes, and
     * sendMultiMessage uses it only when the content contains 聚星榜.
     */
    private UMImage umi;
    private Tencent mTencent;
    private IWXAPI api;// 微信分享的时候，需要的api；
    /**
     * The loaded image cropped from its top-left corner so neither side exceeds the screen width.
     * It becomes wxBitmap when the image is 500 pixels or less in either dimension.
     */
    private Bitmap bitmap;
    /**
     * Thumbnail for WeChat shares. While it is null, sendtoWX sends no thumbData.
     */
    private Bitmap wxBitmap;
    private RelativeLayout rl_rest;
    private LinearLayout ll;
    private LinearLayout ll_xinlang;
    private LinearLayout ll_ins;
    private LinearLayout ll_pengyouquan;
    private LinearLayout ll_qqkongjian;
    private LinearLayout ll_weixin;
    private LinearLayout ll_lianxiren;
    private LinearLayout ll_tv_cancel;//取消
    /**
     * Filled from the Intent extras in onCreate. postId is the integer extra as text.
     */
    private String postId, name, scontent, simageurl, spageurl, stitle, stype;
    private String userId=""; //userId为发帖人的id
    /**
     * Set by each share button. onActivityResult forwards to the QQ SDK only for "qqzone" or
     * "qqfriend", and onShared sends it as shareType. It starts empty, so those equals checks
     * never see null.
     */
    private String swhere = "";
    private TextView share_jubao;
    /**
     * Created on first use by getDataFromNetwork and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The WeChat API is created and registered once here; sendtoWX reuses it for both chat and
        // Moments shares.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");//微信分享
        api.registerApp("YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());//QQ分享
        //接收传过来的分享内容
        Bundle extras = this.getIntent().getExtras();
        // getInt returns 0 for a missing key, so postId is "0" rather than null in that case; it
        // is sent as text in every server call below.
        postId = "" + extras.getInt("postId");
        name = extras.getString("name");
        scontent = extras.getString("content");
        stitle = extras.getString("title");
        stype = extras.getString("type");
        userId=extras.getString("userId");
        simageurl = BaseUtils.judgeImgUrl(extras.getString("imgurl"));//需要分享出去的图片
        spageurl = extras.getString("pageurl");//需要分享出去的URl
        String jubao = extras.getString("jubao");
        // Empty content and title are replaced with defaults before any share reads them.
        if (scontent.equals("")) {
            scontent = "快来看看吧";
        }
        if (stitle.equals("")) {
            stitle = "剧淘";
        }
        //初始化分享的控件
        init();
        //初始化点击事件
        initClick();

        // && binds tighter than ||, so the report row is hidden when jubao is "N" or the type is
        // MIRO or MOVIE. A null jubao together with a null stype leaves it visible.
        if ((jubao != null && jubao.equals("N")) || stype != null && (stype.equals("MIRO") || stype.equals("MOVIE"))) {
            //当不允许举报和是看剧的分享的时候，分享面板将不能使用举报功能；
            ll.setVisibility(View.GONE);
        }

        // Instagram is offered only for POST items whose content lacks 聚星榜; otherwise its
        // visibility stays as the layout sets it.
        if (stype != null && stype.equals("POST") && scontent != null && !scontent.contains("聚星榜")) {
            ll_ins.setVisibility(View.VISIBLE);
        }

        //首先在这里，获取到分享面板需要分享的图片，将要分享的图片的大小进行压缩
        ImageLoader.getInstance().loadImage(simageurl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            //使用imageloader即可得到网络图片的bitmap，然后对bitmap进行截取并压缩；
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                WindowManager wm = getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                //如果图片的宽或高超出屏幕宽度，进行截取；
                if (loadedImage.getHeight() > width && loadedImage.getWidth() > width) {
                    bitmap = Bitmap.createBitmap(loadedImage, 0, 0, width, width);
                } else if (loadedImage.getHeight() > width) {
                    bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), width);
                } else if (loadedImage.getWidth() > width) {
                    bitmap = Bitmap.createBitmap(loadedImage, 0, 0, width, loadedImage.getHeight());
                } else {
                    bitmap = loadedImage;
                }
                //如果图片过大，使用缩略图
                if (loadedImage.getWidth() > 500 && loadedImage.getHeight() > 500) {
                    wxBitmap = FileUtil.decodeSampledBitmapFromFile(loadedImage, 500, 500);
                } else {
                    wxBitmap = bitmap;
                }
                umi = new UMImage(ShareActivity.this, wxBitmap);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /**
     * Routes every panel button to onClick except share_jubao, whose listener init sets according
     * to who is viewing.
     */
    private void initClick() {
        rl_rest.setOnClickListener(this);
        ll_xinlang.setOnClickListener(this);
        ll_pengyouquan.setOnClickListener(this);
        ll_qqkongjian.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_lianxiren.setOnClickListener(this);
        ll_tv_cancel.setOnClickListener(this);
        ll_ins.setOnClickListener(this);
    }

    private void init() {
        rl_rest = (RelativeLayout) findViewById(R.id.rl_rest);
        ViewGroup.LayoutParams lp = rl_rest.getLayoutParams();
        // The panel width comes from the stored "dwidth" value in the "config" preferences, not
        // from the layout.
        int swidth = SPUtil.getInt("config", this, "dwidth");
        lp.width = swidth;
        rl_rest.setLayoutParams(lp);
        // Alpha 170 out of 255 leaves the background about two-thirds opaque.
        rl_rest.getBackground().setAlpha(170);
        ll_ins = (LinearLayout) findViewById(R.id.ll_ins);
        ll = (LinearLayout) findViewById(R.id.share_jubao_ll);
        ll_xinlang = (LinearLayout) findViewById(R.id.ll_xinlang);
        ll_pengyouquan = (LinearLayout) findViewById(R.id.ll_pengyouquan);
        ll_qqkongjian = (LinearLayout) findViewById(R.id.ll_qqkongjian);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_lianxiren = (LinearLayout) findViewById(R.id.ll_lianxiren);
        ll_tv_cancel = (LinearLayout) findViewById(R.id.ll_tv_cancel);
        share_jubao = (TextView) findViewById(R.id.share_jubao);

        // A null userId skips the comparison and takes the report branch. A match turns the button
        // into delete behind a confirmation dialog.
        if (userId!=null && BaseUtils.getUserId(this).equals(userId)) {
            //如果是作者自己，则弹出删除动态界面
            share_jubao.setText("删除");
            share_jubao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseUtils.showDialog(ShareActivity.this, null, "是否删除该条话题", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //删除话题
                            HttpUtil.getDataFromNetwork(ShareActivity.this, "http://api.shareapp.example/tv-web-mobile/circle/delTopict.do",
                                    new String[]{"topicId", "asign"},
                                    new String[]{postId, BaseUtils.getAsignData(ShareActivity.this)}, 2, handler, 10);
                        }
                    });
                }
            });
        } else {
            share_jubao.setOnClickListener(this);
        }
    }

    /**
     * Receives replies from HttpUtil calls, with msg.obj holding the JSON text, which is parsed
     * into Collection to read its return code. Case 0 handles share-count replies from onShared;
     * case 2 handles the topic deletion started in init.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0://分享成功的回调；
                    Collection collection = gson.fromJson(s, Collection.class);
                    String code = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                    }
                    break;
                case 2://删除成功的回调；
                    Collection collection2 = gson.fromJson(s, Collection.class);
                    String code2 = collection2.getReturnCode();
                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        // Result code 11 goes back to the starting activity only after a
                        // successful deletion.
                        setResult(11);
                        finish();
                    } else {
                        // On failure the toast shows whatever text isSuccess returns for the code.
                        BaseUtils.showToast(ShareActivity.this, BaseUtils.isSuccess(code2));
                    }
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //空白取消
            case R.id.rl_rest:
                finish();
                break;
            case R.id.ll_ins://ins
                swhere = "ins";
                // Instagram goes through OnekeyShare without the edit screen. Its callback is
                // empty, so no share count is sent for it.
                ShareActivity.this.showShare(this, Instagram.NAME, false);
                break;
            case R.id.ll_xinlang://发微博
                sendMultiMessage();
                break;
            // In sendtoWX, scene 0 selects WeChat Moments and 1 a chat share.
            case R.id.ll_pengyouquan:
                //朋友圈分享；
                sendtoWX(0);
                break;
            case R.id.ll_qqkongjian://qq空间
                //qq空间分享；
                shareToQzone();
                break;
            case R.id.ll_weixin://微信
                //微信分享；
                //如果未安装微信客户端，提示安装；
                sendtoWX(1);
                break;
            case R.id.ll_lianxiren://发qq
                //调用QQ好友分享；
                sendtoQQ();
                break;
            case R.id.share_jubao://举报
                Intent intent = new Intent(this, JuBaoActivity.class);
                // The report screen gets name when the caller supplied one, otherwise the title,
                // which onCreate defaults to "剧淘" when empty.
                if (name != null) {
                    intent.putExtra("name", name);
                } else {
                    intent.putExtra("name", stitle);
                }

                intent.putExtra("content", scontent);
                intent.putExtra("postId", postId);
                // Only TOPIC items add page "yellow" for the report screen.
                if ("TOPIC".equals(stype)) intent.putExtra("page", "yellow");
                startActivity(intent);
                break;
            case R.id.ll_tv_cancel://取消
                finish();
                break;
        }
    }

    /**
     * 初始化分享
     *
     * @param context
     * @param platformToShare
     * @param showContentEdit
     */
    private void showShare(Context context, String platformToShare, boolean showContentEdit) {
        // Builds and shows a ShareSDK one-key share dialog for a single platform, with the current
        // text and image URL. The result callback and the custom logo listener both do nothing.
        OnekeyShare oks = new OnekeyShare();
        // 不显示编辑界面时直接分享
        oks.setSilent(!showContentEdit);
        // 指定分享平台
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 以对话框形式显示
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setText(scontent);
        oks.setImageUrl(simageurl);
        //自定义logo
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        String label = "剧淘";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        oks.show(context);
    }

    /**
     * 收藏帖子
     */
    protected void getDataFromNetwork() {
        // Posts a collect request through Volley with asign, bsId = postId and bsType POST. On
        // success the response is only logged, and the toast is chosen by whether a userId is
        // stored in preferences. A network error is only logged.
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "http://api.shareapp.example/tv-web-mobile/statistic/collect.do",
                new Response.Listener<String>() {		// 请求成功！

                    @Override
                    public void onResponse(String response) {
                        // 如果请求成功，执行这个方法，response参数是服务器传回的json文本
                        Log.i("test", "收藏帖子成功" + response);
                        // A null stored userId counts as logged out. Otherwise the panel closes
                        // after the success toast.
                        String userId = SPUtil.getString("config", ShareActivity.this, "userId");
                        if (userId == null) {
                            BaseUtils.showToast(ShareActivity.this, "亲! 您还没有登录哦!");
                        } else {
                            BaseUtils.showToast(ShareActivity.this, "恭喜! 收藏帖子成功!");
                            finish();
                        }

                    }

                }, new Response.ErrorListener() {	// 请求发生错误！

            @Override
            public void onErrorResponse(VolleyError error) {
                // 如果网络访问发生错误，JSON转换发生异常等，执行这个方法
                Log.i("test", "失败" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String asignData = BaseUtils.getAsignData(ShareActivity.this);
                params.put("asign", asignData);
                params.put("bsId", postId);
                params.put("bsType", "POST");
                return params;
            }
        };
        // 另起一个线程到服务器提交数据
        request.setTag("testPost");
        // The queue is created lazily on this activity and reused for later requests until
        // onDestroy stops it.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this);
        }
        mQueue.add(request);
    }

    /**
     * 微信分享
     */
    private void sendtoWX(int wxSceneType) {

        // The WeChat package is checked before any message is built; without it only a toast is
        // shown.
        if (!isInstalled(this, "com.tencent.mm")) {
            Toast.makeText(this, "请安装微信客户端后重试", Toast.LENGTH_LONG).show();
        } else {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = spageurl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // A blank title or description becomes a single space rather than staying empty.
            msg.title = TextUtils.isEmpty(stitle) ? " " : stitle;
            msg.description = TextUtils.isEmpty(scontent) ? " " : scontent;
            if (wxBitmap != null) {
                // JPEG bytes of wxBitmap, shrunk by bmpToByteArray as shown there.
                msg.thumbData = bmpToByteArray(wxBitmap, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Joins the tag, item type and id with &, then appends the time in ms. For example,
            // "wxfriend&POST&42&" is followed by the timestamp.
            req.transaction = buildTransaction("wxfriend" + "&" + stype + "&" + postId + "&");
            // Moments uses the "wxcircle" prefix and the timeline scene and shows the content as
            // the title. Chat shares keep the default scene and the title.
            if (wxSceneType == 0) {
                req.transaction = buildTransaction("wxcircle" + "&" + stype + "&" + postId + "&");
                req.scene = SendMessageToWX.Req.WXSceneTimeline;//是否分享到朋友圈
                msg.title = TextUtils.isEmpty(scontent) ? " " : scontent;
            }
            req.message = msg;
            api.sendReq(req);
        }
    }

    /**
     * QQ好友
     */
    private void sendtoQQ() {
        // swhere is set first so onActivityResult forwards the QQ result to the SDK. The bundle
        // uses req_type 1 with title, summary, link, image URL and app name, and completion
        // reaches onShared through mIUiListener.
        swhere = "qqfriend";
        Bundle b = new Bundle();
        b.putInt("req_type", 1);
        b.putString("title", TextUtils.isEmpty(stitle) ? " " : stitle);
        b.putString("summary", TextUtils.isEmpty(scontent) ? " " : scontent);
        b.putString("targetUrl", spageurl);
        b.putString("imageUrl", simageurl);
        b.putString("appName", "剧淘");
        mTencent.shareToQQ(this, b, new mIUiListener());
    }

    /**
     * QQ空间
     */
    private void shareToQzone() {
        // Mirrors sendtoQQ, except that Qzone takes the image as a list of URLs, here holding only
        // simageurl.
        swhere = "qqzone";
        Bundle b = new Bundle();
        b.putInt("req_type", 1);
        b.putString("title", TextUtils.isEmpty(stitle) ? " " : stitle);
        b.putString("summary", TextUtils.isEmpty(scontent) ? " " : scontent);
        b.putString("targetUrl", spageurl);
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(simageurl);
        b.putStringArrayList("imageUrl", imgs);
        mTencent.shareToQzone(this, b, new mIUiListener());

    }

    /**
     * 微博分享
     */
    private void sendMultiMessage() {
        // Weibo share through Umeng with text, link and an image loaded from simageurl. 聚星榜
        // content uses umi, the locally prepared bitmap, instead. Only onResult triggers onShared.
        swhere = "weibo";
        //初始化微博的分享消息
        UMImage image = new UMImage(this, simageurl);
        if (scontent != null && scontent.contains("聚星榜")) {
            image = umi;
        }
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        onShared();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .withText(scontent)
                .withTargetUrl(spageurl)
                .withMedia(image)
                .share();

    }

    /**
     * bitmap转字节流
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes bmp as JPEG at quality 100. When the result is large enough that 3200000 divided
        // by its size falls below 100, it re-encodes at that quality.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int len = output.toByteArray().length;
        // For example, a 64000-byte first pass gives quality 50 and a second pass, and 128000
        // bytes gives 25. A first pass of 32000 bytes or less is kept at quality 100.
        int quality = 3200000 / len;
        if (quality < 100) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 组装微信分享的必要的参数
     *
     * @param type
     * @return
     */
    private String buildTransaction(final String type) {
        // A null type gives only the millisecond timestamp; otherwise the timestamp is appended to
        // the type, so repeated shares differ by time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * QQ的分享的回调处理方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享的回调
        if (swhere.equals("qqzone") || swhere.equals("qqfriend")) {

            Tencent.onActivityResultData(requestCode, resultCode, data, new mIUiListener());
        }
    }


    /**
     * Callback for QQ and Qzone shares: completion calls onShared to report the share, while
     * cancel and error do nothing.
     */
    private class mIUiListener implements IUiListener {

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
            onShared();
        }

        @Override
        public void onError(UiError error) {
        }
    }

    /**
     * Looks up application info with GET_UNINSTALLED_PACKAGES, so packages uninstalled with data
     * kept also count. NameNotFoundException means not installed, and a null or empty name returns
     * false without a lookup.
     */
    public static boolean isInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mQueue is null unless a collect request was sent.
        if (mQueue != null) {
            mQueue.stop();
            mQueue = null;
        }
    }

    //分享成功之后
    private void onShared() {
        // Reports the share by type, with replies going to handler case 0. MIRO updates the
        // microfilm count by mfId and MOVIE the teleplay count by tvId; TFBY sends nothing. Every
        // other type, null included, goes to the general statistic with the device id, swhere as
        // shareType and stype.
        BaseUtils.showToast(ShareActivity.this, "分享成功!");
        if ("MIRO".equals(stype)) {
            HttpUtil.getDataFromNetwork(this, "http://api.shareapp.example/tv-web-mobile/microfilm/updateShareCount.do",
                    new String[]{"mfId", "asign"},
                    new String[]{postId, BaseUtils.getAsignData(this)}, 0, handler, 10);
        } else if ("MOVIE".equals(stype)) {
            HttpUtil.getDataFromNetwork(this, "http://api.shareapp.example/tv-web-mobile/teleplay/updateShareCount.do",
                    new String[]{"tvId", "asign"},
                    new String[]{postId, BaseUtils.getAsignData(this)}, 0, handler, 10);
        } else if (!"TFBY".equals(stype)) {
            HttpUtil.getDataFromNetwork(this, "http://api.shareapp.example/tv-web-mobile/statistic/share.do",
                    new String[]{"clientId", "bsId", "shareType", "bsType", "asign"},
                    new String[]{Installation.getID(this), postId, swhere, stype, BaseUtils.getAsignData(this)}, 0, handler, 10);
        }
    }


}
