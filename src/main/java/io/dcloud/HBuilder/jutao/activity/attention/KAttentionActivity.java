/*
 * Shows a user's profile page: a header with avatar, background card, nickname, signature and
 * follower and following counts, above a two-tab pager of that user's videos and stars. The user
 * comes from the userId extra or falls back to the logged-in user. onCreate registers a receiver,
 * builds the views and requests the home data; the reply arrives in handler, which fills the
 * header and the tab counts. On another user's page a follow button toggles following, and a
 * successful toggle sends a broadcast that this same activity receives, so it reloads. On one's
 * own page the background card offers camera or gallery, and the chosen image is uploaded in two
 * steps (fetch an upload URL, then post the file) and saved as the new background.
 */
package io.dcloud.HBuilder.jutao.activity.attention;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.KAttFanListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.SelectWayActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.PersonHomeMovieAdapter;
import io.dcloud.HBuilder.jutao.bean.UploadBean;
import io.dcloud.HBuilder.jutao.bean.UploadData;
import io.dcloud.HBuilder.jutao.bean.jufen.Person_home_movie;
import io.dcloud.HBuilder.jutao.bean.myinfo.HomeInfo;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.Fileutil;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.ActionSheetDialog;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;
import io.dcloud.HBuilder.jutao.view.WrapContentHeightViewPager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

/**
 * 关注页面
 *
 */
