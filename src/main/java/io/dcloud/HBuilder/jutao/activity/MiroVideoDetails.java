/*
 * Shows the detail page for one short video. It reads the video id from the launching intent and
 * builds the views, then requests the detail record; when the reply reaches the handler as message
 * 0, it fills the player, the author block, the tags and the counters. Later replies come back
 * through the same handler by message code: 2 for collect and 3 for follow. The flags isCollect
 * and is_concern_l decide whether a successful reply means switching on or switching off. Two
 * tabs, an introduction and a comment list, sit in a pager; the selected tab switches
 * pull-to-refresh and the comment bar on or off, and new comments are posted to the comment
 * fragment's own handler. The video id and the player are static fields shared by every instance,
 * so onResume puts them back and onDestroy clears the player only while it still belongs to this
 * screen.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emoji.MEmojiView;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.movie.OutWebViewActivity;
import io.dcloud.HBuilder.jutao.bean.movie.IsDoThing;
import io.dcloud.HBuilder.jutao.bean.movie.MiroMovieDetailBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.fragment.CommentForMiroMovie;
import io.dcloud.HBuilder.jutao.fragment.MiroMovieIntroduce;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;
import io.dcloud.HBuilder.jutao.view.WrapContentHeightViewPager;

/**
 * 小视频详情界面
 */
