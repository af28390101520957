/*
 * Shows the detail page for one title whose id arrives as the intent extra "id". onCreate wires
 * the views, then requests the details; mHandler's what-0 reply stores movieDetail, fills the
 * header through setDatas, builds the actor row through initActors and attaches a fresh four-tab
 * MyAdapter. Scroll callbacks swap two title bars and hide the tag strip, while page changes
 * toggle pull mode and the comment bar. Rating, collecting, commenting and sharing all check login
 * first, and a "login" broadcast reloads the details. mainFragment exists only after the adapter
 * builds tab 2, and the focus listener and submitContent both read it.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.emoji.MEmojiView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.movie.MovieDetailBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.KTitleBar;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;
import io.dcloud.HBuilder.jutao.view.WrapContentHeightViewPager;

import java.util.List;

/**
 * Receives onScrollChanged from psv, because onCreate registers this activity through
 * psv.setScrollViewListener(this).
 */
public class MovieDetailActivity extends BaseActivity implements ScrollViewListener {
    /**
     * Shown by submitContent while a comment is being sent; the back key can cancel it, but a
     * touch outside cannot.
     */
    public ProgressDialog progressDialog;
    /**
     * Sent as tvId in every request, and parsed with Integer.valueOf when sharing, so a
     * non-numeric id throws NumberFormatException at that point.
     */
    private String movieId;
    /**
     * Stays null until the first successful what-0 reply and is replaced on each reload; the
     * rating and collect listeners also edit its isScore, iscollect and collectCount fields
     * locally.
     */
    private MovieDetailBean.MovieDetail movieDetail;
    private LinearLayout movie_detail_type_container;
    private LinearLayout movie_detail_title;//电影信息的title,及标签的容器
    private KTitleBar titleBarTop;
    private KTitleBar titleBarScrolled;
    private MyProgressBar ksd_progressbar;
    /**
     * Height of movie_detail_title, measured once on the first global layout; until then it is 0,
     * so any scroll position shows the scrolled title bar.
     */
    private int bHeight = 0;
    /**
     * Last vertical scroll offset, kept so PageChangeListener can decide whether to snap the page
     * back up.
     */
    public int lastY = 0;
    private boolean isplaying = false;
    private boolean isvisible = true;
    /**
     * Mirrors movieDetail's iscollect flag; setDatas sets it and each collect tap flips it.
     */
    private boolean isCol = false;
    /**
     * Rebuilt on every rate tap; mHandler's what-1 branch dismisses it whether the reply succeeds
     * or fails.
     */
    private CustomDialog dialog; //评分窗口
    public EditText et_comment;
    private LinearLayout comment_cover;
    private RelativeLayout md_comment_container;
    private TextView md_complete;//完成btn
    public PullToRefreshScrollView psv;
    public MEmojiView mej;
    private View movie_line_ind;
    private LinearLayout movie_actor_container;
    private LinearLayout movie_actor_name_container;
    private RelativeLayout movie_detail_type_rl;

    private WrapContentHeightViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MovieCommentFragment mainFragment;
    /**
     * Selected tab index; onPageSelected writes it, and a reload restores it after replacing the
     * adapter.
     */
    private int currentPage = 0;
    private TextView rateTv;