public class KAttentionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast action that this activity both sends (after a successful follow toggle) and
     * listens for; on receipt it re-requests the home data so the header and follow button reflect
     * the server state.
     */
    public static final String yaction = "com.attention.yellow";
    public PullToRefreshScrollView scrollView;
    private ImageView kattention_back;
    private PersonHomeInfoAdapter phia;
    private WrapContentHeightViewPager wrapContentHeightViewPager;
    private FixedIndicatorView fixedIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private ColorBar colorBar;
    private PersonHomeMovieAdapter phma;
    /**
     * Accumulates video records across replies; the 0x00 branch of handler appends to it rather
     * than replacing it.
     */
    private List<Person_home_movie.person_home_movie_l.person_home_movie_ll> movieList = new ArrayList<>();
    /**
     * Static, and reassigned by getViewForTab for every tab view it inflates, so it ends up
     * holding the TextView of whichever tab was built last.
     */
    public static TextView number;
    private TextView name;
    private RoundImageView tx_iv;
    private TextView count_fans, count_att;
    private TextView name_tv;
    private TextView qm_tv;
    private FrameLayout kattention_vbg;
    private ImageView kattention_card, kattention_camera;
    private LinearLayout att_ll, fan_ll;
    /**
     * Id of the profile being shown; set once in getIntentData before initView reads it, and
     * passed to both tab fragments and the follow request.
     */
    public String userId = "";
    private TextView kattention_button;
    private MyProgressBar ak_mpb;
    /**
     * Tab counts taken from the home reply; both stay null until the first successful 0x02 reply,
     * so the tabs first show no number.
     */
    private String starCount;
    private String videoCount;
    /**
     * Request code for the gallery pick; the camera uses 0x0e instead, and onActivityResult tells
     * the two apart by these values.
     */
    private static final int IMAGE_CODE = 15;
    /**
     * Local file path of the image to upload, set either before the camera launches or from the
     * gallery result, then read by upLoadCreateTopicPic.
     */
    private String path;
    private ProgressDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: any child that finishes with result 0x0b makes
        // this page reload the home data, whatever request started it.
        switch (resultCode) {
            case 0x0b:
                // The 2 here pairs this request with the 0x02 branch of handler, which parses the
                // reply as HomeInfo.
                HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "loginUserId"}, new String[]{userId, BaseUtils.getUserId(mContext)}, 2, handler, 10);
                break;
            default:
                break;
        }
        switch (requestCode) {
            // Camera result: the photo was written to the path chosen before launch, so nothing
            // comes back in data and only RESULT_OK is checked.
            case 0x0e:
                if (resultCode != RESULT_OK) break;
                try {
                    upLoadCreateTopicPic();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Gallery result: only the presence of data is checked; the picked Uri is turned into
            // a file path and stored in path before the upload starts.
            case IMAGE_CODE:
                if (data != null) {
                    Uri uri = data.getData();
                    path = Fileutil.getImageAbsolutePath(this, uri);
                    try {
                        upLoadCreateTopicPic();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_kattention);
        ak_mpb = (MyProgressBar) findViewById(R.id.ak_mpb);
        // Listens for the follow-change action and for "login", so a login elsewhere reloads this
        // page with the login user's id included.
        IntentFilter filter = new IntentFilter(yaction);
        filter.addAction("login");
        mContext.registerReceiver(broadcastReceiver, filter);
        // The order matters: getIntentData sets userId, which initView compares with the login id;
        // initView creates colorBar, which doMain needs; initDatas runs last, once the views
        // handler writes to exist.
        getIntentData();
        initView();
        doMain();
        initEvent();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
    }

    private void doMain() {
        // Sets the width of the indicator bar that initView created with a height of 4 at the
        // bottom gravity.
        colorBar.setWidth(200);
        fixedIndicatorView.setScrollBar(colorBar);
        // Allows both pull-down and pull-up gestures on the scroll view.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // With only two pages, a limit of 3 keeps both tab fragments alive instead of rebuilding
        // them on swipe.
        wrapContentHeightViewPager.setOffscreenPageLimit(3);

        // getLoadingLayoutProxy(false, true) targets only the end (pull-up) loading layout, so
        // these three labels change the load-more footer and leave the pull-down header as it is.
        scrollView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));        //初始化滑动Label内容和下拉刷新时Label内容
    }

    private void initEvent() {
        kattention_back.setOnClickListener(this);
        findViewById(R.id.kattention_back_fl).setOnClickListener(this);
        att_ll.setOnClickListener(this);
        fan_ll.setOnClickListener(this);
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A follow toggle reloads with the login id so the reply carries visitorAttention,
            // which drives the follow button text.
            if (intent.getAction().equals(yaction)) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "loginUserId"}, new String[]{userId, BaseUtils.getUserId(mContext)}, 2, handler, 10);
            } else if (intent.getAction().equals("login")) {
                initDatas();
            }
        }
    };

    /**
     * Falls back to the logged-in user's id when there are no extras or no userId extra, so
     * opening the activity without arguments shows one's own page.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            userId = BaseUtils.getUserId(mContext);
        } else {
            userId = bundle.getString("userId") == null ? BaseUtils.getUserId(mContext) : bundle.getString("userId");
        }
    }

    private void initView() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.kattention_listview);
        fixedIndicatorView = (FixedIndicatorView) findViewById(R.id.indicator_person);
        wrapContentHeightViewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPagerInPerson);
        indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, wrapContentHeightViewPager);
        phia = new PersonHomeInfoAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(phia);
        name_tv = (TextView) findViewById(R.id.kattention_tv_name_act);
        kattention_back = (ImageView) findViewById(R.id.kattention_back_act);
        kattention_camera = (ImageView) findViewById(R.id.kattention_camera);
        kattention_card = (ImageView) findViewById(R.id.kattention_card);
        // The camera icon and the background card respond only on one's own page; for others the
        // camera is hidden and the card has no click listener, so the background cannot be
        // changed.
        if (userId == null || userId.equals(BaseUtils.getUserId(mContext))) {
            kattention_camera.setOnClickListener(this);
            kattention_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionSheet();
                }
            });
        } else {
            kattention_camera.setVisibility(View.INVISIBLE);
        }
        att_ll = (LinearLayout) findViewById(R.id.kattention_att_ll);
        fan_ll = (LinearLayout) findViewById(R.id.kattention_fan_ll);
        qm_tv = (TextView) findViewById(R.id.kattention_tv_intro);
        tx_iv = (RoundImageView) findViewById(R.id.kattention_riv_header);
        kattention_vbg = (FrameLayout) findViewById(R.id.kattention_vbg);
        count_fans = (TextView) findViewById(R.id.kattention_fanscount);
        count_att = (TextView) findViewById(R.id.kattention_attcount);
        kattention_button = (TextView) findViewById(R.id.kattention_button);
        // Created here but attached to the indicator only in doMain, which is why doMain must run
        // after initView.
        colorBar = new ColorBar(mContext, getResources().getColor(R.color.dicator_line_blue), 4, ScrollBar.Gravity.BOTTOM);
    }

    private void showActionSheet() {

        // Tapping outside the sheet or pressing back dismisses it without a choice.
        ActionSheetDialog asd = new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        asd.txt_0.setText("拍摄照片");
        asd.txt_1.setText("从相册选择");
        // The item indexes passed to actionListner start at 1: 1 is the first entry (take photo),
        // 2 the second (choose from album).
        asd.show(new actionListner());
    }

    /**
     * Launches the camera or the gallery picker; the request codes it uses (0x0e and IMAGE_CODE)
     * route the results to the matching branch of onActivityResult.
     */
    private class actionListner implements ActionSheetDialog.OnSheetItemClickListener {
        @Override
        public void onClick(int which) {
            switch (which) {
                case 1:
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A millisecond timestamp gives each capture its own file name, so earlier
                    // photos in the folder are not overwritten.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File vDirPath = new File(Environment.getExternalStorageDirectory() + "/jutaoTmp/");
                    File vFile = new File(vDirPath, fileName);
                    // Creates the folder under external storage when the file does not exist yet;
                    // if a file of that name already exists it is deleted so the camera writes a
                    // fresh one.
                    if (!vFile.exists()) {
                        vDirPath = vFile.getParentFile();
                        vDirPath.mkdirs();
                    } else {
                        if (vFile.exists()) {
                            vFile.delete();
                        }
                    }
                    // path is stored before the camera starts because the camera writes to
                    // EXTRA_OUTPUT and returns no data; onActivityResult uploads from this path.
                    path = vFile.getPath();
                    Uri cameraUri = Uri.fromFile(vFile);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(openCameraIntent, 0x0e);
                    break;
                case 2:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*"); // 查看类型
                    startActivityForResult(intent, IMAGE_CODE);
                    break;
            }
        }

    }

    public void initDatas() {
        // When logged in, loginUserId is also sent so the reply can say whether the viewer follows
        // this user; otherwise only the viewed userId is sent.
        if (BaseUtils.isLogin(mContext)) {
            HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/user/userHome.do", new String[]{"userId", "loginUserId"}, new String[]{userId, BaseUtils.getUserId(mContext)}, 2, handler, 10);
        } else {
            HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/user/userHome.do", new String[]{"userId"}, new String[]{userId}, 2, handler, 10);
        }
    }

    /**
     * Receives every network reply on the main thread; msg.what tells which request it answers
     * (0x00 movie list, 0x02 home info, 0x05 follow toggle) and msg.obj holds the raw JSON string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Gson gson = new Gson();
            String result = (String) msg.obj;
            String code;
            switch (msg.what) {
                case 0x00:
                    Person_home_movie person_home_movie = gson.fromJson(result, Person_home_movie.class);
                    code = person_home_movie.getReturnCode();
                    // "0000" is the success return code checked throughout; any other code is
                    // turned into a message by BaseUtils.isSuccess and shown as a toast.
                    if (code != null && code.equals("0000")) {
                        List<Person_home_movie.person_home_movie_l.person_home_movie_ll> rlist = person_home_movie.getData().getRecordList();
                        movieList.addAll(rlist);
                        phma.updateListView(movieList);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
                case 0x02:
                    HomeInfo homeinfo = gson.fromJson(result, HomeInfo.class);
                    code = homeinfo.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        HomeInfo.HomeInfoData homedata = homeinfo.getData();
                        // Null is mapped to an empty string so the equals below never matches a
                        // missing login.
                        String loginUserId = BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext);
                        if (userId.equals(loginUserId)) {
                            // Only for one's own page, the avatar URL, nickname and signature are
                            // cached in the "config" preferences so other screens can read the
                            // latest values.
                            SPUtil.put("config", mContext, "newHeadImgUrl", homedata.getHeadImgUrl());
                            SPUtil.put("config", mContext, "newNickname", homedata.getNickname());
                            SPUtil.put("config", mContext, "personalLabel", homedata.getPersonalSign());
                        }
                        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(homedata.getHeadImgUrl()),//汤圆的头像
                                tx_iv, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(homedata.getBgImgUrl()),//汤圆的背景
                                kattention_card, BaseUtils.getImageLoaderOptions(R.drawable.userhomebg));
                        count_fans.setText(homedata.getFansCount());
                        count_att.setText(homedata.getAttentionCount());
                        starCount = homedata.getStarCount();
                        videoCount = homedata.getVideoNum();
                        // Makes the indicator rebuild its tab views, which makes getViewForTab
                        // read the videoCount and starCount values just set.
                        phia.notifyDataSetChanged();//更新汤圆的明星数量和视频的数量
                        name_tv.setText(homedata.getNickname());
                        // The follow button appears only when viewing someone else; its text comes
                        // from visitorAttention, "Y" meaning the viewer already follows.
                        if (!userId.equals(BaseUtils.getUserId(mContext))) {
                            kattention_button.setVisibility(View.VISIBLE);
                            if (homedata.getVisitorAttention() != null && homedata.getVisitorAttention().equals("Y")) {
                                kattention_button.setText("取消关注");
                            } else {
                                kattention_button.setText("+关注");
                            }
                            // The listener is replaced on every reload. A logged-in tap disables
                            // the button until the 0x05 reply arrives, which stops repeated taps
                            // from sending duplicate toggles; a logged-out tap opens the login
                            // screen with loginFlag 0.
                            kattention_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (BaseUtils.isLogin(mContext)) {
                                        kattention_button.setClickable(false);
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/attention.do", new String[]{"userId", "asign"}, new String[]{userId, BaseUtils.getAsignData(mContext)}, 5, handler, 10);
                                    } else {
                                        Bundle b = new Bundle();
                                        b.putInt("loginFlag", 0);
                                        StartActivityUtil.startActivity(mContext, LoginActivity.class, b);
                                    }
                                }
                            });
                        } else {
                            kattention_button.setVisibility(View.INVISIBLE);
                        }
                        // The overlay view is hidden only after a successful reply, while the
                        // progress bar below is hidden for any reply code.
                        kattention_vbg.setVisibility(View.INVISIBLE);
                        qm_tv.setText(homedata.getPersonalSign());
                    }
                    ak_mpb.setVisibility(View.GONE);
                    break;
                case 0x05://关注事件
                    // Re-enabled before parsing so the button works again whether the toggle
                    // succeeded or not.
                    kattention_button.setClickable(true);
                    Collection clct = gson.fromJson(result, Collection.class);
                    code = clct.getReturnCode();
                    if (code != null && code.equals("0000")) {
                        // The receiver in this class ignores the "state" extra and reloads the
                        // home data, so the button text is corrected from the server even after an
                        // unfollow.
                        Intent intent = new Intent(yaction);
                        intent.putExtra("state", "Y");
                        sendBroadcast(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Uploads the image at path as the page background. The first request asks for an upload URL
     * and is answered by the local mhand; mhand then posts the file to that URL, and on success
     * the returned path is saved as bgImgUrl and shown on the card.
     */
    protected void upLoadCreateTopicPic() throws ClientProtocolException, IOException {

        // The dialog is shown before any request and dismissed in the failure branches and after a
        // parsed upload reply.
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("提交中,请稍候...");
        progressDialog.show();

        Handler mhand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    Gson gs = new Gson();
                    // For a "0000" reply, the data field of this response is the URL the file is
                    // posted to.
                    Collection col = gs.fromJson(msg.obj.toString(), Collection.class);
                    if (col.getReturnCode() != null && col.getReturnCode().equals("0000")) {
                        // 输入要发送给服务器的数据
                        MultipartEntity me = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                        RequestParams params = new RequestParams();
                        me.addPart("asign", new StringBody(BaseUtils.getAsignData(mContext)));
                        File file = new File(path);
                        FileBody fb = new FileBody(file);
                        me.addPart("file", fb);
                        me.addPart("appversion", new StringBody(BaseUtils.getVersion(mContext)));
                        me.addPart("uid", new StringBody(TextUtils.isEmpty(BaseUtils.getUserId(mContext)) ? "0" : BaseUtils.getUserId(mContext)));
                        me.addPart("platformtype", new StringBody("2"));
                        me.addPart("osversion", new StringBody(Build.VERSION.RELEASE));
                        me.addPart("machinemodel", new StringBody(Build.MODEL));

                        params.setBodyEntity(me);
                        // 创建HttpUtils对象，设置响应超时
                        HttpUtils http = new HttpUtils();
                        // Both timeouts are 20 × 90000 ms = 1,800,000 ms, which is 30 minutes,
                        // leaving room for slow uploads of large photos.
                        http.configTimeout(20 * 90000);
                        http.configSoTimeout(20 * 90000);
                        String uurl = col.getData();
                        http.send(HttpRequest.HttpMethod.POST, uurl, params, new RequestCallBack<String>() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                if (responseInfo != null) {
                                    if (responseInfo.result != null) {
                                        UploadData col = gson.fromJson(responseInfo.result, UploadData.class);
                                        if (col.getReturnCode().equals("0000")) {
                                            final UploadBean ub = col.getData();
                                            // A status of "1" in the upload data marks the file as
                                            // stored; only then is its path saved and shown, and
                                            // the toast confirms the change.
                                            if (ub.getStatus().equals("1")) {
                                            /**保存到网络**/
                                                HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/user/edit.do", new String[]{"bgImgUrl", "asign"}, new String[]{ub.getPath(), BaseUtils.getAsignData(mContext)}, 0x0b, handler, 10);
                                                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(ub.getPath()), kattention_card);
                                                Toast.makeText(mContext, "修改成功!", Toast.LENGTH_LONG).show();
                                            }
                                            progressDialog.dismiss();
                                        } else {
                                            Toast.makeText(mContext, "图片上传失败!", Toast.LENGTH_LONG).show();
                                            progressDialog.dismiss();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                Toast.makeText(mContext, "图片上传失败!", Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "图片上传失败!", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "图片上传失败!", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            }
        };
        // Passes 0 and the local mhand rather than handler, so this reply is handled by the upload
        // code above and never reaches the page handler.
        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/getUploadUrl.do", new String[]{"asign"}, new String[]{BaseUtils.getAsignData(mContext)}, 0, mhand, 10);
    }

    /**
     * Supplies the two tabs, videos then stars, and builds each tab label from the counts the home
     * reply stored.
     */
    private class PersonHomeInfoAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] title = {"视频", "明星"};

        public PersonHomeInfoAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    MovieNumberInPerson person = new MovieNumberInPerson();
                    fragment = person;
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", userId);
                    person.setArguments(bundle);
                    break;
                case 1:
                    KAStarListFragment kalf = new KAStarListFragment();
                    Bundle b = new Bundle();
                    b.putString("userId", userId);
                    kalf.setArguments(b);
                    fragment = kalf;
                    break;
            }
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A new view is inflated on every call and convertView is not reused, so each
            // notifyDataSetChanged rebuilds the labels from the current counts.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.person_indicator_style, container, false);
            number = (TextView) convertView.findViewById(R.id.numbers);
            if (position == 0) {
                // Position 0 is the video tab and anything else the star tab; a null count sets
                // empty text.
                number.setText(videoCount);
            } else {
                number.setText(starCount);
            }
            name = (TextView) convertView.findViewById(R.id.styleName);
            // With two titles and positions 0 and 1, the modulo leaves the index unchanged: 1 % 2
            // is 1.
            name.setText(title[position % title.length]);
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both list entries open the same activity for this userId; the bsType text chooses
            // which list it shows, the followed users or the fans.
            case R.id.kattention_att_ll:
                Intent intent = new Intent(mContext, KAttFanListActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("bsType", "关注列表");
                startActivity(intent);
                break;
            case R.id.kattention_fan_ll:
                Intent fanIntent = new Intent(mContext, KAttFanListActivity.class);
                fanIntent.putExtra("userId", userId);
                fanIntent.putExtra("bsType", "粉丝列表");
                startActivity(fanIntent);
                break;
            // The back icon and its surrounding frame both close the page, so a tap on either
            // closes it.
            case R.id.kattention_back_fl:
                this.finish();
                break;
            case R.id.kattention_back_act:
                this.finish();
                break;
            // Only reachable on one's own page, since initView attaches this listener only when
            // userId matches the login id.
            case R.id.kattention_camera:
                Intent selectWayIntent = new Intent(mContext, SelectWayActivity.class);
                startActivity(selectWayIntent);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playing in the tab fragments when the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