public class MiroVideoDetails extends BaseActivity implements ScrollViewListener,
        OnClickListener, OnPageChangeListener {
    // 视频的文本描述
    private TextView miroMovie_title;
    /**
     * Publish time in the first header block; for ORIGINAL videos setData makes it invisible and
     * shows miroMoviePublishTime_another instead.
     */
    private TextView miroMoviePublishTime;
    // 原创标识
    private TextView is_original_one, is_original_three;
    // 原作者-布局
    public LinearLayout is_original_two;
    // 这是类型
    private TextView miroMovie_type;
    // 观看人数
    private TextView watch_number;
    // 收藏人数
    private TextView collection_number;
    // 原作者名
    private TextView original_author;
    // 个人简介
    private TextView author_content;

    /**
     * Type badge image; setData switches it to the unoriginal drawable when the video source is
     * anything other than ORIGINAL.
     */
    private ImageView imageViewForType;

    // 后退按钮/投诉按钮
    private FrameLayout back_to_main;
    private ImageView complain;
    // 默认
    public LinearLayout PrePage;
    /**
     * Pager holding the two tabs; it is the pager inside indicatorViewPager, and onPageSelected
     * reacts to its page changes.
     */
    private WrapContentHeightViewPager viewPager;
    /**
     * Created in doMain with a first adapter; setData installs a second adapter once the detail
     * reply has arrived.
     */
    private IndicatorViewPager indicatorViewPager;
    // 点指示器
    private FixedIndicatorView fixedIndicatorView;
    /**
     * One comment fragment, created once in initView and returned for page 1 by every adapter; the
     * comment bar reads and clears its cUserId and sends replies to its handler.
     */
    private CommentForMiroMovie mainFragment;
    private LayoutInflater inflater;
    /**
     * This instance's own copy of the video id, taken from the intent in onCreate; onResume copies
     * it back into the static mfId.
     */
    private String tvId;
    /**
     * Static and shared by every instance: getInfo, the collect and comment requests all send it,
     * so opening another detail screen overwrites it until this one resumes.
     */
    public static String mfId;
    /**
     * Read only in setData: null selects the introduction page, "1" selects the comment page, and
     * any other value leaves the pager where it is.
     */
    private String flag;
    // 选中和未选中的颜色
    private int selected, unSelected;

    /**
     * Height of title_top_first, measured once after layout by getViewHeight and used as the
     * offset in onScrollChanged.
     */
    public int topViewHeight;
    // 全部顶视图的高度
    public int viewHeight;
    // 上次滚动位置
    public int lastY = 0;

    private RelativeLayout topContent;
    private RelativeLayout title_top_first;
    private RelativeLayout title_top_second;
    private String content;
    public static String uersId;
    // 下拉刷新滚动布局
    public PullToRefreshScrollView fresh_in_miroMovie;
    // 评论栏
    public LinearLayout movie_commentbar_ll;
    // 输入评论
    public EditText et_comment;
    // 完成评论
    private TextView md_complete;
    // 分享按钮
    private ImageView shared_in_miroMovie;
    private ImageView collection_num;
    // 头像
    private RoundImageView head_image;
    // 是否关注
    private ImageView is_concern;
    /**
     * Null until the detail reply is handled; the share, avatar and follow clicks read the user
     * id, share fields and author from it.
     */
    private MiroMovieDetailBean.MirInfo data;
    // 布局-原作者
    public LinearLayout linear1, linear2;
    private TextView miroMovie_type_another;
    private TextView miroMoviePublishTime_another;
    private TextView watch_number_another;
    private ImageView collection_num_another;
    private ImageView complain_another, shared_in_miroMovie_another;
    private ImageView back_to_main_another;
    private TextView collection_number_another;
    public LinearLayout label_layout, label_layout_another;
    public LinearLayout linearLayout2;
    // 主布局
    private RelativeLayout main_rela;

    /**
     * Shown before each collect, follow and comment request; handler cases 2 and 3 dismiss it
     * whatever the outcome.
     */
    public ProgressDialog progressDialog;
    //热门标签
    private TextView is_popular;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Emoji panel bound to et_comment in initView; onScrollChanged hides its keyboard on every
     * scroll.
     */
    public MEmojiView mej;

    /**
     * Static player shared across instances; handler case 0 drops a reply when it is null, which
     * is the state onDestroy leaves behind.
     */
    public static JCVideoPlayerStandard videoPlay;
    /**
     * Introduction text from the last detail reply, held in a static field so it can be read
     * without a reference to this activity.
     */
    public static String mirMovieIntro = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miro_movie_details);

        // Keeps the id as this instance's tvId; getString yields null when the extra is missing or
        // not a String.
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            tvId = extras.getString("mfId");
        }

        // Order matters: getIntentData fills the static mfId that getInfo sends, and initView must
        // run first because initEvent and doMain use its views; doMain creates indicatorViewPager,
        // which setData reuses.
        getIntentData();
        initView();
        initEvent();
        getInfo();
        doMain();
    }

    // 获取顶部布局高度
    public void getViewHeight() {

        // Each listener reads a height only after layout has run, then removes itself, so one call
        // of getViewHeight measures once; setData calls it after filling the header.
        ViewTreeObserver vto = topContent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Full header height, the upper bound of the scroll range in which the first title
                // bar stays visible.
                viewHeight = topContent.getHeight();
                ViewTreeObserver observer = topContent.getViewTreeObserver();
                observer.removeGlobalOnLayoutListener(this);
            }
        });

        ViewTreeObserver vto2 = title_top_first.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                topViewHeight = title_top_first.getHeight();
                ViewTreeObserver observer = title_top_first
                        .getViewTreeObserver();
                observer.removeGlobalOnLayoutListener(this);
            }
        });

    }

    private void getIntentData() {
        // Needs extras holding "mfId"; toString accepts any value type, so a numeric extra works
        // here too, whereas getString in onCreate gives null for it.
        mfId = getIntent().getExtras().get("mfId").toString();
        Log.i("test", mfId);

    }

    private boolean isCollect = false;
    private boolean is_concern_l = false;
    /**
     * Dispatches network replies by msg.what, each carrying the raw JSON string in msg.obj: 0 is
     * the detail record, 1 a scoring reply, 2 collect and 3 follow.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    // A null player means onDestroy has run, so the reply is ignored rather than
                    // written into views that are gone.
                    if (videoPlay == null) {
                        break;
                    }
                    MiroMovieDetailBean miroMovieDetailBean = gson.fromJson(result, MiroMovieDetailBean.class);
                    String code = miroMovieDetailBean.getReturnCode();
                    // isSuccess turns the return code into a message; only "成功" counts as success,
                    // and any other text is shown to the user as a toast.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        setData(miroMovieDetailBean);

                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
                // Parses a Collection reply and reports only whether the score was accepted;
                // nothing else on screen changes.
                case 1:
                    Collection commentCollection = gson.fromJson(result, Collection.class);
                    String code1 = commentCollection.getReturnCode();
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        BaseUtils.showToast(mContext, "打分成功");
                    } else {
                        BaseUtils.showToast(mContext, "提交失败");
                    }
                    break;
                case 2:

                    IsDoThing data = gson.fromJson(result, IsDoThing.class);
                    String code2 = data.getReturnCode();

                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        // The request carried no direction, so isCollect decides here whether a
                        // success added or removed the collection, and then flips the flag.
                        if (!isCollect) {
                            BaseUtils.showToast(mContext, "收藏成功");
                            collection_num.setImageResource(R.drawable.collection_another);
                            collection_num_another.setImageResource(R.drawable.collection_another);
                            // Counts are kept as view text; a success turns "12" into "13" in both
                            // headers, so either header layout stays in step with the other.
                            collection_number.setText(Integer.parseInt(collection_number.getText().toString()) + 1 + "");
                            collection_number_another.setText(Integer.parseInt(collection_number_another.getText().toString()) + 1 + "");
                            isCollect = true;
                        } else {
                            BaseUtils.showToast(mContext, "取消成功");
                            collection_num.setImageResource(R.drawable.collection);
                            collection_num_another.setImageResource(R.drawable.collection);
                            collection_number.setText(Integer.parseInt(collection_number.getText().toString()) - 1 + "");
                            collection_number_another.setText(Integer.parseInt(collection_number_another.getText().toString()) - 1 + "");
                            isCollect = false;
                        }
                    } else {
                        BaseUtils.showToast(mContext, "收藏失败");
                    }
                    // Dismissed on success and on failure alike, so the dialog shown in onClick
                    // always closes once a reply is handled.
                    progressDialog.dismiss();
                    break;
                case 3:
                    IsDoThing data_1 = gson.fromJson(result, IsDoThing.class);
                    String code2_1 = data_1.getReturnCode();
                    if (BaseUtils.isSuccess(code2_1).equals("成功")) {
                        // Like case 2: is_concern_l selects the follow or unfollow result, and
                        // only a successful reply changes the icon and the flag.
                        if (!is_concern_l) {
                            BaseUtils.showToast(mContext, "关注成功");
                            is_concern.setImageResource(R.drawable.del_concern);
                            is_concern_l = true;
                        } else {
                            BaseUtils.showToast(mContext, "取消关注成功");
                            is_concern.setImageResource(R.drawable.concern);
                            is_concern_l = false;
                        }
                    } else {
                        BaseUtils.showToast(mContext, "关注失败");
                    }
                    progressDialog.dismiss();

                    break;
                default:
                    break;
            }
        }

        private void setData(MiroMovieDetailBean miroMovieDetailBean) {
            // Kept in the field because the click handlers and the link listeners below read it
            // later.
            data = miroMovieDetailBean.getData();

            miroMovie_title.setText(data.getTitle().trim());
            // Loads the video URL and an empty title into the shared player; the cover goes
            // through judgeImgUrl first.
            videoPlay.setUp(data.getVideoUrl(), "", false, BaseUtils.judgeImgUrl(data.getCoverThumbnail()));
            mirMovieIntro = data.getIntro();

            // The follow button is hidden on the viewer's own video; the later check by user id
            // sets INVISIBLE, which wins and keeps its space in the layout.
            if (data.getUserId().equals(BaseUtils.getUserId(mContext))) {
                is_concern.setVisibility(View.GONE);
            }

            if (data.getIsHotPeople().equals("Y")) {
                is_popular.setVisibility(View.VISIBLE);
            }

            // Double quotes are stripped before the compare, so a value of "Y" wrapped in quotes
            // also counts; anything else leaves isCollect at its previous value.
            if (data.getIscollect().replace("\"", "").equals("Y")) {
                collection_num.setImageResource(R.drawable.collection_another);
                collection_num_another.setImageResource(R.drawable.collection_another);

                isCollect = true;
            } else {
                collection_num.setImageResource(R.drawable.collection);
                collection_num_another.setImageResource(R.drawable.collection);
            }
            if (data.getIsattention().replace("\"", "").equals("Y")) {
                is_concern.setImageResource(R.drawable.del_concern);
                is_concern_l = true;
            } else {
                is_concern.setImageResource(R.drawable.concern);
                is_concern_l = false;
            }

            // ORIGINAL shows the alternate header (type, time, views, collects) and hides the
            // original badge; every other source keeps the first header, names the author and
            // shows linearLayout2.
            if (data.getVideofrom().equals("ORIGINAL")) {
                is_original_one.setVisibility(View.GONE);
                label_layout_another.setVisibility(View.GONE);
                miroMovie_type.setVisibility(View.INVISIBLE);

                miroMoviePublishTime.setVisibility(View.INVISIBLE);
                miroMovie_type_another.setVisibility(View.VISIBLE);

                miroMoviePublishTime_another.setVisibility(View.VISIBLE);
                // Keeps only the first ten characters of the timestamp, such as a yyyy-MM-dd
                // prefix; a shorter string throws StringIndexOutOfBoundsException.
                miroMoviePublishTime_another.setText("发布时间：" + data.getPublishTime().substring(0, 10));
                // Parsing and printing back normalises the count, so "007" shows as "7"; a value
                // that is not a number throws NumberFormatException.
                watch_number_another.setText(Integer.parseInt(data.getBrowseCount()) + "");
                collection_number_another.setText(data.getCollectCount());

            } else {
                label_layout.setVisibility(View.GONE);
                is_original_one.setText("原作者：" + data.getAuthor());
                imageViewForType.setImageResource(R.drawable.unoriginal);
                linear1.setVisibility(View.GONE);
                linear2.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.VISIBLE);
            }

            // Maps the trimmed film type to a label, PERSONALSHOW and SHORTCARTOON by name, with
            // any other value shown as a micro film.
            if (data.getFilmType().trim().equals("PERSONALSHOW")) {
                miroMovie_type.setText("类型：个人秀");
                miroMovie_type_another.setText("类型：个人秀");

            } else if (data.getFilmType().trim().equals("SHORTCARTOON")) {
                miroMovie_type.setText("类型：动画短片");
                miroMovie_type_another.setText("类型：动画短片");

            } else {
                miroMovie_type.setText("类型：微电影");
                miroMovie_type_another.setText("类型：微电影");
            }

            // A signature that is empty once quotes are removed shows the placeholder text
            // instead.
            if (data.getPersonalSign().replace("\"", "").equals("")) {
                author_content.setText("这个人什么都没留下……");
            } else {
                author_content.setText(data.getPersonalSign());
            }

            if (data.getUserId() != null && data.getUserId().equals(BaseUtils.getUserId(mContext))) {
                is_concern.setVisibility(View.INVISIBLE);
            }

            // Tags arrive comma-separated; tag i fills slot i in both tag rows, and empty entries
            // leave their slot hidden, so "a,,b" fills slots one and three; split drops trailing
            // empty entries.
            if (data.getLabel() != null) {
                int[] ids = {R.id.id1, R.id.id2, R.id.id3, R.id.id4, R.id.id5};
                int[] idss = {R.id.another_id1, R.id.another_id2,
                        R.id.another_id3, R.id.another_id4, R.id.another_id5};

                String[] labels = data.getLabel().toString().split(",");
                for (int i = 0; i < labels.length; i++) {
                    if (!labels[i].equals("")) {
                        TextView tv = (TextView) findViewById(ids[i]);
                        tv.setText(labels[i]);
                        tv.setVisibility(View.VISIBLE);
                        TextView tv1 = (TextView) findViewById(idss[i]);
                        tv1.setText(labels[i]);
                        tv1.setVisibility(View.VISIBLE);
                    }
                }
            }

            miroMoviePublishTime.setText("发布时间：" + data.getPublishTime().substring(0, 10));
            watch_number.setText(Integer.parseInt(data.getBrowseCount()) + "");
            collection_number.setText(data.getCollectCount());
            original_author.setText(data.getNickName());
            // A null head URL shows the default avatar; otherwise quotes are stripped and the
            // image loads with the default avatar as its placeholder.
            if (data.getHeadUrl() == null) {
                head_image.setImageResource(R.drawable.icon_item_header);
            } else {
                ImageLoader.getInstance()
                        .displayImage(BaseUtils.judgeImgUrl(data.getHeadUrl().replace("\"", "")), head_image,
                                BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
            }

            // Measured now that the header has been filled, so the heights used in onScrollChanged
            // match the content being shown.
            getViewHeight();

            // A fresh adapter rebuilds both tabs now that the data exists; PrePage, the default
            // view, is hidden once the content is ready.
            indicatorViewPager.setAdapter(new MyFragmentAdapter(
                    getSupportFragmentManager()));
            PrePage.setVisibility(View.GONE);

            // Linked videos whose URL lacks "mp4" are not played in place; tapping either the
            // cover or the start button opens the URL and title in OutWebViewActivity.
            if(!data.getVideoUrl().contains("mp4")&&data.getIslink().equals("Y")){
                videoPlay.thumbImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OutWebViewActivity.class);
                        intent.putExtra("url",data.getVideoUrl());
                        intent.putExtra("title", data.getTitle());
                        startActivity(intent);
                    }
                });

                videoPlay.startButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OutWebViewActivity.class);
                        intent.putExtra("url",data.getVideoUrl());
                        intent.putExtra("title", data.getTitle());

                        startActivity(intent);
                    }
                });

            }

            // Chooses the opening tab after the adapter has been replaced, since setting the
            // adapter resets the pager.
            if (flag == null) {
                viewPager.setCurrentItem(0);
            } else if (flag.equals("1")) {
                viewPager.setCurrentItem(1);
            }
        }
    };

    /**
     * A user who is not logged in sends an empty userId; the reply returns to this handler as
     * message 0.
     */
    private void getInfo() {
        HttpUtil.getDataFromNetwork(
                mContext,
                "http://api.videoapp.example/tv-web-mobile/microfilm/microfilmInfo.do",
                new String[]{"mfId", "userId"},
                new String[]{mfId, (BaseUtils.getUserId(mContext) != null ? BaseUtils
                        .getUserId(mContext) : "")},
                0, handler, 10);
    }

    /**
     * Hides the player's back button, starts with pull-from-end refresh and one offscreen page,
     * and adds a blue bottom bar, thickness 4 and width 100, under the tab titles.
     */
    private void doMain() {
        controlKeyboardLayout(main_rela, movie_commentbar_ll);
        videoPlay.backButton.setVisibility(View.GONE);
        fresh_in_miroMovie.setMode(Mode.PULL_FROM_END);
        viewPager.setOffscreenPageLimit(1);
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.dicator_line_blue), 4, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(100);
        fixedIndicatorView.setScrollBar(colorBar);
        indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));

    }

    /**
     * Routes every header button from both header layouts into onClick, and links scrolling, page
     * changes and the tab text colours to this activity.
     */
    private void initEvent() {
        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selected, unSelected));
        fresh_in_miroMovie.setScrollViewListener(this);
        back_to_main.setOnClickListener(this);
        complain.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        shared_in_miroMovie.setOnClickListener(this);
        collection_num.setOnClickListener(this);
        is_concern.setOnClickListener(this);
        collection_num_another.setOnClickListener(this);
        head_image.setOnClickListener(this);
        back_to_main_another.setOnClickListener(this);
        shared_in_miroMovie_another.setOnClickListener(this);
        complain_another.setOnClickListener(this);
        et_comment.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change on the comment field stops playback, whether focus is gained or
                // lost.
                videoPlay.releaseAllVideos();
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // On losing focus the text, the hint and the fragment's reply target are
                    // cleared, so the next comment is a plain one unless a reply target is set
                    // again.
                    if (imm != null && imm.isActive()) {
                        et_comment.setText("");// 清空键盘隐藏
                        et_comment.setHint("");
                        mainFragment.cUserId = "";
                        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(), 0);
                    }

                }
            }
        });

        md_complete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked before emptiness, so a logged-out user goes to LoginActivity
                // even with text typed; whitespace-only input counts as empty.
                content = et_comment.getText().toString().trim();
                if (BaseUtils.isLogin(mContext)) {
                    if (TextUtils.isEmpty(content)) {
                        BaseUtils.showToast(mContext, "亲! 吐槽不能空哦");
                    } else {
                        submitContent();
                    }

                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
            }


            // Shows the progress dialog and posts the comment; the reply goes to the comment
            // fragment's handler as message 1, not to this activity's handler.
            private void submitContent() {
                progressDialog.show();
                // Sends replyUserId only when a reply target is set and is not the viewer, so
                // replying to oneself is posted as a plain comment.
                if (mainFragment.cUserId != null && !mainFragment.cUserId.equals("") && !mainFragment.cUserId.equals(BaseUtils.getUserId(mContext))) {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmComment/addComment.do",
                            new String[]{"mfId", "content", "replyUserId", "asign"},
                            new String[]{mfId, content, mainFragment.cUserId, BaseUtils.getAsignData(mContext)},
                            1, mainFragment.handler, 10);
                } else {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmComment/addComment.do",
                            new String[]{"mfId", "content", "asign"},
                            new String[]{mfId, content, BaseUtils.getAsignData(mContext)},
                            1, mainFragment.handler, 10);
                }
            }
        });
    }

    /**
     * Looks up every view and reads the tab colours; initEvent and doMain depend on these fields
     * being set first.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewPager_in_miroMovie);
        fixedIndicatorView = (FixedIndicatorView) findViewById(R.id.scrollIndicator_in_miroMovie);
        fresh_in_miroMovie = (PullToRefreshScrollView) findViewById(R.id.fresh_in_miroMovie);
        selected = getResources().getColor(R.color.blue);
        unSelected = getResources().getColor(R.color.gray);

        topContent = (RelativeLayout) findViewById(R.id.miro_top_content);
        title_top_first = (RelativeLayout) findViewById(R.id.title_top_first);
        title_top_second = (RelativeLayout) findViewById(R.id.title_top_Second);

        videoPlay = (JCVideoPlayerStandard) findViewById(R.id.video_controller);
        back_to_main = (FrameLayout) findViewById(R.id.back_to_main);
        complain = (ImageView) findViewById(R.id.complain);
        miroMovie_title = (TextView) findViewById(R.id.miroMovie_title);
        is_original_one = (TextView) findViewById(R.id.is_original_one);
        miroMovie_type = (TextView) findViewById(R.id.miroMovie_type);
        miroMoviePublishTime = (TextView) findViewById(R.id.miroMoviePublishTime);
        watch_number = (TextView) findViewById(R.id.watch_number);
        collection_number = (TextView) findViewById(R.id.collection_number);
        imageViewForType = (ImageView) findViewById(R.id.imageViewForType);
        original_author = (TextView) findViewById(R.id.original_author);
        author_content = (TextView) findViewById(R.id.author_content);
        PrePage = (LinearLayout) findViewById(R.id.PrePage);

        mainFragment = new CommentForMiroMovie();

        movie_commentbar_ll = (LinearLayout) findViewById(R.id.movie_commentbar_ll);
        et_comment = (EditText) findViewById(R.id.et_comment);
        md_complete = (TextView) findViewById(R.id.miro_movie_complete);
        // The back key can cancel the dialog, but a touch outside it cannot.
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        shared_in_miroMovie = (ImageView) findViewById(R.id.shared_in_miroMovie);
        collection_num = (ImageView) findViewById(R.id.collection_num);
        head_image = (RoundImageView) findViewById(R.id.head_image);
        is_concern = (ImageView) findViewById(R.id.is_concern);
        label_layout = (LinearLayout) findViewById(R.id.label_layout);
        miroMovie_type_another = (TextView) findViewById(R.id.miroMovie_type_another);
        miroMoviePublishTime_another = (TextView) findViewById(R.id.miroMoviePublishTime_another);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        watch_number_another = (TextView) findViewById(R.id.watch_number_another);
        collection_num_another = (ImageView) findViewById(R.id.collection_num_another);
        collection_number_another = (TextView) findViewById(R.id.collection_number_another);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        label_layout_another = (LinearLayout) findViewById(R.id.label_layout_another);

        main_rela = (RelativeLayout) findViewById(R.id.main_rela);
        back_to_main_another = (ImageView) findViewById(R.id.back_to_main_another);
        shared_in_miroMovie_another = (ImageView) findViewById(R.id.shared_in_miroMovie_another);
        complain_another = (ImageView) findViewById(R.id.complain_another);
        is_popular = (TextView) findViewById(R.id.is_popular);

        layoutParams = viewPager.getLayoutParams();


        mej = ((MEmojiView) findViewById(R.id.mid_moj));
        // 获取到表情面板，然后调用setEditText()方法
        ImageView com_face = (ImageView) findViewById(R.id.mid_face);
        // Binds the emoji panel to the comment field and to the face button beside it.
        mej.setEditText(et_comment, com_face);
    }

    /**
     * Each scroll hides the emoji keyboard and swaps the two title bars once the header has
     * scrolled past its height minus the first bar's height.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx,
                                int oldy) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.mmd_hd);

        mej.hideKeyboard();
        // With a header of 600 and a title bar of 120, the second bar shows from y = 481 on and
        // the first bar comes back at 480 or below.
        if (y > this.viewHeight - this.topViewHeight) {
            title_top_first.setVisibility(View.GONE);
            title_top_second.setVisibility(View.VISIBLE);
        } else {
            title_top_first.setVisibility(View.VISIBLE);
            title_top_second.setVisibility(View.GONE);
        }

        lastY = y;
    }

    /**
     * Both header layouts have their own copy of each button; each pair of cases runs the same
     * logic so the two sets behave alike.
     */
    @Override
    public void onClick(View v) {
        Intent toData;
        switch (v.getId()) {
            case R.id.collection_num_another:
                // A null user id counts as logged out and opens the login screen instead of
                // sending the request.
                String mark_l = BaseUtils.getUserId(mContext);

                if (mark_l == null) {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                } else {
                    progressDialog.show();
                    // Both branches send the same collect request; handler case 2 reads isCollect
                    // to tell whether a success added or removed the collection.
                    if (!isCollect) {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collect.do",
                                new String[]{"mfId", "asign"}, new String[]{mfId, BaseUtils.getAsignData(mContext)},
                                2, handler, 10);
                    } else {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collect.do",
                                new String[]{"mfId", "asign"}, new String[]{mfId, BaseUtils.getAsignData(mContext)},
                                2, handler, 10);
                    }
                }

                break;

            case R.id.collection_num:
                String mark = BaseUtils.getUserId(mContext);
                if (mark == null) {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                } else {
                    progressDialog.show();
                    if (!isCollect) {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collect.do",
                                new String[]{"mfId", "asign"}, new String[]{mfId, BaseUtils.getAsignData(mContext)},
                                2, handler, 10);
                    } else {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/microfilmCollect/collect.do",
                                new String[]{"mfId", "asign"}, new String[]{mfId, BaseUtils.getAsignData(mContext)},
                                2, handler, 10);
                    }
                }
                break;
            // Returns RESULT_OK with an empty intent and closes the screen.
            case R.id.back_to_main_another:
                Intent toData_l = new Intent();
                setResult(RESULT_OK, toData_l);
                finish();
                break;
            //分享
            case R.id.shared_in_miroMovie_another:
                // Needs login; passes the share fields from data, with null share content sent as
                // an empty string, and tags the type as MIRO.
                if (BaseUtils.isLogin(mContext)) {
                    Bundle bundle_another = new Bundle();
                    bundle_another.putInt("postId", data.getId());
                    bundle_another.putString("content", data.getShareContent() == null ? "" : data.getShareContent());
                    bundle_another.putString("imgurl", data.getShareImgUrl());
                    bundle_another.putString("title", data.getShareTitle());
                    bundle_another.putString("pageurl", data.getSharePageUrl());
                    bundle_another.putString("type", "MIRO");
                    bundle_another.putString("name", data.getAuthor());
                    StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle_another);
                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
                break;
            // Sends the title and author as currently shown in the views, so their values depend
            // on whether setData has run.
            case R.id.complain_another:
                Bundle bundle_ll = new Bundle();
                bundle_ll.putString("miroMovieName", miroMovie_title.getText().toString());
                bundle_ll.putString("authorName", original_author.getText().toString());
                StartActivityUtil.startActivity(this, ComplainMovie.class, bundle_ll);
                break;
            // Opens the uploader's page using the user id taken from the detail record.
            case R.id.head_image:
                Bundle bundle_l = new Bundle();
                bundle_l.putString("userId", data.getUserId());
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, bundle_l);
                break;
            // Sends the same follow request either way; handler case 3 reads is_concern_l to tell
            // whether a success followed or unfollowed.
            case R.id.is_concern:
                String mark_ll = BaseUtils.getUserId(mContext);
                if (mark_ll == null) {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                } else {
                    progressDialog.show();
                    if (!is_concern_l) {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/attention.do",
                                new String[]{"userId", "asign"}, new String[]{data.getUserId(), BaseUtils.getAsignData(mContext)},
                                3, handler, 10);
                    } else {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/attention.do",
                                new String[]{"userId", "asign"}, new String[]{data.getUserId(), BaseUtils.getAsignData(mContext)},
                                3, handler, 10);
                    }
                }
                break;
            case R.id.back_to_main:
                toData = new Intent();
                setResult(RESULT_OK, toData);
                finish();
                break;
            //分享
            case R.id.shared_in_miroMovie:
                if (BaseUtils.isLogin(mContext)) {
                    Bundle bundle_another = new Bundle();
                    bundle_another.putInt("postId", data.getId());
                    bundle_another
                            .putString("content", data.getShareContent() == null ? "" : data.getShareContent());
                    bundle_another.putString("imgurl", data.getShareImgUrl());
                    bundle_another.putString("title", data.getShareTitle());
                    bundle_another.putString("pageurl", data.getSharePageUrl());
                    bundle_another.putString("type", "MIRO");
                    bundle_another.putString("name", data.getAuthor());
                    StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle_another);
                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
                break;
            case R.id.complain:
                Bundle bundle = new Bundle();
                bundle.putString("miroMovieName", miroMovie_title.getText().toString());
                bundle.putString("authorName", original_author.getText().toString());
                StartActivityUtil.startActivity(this, ComplainMovie.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Another detail screen may have overwritten the static id and player while this one was
        // hidden, so both are taken back here.
        super.onResume();
        // the static film and player are this screen's again when another film's page closes
        mfId = tvId;
        videoPlay = (JCVideoPlayerStandard) findViewById(R.id.video_controller);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video when the screen leaves the foreground.
        videoPlay.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static player only if it is still this screen's view, so closing this screen
        // does not null a player another screen holds.
        if (videoPlay == findViewById(R.id.video_controller)) {
            videoPlay = null;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * The introduction tab disables pull-to-refresh and hides the comment bar; the comment tab
     * enables pull from the bottom and shows the bar.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                fresh_in_miroMovie.setMode(Mode.DISABLED);
                movie_commentbar_ll.setVisibility(View.INVISIBLE);
                break;
            case 1:
                fresh_in_miroMovie.setMode(Mode.PULL_FROM_END);
                movie_commentbar_ll.setVisibility(View.VISIBLE);
                break;
        }

    }

    private boolean isplaying = false;
    private boolean isvisible = true;

    /**
     * Supplies the two tabs, introduction and comments, with titles taken from the same array that
     * sets getCount.
     */
    public class MyFragmentAdapter extends IndicatorFragmentPagerAdapter {
        private String[] title = {"简介", "吐槽"};

        public MyFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Page 0 builds a new introduction fragment each time it is asked for and disables
            // pull; page 1 always returns the shared comment fragment.
            LazyFragment fragment = null;
            switch (position) {
                case 0:
                    fresh_in_miroMovie.setMode(Mode.DISABLED);
                    fragment = new MiroMovieIntroduce();
                    break;
                case 1:
                    fragment = mainFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates the tab view only when none is recycled; tab_top must inflate to a TextView
            // for the cast below to work.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(title[position % title.length]);
            int padding = BaseUtils.dipToPix(10, getResources());
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

    }

    /**
     * Watches layout changes on the root; while the keyboard covers the screen and the comment
     * field has focus, it scrolls the root so the comment bar sits just above the keyboard.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView().getHeight()
                                - rect.bottom;
                        // 若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100 && et_comment.isFocused()) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            // 计算root滚动高度，使scrollToView在可见区域

                            int srollHeight = (location[1] + scrollToView
                                    .getHeight()) - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }
}
