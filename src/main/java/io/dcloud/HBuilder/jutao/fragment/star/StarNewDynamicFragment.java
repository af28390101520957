/*
 * Loads a paged list of star posts into the list set up by the base page, keeps it current after
 * login changes, and patches single items after comment or praise changes. `onFragmentStartLazy`
 * requests page 1 when the list is empty. The shared `handler` parses each response, either
 * replaces or appends the list, and then installs fresh click and refresh listeners that hold the
 * page just loaded. A broadcast receiver, registered in `onCreateViewLazy` and unregistered in
 * `onDestroy`, reloads page 1 on login, logout or unfollow. It also updates one item's praise or
 * comment data when `CommentsActivity` reports a change. The adapter calls back
 * `setOnLoginListener` when an action needs the user to log in.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.StarNewDynamicAdapter;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.star.FollowStarBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.interf.PraiseLoginListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的动态
 */
public class StarNewDynamicFragment extends StarBaseLazyFragment implements PraiseLoginListener {

    /**
     * This field hides the base class's `mContext`; both point to the same activity.
     */
    private Context mContext;
    private MyProgressBar pb;
    private List<FollowStarBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    private StarNewDynamicAdapter sndAdapter;
    /**
     * Sent as the `random` parameter. It is regenerated on creation and on pull-down, but kept for
     * pull-up, so every page of one list is requested with the same value.
     */
    private int mRandom = 42;
    /**
     * True makes the next successful response replace the list; false appends to it.
     */
    private boolean refresh;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mContext = getActivity();
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        sndAdapter = new StarNewDynamicAdapter(mContext, dataList);
        sndAdapter.setOnPraiseLoginListener(this);
        ptr.setAdapter(sndAdapter);
        registerBoradcastReceiver();
        // `Math.random()*90` lies in [0, 90), the cast gives 0 to 89, and adding 1 gives 1 to 90.
        mRandom = (int) (Math.random() * 90) + 1;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Gson gson = new Gson();
                    final FollowStarBean followStarInfo = gson.fromJson(result, FollowStarBean.class);
                    // Only return code "0000" updates the list; any other code shows the server's
                    // message as a toast.
                    if (followStarInfo.getReturnCode().equals("0000")) {
                        if (followStarInfo.getData() != null) {
                            List<FollowStarBean.DataBean.RecordListBean> recordList = followStarInfo.getData().getRecordList();
                            final int currentPage = followStarInfo.getData().getCurrentPage();
                            followStarInfo.getData().getPageCount();
                            followStarInfo.getData().getNumPerPage();
                            // A pull-down sets `refresh`, so page 1 replaces the old rows; a
                            // pull-up appends the next page.
                            if (refresh) {
                                dataList.clear();
                            }

                            dataList.addAll(recordList);

                            if (pb.getVisibility() == View.VISIBLE) {
                                pb.setVisibility(View.GONE);
                            }
                            ptr.onRefreshComplete();
                            ptr.setFocusable(false);
                            sndAdapter.notifyDataSetChanged();
                            // Positions 0 and 1 are header rows, so the data index is `position -
                            // 2`; for example, position 2 opens `dataList[0]`. The index and
                            // `frag` are passed along so that `CommentsActivity` can broadcast
                            // back which row changed.
                            ptr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position >= 2) {
                                        int postId = dataList.get(position - 2).getId();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("postId", postId);
                                        bundle.putInt("position", position - 2);
                                        bundle.putInt("frag", 2);
                                        StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
                                    }
                                }
                            });

                            // A new listener is installed after each success, so `current` always
                            // holds the page last loaded. For example, after page 2 loads, a
                            // pull-up asks for page 3.
                            ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                int current = currentPage;

                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    refresh = true;
                                    mRandom = (int) (Math.random() * 90) + 1;
                                    // A null user id is sent as "0", the same value used when
                                    // logged out.
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/newsStar.do",
                                            new String[]{"pageNum", "numPerPage", "userId", "random"},
                                            new String[]{"1", "10",
                                                    BaseUtils.getUserId(mContext) == null ? "0" : BaseUtils.getUserId(mContext), mRandom + ""},
                                            0, handler, 10);
                                }

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    refresh = false;
                                    int next = current + 1;
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/newsStar.do",
                                            new String[]{"pageNum", "numPerPage", "userId", "random"},
                                            new String[]{next + "", "10",
                                                    BaseUtils.getUserId(mContext) == null ? "0" : BaseUtils.getUserId(mContext), mRandom + ""},
                                            0, handler, 10);
                                }
                            });
                        }
                    } else {
                        BaseUtils.showToast(mContext, followStarInfo.getReturnMsg());
                    }
                    // Runs for both success and failure codes, so the loading bar and the refresh
                    // spinner always stop.
                    pb.setVisibility(View.GONE);
                    ptr.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };
    private static final String ACTION_CANCEL_ATTENTION = "cancel_attention";
    private static final String ACTION_NAME = "login";
    private static final String ACTION_OUT = "login_out";
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Login, logout and unfollow clear the list and reload page 1. `refresh` is not set
            // here, which works because the list is already empty when the response is appended.
            if (action.equals(ACTION_CANCEL_ATTENTION) || action.equals(ACTION_NAME) || action.equals(ACTION_OUT)) {
                pb.setVisibility(View.VISIBLE);
                dataList.clear();
                sndAdapter.notifyDataSetChanged();
                if (BaseUtils.isLogin(mContext)) {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/newsStar.do",
                            new String[]{"pageNum", "numPerPage", "userId", "random"},
                            new String[]{"1", "10", BaseUtils.getUserId(mContext), mRandom + ""},
                            0, handler, 10);
                } else {
                    BaseUtils.testToast(mContext, "退出了登录");
                    HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/newsStar.do",
                            new String[]{"pageNum", "numPerPage", "userId", "random"},
                            new String[]{"1", "10", "0", mRandom + ""},
                            0, handler, 10);
                }
            } else if (intent.getAction().equals(CommentsActivity.pAction)) {//点赞状态变了，重新拉取点赞列表
                // The row index and post id come from the `CommentsActivity` broadcast; an index
                // of -1 means none was given.
                final int idx = intent.getIntExtra("position", -1);
                String pId = intent.getStringExtra("postId");
                // A separate handler is created per broadcast so that this praise response is not
                // parsed as a feed page.
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 0:
                                Gson gson = new Gson();
                                Praise praise = gson.fromJson((String) msg.obj, Praise.class);
                                String code = praise.getReturnCode();
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    FollowStarBean.DataBean.RecordListBean starPostDataList = dataList.get(idx);
                                    String isspraise = starPostDataList.getIsspraise();
                                    // Flips the local praise flag: null or "N" becomes "Y", and
                                    // "Y" becomes "N". Any other value is kept as it is.
                                    if (isspraise == null || isspraise.equals("N")) {
                                        isspraise = "Y";
                                    } else if (isspraise.equals("Y")) {
                                        isspraise = "N";
                                    }
                                    PraiseData praiseData = praise.getData();
                                    List<StarPostPraiseList> recordList = praiseData.getRecordList();
                                    int totalCount = praiseData.getTotalCount();

                                    FollowStarBean.DataBean.RecordListBean.StatBean storeStat = starPostDataList.getStat();
                                    // Updates the praise total only when stats exist, then
                                    // replaces the row's praise list with the one just fetched.
                                    if (storeStat != null) storeStat.setPraiseTotal(totalCount);
                                    starPostDataList.setStat(storeStat);
                                    starPostDataList.setIsspraise(isspraise);
                                    starPostDataList.setSpraiseList(recordList);
                                    // The same object is put back at the same index, so the order
                                    // of the list is unchanged.
                                    dataList.remove(idx);
                                    dataList.add(idx, starPostDataList);
                                    sndAdapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                // Fetches the praise list only when the index points to an existing row.
                if (idx > -1 && dataList.size() > idx) //防止错误
                    HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/statistic/spraiseList.do",
                            new String[]{"pageNum", "numPerPage", "bsType", "bsId"},
                            new String[]{"1", "10", BsType.POST.toString(), pId}, 0, mHandler, 10);

            } else if (intent.getAction().equals(CommentsActivity.cAction)) {//当前页面评论了
                int idx = intent.getIntExtra("position", -1);
                int counts = intent.getIntExtra("count", 0);
                // Adds the new comment count to the row's total; for example, a total of 5 with
                // `count` 2 becomes 7.
                if (idx > -1 && dataList.size() > idx) { //防止错误
                    FollowStarBean.DataBean.RecordListBean starPostDataList = dataList.get(idx);
                    FollowStarBean.DataBean.RecordListBean.StatBean se = starPostDataList.getStat();
                    se.setCommentTotal(se.getCommentTotal() + counts);
                    starPostDataList.setStat(se);
                    dataList.remove(idx);
                    dataList.add(idx, starPostDataList);
                    sndAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Loads only when the list is empty, so returning to this page does not refetch.
        if (dataList.size() == 0) {
            pb.setVisibility(View.VISIBLE);
            if (BaseUtils.isLogin(mContext)) {
                HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/newsStar.do",
                        new String[]{"pageNum", "numPerPage", "userId", "random"},
                        new String[]{"1", "10", BaseUtils.getUserId(mContext), mRandom + ""},
                        0, handler, 10);
            } else {
                HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/newsStar.do",
                        new String[]{"pageNum", "numPerPage", "userId", "random"},
                        new String[]{"1", "10", "0", mRandom + ""},
                        0, handler, 10);
            }
        }
    }

    /**
     * 广播
     */
    private void registerBoradcastReceiver() {
        // 注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_CANCEL_ATTENTION);
        myIntentFilter.addAction(ACTION_NAME);
        myIntentFilter.addAction(ACTION_OUT);
        myIntentFilter.addAction(CommentsActivity.cAction);
        myIntentFilter.addAction(CommentsActivity.pAction);
        // Registered on the activity context, so it must be unregistered in `onDestroy` to stop
        // delivery to a dead fragment.
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when `mContext` is null, which happens if `onCreateViewLazy` never
        // ran and so never registered the receiver.
        if (mContext != null)
            mContext.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void setOnLoginListener() {
        Bundle bundle = new Bundle();
        bundle.putInt("loginFlag", 0);
        StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
    }
}
