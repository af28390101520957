/*
 * Settings screen that shows the app's cache size and version, opens profile, feedback and contact
 * screens, clears the cache and logs the user out. Clicks on the back arrow and each row go to one
 * onClick switch. Two paths finish work off the UI thread, the logout request and the
 * package-stats callback, and both post back to the shared handler. Message 0 carries the logout
 * reply and message 1 carries a formatted cache size. The cache size text, the cleared flag and
 * the stored size strings tie onCreate to the clean-cache click.
 */
package io.dcloud.HBuilder.jutao.activity.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.person.info.MyInfoActiviy;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.DataCleanManager;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.lang.reflect.Method;

/**
 * 设置的界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * totalCacheSize is read only in onCreate and stays null if that read throws; totalCacheSize1
     * holds the size re-read after a clean, so the "0KB" check in onClick always sees the
     * launch-time value.
     */
    private String totalCacheSize,totalCacheSize1;
    /**
     * Action of the broadcast sent after a successful logout, so receivers registered for it learn
     * the user signed off.
     */
    private final String ACTION_NAME="login";
    private TextView cache;
    private boolean cleared;
    private ProgressDialog  cleanDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();

        // A failed size read leaves the label and totalCacheSize untouched; with totalCacheSize
        // null, the "0KB" comparison in onClick is false and a tap goes on to clean.
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is cancelable by the back key but not by touching outside it.
        cleanDialog = new ProgressDialog(mContext,
                ProgressDialog.THEME_HOLO_LIGHT);
        cleanDialog.setMessage("正在清理,请稍候...");
        cleanDialog.setCancelable(true);
        cleanDialog.setCanceledOnTouchOutside(false);
    }

    private void initView() {

        initTopView();
        initBodyView();
    }

    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("设置");
    }

    private void initBodyView() {
        LinearLayout myInfo= (LinearLayout) findViewById(R.id.ll_myinfo);
        myInfo.setOnClickListener(this);
        LinearLayout feedBack= (LinearLayout) findViewById(R.id.ll_yonghufankui);
        feedBack.setOnClickListener(this);
        TextView tvVersion= (TextView) findViewById(R.id.tv_version);
        String versionName;
        try {
           // The label is "v" plus the manifest version name, so version name 1.2 shows as v1.2;
           // if the package lookup fails, fixed placeholder text is shown instead.
           versionName="v"+mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName="暂无版本信息";
        }
        tvVersion.setText(versionName);
        LinearLayout ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        ll_contact.setOnClickListener(this);
        LinearLayout ll_clean= (LinearLayout) findViewById(R.id.ll_clean);   //清除缓存
        cache = (TextView) findViewById(R.id.cache_size);
        ll_clean.setOnClickListener(this);
        findViewById(R.id.fl_exit).setOnClickListener(this);
    }

    private void getCahcheSize() {

        // Runs on a new thread. getPackageSizeInfo is reached by reflection with this app's
        // package name and mObserver, so the size arrives later through the observer. Any
        // reflection or lookup failure is only printed, and the label keeps its old text.
        new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PackageManager pm = getPackageManager();
                        Class<?> clazz = Class.forName("android.content.pm.PackageManager");// clazz就是PackageManager这个类
                        // 得到具体方法
                        Method method = clazz.getMethod("getPackageSizeInfo",
                                String.class, IPackageStatsObserver.class);
                        // 执行方法
                        method.invoke(pm, pm.getPackageInfo(
                                        getPackageName(), 0).packageName,
                                mObserver);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

    }

    /**
     * 通过handler来回调UI变化
     */
    @SuppressLint("HandlerLeak")
    private Handler handler= new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Both cases expect msg.obj to be a String: JSON text for case 0, a formatted size for
            // case 1.
            String result=(String) msg.obj;
            switch (msg.what) {
                // Parses the logout reply. On success it clears the "config" preferences, signs
                // off the analytics profile, broadcasts ACTION_NAME and closes this screen. Any
                // other code shows the server's message and keeps the user logged in.
                case 0:
                    Collection baseClass=gson.fromJson(result,Collection.class);
                    String code=baseClass.getReturnCode();
                    if(BaseUtils.isSuccess(code ).equals("成功")){
                        SPUtil.clearSP("config",mContext);
                        MobclickAgent.onProfileSignOff();
                        Intent intent =new Intent(ACTION_NAME);
                        sendBroadcast(intent);
                        finish();
                    }else {
                    BaseUtils.showToast(SettingActivity.this, baseClass.getReturnMsg());
                }
                break;
             case 1:  //获取完缓存后通过handler的回调将缓存大小设置到屏幕上来更新UI
                 cache.setText(result);
                 break;
        }

    }

};


    //缓存监听
    IPackageStatsObserver.Stub mObserver = new IPackageStatsObserver.Stub() {
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                throws RemoteException   //AIDL调用，该方法运行在Binder线程池中，不能访问UI
        {
            // Only the cache part of the package stats is shown; the succeeded flag is not
            // checked.
            long cacheSize = pStats.cacheSize;
            String cache = Formatter.formatFileSize(mContext, cacheSize);
            // what 1 routes the formatted size to the handler's case 1, which sets the label on
            // the UI thread.
            handler.obtainMessage(1, cache).sendToTarget();

        }
    };


    /**
     * Confirmation comes before the network call, so a stray tap on exit does not log out. The
     * negative button has no listener and only dismisses the dialog.
     */
    private void showLoginOutDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setTitle("退出确认");
        builder.setMessage("是否确认退出登录");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the asign value as the only parameter and passes 0 and this handler. The
                // reply is acted on in the handler's case 0, not here.
                HttpUtil.getDataFromNetwork(mContext, "https://api.shop.example/tv-web-mobile/logout.do", new String[]{"asign"},new String[]{BaseUtils.getAsignData(mContext)}, 0, handler,10);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_myinfo:
                StartActivityUtil.startActivity(mContext, MyInfoActiviy.class, null);
                break;
            case R.id.ll_yonghufankui:
                StartActivityUtil.startActivity(mContext, FeedBackActivity.class, null);
                break;
           case R.id.ll_contact:
                StartActivityUtil.startActivity(this,DialogActivity.class,null);
                break;
            case R.id.ll_clean:
                // cleared is set only after a clean and the size re-read both succeed; from then on
                // every tap only shows the toast, even if the cache grows again, until the
                // activity is recreated.
                if (!cleared) {
                    // Compares exact text, so only a size formatted as "0KB" counts as already
                    // clean; any other text, or null, leads to a clean.
                    if ("0KB".equals(totalCacheSize)) {
                        BaseUtils.showToast(mContext, "已经很干净了，不用清理");
                    } else {
                        // If the re-read after clearing throws, cleared stays false and no toast
                        // appears, so the next tap clears again.
                        DataCleanManager.clearAllCache(mContext);
                        try {
                            totalCacheSize1 = DataCleanManager.getTotalCacheSize(mContext);
                            cache.setText(totalCacheSize1);
                            BaseUtils.showToast(mContext, "清理完成");
                            cleared = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                        BaseUtils.showToast(mContext, "已经很干净了，不用清理");
                }
                break;

            case R.id.fl_exit:
                showLoginOutDialog();
                break;
        }
    }

}
