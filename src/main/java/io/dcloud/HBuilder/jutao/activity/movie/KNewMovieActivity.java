/*
 * Shows a movie's detail screen and lets the user rate, collect, share and comment on the movie.
 * onCreate wires the views and asks the server for the movie by id. Every server reply comes back
 * through mHandler, keyed by message code: 0 loads the detail, 1 is a rating result and 2 is a
 * collect toggle result. A successful detail load fills the header views and the actor row, then
 * builds a four-tab pager. The comment bar at the bottom reads the reply target from the comment
 * tab's fragment and sends new comments to that fragment's own handler. A "login" broadcast
 * reloads the detail so the per-user rated and collected flags refresh.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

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
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootCoordinatorLayout;

import com.emoji.MEmojiView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.dcloud.HBuilder.jutao.R;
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

import java.util.List;

public class KNewMovieActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Detail from the last successful code 0 reply. It is null until then, and the rating, share,
     * collect and tab-building code all read it.
     */
    private MovieDetailBean.MovieDetail md;
    public EditText et_comment;

    /**
     * Emoji panel bound to et_comment and the face icon. Its hideKeyboard is the one call used to
     * dismiss input on this screen.
     */
    public MEmojiView mej;

    private TextView rateTv;
    private IndicatorViewPager indicatorViewPager;

    public int lastY = 0;
    private String movieId;
    private Context mContext;
    /**
     * Set only when the pager adapter builds tab 2. submitContent and the focus listener read its
     * cUserId (reply target) and its handler.
     */
    private MovieCommentFragment mainFragment;
    private LinearLayout movie_actor_container;
    private LinearLayout movie_actor_name_container;
    private MyProgressBar ksd_progressbar;

    /**
     * The rating dialog most recently shown. Handler case 1 dismisses it once the server answers.
     */
    private CustomDialog dialog;
    /**
     * Local copy of the collected state. setDatas sets it from the server and each tap on the
     * collect area flips it.
     */
    private boolean isCol = false;
    private RelativeLayout md_comment_container;
    private TextView md_complete;
    /**
     * Trimmed comment text captured when send is tapped, then read by submitContent.
     */
    private String content;
    /**
     * Last selected tab, kept by PageChangeListener. After a reload rebuilds the adapter, the
     * pager jumps back here without animation.
     */
    private int currentPage = 0;

    private LinearLayout comment_cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knew_star);

        Bundle b = this.getIntent().getExtras();
        mContext = this;
        // Without extras movieId stays null, and that null is what every request and the tab
        // arguments receive.
        if (b != null) {
            movieId = b.getString("id");
        }
        movie_actor_container = (LinearLayout) findViewById(R.id.movie_actor_container);

        KPSwitchRootCoordinatorLayout swipe_container = (KPSwitchRootCoordinatorLayout) this.findViewById(R.id.swipe_container);

        // Touching anywhere on the root closes the keyboard while the comment field is focused.
        // Returning false lets the touch still reach the child views.
        swipe_container.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (et_comment.hasFocus()) {
                    mej.hideKeyboard();
                }
                return false;
            }
        });
        movie_actor_name_container = (LinearLayout) findViewById(R.id.movie_actor_name_container);
        viewPager = (ViewPager) findViewById(R.id.movie_detail_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.movie_detail_indicator);

        Resources res = getResources();

        ksd_progressbar = (MyProgressBar) findViewById(R.id.md_progressbar);
        ksd_progressbar.setVisibility(View.VISIBLE);

        int selectColor = res.getColor(R.color.blue);
        int unSelectColor = res.getColor(R.color.top_tab_gray);
        // The selected tab gets a bar at its bottom, and tab text fades between the two colors
        // while the user swipes.
        indicator.setScrollBar(new ColorBar(mContext, selectColor, 4, ScrollBar.Gravity.BOTTOM));
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));


        // Paired with unregisterReceiver in onDestroy. The receiver reloads the detail after the
        // user logs in elsewhere.
        IntentFilter filter = new IntentFilter("login");
        mContext.registerReceiver(broadcastReceiver, filter);
        et_comment = (EditText) this.findViewById(R.id.md_commentet);
        // Pressing Enter in the field acts like the send button, see onKey below.
        et_comment.setOnKeyListener(onKey);
        comment_cover = (LinearLayout) findViewById(R.id.comment_cover);
        mej = (MEmojiView) this.findViewById(R.id.md_moj);
        ImageView com_face = (ImageView) this.findViewById(R.id.md_face);
        mej.setEditText(et_comment, com_face);
        md_complete = (TextView) findViewById(R.id.md_complete);
        md_comment_container = (RelativeLayout) findViewById(R.id.md_comment_container);
        // Losing focus clears the text, the hint and the reply target, so the next comment is
        // top-level again, and the cover returns. Gaining focus removes the cover and opens the
        // soft keyboard.
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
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
        // Send path: isLogin opens the login screen and stops here when no user is signed in. Text
        // that is empty after trimming only shows a toast.
        md_complete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                content = et_comment.getText().toString().trim();
                if (isLogin(mContext)) {

                    if (TextUtils.isEmpty(content)) {
                        BaseUtils.showToast(mContext, "亲! 评论不能空哦");
                    } else {
                        submitContent();
                    }
                }

            }
        });
        // Tapping the bar hides the cover and focuses the field, which makes the focus listener
        // above open the keyboard.
        md_comment_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                comment_cover.setVisibility(View.INVISIBLE);
                et_comment.requestFocus();
            }
        });
        // With four tabs, a limit of 4 keeps every created fragment alive. Because of this,
        // mainFragment stays the instance the user is looking at while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        rateTv = (TextView) findViewById(R.id.movie_detail_rate);
        // Rating flow: the dialog gives a star value, and the positive button sends it doubled
        // under code 1. mHandler then toasts the result and dismisses the dialog.
        rateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLogin(mContext)) {
                    final CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
                    customBuilder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Stars are doubled and truncated to int: 3.5 gives 7 and 4.0
                                    // gives 8. This is the inverse of the halving in setDatas.
                                    int rt = (int) (customBuilder.getRating() * 2);

                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.videoapp.example/tv-web-mobile/teleplay/scoreTv.do",
                                            new String[]{"tvId", "userId", "score", "asign"},
                                            new String[]{movieId, BaseUtils.getUserId(mContext), String.valueOf(rt), BaseUtils.getAsignData(mContext)}, 1, mHandler, 10);
                                    // Only a first rating flips the flag. The label changes right
                                    // away, without waiting for the server reply.
                                    if (md.getIsScore().equals("N")) {
                                        md.setIsScore("Y");
                                        rateTv.setText("重新打分");
                                    }
                                }
                            });
                    dialog = customBuilder.create();
                    dialog.show();
                }
            }
        });
        KTitleBar kTitleBar = (KTitleBar) findViewById(R.id.movie_t2);

        // Share needs the loaded detail and a signed-in user. movieId is parsed as an int for the
        // share screen, and the share texts come from md.
        kTitleBar.rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (md != null && isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", Integer.valueOf(movieId));
                    bundle.putString("content", md.getShareContent());
                    bundle.putString("imgurl", md.getShareImgUrl());
                    bundle.putString("title", md.getShareTitle());
                    bundle.putString("pageurl", md.getSharePageUrl());
                    bundle.putString("type", "MOVIE");
                    StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
                }

            }
        });

        // A view keeps only one click listener, so this one, which behaves the same as the earlier
        // one, is the listener that stays in effect.
        rateTv = (TextView) findViewById(R.id.movie_detail_rate);
        rateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLogin(mContext)) {
                    final CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
                    customBuilder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    int rt = (int) (customBuilder.getRating() * 2);

                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.videoapp.example/tv-web-mobile/teleplay/scoreTv.do",
                                            new String[]{"tvId", "userId", "score", "asign"},
                                            new String[]{movieId, BaseUtils.getUserId(mContext), String.valueOf(rt), BaseUtils.getAsignData(mContext)}, 1, mHandler, 10);
                                    if (md.getIsScore().equals("N")) {
                                        md.setIsScore("Y");
                                        rateTv.setText("重新打分");
                                    }
                                }
                            });
                    dialog = customBuilder.create();
                    dialog.show();
                }
            }
        });
        // A logged-out user is sent as an empty user id so the request still carries every
        // parameter. This is the first detail load, code 0.
        String userId = BaseUtils.getUserId(mContext);
        if (userId == null) {
            userId = "";
        }
        HttpUtil.getDataFromNetwork(mContext,
                "http://api.videoapp.example/tv-web-mobile/teleplay/getTvById.do", new String[]{"tvId", "userId"},
                new String[]{movieId, userId}, 0, mHandler, 10);
    }


    /**
     * Returns true for a signed-in user. Otherwise it opens the login screen with loginFlag 0 and
     * returns false so the caller skips its action.
     */
    private boolean isLogin(Context context) {
        boolean flag = false;
        if (BaseUtils.isLogin(mContext)) {
            flag = true;
        } else {
            Bundle b = new Bundle();
            b.putInt("loginFlag", 0);
            StartActivityUtil.startActivity(context, LoginActivity.class,
                    b);
        }
        return flag;
    }


    /**
     * Sends as a reply only when the comment fragment holds a non-empty reply target that is not
     * the current user. In every other case it posts a plain comment. Both replies go to the
     * comment fragment's handler under code 1, not to mHandler, and mainFragment must already
     * exist.
     */
    private void submitContent() {
        if (mainFragment.cUserId != null && !mainFragment.cUserId.equals("") && !mainFragment.cUserId.equals(BaseUtils.getUserId(mContext))) {
            HttpUtil.getDataFromNetwork(mContext,
                    "http://api.videoapp.example/tv-web-mobile/teleplay/addTvComment.do",
                    new String[]{"tvId", "content", "userId", "replyUserId", "asign"},
                    new String[]{movieId, content, BaseUtils.getUserId(mContext), mainFragment.cUserId, BaseUtils.getAsignData(mContext)}, 1, mainFragment.handler, 10);
        } else {
            HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/addTvComment.do",
                    new String[]{"tvId", "content", "userId", "asign"},
                    new String[]{movieId, content, BaseUtils.getUserId(mContext), BaseUtils.getAsignData(mContext)}, 1, mainFragment.handler, 10);
        }
        // The keyboard closes as soon as the request is queued, without waiting for the server
        // reply.
        mej.hideKeyboard();
    }

    /**
     * On the "login" action it shows the progress bar and reloads the detail with the now-known
     * user id. This refreshes the rated and collected flags and rebuilds the tabs.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("login")) {
                ksd_progressbar.setVisibility(View.VISIBLE);
                HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getTvById.do",
                        new String[]{"tvId", "userId"}, new String[]{movieId, BaseUtils.getUserId(mContext)}, 0, mHandler, 10);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops login broadcasts from reaching this activity after it is gone.
        mContext.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Created on the activity's thread, so replies are handled on the UI thread. msg.obj is taken
     * as the JSON response text, and msg.what is the code given to HttpUtil.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;

            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    MovieDetailBean collection = gson.fromJson(result, MovieDetailBean.class);
                    String code = collection.getReturnCode();
                    // Success rebuilds the whole screen from the fresh detail. A new adapter
                    // recreates the tab fragments, and currentPage puts the user back on the same
                    // tab. On failure only the server message is shown and the progress bar stays
                    // visible.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        md = collection.getData();
                        setDatas();
                        initActors(md.getStars());
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                        indicatorViewPager.setCurrentItem(currentPage, false);
                        ksd_progressbar.setVisibility(View.GONE);
                    } else {
                        BaseUtils.showToast(mContext, collection.getReturnMsg());
                    }
                    break;
                // Rating reply. The label was already updated optimistically in the click handler,
                // so only a toast and the dialog dismissal happen here.
                case 1:
                    Collection commentCollection = gson.fromJson(result, Collection.class);
                    code = commentCollection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        BaseUtils.showToast(mContext, "打分成功");
                    } else {
                        BaseUtils.showToast(mContext, "提交失败");
                    }
                    dialog.dismiss();
                    break;
                // Collect reply. The click handler already flipped the icon and count, so on
                // failure the detail is reloaded to bring the view back to the server's state.
                // Success needs no further action.
                case 2:
                    Collection colCollection = gson.fromJson(result, Collection.class);
                    if (!BaseUtils.isSuccess(colCollection.getReturnCode()).equals("成功")) {
                        BaseUtils.showToast(mContext, "提交失败");
                        ksd_progressbar.setVisibility(View.VISIBLE);
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/teleplay/getTvById.do",
                                new String[]{"tvId", "userId"}, new String[]{movieId, BaseUtils.getUserId(mContext)}, 0, mHandler, 10);
                    }
                    break;
            }
        }
    };


    /**
     * Fills the header from md. It is called on every successful load, so each view is set in both
     * branches where it toggles, and the collect listener is replaced each time.
     */
    private void setDatas() {
        TextView md_moviename = (TextView) findViewById(R.id.md_moviename);
        ImageView md_movieimg = (ImageView) findViewById(R.id.md_movieimg);
        final RatingBar room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);
        TextView md_ratecount = (TextView) findViewById(R.id.md_ratecount);
        TextView md_mvtype = (TextView) findViewById(R.id.md_mvtype);
        TextView md_mvdirector = (TextView) findViewById(R.id.md_mvdirector);
        TextView md_mvsc = (TextView) findViewById(R.id.md_mvsc);
        TextView md_mvyear = (TextView) findViewById(R.id.md_mvyear);
        TextView md_mvarea = (TextView) findViewById(R.id.md_mvarea);
        TextView md_eye = (TextView) findViewById(R.id.md_eye);
        AutoNextLineLinearlayout linearlayout = (AutoNextLineLinearlayout) findViewById(R.id.movie_detail_type_container);
        final ImageView md_collectioniv = (ImageView) findViewById(R.id.md_collectioniv);
        final TextView md_collectioncount = (TextView) findViewById(R.id.md_collectioncount);

        int[] ids = {R.id.mtype_0, R.id.mtype_1, R.id.mtype_2, R.id.mtype_3, R.id.mtype_4};
        String labelStr = md.getLabel();
        // Labels are comma-separated, and at most five are shown because there are five label
        // views. Empty pieces are skipped, leaving that view as it was. For example "a,,b" sets
        // mtype_0 to a and mtype_2 to b, while mtype_1 stays untouched.
        String labels[] = labelStr.split(",");
        if (labels != null) {
            // only as many labels as there are label views
            for (int i = 0; i < labels.length && i < ids.length; i++) {
                if (!labels[i].equals("")) {
                    TextView tv = (TextView) findViewById(ids[i]);
                    tv.setText(labels[i]);
                    tv.setVisibility(View.VISIBLE);
                }
            }
        }


        md_moviename.setText(md.getMtName());
        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(md.getPosterImageUrl()), md_movieimg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
        //判断是否打分
        room_ratingbar.setRating(md.getRecommendCount() / (float) 2);
        if (md.getIsScore().equals("Y")) {
            rateTv.setText("重新打分");
        } else {
            rateTv.setText("我要打分");
        }

        md_ratecount.setText(String.valueOf(md.getRecommendCount()));
        md_mvtype.setText("类型: " + md.getType());
        md_mvdirector.setText("导演: " + md.getDirector());

        // An empty screenwriter hides that line, and any other value shows it with its prefix.
        if (md.getScreenWriter().equals("")) {
            md_mvsc.setVisibility(View.GONE);
        } else {
            md_mvsc.setVisibility(View.VISIBLE);
            md_mvsc.setText("编剧: " + md.getScreenWriter());
        }

        md_mvyear.setText("年份: " + md.getYear());
        md_mvarea.setText("产地: " + md.getArea());
        md_eye.setText(md.getBrowseCount());
        // Only "Y" counts as collected, and any other value shows the not-collected icon.
        if (md.getIscollect().equals("Y")) {
            isCol = true;
            md_collectioniv.setImageResource(R.drawable.collect);
        } else {
            isCol = false;
            md_collectioniv.setImageResource(R.drawable.un_collection);
        }
        md_collectioncount.setText(md.getCollectCount() + "");
        // Collect toggle: the request goes out under code 2 and the UI flips at once without
        // waiting. If the server reports failure, handler case 2 reloads the real state.
        findViewById(R.id.md_collectionll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(mContext)) {
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.videoapp.example/tv-web-mobile/teleplay/collectTv.do",
                            new String[]{"tvId", "userId"},
                            new String[]{movieId, BaseUtils.getUserId(mContext)}, 2, mHandler, 10);
                    // The count moves by one in step with the icon. For example, a collected movie
                    // at 10 drops to 9 when tapped, and an uncollected one at 10 rises to 11.
                    int cnt = md.getCollectCount();
                    if (isCol) {
                        isCol = false;
                        md.setIscollect("N");
                        md_collectioniv.setImageResource(R.drawable.un_collection);
                        // A shared-preferences flag is written only when a movie is un-collected.
                        SPUtil.put("collect", mContext, "collect", "change");
                        cnt--;
                    } else {
                        isCol = true;
                        md.setIscollect("Y");
                        md_collectioniv.setImageResource(R.drawable.collect);
                        cnt++;
                    }
                    md.setCollectCount(cnt);
                    md_collectioncount.setText("" + cnt);
                }
            }
        });

    }

    /**
     * Builds one avatar per star and one name under it. A null or empty list hides the whole actor
     * section instead.
     */
    private void initActors(List<MovieDetailBean.MovieDetail.MovieStars> srsList) {
        if (srsList != null && srsList.size() > 0) {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // Sizing fits five avatars across the screen minus 50 px, each with a margin on both
            // sides. On a 1080 px screen: width3=1030, mMargin=1030/40=25 (integer division),
            // mWidth=(1030-250)/5=156, and 5*(156+2*25)=1030.
            int width3 = (dm.widthPixels - 50);
            int mMargin = width3 / 40;
            int mWidth = (width3 - mMargin * 10) / 5;
            // Clearing both rows first keeps a reload from appending a second set of actors.
            movie_actor_container.removeAllViews();
            movie_actor_name_container.removeAllViews();
            for (int i = 0; i < srsList.size(); i++) {
                MovieDetailBean.MovieDetail.MovieStars srs = srsList.get(i);
                RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
                params.setMargins(mMargin, 0, mMargin, 0);
                imageView.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(srs.getImageUrl()),
                        imageView, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                // The star id rides on the view's tag, and the click handler reads it back as the
                // starId extra for the star detail screen.
                imageView.setTag(srs.getId());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("starId", v.getTag().toString());
                        StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, b);
                    }
                });
                movie_actor_container.addView(imageView);
                TextView tvn = new TextView(mContext);
                // Each name is exactly as wide as one avatar plus its two margins, 206 px in the
                // example above, so each name lines up under its avatar.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mMargin * 2 + mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvn.setLayoutParams(params1);
                tvn.setText(srs.getStarName());
                tvn.setTextColor(Color.parseColor("#626262"));
                tvn.setMaxLines(1);
                tvn.setTextSize(12);
                tvn.setEllipsize(TextUtils.TruncateAt.END);
                tvn.setGravity(Gravity.CENTER);
                movie_actor_name_container.addView(tvn);
            }
        } else {
            findViewById(R.id.movie_actor_ll).setVisibility(View.GONE);
        }
    }

    /**
     * Four fixed tabs, in order: intro, episodes, comments and related products. Building the
     * pages reads md, so this adapter is created only after a successful detail load.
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
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The recycled view is reused when given. The tab_top layout's root must be a TextView
            // for the cast below to work.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            LazyFragment fragment;
            switch (position) {
                case 0:
                    fragment = new MovieIntroFragment();
                    Bundle b0 = new Bundle();
                    b0.putString("content", md.getIntro());
                    fragment.setArguments(b0);
                    break;
                case 1:
                    MovieEpisodeFragment epiFragment = new MovieEpisodeFragment();
                    Bundle b = new Bundle();
                    b.putSerializable("md", md);
                    epiFragment.setArguments(b);
                    fragment = epiFragment;
                    break;
                case 2:
                    // The comment tab's fragment is also kept in mainFragment, and each rebuild of
                    // the adapter replaces that reference with the new instance.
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
                // getCount is 4, so positions outside 0..3 are not requested.
                default:
                    fragment = new MovieProductFragment();
                    break;
            }
            return fragment;
        }

    }


    /**
     * Consumes Enter key-down by pressing the send button, so no newline reaches the field. Other
     * keys and Enter key-up are not consumed.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean flag = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                md_complete.performClick();
                flag = true;
            }
            return flag;
        }
    };

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Records the tab for restoring after a reload. The comment bar shows only on the comments
         * tab. INVISIBLE hides the bar on other tabs but keeps its space in the layout.
         */
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            switch (position) {
                case 0:
                    md_comment_container.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    md_comment_container.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    md_comment_container.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    md_comment_container.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
