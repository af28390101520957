/*
 * Shows a preview of a user topic (cover or avatar image, name, date and text) taken from the
 * launching Intent. From there the user can share it to Weibo, WeChat friends or Moments, QQ
 * friends, Qzone or Instagram. onCreate reads the extras, creates the SDK clients and binds the
 * views, wires the clicks, then fills the preview. Filling the preview also starts an asynchronous
 * image load that sets the bitmap and wxBitmap share images. The share methods use the same text,
 * title and image fallbacks. Completed QQ, Qzone and Weibo shares go through onShared, which posts
 * the topic id to the share-count endpoint and gets its reply in the handler.
 */
package io.dcloud.HBuilder.jutao.activity.home.express;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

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
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户专题分享
 */
public class SharedUserTopicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * WeChat client, created and registered in initParam and used only by sendtoWX.
     */
    private IWXAPI api;
    /**
     * Loaded share image cropped from its top-left corner so neither side exceeds the screen
     * width; null until the image load in init completes.
     */
    private Bitmap bitmap;//分享图片
    /**
     * WeChat thumbnail and Weibo image: a 500x500-targeted sample when both sides of bitmap exceed
     * 500, otherwise bitmap itself; null until loading completes.
     */
    private Bitmap wxBitmap;
    private Tencent mTencent;//qq分享

    /**
     * The int "postId" extra as a string; sent as topicId to the share-count endpoint and embedded
     * in WeChat transaction ids.
     */
    private String postId;
    private String scontent;
    private String stitle;
    private String simageurl;
    private String spageurl;
    private String userId;
    private String name;
    private String date;
    private String coverUrl;
    private String headUrl;
    private String stype;
    private String swhere;

    private ImageView sharedStarDynamicBack;
    private RoundImageView sharedStarDynamicPic;
    private TextView sharedStarDynamicName;
    private TextView sharedStarDynamicDate;
    private TextView sharedStarDynamicContent;
    private LinearLayout sharedStarDynamicXL;
    private LinearLayout sharedStarDynamicPYQ;
    private LinearLayout sharedStarDynamicQQ;
    private LinearLayout sharedStarDynamicWC;
    private LinearLayout sharedStarDynamicQQZ;
    private LinearLayout sharedStarDynamicINS;

    /**
     * Receives the share-count reply requested by onShared with what 0; it only shows the server's
     * message when the code is not reported as success, so a successful update stays silent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    BaseUtils.logInfo("share", "返回数据:" + result);
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code = collection.getReturnCode();
                    if (!BaseUtils.isSuccess(code).equals("成功")) {
                        BaseUtils.showToast(mContext, collection.getReturnMsg());
                    }
                    break;
            }
        }
    };

    /**
     * initParam must run before initEvent and init because both dereference the view fields it
     * assigns; getIntentData runs first so init already has coverUrl, name and the other extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_star_dynamic);
        getIntentData();
        initParam();
        initEvent();
        init();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when the key is missing, so postId then becomes "0".
        postId = bundle.getInt("postId") + "";
        name = bundle.getString("starName");
        scontent = bundle.getString("content");
        stitle = bundle.getString("title");
        stype = bundle.getString("type");
        userId = bundle.getString("userId");
        // The imgurl extra is normalised by judgeImgUrl here, but init replaces it with the raw
        // headUrl when there is no cover.
        simageurl = BaseUtils.judgeImgUrl(bundle.getString("imgurl"));
        spageurl = bundle.getString("pageurl");
        date = bundle.getString("creationTime");
        coverUrl = bundle.getString("coverUrl");
        headUrl = bundle.getString("headUrl");
    }

    private void initEvent() {
        sharedStarDynamicBack.setOnClickListener(this);
        sharedStarDynamicXL.setOnClickListener(this);
        sharedStarDynamicPYQ.setOnClickListener(this);
        sharedStarDynamicQQ.setOnClickListener(this);
        sharedStarDynamicQQZ.setOnClickListener(this);
        sharedStarDynamicWC.setOnClickListener(this);
        sharedStarDynamicINS.setOnClickListener(this);
    }

    private void init() {
        sharedStarDynamicPic.setType(1);
        // coverUrl must be non-null here; an empty cover falls back to the avatar for both the
        // preview and the share image.
        if (coverUrl.equals("")) {
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(headUrl), sharedStarDynamicPic);
            simageurl = headUrl;
        } else {
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(coverUrl), sharedStarDynamicPic);
        }
        sharedStarDynamicName.setText(name);
        sharedStarDynamicDate.setText(date);
        // Only null gets the default text; an empty string is shown as is, unlike the share
        // methods, which test with isEmpty.
        if (scontent == null) {
            sharedStarDynamicContent.setText("快来看看吧");
        } else {
            sharedStarDynamicContent.setText(scontent);
        }
        // Loading is asynchronous and failure or cancellation leaves bitmap and wxBitmap null, so
        // shares started before completion have no in-memory image.
        ImageLoader.getInstance().loadImage(simageurl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                WindowManager wm = getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                // Example with a screen width of 1080: a 1500x2000 image becomes 1080x1080, an
                // 800x2000 image becomes 800x1080, and a 600x400 image is kept unchanged.
                if (loadedImage.getHeight() > width && loadedImage.getWidth() > width) {
                    bitmap = Bitmap.createBitmap(loadedImage, 0, 0, width, width);
                } else if (loadedImage.getHeight() > width) {
                    bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), width);
                } else if (loadedImage.getWidth() > width) {
                    bitmap = Bitmap.createBitmap(loadedImage, 0, 0, width, loadedImage.getHeight());
                } else {
                    bitmap = loadedImage;
                }
                // The sample is made from the original loadedImage, not the cropped bitmap, with
                // 500x500 as the target size.
                if (bitmap.getWidth() > 500 && bitmap.getHeight() > 500) {
                    wxBitmap = FileUtil.decodeSampledBitmapFromFile(loadedImage, 500, 500);
                } else {
                    wxBitmap = bitmap;
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void initParam() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());//qq分享的
        sharedStarDynamicBack = (ImageView) findViewById(R.id.sharedStarDynamicBack);
        sharedStarDynamicPic = (RoundImageView) findViewById(R.id.sharedStarDynamicPic);
        sharedStarDynamicName = (TextView) findViewById(R.id.sharedStarDynamicName);
        sharedStarDynamicDate = (TextView) findViewById(R.id.sharedStarDynamicDate);
        sharedStarDynamicContent = (TextView) findViewById(R.id.sharedStarDynamicContent);
        sharedStarDynamicXL = (LinearLayout) findViewById(R.id.sharedStarDynamicXL);
        sharedStarDynamicPYQ = (LinearLayout) findViewById(R.id.sharedStarDynamicPYQ);
        sharedStarDynamicQQ = (LinearLayout) findViewById(R.id.sharedStarDynamicQQ);
        sharedStarDynamicWC = (LinearLayout) findViewById(R.id.sharedStarDynamicWC);
        sharedStarDynamicQQZ = (LinearLayout) findViewById(R.id.sharedStarDynamicQQZ);
        sharedStarDynamicINS = (LinearLayout) findViewById(R.id.sharedStarDynamicINS);
        ImageView fromWhere = (ImageView) findViewById(R.id.fromWhere);
        fromWhere.setVisibility(View.GONE);
    }

    /**
     * XL goes to Weibo, PYQ to WeChat Moments (sendtoWX(0)) and WC to WeChat friends
     * (sendtoWX(1)).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sharedStarDynamicBack:
                finish();
                break;
            case R.id.sharedStarDynamicXL:
                sendMultiMessage();
                break;
            case R.id.sharedStarDynamicPYQ:
                sendtoWX(0);
                break;
            case R.id.sharedStarDynamicQQ:
                sendtoQQ();
                break;
            case R.id.sharedStarDynamicWC:
                sendtoWX(1);
                break;
            case R.id.sharedStarDynamicQQZ:
                shareToQzone();
                break;
            case R.id.sharedStarDynamicINS:
                swhere = "ins";
                showShare(this, Instagram.NAME, false);
                break;
        }
    }

    /**
     * Opens the one-key share flow for a single platform; the only caller passes false, so it runs
     * silently without the content editor.
     */
    private void showShare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        if (scontent == null) {
            oks.setText("快来看看吧");
        } else {
            oks.setText(scontent);
        }
        // Same image rule as init: headUrl when there is no cover, otherwise simageurl from the
        // imgurl extra.
        if (coverUrl.equals("")) {
            oks.setImageUrl(headUrl);
        } else {
            oks.setImageUrl(simageurl);
        }
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        String label = "剧淘";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);
        // Every callback is empty, so an Instagram share never reaches onShared and does not
        // update the share count.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {

            }
        });
        oks.show(context);
    }

    /**
     * Title and summary fall back to fixed defaults when null or empty; the image list always has
     * exactly one entry, chosen by the same cover rule.
     */
    private void shareToQzone() {
        swhere = "qqzone";
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", TextUtils.isEmpty(stitle) ? "剧淘" : stitle);
        params.putString("summary", TextUtils.isEmpty(scontent) ? "快来看看吧" : scontent);
        params.putString("targetUrl", spageurl);
        ArrayList<String> imgs = new ArrayList<String>();
        if (coverUrl.equals("")) {
            imgs.add(headUrl);
        } else {
            imgs.add(simageurl);
        }
        params.putStringArrayList("imageUrl", imgs);

        mTencent.shareToQzone(this, params, new mIUiListener());
    }

    /**
     * Listener shared by the QQ and Qzone shares; only completion counts as a share, and errors
     * and cancellations are dropped without feedback.
     */
    private class mIUiListener implements IUiListener {
        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object object) {
            onShared();
        }

    }

    /*
     * QQ好友分享
     */
    private void sendtoQQ() {
        // Builds the same request type, title, summary and target URL as the Qzone share, but with
        // a single imageUrl string plus an appName.
        swhere = "qqfriend";
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", TextUtils.isEmpty(stitle) ? "剧淘" : stitle);// 标题
        params.putString("summary", TextUtils.isEmpty(scontent) ? "快来看看吧" : scontent);//摘要
        params.putString("targetUrl", spageurl);// 内容地址
        if (coverUrl.equals("")) {
            params.putString("imageUrl", headUrl);
        } else {
            params.putString("imageUrl", simageurl);
        }
        params.putString("appName", "剧淘");

        mTencent.shareToQQ(this, params, new mIUiListener());
    }

    /*
     * 分享到新浪
     */
    private void sendMultiMessage() {
        // Weibo share through ShareAction: the image is the avatar URL when there is no cover,
        // otherwise the in-memory wxBitmap filled by init; the text fallback here is "来自剧淘".
        swhere = "weibo";
        UMImage image;
        if (coverUrl.equals("")) {
            image = new UMImage(this, headUrl);
        } else {
            image = new UMImage(this, wxBitmap);
        }
        new ShareAction(SharedUserTopicActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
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
                .withText(TextUtils.isEmpty(scontent) ? "来自剧淘" : scontent)
                .withTargetUrl(spageurl)
                .withMedia(image)
                .share();
    }

    /*
     * 微信分享
     *
     * where   0为分享到朋友圈   1为分享到微信好友
     */
    private void sendtoWX(int where) {
        // Without the WeChat package only a toast is shown and nothing is sent.
        boolean installed = isInstalled(this, "com.tencent.mm");
        if (!installed) {
            Toast.makeText(this, "请安装微信客户端后重试", Toast.LENGTH_LONG).show();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = spageurl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = TextUtils.isEmpty(stitle) ? "剧淘" : stitle;
            msg.description = TextUtils.isEmpty(scontent) ? "快来看看吧" : scontent;
            // The thumbnail is attached only once init's image load has produced wxBitmap.
            if (wxBitmap != null) {
                msg.thumbData = bmpToByteArray(wxBitmap, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction id is tag, stype and postId joined by "&", then the current
            // milliseconds; with stype "video" and postId "15" it starts "wxfriend&video&15&". The
            // friend case keeps the request's default scene.
            req.transaction = buildTransaction("wxfriend&" + stype + "&" + postId + "&");

            // For Moments the transaction tag, the scene and the title all change; the title
            // becomes the content text or its default.
            if (where == 0) {
                req.transaction = buildTransaction("wxcircle&" + stype + "&" + postId + "&");
                req.scene = SendMessageToWX.Req.WXSceneTimeline;        //表示发送给朋友圈
                msg.title = TextUtils.isEmpty(scontent) ? "快来看看吧" : scontent;
            }

            req.message = msg;
            api.sendReq(req);
        }
    }

    /**
     * Runs only after a completed QQ, Qzone or Weibo share; the request uses what 0 so its reply
     * lands in the handler's case 0.
     */
    private void onShared() {
        BaseUtils.showToast(SharedUserTopicActivity.this, "分享成功!");
        HttpUtil.getDataFromNetwork(this,
                "http://api.app.example/tv-web-mobile/usertopic/updateShareCount.do",
                new String[]{"topicId"},
                new String[]{postId}, 0, handler, 10);
    }

    /**
     * A null prefix yields just the milliseconds; otherwise the prefix is followed directly by
     * them.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes at JPEG quality 100, then derives quality as 3200000 divided by that size: 64000
     * bytes gives 50 and a re-encode, while 20000 bytes gives 160 and keeps the first result.
     * Sizes above 3200000 give quality 0.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 3200000 / output.toByteArray().length;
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
     * A null or empty package name yields false without a lookup; otherwise a
     * NameNotFoundException from getApplicationInfo means not installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        boolean installed = false;
        if ((packageName != null) && (!"".equals(packageName))) {
            try {
                context.getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }
}
