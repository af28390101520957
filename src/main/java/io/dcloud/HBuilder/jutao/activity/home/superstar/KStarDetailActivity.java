/*
 * Shows a star's detail screen. When the intent carries a star id, onCreate sends three requests
 * (profile, related stars, first five followers), and their JSON replies come back to one Handler
 * keyed by message codes 0, 1, 3, 4 and 5. The profile reply fills the header views and loads the
 * avatar, which is also blurred into the background; the spinner hides once that image arrives.
 * The post feed lives in a pull-to-refresh list pushed below the screen by a top margin equal to
 * the display height: the first tap on the pulsing arrow loads page one, and later taps animate
 * that margin to slide the list up or back down. The follow button toggles the follow state
 * through the server and broadcasts the change, while a registered receiver patches the praise and
 * comment counts of posts reported by CommentsActivity.
 */
package io.dcloud.HBuilder.jutao.activity.home.superstar;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blurry.Blurry;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.ExistAttentionAdapter;
import io.dcloud.HBuilder.jutao.bean.attention.Attention;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionData;
import io.dcloud.HBuilder.jutao.bean.attention.AttentionList;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.star.FollowStarBean;
import io.dcloud.HBuilder.jutao.bean.star.StarRelationShip;
import io.dcloud.HBuilder.jutao.bean.star.TelePlayStar;
import io.dcloud.HBuilder.jutao.bean.star.detail.StarDetail;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.utils.StringUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星详情页
 *
 */
@SuppressWarnings("deprecation")
public class KStarDetailActivity extends BaseActivity {
    /**
     * Action sent after the server confirms a follow or unfollow, together with ACTION_REFRESH, so
     * other screens can update.
     */
    private static final String ACTION_CANCEL_ATTENTION = "cancel_attention";
    private static final String ACTION_REFRESH = "attention_refresh";
    /**
     * Public action broadcast after each confirmed toggle, with the new follow state as the
     * boolean extra "state".
     */
    public final static String actiona = "demo.broadcast.action";
    /**
     * attention_count is only looked up in initStarInfo, once the profile reply has arrived.
     */
    private TextView starAttention, attention_count;
    // 滑动布局
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Each row's list position is its index here plus two, because list rows 0 and 1 are headers;
     * the item click and the receiver both index this list.
     */
    private List<FollowStarBean.DataBean.RecordListBean> starPostDatas = new ArrayList<>(); //该明星下的动态数据
    /**
     * Rebuilt from scratch on every feed reply in case 1, then re-attached to the list.
     */
    private ExistAttentionAdapter KStarDetailAdapter;
    /**
     * Read from the intent extras; it is sent with every request and passed on to the follower
     * list screen.
     */
    private String starId; // 获取到本界面的明星Id
    /**
     * Shown while the first feed page or a follow toggle is in flight; several reply paths and
     * onResume dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * True while the list is slid up to a top margin of -40; the arrow click flips it and picks
     * the direction of the animation.
     */
    private boolean expanded = false;
    /**
     * Set only when the avatar bitmap has loaded; closeProcess needs it before hiding the spinner.
     */
    private boolean photo_c = false;
    /**
     * False until the first feed page arrives; while false, an arrow click fetches page one, and
     * after that it animates the list instead.
     */
    private boolean list_c = false;
    /**
     * Set by any arrow click; case 1 slides the list up automatically only when this is set and
     * the list has not yet been loaded.
     */
    private boolean clicked = false;
    /**
     * Row containers for related-star avatars, their names and follower avatars;
     * relationship_container is hidden when there are no related stars.
     */
    private LinearLayout relationship_container, ksd_mxgx_ll, ksd_mxxm_ll, ksd_att_container;
    private ImageView arrow_img;
    private Context mContext;
    private boolean isAttentionStatus;//作为关注或取消关注的状态标志（true为已关注，false为未关注）
    /**
     * Taken from the profile reply, then moved by one after each confirmed toggle instead of being
     * fetched again.
     */
    private int attentionCount = 0; //关注总数

    /**
     * Set when the user pulls up for more posts and cleared when a page reply succeeds.
     */
    private boolean isLoad;
    private boolean isRefresh;