    /**
     * Trimmed comment text captured by the complete button and read by submitContent.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_main);
        // With no extras, movieId stays null and is sent that way in every request.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            movieId = b.getString("id");
        }
        ksd_progressbar = (MyProgressBar) findViewById(R.id.md_progressbar);
        ksd_progressbar.setVisibility(View.VISIBLE);

        md_comment_container = (RelativeLayout) findViewById(R.id.md_comment_container);
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        //初始化view
        RelativeLayout mrl = (RelativeLayout) findViewById(R.id.md_mainrl);
        // Tapping the page background or the horizontal strip hides the emoji panel and clears the
        // comment focus, which makes the focus listener reset the input.
        mrl.setOnClickListener(new clearet());
        HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.md_hs);
        hsv.setOnClickListener(new clearet());
        comment_cover = (LinearLayout) findViewById(R.id.comment_cover);
        et_comment = (EditText) findViewById(R.id.md_commentet);
        movie_line_ind = findViewById(R.id.movie_line_ind);
        movie_detail_title = (LinearLayout) findViewById(R.id.movie_detail_title);
        movie_detail_type_rl = (RelativeLayout) findViewById(R.id.movie_detail_type_rl);
        //添加演员的容器
        movie_actor_container = (LinearLayout) findViewById(R.id.movie_actor_container);
        movie_actor_name_container = (LinearLayout) findViewById(R.id.movie_actor_name_container);
        movie_detail_type_container = (LinearLayout) findViewById(R.id.movie_detail_type_container);

        // Listens for the "login" action so details can be reloaded for the newly logged-in user;
        // onDestroy removes the registration.
        IntentFilter filter = new IntentFilter("login");
        mContext.registerReceiver(broadcastReceiver, filter);
        //监听焦点
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, the text, hint and reply target cUserId are cleared, so the
                // next comment is a top-level one. On gaining focus, the cover is hidden and the
                // keyboard is opened through KPSwitchConflictUtil.
                if (!hasFocus) {
                    //clear replyUserId
                    et_comment.setText("");
                    et_comment.setHint("");
                    mainFragment.cUserId = "";
                    comment_cover.setVisibility(View.VISIBLE);
                } else {
                    comment_cover.setVisibility(View.INVISIBLE);
                    KPSwitchConflictUtil.showKeyboard(mej.chat_face_container, et_comment);
                }
            }
        });
        md_complete = (TextView) findViewById(R.id.md_complete);
        titleBarTop = (KTitleBar) findViewById(R.id.movie_t1);
        titleBarScrolled = (KTitleBar) findViewById(R.id.movie_t2);

        // Both bars share one sharec listener, so a tap anywhere on either bar starts sharing.
        titleBarTop.setOnClickListener(new sharec());
        titleBarScrolled.setOnClickListener(new sharec());

        //get height of movie_detail_title
        ViewTreeObserver vto2 = movie_detail_title.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so bHeight is measured only once,
                // after the first layout pass.
                movie_detail_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bHeight = movie_detail_title.getHeight();
            }
        });
        psv = (PullToRefreshScrollView) findViewById(R.id.movie_scrollview);
        psv.setScrollViewListener(this);
        // Pulling starts disabled; onPageSelected enables PULL_FROM_END only for tabs 2 and 3.
        psv.setMode(PullToRefreshBase.Mode.DISABLED);

        viewPager = (WrapContentHeightViewPager) findViewById(R.id.movie_detail_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.movie_detail_indicator);

        Resources res = getResources();
        int selectColor = res.getColor(R.color.blue);
        int unSelectColor = res.getColor(R.color.top_tab_gray);
        indicator.setScrollBar(new ColorBar(mContext, selectColor, 4, ScrollBar.Gravity.BOTTOM));
        //text tab color
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));

        //emoji init
        mej = (MEmojiView) findViewById(R.id.md_moj);
        ImageView com_face = (ImageView) findViewById(R.id.md_face);
        mej.setEditText(et_comment, com_face);
        // With four pages and a limit of 4, the pager builds every fragment as soon as the adapter
        // is set, and that is the step that assigns mainFragment.
        viewPager.setOffscreenPageLimit(4);


        viewPager.addOnPageChangeListener(new PageChangeListener());
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        rateTv = (TextView) findViewById(R.id.movie_detail_rate);

        rateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin opens the login screen and returns false when no user is logged in, so
                // no dialog appears.
                if (!isLogin(mContext)) {
                    return;
                }
                // A new builder is made on each tap; the positive callback reads the star count
                // from this same builder.
                final CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                        mContext);
                customBuilder
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                customBuilder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The star count is doubled before the cast, so a rating of 3.5
                                // is sent as score 7.
                                int rt = (int) (customBuilder.getRating() * 2);
                                // Passing what 1 routes the reply to mHandler's rating branch,
                                // which shows a toast and dismisses the dialog.
                                HttpUtil.getDataFromNetwork(mContext, "http://api.tv-service.example/tv-web-mobile/teleplay/scoreTv.do", new String[]{"tvId", "userId", "score", "asign"},
                                        new String[]{movieId, BaseUtils.getUserId(mContext), String.valueOf(rt), BaseUtils.getAsignData(mContext)},
                                        1, mHandler, 10);
                                //更新提示文字
                                if (movieDetail.getIsScore().equals("N")) { //没有进行过评分
                                    movieDetail.setIsScore("Y");
                                    rateTv.setText("重新打分");
                                }
                            }
                        });
                MovieDetailActivity.this.dialog = customBuilder.create();
                MovieDetailActivity.this.dialog.show();
            }
        });
        //获取详情
        String userId = BaseUtils.getUserId(mContext);
        if (userId == null) {
            userId = "";
        }
        // Passing what 0 sends the reply to mHandler's detail branch.
        HttpUtil.getDataFromNetwork(mContext, "http://api.tv-service.example/tv-web-mobile/teleplay/getTvById.do", new String[]{"tvId", "userId"},
                new String[]{movieId, userId}, 0, mHandler, 10);

        md_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断字段是否为空
                content = et_comment.getText().toString().trim();
                // The login check comes before the empty check, and because the text was trimmed,
                // whitespace-only input counts as empty.
                if (isLogin(mContext)) {
                    if (TextUtils.isEmpty(content)) {
                        BaseUtils.showToast(mContext, "亲! 评论不能空哦");
                    } else {
                        submitContent();
                    }
                }
            }
        });
        // Focusing the input here fires the focus listener, which opens the keyboard.
        md_comment_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_cover.setVisibility(View.INVISIBLE);
                et_comment.requestFocus();
            }
        });
    }


    //提交评论
    private void submitContent() {
        progressDialog.show();
        //评论电影
        if (mainFragment.cUserId != null && !mainFragment.cUserId.equals("")) {
            HttpUtil.getDataFromNetwork(mContext, "http://api.tv-service.example/tv-web-mobile/teleplay/addTvComment.do",
                    new String[]{"tvId", "content", "userId", "replyUserId", "asign"},
                    new String[]{movieId, content, BaseUtils.getUserId(mContext), mainFragment.cUserId,
                            BaseUtils.getAsignData(mContext)}, 1, mainFragment.handler, 10);
        } else {
            HttpUtil.getDataFromNetwork(mContext, "http://api.tv-service.example/tv-web-mobile/teleplay/addTvComment.do",
                    new String[]{"tvId", "content", "userId", "asign"},
                    new String[]{movieId, content, BaseUtils.getUserId(mContext),
                            BaseUtils.getAsignData(mContext)}, 1, mainFragment.handler, 10);
        }

    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The request reuses what 0, so a successful reply runs setDatas and initActors again
            // and sets a new adapter, and isScore and iscollect then reflect the new user.
            if (intent.getAction().equals("login")) {
                //reload data
                ksd_progressbar.setVisibility(View.VISIBLE);
                HttpUtil.getDataFromNetwork(mContext, "http://api.tv-service.example/tv-web-mobile/teleplay/getTvById.do", new String[]{"tvId", "userId"},
                        new String[]{movieId, BaseUtils.getUserId(mContext)}, 0, mHandler, 10);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * msg.obj is expected to hold the JSON reply string. Replies with what 2, from the collect
     * request, fall to default and are ignored, so the collect icon and count rely only on the
     * local toggle.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    // On failure the server's returnMsg is shown and the progress bar stays
                    // visible.
                    MovieDetailBean collection = gson.fromJson(result, MovieDetailBean.class);
                    String code = collection.getReturnCode();
                    if ((BaseUtils.isSuccess(code)).equals("成功")) {
                        movieDetail = collection.getData();
                        setDatas();
                        // init actors  add actor image and name to container
                        initActors(movieDetail.getStars());
                        // A new adapter is set on every successful load, which rebuilds all tabs;
                        // the previous tab is then reselected without animation.
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                        indicatorViewPager.setCurrentItem(currentPage, false);
                        ksd_progressbar.setVisibility(View.GONE);
                    } else {
                        BaseUtils.showToast(mContext, collection.getReturnMsg());
                    }
                    break;
                case 1: //评分
                    Collection commentCollection = gson.fromJson(result, Collection.class);
                    String commentCode = commentCollection.getReturnCode();
                    if ((BaseUtils.isSuccess(commentCode)).equals("成功")) {
                        BaseUtils.showToast(mContext, "打分成功");
                    } else {
                        BaseUtils.showToast(mContext, "提交失败");
                    }
                    // Runs on both outcomes, so the rating dialog always closes once a reply
                    // arrives.
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * An Enter key-down acts like tapping the complete button, and returning true consumes the
     * event; any other key is passed on.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                md_complete.performClick();
                handled = true;
            }
            return handled;
        }
    };

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        //close emoji keyboard
        mej.hideKeyboard();
        et_comment.clearFocus();
        //判断是否滚过标题区域
        if (y >= bHeight) {
            titleBarScrolled.setVisibility(View.VISIBLE);
            titleBarTop.setVisibility(View.INVISIBLE);
        } else {
            titleBarTop.setVisibility(View.VISIBLE);
            titleBarScrolled.setVisibility(View.INVISIBLE);
        }
        // The tag strip is hidden once the view has scrolled past the bottom of
        // movie_detail_type_rl. With a top of 400 and a height of 60, y = 461 hides it and y = 460
        // keeps it shown.
        if (y > movie_detail_type_rl.getTop()
                + movie_detail_type_rl.getHeight()) {
            movie_detail_type_container.setVisibility(View.GONE);
        } else {
            movie_detail_type_container.setVisibility(View.VISIBLE);
        }
        scrollView.getMaxY();
        lastY = y;

    }

    /**
     * Looks up its views on each call and reads movieDetail throughout, so it must run only after
     * a successful detail reply has set that field.
     */
    private void setDatas() {
        //设置电影名 img
        TextView md_moviename = (TextView) findViewById(R.id.md_moviename);
        ImageView md_movieimg = (ImageView) findViewById(R.id.md_movieimg);
        RatingBar room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);
        //评分 同时显示 我要评分。或者重新打分
        TextView md_ratecount = (TextView) findViewById(R.id.md_ratecount);
        //类型导演编剧等
        TextView md_mvtype = (TextView) findViewById(R.id.md_mvtype);
        TextView md_mvdirector = (TextView) findViewById(R.id.md_mvdirector);
        TextView md_mvsc = (TextView) findViewById(R.id.md_mvsc);
        TextView md_mvyear = (TextView) findViewById(R.id.md_mvyear);
        TextView md_mvarea = (TextView) findViewById(R.id.md_mvarea);
        TextView md_eye = (TextView) findViewById(R.id.md_eye);
        //标签linearlayout显示标签
        AutoNextLineLinearlayout linearlayout = (AutoNextLineLinearlayout) findViewById(R.id.movie_detail_type_container);
        ImageView md_collectioniv = (ImageView) findViewById(R.id.md_collectioniv);
        TextView md_collectioncount = (TextView) findViewById(R.id.md_collectioncount);
        int[] ids = {R.id.mtype_0, R.id.mtype_1, R.id.mtype_2, R.id.mtype_3, R.id.mtype_4};
        String labelStr = movieDetail.getLabel();
        // Splitting "a,,b" gives {"a", "", "b"}; the empty middle entry is skipped, so slot 1
        // keeps whatever the layout already shows.
        String[] labels = labelStr.split(",");
        if (labels != null) {
            for (int i = 0; i < labels.length && i < ids.length; i++) {
                if (labels[i].equals("")) continue;
                // Empty labels are skipped but keep their index, so label i always goes to slot i.
                // Only five slots exist in ids, so entries past the fifth are not shown.
                TextView tv = (TextView) findViewById(ids[i]);
                tv.setText(labels[i]);
                tv.setVisibility(View.VISIBLE);
            }
        }
        md_moviename.setText(movieDetail.getMtName());
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(movieDetail.getPosterImageUrl()), md_movieimg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        //set room score
        room_ratingbar.setRating(movieDetail.getRecommendCount() / 2);
        if (movieDetail.getIsScore().equals("Y")) { //已经评分过，显示重新打分
            rateTv.setText("重新打分");
        } else {
            rateTv.setText("我要打分");
        }
        md_ratecount.setText(String.valueOf(movieDetail.getRecommendCount()));
        md_mvtype.setText("类型: " + movieDetail.getType());
        md_mvdirector.setText("导演: " + movieDetail.getDirector());
        // An empty screenwriter hides that row, and a later reload with a value shows it again.
        if (movieDetail.getScreenWriter().equals("")) {
            md_mvsc.setVisibility(View.GONE);
        } else {
            md_mvsc.setVisibility(View.VISIBLE);
            md_mvsc.setText("编剧: " + movieDetail.getScreenWriter());
        }
        md_mvyear.setText("年份: " + movieDetail.getYear());
        md_mvarea.setText("产地: " + movieDetail.getArea());
        md_eye.setText(movieDetail.getBrowseCount());
        if (movieDetail.getIscollect().equals("Y")) { //已经收藏
            isCol = true;
            md_collectioniv.setImageResource(R.drawable.collect);
        } else {
            isCol = false;
            md_collectioniv.setImageResource(R.drawable.un_collection);
        }
        md_collectioncount.setText("" + movieDetail.getCollectCount());
        //收藏的操作
        findViewById(R.id.md_collectionll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin(mContext)) {
                    return;
                }
                // 网络请求  默认set collect-icon
                HttpUtil.getDataFromNetwork(mContext, "http://api.tv-service.example/tv-web-mobile/teleplay/collectTv.do", new String[]{"tvId", "userId"},
                        new String[]{movieId, BaseUtils.getUserId(mContext)}, 2, mHandler, 10);
                int cnt = movieDetail.getCollectCount();
                // Example: with the count at 10 and isCol true, a tap gives 9 and the empty icon,
                // and the "collect" preference is set to "change"; the preference is written only
                // when un-collecting.
                if (isCol) {        // 两种状态检测
                    isCol = false;
                    movieDetail.setIscollect("N");
                    md_collectioniv.setImageResource(R.drawable.un_collection);
                    cnt--;
                    //更新获取收藏
                    SPUtil.put("collect", mContext, "collect", "change");
                } else {
                    isCol = true;
                    movieDetail.setIscollect("Y");
                    md_collectioniv.setImageResource(R.drawable.collect);
                    cnt++;
                }
                movieDetail.setCollectCount(cnt);
                md_collectioncount.setText("" + cnt);

            }
        });
    }


    //收起键盘并清除评论框焦点
    private class clearet implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mej.hideKeyboard();
            et_comment.clearFocus();
        }
    }

    //share 活动
    private class sharec implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (movieDetail == null) {
                return;
            }
            if (BaseUtils.isLogin(mContext)) {
                Bundle bundle = new Bundle();
                bundle.putInt("postId", Integer.valueOf(movieId));
                bundle.putString("content", movieDetail.getShareContent());
                bundle.putString("imgurl", movieDetail.getShareImgUrl());
                bundle.putString("title", movieDetail.getShareTitle());
                bundle.putString("pageurl", movieDetail.getSharePageUrl());
                bundle.putString("type","MOVIE");
                StartActivityUtil.startActivity(mContext,ShareActivity.class,bundle);
            } else {
                StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
            }
        }
    }

    /**
     * Provides four tabs, each titled from tabNames; getCount follows that array's length.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames = {"简介", "选集", "吐槽", "周边"};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView,
                                  ViewGroup container) {
            // Reuses convertView when the indicator hands one back, and inflates tab_top only when
            // it is null.
            TextView textView = (TextView) convertView;
            if (convertView == null) {
                textView = (TextView) inflater.inflate(R.layout.tab_top, container, false);
            }
            textView.setText(tabNames[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            LazyFragment fragment;
            switch (position) {
                case 0:
                    MovieIntroFragment introFragment = new MovieIntroFragment();
                    fragment = introFragment;
                    //向fragment传值
                    Bundle b0 = new Bundle();
                    b0.putString("content", movieDetail.getIntro());
                    introFragment.setArguments(b0);
                    break;
                case 1:
                    MovieEpisodeFragment epiFragment = new MovieEpisodeFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("md", movieDetail);
                    epiFragment.setArguments(b);
                    fragment = epiFragment;
                    break;
                case 2:
                    mainFragment = new MovieCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", movieId);
                    mainFragment.setArguments(bundle);
                    fragment = mainFragment;
                    break;
                case 3:
                    MovieProductFragment mpf = new MovieProductFragment();
                    Bundle b1 = new Bundle();
                    b1.putString("id", movieId);
                    mpf.setArguments(b1);
                    fragment = mpf;
                    break;
                default:
                    fragment = new MovieProductFragment();
                    break;
            }
            return fragment;
        }

    }

    //判断是否登录
    private boolean isLogin(Context c) {
        boolean loggedIn = false;
        if (BaseUtils.isLogin(mContext)) {
            loggedIn = true;
        } else {
            Bundle b = new Bundle();
            b.putInt("loginFlag", 0);
            StartActivityUtil.startActivity(c, LoginActivity.class, b);
        }
        return loggedIn;
    }

    //init actors view
    private void initActors(List<MovieDetailBean.MovieDetail.MovieStars> srsList) {
        if (srsList != null && srsList.size() > 0) {
            //获取屏幕的宽度
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int width3 = dm.widthPixels - 50;
            int mMargin = width3 / 40;
            int mWidth = (width3 - mMargin * 10) / 5;


            //遍历操作
            movie_actor_container.removeAllViews();
            movie_actor_name_container.removeAllViews();
            for (int i = 0; i < srsList.size(); i++) {
                MovieDetailBean.MovieDetail.MovieStars srs = srsList.get(i);
                //初始化圆形演员头像
                RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                //设置参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
                params.setMargins(mMargin, 0, mMargin, 0);
                imageView.setLayoutParams(params);

                //设置圆形头像
                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(srs.getImageUrl()), imageView,
                        BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                // The star id is stored as the view tag, and the click handler reads it back to
                // open KStarDetailActivity.
                imageView.setTag(srs.getId());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //展示明星界面
                        Bundle b = new Bundle();
                        b.putString("starId", v.getTag().toString());
                        StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, b);
                    }
                });
                //显示圆形图像到演员容器当中
                movie_actor_container.addView(imageView);

                //textview
                TextView tvn = new TextView(mContext);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mWidth + (2 * mMargin), ViewGroup.LayoutParams.WRAP_CONTENT);
                tvn.setLayoutParams(params1);
                tvn.setText(srs.getStarName());
                tvn.setTextColor(Color.parseColor("#626262"));
                tvn.setMaxLines(1);
                tvn.setTextSize(12);
                tvn.setEllipsize(TextUtils.TruncateAt.END);
                tvn.setGravity(Gravity.CENTER);
                //添加文本到名称容器当中
                movie_actor_name_container.addView(tvn);
            }
        } else {
            // A null or empty star list hides the whole actor section.
            findViewById(R.id.movie_actor_ll).setVisibility(View.GONE);
        }
    }

    /**
     * Only onPageSelected does any work; it records the tab and sets the pull mode and comment-bar
     * visibility for that tab.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            switch (position) {
                case 0:
                    //判断是否已经到达了顶部
                    if (lastY > movie_line_ind.getTop()) {
                        psv.getRefreshableView().scrollTo(0, movie_line_ind.getTop());
                    }
                    psv.setMode(PullToRefreshBase.Mode.DISABLED);
                    md_comment_container.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    //判断是否已经到达了顶部
                    if (lastY > movie_line_ind.getTop()) {
                        psv.getRefreshableView().scrollTo(0, movie_line_ind.getTop());
                    }
                    psv.setMode(PullToRefreshBase.Mode.DISABLED);
                    md_comment_container.setVisibility(View.INVISIBLE);
                    break;
                // The comment tab alone shows the comment input bar, and it turns on pulling from
                // the end.
                case 2:
                    psv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    md_comment_container.setVisibility(View.VISIBLE);
                    break;
                // The product tab also allows pulling from the end, but it hides the comment bar.
                case 3:
                    md_comment_container.setVisibility(View.INVISIBLE);
                    psv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    break;
            }
        }
    }
}
