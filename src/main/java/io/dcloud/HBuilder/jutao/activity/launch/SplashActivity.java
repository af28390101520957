/*
 * Shows a launch screen with a three-second skip countdown, then sends the user to the guide, an
 * optional ad image, or the main screen. A once-per-second timer posts to handler1, which steps
 * count through the countdown labels and uses current to choose the next stage. Meanwhile mHandler
 * parses the launch configuration from the network and fetches the first image into launch1 in the
 * background. startMain and the guide branch both cancel the timer before finishing.
 */
package io.dcloud.HBuilder.jutao.activity.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.AdvertiseActivity;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.activity.PerformanceActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.movie.KNewMovieActivity;
import io.dcloud.HBuilder.jutao.bean.LaunchBean;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Index into time for the next label; reaching 3 marks the end of a three-tick countdown and
     * triggers a stage change.
     */
    private int count = 0;
    /**
     * Stage selector for handler1: 0 is the initial countdown, 2 is the ad countdown after which
     * the main screen opens.
     */
    private int current = 0;
    private ImageView start_img;
    private Timer timer;
    private TimerTask task;
    private TextView start_num;
    private String[] time = {"3", "2", "1"};
    /**
     * Cleared once the main screen is launched, so later ticks stop indexing time and updating the
     * label.
     */
    private boolean countdownActive = true;
    /**
     * launch1 is filled asynchronously by the image loader; it stays null if the download fails or
     * has not finished when the first countdown ends.
     */
    private Bitmap launch1,launch2;
    private List<LaunchBean.LaunchImageData> luanList = new ArrayList<>();
    /**
     * First entry of the launch list; setJump reads its jump type and target.
     */
    private LaunchBean.LaunchImageData lidata;

    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            // Example with a returning user and a loaded image: ticks at 0, 1 and 2 s show 3, 2, 1
            // and count reaches 3. At 3 s the ad appears, count resets and 3 is shown again. At 4
            // and 5 s the label shows 2 and 1, and at 6 s the main screen opens, so the ad stays
            // about three seconds.
            if (count > 2) {
                count = 0;
                switch (current) {
                    case 0:
                        // The flag stored by SPUtil under "configlogin"/"isOld" decides whether
                        // the guide is needed; false sends the user to GuideActivity.
                        boolean isOld = SPUtil.getBoolean("configlogin", mContext, "isOld");
                        if (!isOld) {
                            timer.cancel();
                            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // The image must have finished loading within the first countdown,
                            // about three seconds; otherwise the ad is skipped and the main screen
                            // opens directly.
                            if (launch1 != null) {
                                setJump();
                                start_img.setImageBitmap(launch1);
                                start_num.setVisibility(View.VISIBLE);
                                current = 2;
                            } else {
                                startMain();
                            }
                        }
                        break;
                    case 1:
                        start_img.setImageResource(R.drawable.jutao_ass);
                        current = 2;
                        break;
                    case 2:
                        startMain();
                        // Stops the label update below, which would otherwise still run on this
                        // tick.
                        countdownActive = false;
                        break;
                }
            }
            // count is 0..2 here because the branch above resets it once it passes 2, keeping
            // time[count] in range.
            if (countdownActive) {
                start_num.setText(String.format("跳过 %s", time[count]));
                count++;
            }
            super.handleMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The request made in onCreate passes 0 as its message code, which case 0 matches;
            // msg.obj carries the raw JSON response.
            String json = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Gson gson = new Gson();
                    BaseUtils.logInfo("launch", json);
                    LaunchBean lb = gson.fromJson(json, LaunchBean.class);
                    String code = lb.getReturnCode();
                    // BaseUtils.isSuccess maps the return code to a text. Only the success text
                    // goes on; any other text is shown as a toast and no image is loaded.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        luanList = lb.getData();
                        // Only the first configured image is used, even if more are returned.
                        if (luanList.size() > 0) {
                            lidata = luanList.get(0);
                            // Loading is asynchronous; the listener only records the bitmap, and
                            // handler1 decides at the next stage change whether it is shown.
                            ImageLoader.getInstance().loadImage(BaseUtils.judgeImgUrl(lidata.getImageAllUrl()), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    launch1 = null;
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                                    launch1 = loadedImage;
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                    } else {
                        BaseUtils.showToast(SplashActivity.this, BaseUtils.isSuccess(code));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
        start_num = (TextView) findViewById(R.id.splash_startnum);
        start_img = (ImageView) findViewById(R.id.splash_loading);
        start_num.setOnClickListener(new skipListener());
        // Fetches the launch configuration with pgCode=begin; the response arrives on mHandler
        // while the timer below is already running.
        HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/custom/picture.do", new String[]{"pgCode"}, new String[]{"begin"}, 0, mHandler, 10);
        initTimer();
    }

    private void initTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler1.sendMessage(message);
            }
        };
        // The first tick fires at once, then one every 1000 ms. Each is posted to handler1, so the
        // view updates run on the main thread.
        timer.schedule(task, 0, 1000);
    }

    private void setJump() {
        // A null or "NONE" jump type leaves the image without a click action.
        if (lidata.getJumpType() != null && !lidata.getJumpType().equals("NONE")) {
            start_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the skip label first runs startMain, which cancels the timer, opens
                    // the main screen and finishes this activity. The activity for the jump type
                    // is started after that; an unknown type only performs the skip.
                    start_num.performClick();
                    if (lidata.getJumpType().equals("STAR")) {
                        Bundle b = new Bundle();
                        b.putString("starId", lidata.getJumpTarget());
                        StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, b);
                    } else if (lidata.getJumpType().equals("FTV")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + lidata.getJumpTarget());
                        StartActivityUtil.startActivity(mContext, KNewMovieActivity.class, bundle);
                    } else if (lidata.getJumpType().equals("MFTV")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mfId", "" + lidata.getJumpTarget());
                        StartActivityUtil.startActivity(mContext, MiroVideoDetails.class, bundle);
                    }else if(lidata.getJumpType().equals("WEB")){
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",lidata.getId());
                        bundle.putString("target",lidata.getJumpTarget());
                        bundle.putString("title",lidata.getImgName());
                        StartActivityUtil.startActivity(mContext, AdvertiseActivity.class, bundle);
                    }else if(lidata.getJumpType().equals("PIC")){
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",lidata.getId());
                        bundle.putString("target",lidata.getJumpTarget());
                        bundle.putString("imgName",lidata.getImgName());
                        StartActivityUtil.startActivity(mContext, PerformanceActivity.class, bundle);
                    }
                }
            });
        }
    }


    private void startMain() {
        // Cancelling here stops further ticks from calling startMain a second time.
        timer.cancel();
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and drops queued ticks so handler1 does not touch the views of a
        // destroyed activity.
        timer.cancel();
        handler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Lets the user skip any remaining countdown and go straight to the main screen.
     */
    private class skipListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startMain();
        }
    }
}