    /**
     * Full display height in pixels, including system bars; used as the list's resting top margin
     * so the list starts off-screen.
     */
    private float mainHeight;
    /**
     * Visible from onCreate until closeProcess runs after the avatar has loaded.
     */
    private MyProgressBar ksd_progressbar;
    /**
     * Captured once in onCreate; null means no logged-in user, and the feed requests then leave
     * out loginUserId.
     */
    private String userId;
    /**
     * Kept in a field so the listener can remove itself after building the arrow animation once.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Built after the first layout pass and reused to restart the pulse when the list collapses.
     */
    private AnimationSet arrowAnimation;
    /**
     * Updated on every scroll; the list's touch handler maps header taps only while this is below
     * 2, meaning a header row is still first.
     */
    private int firstItem = -1; //记录pullToRefreshListView滑动的头部item的position
    /**
     * Set when the follow button is tapped while logged out, so onResume knows to reload the
     * profile after the login screen.
     */
    private boolean toLogin = false;
    // 列表触摸按下时的纵坐标，-1 表示未记录
    private float lastY = -1.0F;
    //广播接收
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A praise change reported by CommentsActivity: the new total comes in the extras, and
            // the list of praisers is fetched again before the row is updated.
            if (intent.getAction().equals(CommentsActivity.pAction)) {
                final int counts = intent.getIntExtra("count", 0);
                final int idx = intent.getIntExtra("position", -1);
                final String statu = intent.getStringExtra("statu");
                final String pId = intent.getStringExtra("postId");
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 0:
                                Praise praise = gson.fromJson((String) msg.obj, Praise.class);
                                String code = praise.getReturnCode();
                                // The index came from another screen, so it is checked again
                                // against the current list size before it is used.
                                if (BaseUtils.isSuccess(code).equals("成功") && idx > -1 && starPostDatas.size() > idx) {
                                    FollowStarBean.DataBean.RecordListBean starPostDataList = starPostDatas.get(idx);
                                    PraiseData praiseData = praise.getData();
                                    List<StarPostPraiseList> recordList = praiseData.getRecordList();
                                    FollowStarBean.DataBean.RecordListBean.StatBean stat = starPostDataList.getStat();
                                    stat.setPraiseTotal(counts);
                                    starPostDataList.setStat(stat);
                                    starPostDataList.setIsspraise(statu);
                                    starPostDataList.setSpraiseList(recordList);
                                    // Removing and re-adding at the same index puts the updated
                                    // object back in place; notifyDataSetChanged then redraws the
                                    // row.
                                    starPostDatas.remove(idx);
                                    starPostDatas.add(idx, starPostDataList);
                                    KStarDetailAdapter.notifyDataSetChanged();
                                } else {
                                    BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                                }
                                break;
                        }
                    }
                };
                // The praiser request (first page, ten entries, keyed by post id) is only sent
                // when the index points at a current row.
                if (idx > -1 && starPostDatas.size() > idx) {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/statistic/spraiseList.do", new String[]{"pageNum", "numPerPage", "bsType", "bsId"}, new String[]{"1", "10", BsType.POST.toString(), pId}, 0, mHandler, 10);
                }
            } else if (intent.getAction().equals(CommentsActivity.cAction)) {
                int idx = intent.getIntExtra("position", -1);
                int counts = intent.getIntExtra("count", 0);
                if (idx > -1 && starPostDatas.size() > idx) {
                    FollowStarBean.DataBean.RecordListBean starPostDataList = starPostDatas.get(idx);
                    FollowStarBean.DataBean.RecordListBean.StatBean se = starPostDataList.getStat();
                    se.setCommentTotal(se.getCommentTotal() + counts);
                    starPostDataList.setStat(se);
                    starPostDatas.remove(idx);
                    starPostDatas.add(idx, starPostDataList);
                    KStarDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    StarDetail starDetail = gson.fromJson(result, StarDetail.class);
                    String code = starDetail.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        TelePlayStar starInfo = starDetail.getData();
                        if (starInfo != null) {
                            initStarInfo(starInfo);
                        }
                    }
                    // Runs on both success and failure, but the spinner only hides once the avatar
                    // has loaded as well.
                    closeProcess();
                    break;
                case 1:
                    final FollowStarBean starPost = gson.fromJson(result, FollowStarBean.class);
                    String code1 = starPost.getReturnCode();
                    if (BaseUtils.isSuccess(code1).equals("成功")) {
                        if (isLoad) {
                            isLoad = false;
                        }
                        if (isRefresh) {
                            starPostDatas.clear();
                        }

                        final FollowStarBean.DataBean starPostData = starPost.getData();
                        final int currentPage = starPostData.getCurrentPage();
                        final int totalPage = starPostData.getPageCount();
                        final int numPerPage = starPostData.getNumPerPage();
                        List<FollowStarBean.DataBean.RecordListBean> recordList = starPostData.getRecordList();

                        // The refresh indicator is stopped before the list is rebuilt, whether
                        // this page came from a pull-up or from the arrow.
                        pullToRefreshListView.onRefreshComplete();
                        starPostDatas.addAll(recordList);

                        KStarDetailAdapter = new ExistAttentionAdapter(mContext, starPostDatas, false);
                        pullToRefreshListView.setAdapter(KStarDetailAdapter);

                        // Puts the scroll back where the new page begins: page 3 with 10 per page
                        // selects list row 20. Row positions include the two header rows.
                        pullToRefreshListView.getRefreshableView().setSelection((currentPage - 1) * numPerPage);

                        // An empty feed hides the arrow and the list, so the star info stays the
                        // whole screen.
                        if (starPostDatas.size() == 0) {
                            arrow_img.clearAnimation();
                            arrow_img.setVisibility(View.INVISIBLE);
                            pullToRefreshListView.setVisibility(View.INVISIBLE);
                            Toast.makeText(mContext, "暂无动态", Toast.LENGTH_SHORT).show();
                        }

                        // 设置下拉刷新数据
                        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                            int current = currentPage;

                            @Override
                            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                isLoad = true;
                                isRefresh = false;
                                // With nothing left to load (for example page 2 of 2), the
                                // indicator is closed after one second and a last-page toast is
                                // shown.
                                if (currentPage >= totalPage) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            pullToRefreshListView.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(mContext, "已到达最后一页~");
                                } else {
                                    // Asks for the page after the one this listener was created
                                    // with; the reply comes back as case 1 and appends to
                                    // starPostDatas.
                                    current = current + 1;
                                    if (userId != null) {
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/stardynamics/listData.do", new String[]{"pageNum", "numPerPage", "loginUserId", "starId"}, new String[]{current + "", "10", BaseUtils.getUserId(mContext), starId}, 1, handler, 10);
                                    } else {
                                        HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/stardynamics/listData.do", new String[]{"pageNum", "numPerPage", "starId"}, new String[]{current + "", "10", starId}, 1, handler, 10);
                                    }
                                }
                            }

                            @Override
                            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                // Pulling down is routed to the arrow click; since the list has
                                // already loaded, that toggles the slide and so collapses an
                                // expanded list.
                                arrow_img.performClick();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullToRefreshListView.onRefreshComplete();
                                    }
                                }, 300);
                            }
                        });
                        // First page delivered through an arrow tap: list_c is set before clicking
                        // again, so that second click runs the slide-up animation instead of
                        // another fetch.
                        if (clicked && !list_c) {
                            list_c = true;
                            arrow_img.performClick();
                            progressDialog.dismiss();
                        }

                    } else {
                        pullToRefreshListView.onRefreshComplete();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code1));
                    }
                    break;
                case 3:
                    Collection collection = gson.fromJson(result, Collection.class);
                    String code2 = collection.getReturnCode();
                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        //发送广播返回关注
                        Intent intent1 = new Intent(ACTION_CANCEL_ATTENTION);
                        Intent intent2 = new Intent(ACTION_REFRESH);
                        sendBroadcast(intent1);
                        sendBroadcast(intent2);

                        // Reloads the first five follower avatars so the change shows; that reply
                        // (case 4) also dismisses the progress dialog.
                        HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/statistic/attentionList.do", new String[]{"pageNum", "numPerPage", "bsType", "bsId"}, new String[]{"1", "5", BsType.STAR.toString(), starId}, 4, handler, 10);

                        // Flips the local state: following becomes not following with the count
                        // minus one, and the reverse adds one.
                        if (isAttentionStatus) {
                            attentionCount--;
                            starAttention.setText("+关注");
                            isAttentionStatus = false;
                        } else {
                            attentionCount++;
                            starAttention.setText("取消关注");
                            isAttentionStatus = true;
                        }
                        attention_count.setText(attentionCount + "人");
                        //明星详情页面关注和取消明星发送了广播
                        Intent intent = new Intent(actiona);//action与接收器相同
                        //传参
                        intent.putExtra("state", isAttentionStatus);
                        sendBroadcast(intent);
                        sendBroadcast(new Intent("getAttention"));
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code2));
                    }
                    // Turned on again after every reply, success or not; onClick turns it off so a
                    // second tap can't start a parallel request.
                    starAttention.setClickable(true);
                    break;
                case 4:
                    // Follower avatars, from onCreate or after a toggle; a null data or record
                    // list leaves the row as it is.
                    Attention attention = gson.fromJson(result, Attention.class);
                    String code3 = attention.getReturnCode();
                    if (BaseUtils.isSuccess(code3).equals("成功")) {
                        AttentionData data = attention.getData();
                        if (data != null) {
                            List<AttentionList> recordList = data.getRecordList();
                            if (recordList != null) {
                                initAttentionList(recordList);
                            }
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code3));
                    }
                    break;
                case 5:
                    // Related stars: a non-empty list builds the avatar row, an empty or null one
                    // hides the container.
                    StarRelationShip srs = gson.fromJson(result, StarRelationShip.class);
                    if (BaseUtils.isSuccess(srs.getReturnCode()).equals("成功")) {
                        List<StarRelationShip.SRelationShip> srsList = srs.getData().getRecordList();
                        if (srsList != null && srsList.size() > 0) {
                            initStarRelationShip(srsList);
                        } else {
                            relationship_container.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ksuperstar_detail);

        final Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the status and navigation bars, so the list's first top margin
        // places it fully below the visible screen.
        display.getRealSize(point);
        mainHeight = point.y;
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        // The back key can cancel the dialog, but touches outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        //注册广播监听
        IntentFilter filter = new IntentFilter(CommentsActivity.pAction);
        filter.addAction(CommentsActivity.cAction);
        mContext.registerReceiver(broadcastReceiver, filter);

        arrow_img = (ImageView) findViewById(R.id.ksd_arrow);
        ksd_progressbar = (MyProgressBar) findViewById(R.id.ksd_progressbar);
        ksd_mxgx_ll = (LinearLayout) findViewById(R.id.ksd_mxgx_ll);
        ksd_mxxm_ll = (LinearLayout) findViewById(R.id.ksd_mxxm_ll);
        relationship_container = (LinearLayout) findViewById(R.id.relationship_container);
        ksd_att_container = (LinearLayout) findViewById(R.id.ksd_att_container);

        ksd_progressbar.setVisibility(View.VISIBLE);
        starAttention = (TextView) findViewById(R.id.ksd_attention_button);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.kstar_detail_lv);

        pullToRefreshListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // BOTH lets a pull-down collapse the list and a pull-up load the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // 清空下拉刷新的提示文字和图标
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");
        pullToRefreshListView.getLoadingLayoutProxy(true, false).setLoadingDrawable(null);

        pullToRefreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows 0 and 1 are headers, so list row 2 opens the first post, starPostDatas
                // index 0, in CommentsActivity along with its index and frag 2.
                if (position >= 2) {
                    int postId = starPostDatas.get(position - 2).getId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position - 2);
                    bundle.putInt("frag", 2);
                    StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
                }
            }
        });

        // The list's transparent spacer header lies over the star info, so short taps near the top
        // of the screen are forwarded to the controls beneath it.
        pullToRefreshListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // A tap moves less than 10 pixels vertically. With 60dp = 180px and a
                        // stored width of 1080, a tap at (500, 100) opens the followers and one at
                        // (900, 100) hits the follow button, because 80dp = 240px and 900 > 840.
                        if (Math.abs(lastY - event.getRawY()) < 10) {
                            int sizeWH = BaseUtils.dip2px(mContext, 60);
                            if (firstItem < 2) {
                                float downX = event.getRawX();
                                float downY = event.getRawY();
                                // Screen width read from the "config" preferences under "dwidth";
                                // the shown code does not store it.
                                int dWidth = SPUtil.getInt("config", mContext, "dwidth");
                                if (downY < sizeWH && downX > sizeWH) {
                                    if (downX < dWidth - BaseUtils.dip2px(mContext, 80)) {
                                        ksd_att_container.performClick();
                                    } else {
                                        starAttention.performClick();
                                    }
                                    // Returning true eats the event, so a forwarded tap does not
                                    // also count as an item click.
                                    return true;
                                }
                            }
                        }
                        // Cleared after each release; ACTION_MOVE then takes the first move
                        // position if no down was seen.
                        lastY = -1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (lastY == -1) {
                            lastY = event.getRawY();
                        }
                        break;
                }
                return false;
            }
        });
        LinearLayout ll = (LinearLayout) findViewById(R.id.ksd_ll);
        // 220 of 255 keeps the info panel's background mostly opaque.
        ll.getBackground().setAlpha(220);

        starAttention.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unused")
            @Override
            public void onClick(View v) {
                // Logged in: the button is turned off and the toggle is sent. Logged out: the
                // login screen opens, and onResume reloads the profile when the user comes back.
                if (BaseUtils.isLogin(mContext)) {
                    starAttention.setClickable(false);
                    progressDialog.show();
                    HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/stardynamics/attention.do", new String[]{"bsIds", "bsType", "userId"}, new String[]{starId, BsType.STAR.toString(), BaseUtils.getUserId(mContext)}, 3, handler, 10);
                } else {
                    toLogin = true;
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        });

        //返回按钮事件
        ImageView kattention_back_f = (ImageView) findViewById(R.id.ksd_back);
        kattention_back_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the arrow pulse once the arrow has been laid out, then unregisters itself from
        // inside the posted runnable.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                arrow_img.post(new Runnable() {
                    @Override
                    public void run() {
                        // Opacity runs between 0.5 and 1 and size between 1x and 1.4x around the
                        // center. Both reverse forever at one second per direction.
                        AlphaAnimation alphaAni = new AlphaAnimation(0.5f, 1.0f);
                        alphaAni.setRepeatCount(Animation.INFINITE);
                        alphaAni.setRepeatMode(Animation.REVERSE);

                        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setRepeatMode(Animation.REVERSE);

                        arrowAnimation = new AnimationSet(true);
                        arrowAnimation.addAnimation(alphaAni);
                        arrowAnimation.addAnimation(animation);

                        arrowAnimation.setDuration(1000);
                        arrowAnimation.setFillAfter(true);
                        arrow_img.setAnimation(arrowAnimation);
                        arrowAnimation.start();
                        arrow_img.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    }
                });
            }
        };
        arrow_img.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        /*将点击事件移到touch事件中获取*/
        arrow_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        arrow_img.performClick();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // The list starts with its top at the display height, fully off-screen, until the arrow
        // slides it up.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) pullToRefreshListView.getLayoutParams();
        linearParams.topMargin = (int) mainHeight;
        pullToRefreshListView.setLayoutParams(linearParams);

        View vg = LayoutInflater.from(mContext).inflate(R.layout.view_empty_ll, null);
        TextView etv = (TextView) vg.findViewById(R.id.empty_tv);
        LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) etv.getLayoutParams();
        // Spacer header sized to three fifths of the display height plus 40 pixels: 1920 gives
        // 1192, so the first post begins below the visible star info.
        lpp.height = (int) mainHeight * 3 / 5 + 40;
        etv.setLayoutParams(lpp);
        pullToRefreshListView.getRefreshableView().addHeaderView(vg);

        arrow_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked = true;
                // Before the first page arrives, each tap fetches page one and shows the dialog;
                // case 1 then slides the list in.
                if (!list_c) {
                    if (userId != null) {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/stardynamics/listData.do", new String[]{"pageNum", "numPerPage", "loginUserId", "starId"}, new String[]{"1", "10", userId, starId}, 1, handler, 10);
                    } else {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/stardynamics/listData.do", new String[]{"pageNum", "numPerPage", "starId"}, new String[]{"1", "10", starId}, 1, handler, 10);
                    }
                    progressDialog.show();

                } else {
                    final RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) pullToRefreshListView.getLayoutParams();
                    ValueAnimator anim;
                    float height = linearParams.topMargin;
                    float mHeight = mainHeight;
                    // Expanded: the margin animates from its current value back to mainHeight,
                    // speeding up, and the pulse restarts. Collapsed: it animates to -40, slowing
                    // down, and the arrow hides. On a 1920-pixel display the margin goes from 1920
                    // to -40 in 500 ms.
                    if (expanded) {
                        arrow_img.setAnimation(arrowAnimation);
                        arrowAnimation.start();
                        arrow_img.setVisibility(View.VISIBLE);
                        expanded = false;
                        anim = ValueAnimator.ofFloat(height, mHeight).setDuration(500);
                        anim.setInterpolator(new AccelerateInterpolator());

                    } else {
                        arrow_img.clearAnimation();
                        arrow_img.setVisibility(View.GONE);
                        expanded = true;
                        anim = ValueAnimator.ofFloat(height, -40f).setDuration(500);
                        anim.setInterpolator(new DecelerateInterpolator());
                    }

                    anim.start();
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame writes the animated value into the list's top margin,
                            // which moves the list.
                            float cVal = (Float) animation.getAnimatedValue();
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) pullToRefreshListView.getLayoutParams();
                            linearParams.topMargin = (int) cVal;
                            pullToRefreshListView.setLayoutParams(linearParams);
                        }
                    });

                }
            }
        });

        // Without extras or a star id no request is sent, so the screen keeps its spinner and
        // empty views.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            starId = bundle.getString("starId");
            userId = BaseUtils.getUserId(mContext);

            if (starId != null) {

                if (userId != null) {
                    // The profile request includes the user id only when a user is logged in.
                    HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/star/starInfo.do", new String[]{"starId", "userId"}, new String[]{starId, userId}, 0, handler, 10);
                } else {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/star/starInfo.do", new String[]{"starId"}, new String[]{starId}, 0, handler, 10);
                }
                // Related stars (case 5) and the first five followers (case 4) load alongside the
                // profile; the three replies can arrive in any order.
                HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/starRelationship/listRelationship.do", new String[]{"starId"}, new String[]{starId}, 5, handler, 10);
                HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/statistic/attentionList.do", new String[]{"pageNum", "numPerPage", "bsType", "bsId"}, new String[]{"1", "5", BsType.STAR.toString(), starId}, 4, handler, 10);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a dialog left open when returning from another screen, such as a post opened from
        // the list.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // After the login screen, the profile is reloaded with the new user id so the follow
        // button shows the real state; the userId field keeps its onCreate value.
        if (toLogin) {
            toLogin = false;
            if (BaseUtils.isLogin(mContext)) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.starfeed.example/tv-web-mobile/star/starInfo.do", new String[]{"starId", "userId"}, new String[]{starId, BaseUtils.getUserId(mContext)}, 0, handler, 10);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fills the follower row with up to five round avatars and makes the whole row open
     * AttentionListActivity for this star. Slot size comes from the container width: 1000 pixels
     * gives margins of 20 and a size of (1000 - 200) / 5 = 160, reduced to the row height if that
     * is smaller.
     */
    private void initAttentionList(List<AttentionList> recordList) {

        ksd_att_container.removeAllViews();
        ksd_att_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("starId", starId);
                StartActivityUtil.startActivity(mContext, AttentionListActivity.class, bundle);
            }
        });
        // Before layout the width is 0; then no avatars are added, but the click handler is set
        // and the dialog is still dismissed.
        if (ksd_att_container.getWidth() > 0) {
            int mMargin = ksd_att_container.getWidth() / 50;
            int mWidth = (ksd_att_container.getWidth() - mMargin * 10) / 5;
            if (mWidth > ksd_att_container.getHeight()) {
                mWidth = ksd_att_container.getHeight();
            }
            for (int i = 0; i < 5; i++) {
                if (recordList.size() > i) {
                    RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
                    params.setMargins(mMargin, 0, mMargin, 0);
                    imageView.setLayoutParams(params);
                    ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(recordList.get(i).getImageAllUrl()), imageView, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                    ksd_att_container.addView(imageView);
                }
            }
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Adds up to five related-star avatars, with names in a second row. At 1000 pixels wide the
     * margin is 20 and the size (1000 - 160) / 5 = 168. A width of 0 adds nothing, and existing
     * children are not removed first.
     */
    private void initStarRelationShip(List<StarRelationShip.SRelationShip> srsList) {
        int mMargin = ksd_mxgx_ll.getWidth() / 50;
        int mWidth = (ksd_mxgx_ll.getWidth() - mMargin * 8) / 5;
        for (int i = 0; i < 5 && srsList.size() > i; i++) {
            if (ksd_mxgx_ll.getWidth() > 0) {
                final StarRelationShip.SRelationShip srs = srsList.get(i);
                RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
                params.setMargins(mMargin, 0, mMargin, 0);
                imageView.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(srs.getSecondaryStarImageUrl()), imageView, BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
                // The tag holds the related star's id; a tap opens a new detail screen for it and
                // finishes this one, so the back stack does not grow.
                imageView.setTag(srs.getStarIdSecondary());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("starId", v.getTag().toString());
                        StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, b);
                        finish();
                    }
                });
                ksd_mxgx_ll.addView(imageView);

                TextView tvn = new TextView(mContext);
                // Each name cell is as wide as an avatar plus its two margins, so a name lines up
                // under its avatar.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mMargin * 2 + mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvn.setLayoutParams(params1);
                tvn.setText(srs.getSecondaryStarName());
                tvn.setTextColor(Color.WHITE);
                tvn.setGravity(Gravity.CENTER);
                ksd_mxxm_ll.addView(tvn);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void initStarInfo(final TelePlayStar playStar) {

        //初始化头像
        final RoundImageView ksd_head_iv = (RoundImageView) findViewById(R.id.ksd_head_iv);
        ksd_head_iv.setType(1);//圆角或者圆形
        ksd_head_iv.setBorderRadius(4);

        final ImageView bg_imgv = (ImageView) findViewById(R.id.ksd_image);
        // The image loads in the background. When it completes, the same bitmap goes into the
        // avatar and the backdrop, the backdrop is blurred in place with radius 15, and the
        // spinner may hide.
        ImageLoader.getInstance().loadImage(BaseUtils.judgeImgUrl(playStar.getImageAllUrl()), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                bg_imgv.setImageBitmap(loadedImage);
                ksd_head_iv.setImageBitmap(loadedImage);
                Blurry.with(mContext).radius(15).sampling(1).capture(bg_imgv).into(bg_imgv);
                photo_c = true;
                closeProcess();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        //初始化明星名字
        TextView starName = (TextView) findViewById(R.id.ksd_starname_tv);
        starName.setText(playStar.getStarName());

        //初始化明星  角色
        TextView starInfo = (TextView) findViewById(R.id.ksd_info_tv);
        starInfo.setText(playStar.getJob());

        //初始化该明星的作品（电影）
        TextView starMovie = (TextView) findViewById(R.id.ksd_item_tv);
        // Works are the bracketed titles taken from the intro; with none found, a placeholder text
        // is shown instead.
        starMovie.setText(setStarMovie(playStar.getIntro()) == "" ? "暂无数据" : setStarMovie(playStar.getIntro()));

        //设置性别
        ImageView starsex = (ImageView) findViewById(R.id.ksd_star_sex);
        // Only "male" and "female" select an icon; any other value, or null, hides it.
        if (playStar.getSex() != null && playStar.getSex().equals("male")) {
            starsex.setImageResource(R.drawable.man);
        } else if (playStar.getSex() != null && playStar.getSex().equals("female")) {
            starsex.setImageResource(R.drawable.female);
        } else {
            starsex.setVisibility(View.GONE);
        }

        //设置生日 地区 星座
        TextView starbirth = (TextView) findViewById(R.id.ksd_birthday_tv);
        String birthStr, areaStr, colStr;
        // Null birthday or star type becomes empty; StringUtil maps area and constellation, and
        // the three parts are joined by two spaces.
        birthStr = playStar.getBirthday() == null ? "" : playStar.getBirthday();
        areaStr = playStar.getStarType() == null ? "" : playStar.getStarType();
        colStr = StringUtil.getConstellationStr(playStar.getConstellation());
        birthStr = birthStr + "  " + StringUtil.getAreaStr(areaStr) + "  " + colStr;
        starbirth.setText(birthStr);

        LinearLayout ksd_grcj_ll = (LinearLayout) findViewById(R.id.ksd_grcj_ll);
        // Achievements are hidden when null, empty, or the literal text "null".
        if (playStar.getAchievement() != null && !playStar.getAchievement().equals("null") && !playStar.getAchievement().equals("")) {
            ksd_grcj_ll.setVisibility(View.VISIBLE);
            //初始化个人成就
            TextView ksd_zycj = (TextView) findViewById(R.id.ksd_zycj);
            ksd_zycj.setText(playStar.getAchievement());
        } else {
            ksd_grcj_ll.setVisibility(View.GONE);
        }

        attention_count = (TextView) findViewById(R.id.ksd_attention_count);
        attentionCount = playStar.getAttentionCount();
        attention_count.setText(attentionCount + "人");

        //若为已关注状态，则“关注”→“取消关注”
        String isAttention = playStar.getIsattention();
        // Null or "N" means not following and "Y" means following; any other value leaves the
        // previous state and label.
        if (isAttention == null || isAttention.equals("N")) {
            isAttentionStatus = false;
            starAttention.setText("+关注");
        } else if (isAttention != null && isAttention.equals("Y")) {
            isAttentionStatus = true;
            starAttention.setText("取消关注");
        }

        // A star without posts has no arrow, so the feed can't be opened.
        if (!"Y".equals(playStar.getIsExitsPost())) {
            arrow_img.clearAnimation();
            arrow_img.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("NewApi")
    private String setStarMovie(String intro) {
        String movieStr = "";
        List<String> starMovie = getStarMovie(intro);
        for (int i = 0; i < starMovie.size(); i++) {
            movieStr += starMovie.get(i);
            if (i != starMovie.size() - 1) {
                movieStr += "/";
            }
        }
        return movieStr;
    }

    /**
     * Pairs the bracket positions in order, taking each substring up to and including the closing
     * mark. For "x《A》y《B》", positions 1, 3, 5, 7 give "《A》" and "《B》". An odd count drops the last
     * position.
     */
    private List<String> getStarMovie(String intro) {
        List<String> movies = new ArrayList<String>();
        String substring;
        List<Integer> regIndex = regStarMovie(intro);
        for (int i = 0; i < regIndex.size() / 2; i++) {
            substring = intro.substring(regIndex.get(i * 2), regIndex.get(i * 2 + 1) + 1);
            movies.add(substring);
        }
        return movies;
    }

    /**
     * Records the index of every opening or closing title bracket in text order; a null intro
     * returns an empty list.
     */
    private List<Integer> regStarMovie(String intro) {
        char charStr;
        List<Integer> starIndexList = new ArrayList<>();
        for (int i = 0; intro != null && i < intro.length(); i++) {
            charStr = intro.charAt(i);
            if (charStr == '《') {
                starIndexList.add(i);
            } else if (charStr == '》') {
                starIndexList.add(i);
            }
        }
        return starIndexList;
    }

    private void closeProcess() {
        // The spinner hides only once the avatar is loaded, whichever of the profile reply or the
        // image callback runs last.
        if (photo_c && ksd_progressbar.getVisibility() == View.VISIBLE) {
            ksd_progressbar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);//解除广播接收
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all JCVideoPlayer playback when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    // 判断listView是否处于顶部
    public boolean isListViewReachTopEdge(final PullToRefreshListView listView) {
        boolean result = false;
        if (listView.getRefreshableView().getFirstVisiblePosition() == 0) {
            final View topChildView = listView.getChildAt(0);
            result = topChildView.getTop() == 0;
        }
        return result;
    }

}
