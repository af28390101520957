/*
 * Application subclass that sets up the image loader, ShareSDK, Weibo and WeChat registration when
 * the process starts. It also stores the screen's pixel width and height in the "config"
 * preferences. It keeps itself in a static field so getInstance can reach it anywhere.
 */
package io.dcloud.HBuilder.jutao;

import android.app.Application;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.sharesdk.framework.ShareSDK;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

import io.dcloud.HBuilder.jutao.utils.SPUtil;

public class MyApp extends Application {

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        ShareSDK.initSDK(getApplicationContext(), "YOUR_SHARESDK_APP_KEY");
        
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Written once per process start, so a later rotation does not update these values.
        SPUtil.put("config", getApplicationContext(), "dwidth",width);
        SPUtil.put("config", getApplicationContext(), "dheight",height);
        
        
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");

        WXAPIFactory.createWXAPI(getApplicationContext(), null).registerApp("YOUR_WECHAT_APP_ID");


    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }


}
