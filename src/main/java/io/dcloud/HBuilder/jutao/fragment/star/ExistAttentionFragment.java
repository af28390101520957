/*
 * Shows the logged-in user's followed-star posts in a paged pull-to-refresh list and keeps that
 * list in step with follow, unfollow, like, comment and login events. Every network reply lands on
 * handler, keyed by the code given to the request: 2 is a one-row follow-count check, 0 is a page
 * of posts, and 3 is the unfollow reply, which chains into 2 and then 0. broadcastReceiver, the
 * pull listeners and onClickButton only start requests or patch single rows. The refresh flag, set
 * by whoever starts a load, decides whether a page replaces or extends dataList.
 * onFragmentStartLazy and the handler rely on pb, ptr and eaAdapter being set up in
 * onCreateViewLazy.
 */
package io.dcloud.HBuilder.jutao.fragment.star;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.socialize.utils.Log;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.adapter.ExistAttentionAdapter;
import io.dcloud.HBuilder.jutao.bean.getAttentionBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.star.FollowStarBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ExistAttentionFragment extends StarBaseLazyFragment implements ExistAttentionAdapter.AttentionCallBack {
    /**
     * Backing list handed by reference to eaAdapter. Rows are cleared, appended or replaced in
     * place, and the adapter picks up each change after notifyDataSetChanged.
     */
    private List<FollowStarBean.DataBean.RecordListBean> dataList = new ArrayList<>();
    private ExistAttentionAdapter eaAdapter;
    //当前页
    private int currentPage;
    //总共记录页数
    private int totalPage;
    //判断即是刷新还是加载
    private boolean refresh;
    /**
     * Set to true only by the attention_refresh branch. While it is true, a zero follow count in
     * the code-2 reply sends no getAttentionFormList broadcast. It is reset only when that reply
     * reports zero follows.
     */
    private boolean isStarDynamic = false;
    /**
     * Built in onCreateViewLazy and shown by onClickButton. The handler dismisses it, with a
     * toast, when the chained reload after an unfollow finishes.
     */
    private ProgressDialog progressDialog;
    // 注入myProgressBar，在联网的时候显示，在刷新的时候不显示
    public static MyProgressBar pb;
    //登录后界面，未关注明星时显示
    private LinearLayout ll_no_star;
    /**
     * Broadcast action that reloads page 1 of followed posts directly, showing the spinner.
     */
    private static final String ACTION_RECOMMEND = "getAttention";
    /**
     * Broadcast action that first rechecks the follow count with code 2 and marks isStarDynamic.
     * It is registered only in registerBoradcastReceiver.
     */
    private static final String ACTION_REFRESH = "attention_refresh";
    /**
     * Action broadcast after an unfollow reply with code "0000"; this fragment sends it but does
     * not listen for it.
     */
    private static final String ACTION_CANCEL_ATTENTION = "cancel_attention";

    private Gson gson = new Gson();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Each case matches the code passed to HttpUtil.getDataFromNetwork by the requests in this
        // class, and msg.obj holds the raw JSON reply.
        public void handleMessage(android.os.Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Log.i("long", "!!!!" + result);
                    BaseUtils.logInfo("long", result);
                    FollowStarBean FollowStarInfo = gson.fromJson(result, FollowStarBean.class);
                    // Any return code other than "0000" just ends the pull and hides the spinner,
                    // leaving dataList unchanged.
                    if (FollowStarInfo.getReturnCode().equals("0000")) {
                        // ll_no_star is shown only when data is present with a total of zero; a
                        // null data block hides it.
                        if (FollowStarInfo.getData() != null && FollowStarInfo.getData().getTotalCount() == 0) {
                            ll_no_star.setVisibility(View.VISIBLE);
                        } else {
                            ll_no_star.setVisibility(View.INVISIBLE);
                        }
                        if (FollowStarInfo.getData() != null) {
                            List<FollowStarBean.DataBean.RecordListBean> recordList = FollowStarInfo.getData().getRecordList();
                            //判断即是刷新还是加载
                            if (refresh) {
                                // Pull-down, broadcasts, login and unfollow set refresh, so page 1
                                // replaces the list. Pull-up clears refresh, so the new page is
                                // appended after the rows already loaded.
                                dataList.clear();
                            }
                            dataList.addAll(recordList);
                            ptr.onRefreshComplete();
                            // Page state is taken from the reply rather than counted locally.
                            // onPullUpToRefresh compares currentPage with totalPage to decide
                            // whether to ask for more.
                            currentPage = FollowStarInfo.getData().getCurrentPage();
                            totalPage = FollowStarInfo.getData().getPageCount();
                            int numPerPage = FollowStarInfo.getData().getNumPerPage();
                            ptr.setFocusable(false);
                            eaAdapter.notifyDataSetChanged();
                            // Scrolls to the first row of the page just loaded. For example, page
                            // 3 with 10 per page selects index 20, and page 1 selects index 0.
                            ptr.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
                            // 如果progressbar在显示的状态就隐藏掉
                            if (pb != null && pb.getVisibility() == View.VISIBLE) {
                                pb.setVisibility(View.GONE);
                            }
                            // The listener is set again on every successful page. Positions below
                            // 2 are ignored, and position p opens dataList[p - 2], so position 5
                            // opens the fourth record. The stored index is what the pAction and
                            // cAction branches later read from their "position" extra.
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
                        }

                    } else {
                        ptr.onRefreshComplete();
                        if (pb != null) {
                            pb.setVisibility(View.GONE);
                        }
                    }
                    // This runs after success and failure alike. After an unfollow-driven reload
                    // the dialog is still showing, so closing it gives the success toast; ordinary
                    // loads find it hidden and do nothing here.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // Reply to a getAttention request for a single row: only totalCount is read,
                    // to tell whether the user follows any star.
                    getAttentionBean info = gson.fromJson((String) msg.obj, getAttentionBean.class);
                    if (info.getData() != null) {
                        // With no follows, getAttentionFormList is broadcast unless the check came
                        // from attention_refresh. If the dialog is open after an unfollow, it
                        // closes with a prompt to choose stars.
                        if (info.getData().getTotalCount() == 0) {
                            if (!isStarDynamic) {
                                Intent intent = new Intent();
                                intent.setAction("getAttentionFormList");
                                getActivity().sendBroadcast(intent);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    Toast.makeText(mContext, "请选择您要关注的明星", Toast.LENGTH_SHORT).show();
                                }
                            }
                            isStarDynamic = false;
                        } else {
                            // With at least one follow, page 1 of ten posts is requested under
                            // code 0. The refresh value set by the caller is kept.
                            HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/followStar.do",
                                    new String[]{"pageNum", "numPerPage", "userId"}, new String[]{"1", "10", BaseUtils.getUserId(mContext)},
                                    0, handler, 10);
                        }
                    }
                    break;
                case 3:
                    Log.i("test", result);
                    Collection Infos = gson.fromJson(result, Collection.class);
                    // A "0000" unfollow reply broadcasts cancel_attention, then rechecks the
                    // follow count under code 2. That code-2 reply either reloads page 1 or falls
                    // back to the empty-state broadcast.
                    if (Infos.getReturnCode().equals("0000")) {
                        Intent intent = new Intent(ACTION_CANCEL_ATTENTION);
                        mContext.sendBroadcast(intent);
                        HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/star/getAttention.do",
                                new String[]{"userId", "pageNum", "numPerPage"},
                                new String[]{BaseUtils.getUserId(mContext), "1", "1"},
                                2, handler, 10);
                    }
                    break;
                case 4:
                    // The same zero-follow check as case 2, but the reply is parsed as
                    // FollowStarBean and refresh is forced on before page 1 is reloaded.
                    FollowStarBean FollowStarInfos = gson.fromJson(result, FollowStarBean.class);
                    if (FollowStarInfos.getData() != null) {
                        if (FollowStarInfos.getData().getTotalCount() == 0) {
                            Intent intent = new Intent();
                            intent.setAction("getAttentionFormList");
                            getActivity().sendBroadcast(intent);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                Toast.makeText(mContext, "取关成功", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            refresh = true;
                            HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/followStar.do",
                                    new String[]{"pageNum", "numPerPage", "userId"}, new String[]{"1", "10", BaseUtils.getUserId(mContext)},
                                    0, handler, 10);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * One receiver handles all five registered actions: two filters are added in onCreateViewLazy
     * and one in registerBoradcastReceiver, and all are removed in onDestroyViewLazy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //接收广播：当未关注的明星被点击关注后，收到广播并更新
            if (intent.getAction().equals(ACTION_RECOMMEND)) {
                // The spinner is shown and page 1 replaces the list when a star is followed
                // elsewhere.
                refresh = true;
                //开启旋转的ProgressBar
                pb.setVisibility(View.VISIBLE);
                HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/followStar.do",
                        new String[]{"pageNum", "numPerPage", "userId"}, new String[]{"1", "10", BaseUtils.getUserId(mContext)},
                        0, handler, 10);
            } else if (intent.getAction().equals(ACTION_REFRESH)) {
                refresh = true;
                // Marks the follow check as coming from this branch, so a zero result does not
                // broadcast getAttentionFormList.
                isStarDynamic = true;
                pb.setVisibility(View.VISIBLE);
                HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/star/getAttention.do",
                        new String[]{"userId", "pageNum", "numPerPage"},
                        new String[]{BaseUtils.getUserId(mContext), "1", "1"},
                        2, handler, 10);
            } else if (intent.getAction().equals(CommentsActivity.pAction)) {
                // A missing position gives -1, which the range check below turns into no request
                // at all.
                final int Idx = intent.getIntExtra("position", -1);
                String pId = intent.getStringExtra("postId");
                // A one-off handler for the like-list reply. It captures Idx and updates that row
                // only when isSuccess reports "成功".
                Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 0:
                                Gson gson = new Gson();
                                Praise praise = gson.fromJson((String) msg.obj, Praise.class);
                                String code = praise.getReturnCode();
                                if (BaseUtils.isSuccess(code).equals("成功")) {
                                    FollowStarBean.DataBean.RecordListBean starPostDataList = dataList.get(Idx);
                                    String isspraise = starPostDataList.getIsspraise();
                                    // Flips the local like flag: null or N becomes Y, Y becomes N,
                                    // and any other value is kept unchanged.
                                    if (isspraise == null || isspraise.equals("N")) {
                                        isspraise = "Y";
                                    } else if (isspraise.equals("Y")) {
                                        isspraise = "N";
                                    }
                                    PraiseData praiseData = praise.getData();
                                    List<StarPostPraiseList> recordList = praiseData.getRecordList();
                                    // totalCount就是点赞总数-修改点赞
                                    int totalCount = praiseData.getTotalCount();
                                    FollowStarBean.DataBean.RecordListBean.StatBean storeStat = starPostDataList.getStat();
                                    // A row with no stat object keeps a null stat, so the like
                                    // total updates only on rows that already have one.
                                    if (storeStat != null) storeStat.setPraiseTotal(totalCount);
                                    starPostDataList.setStat(storeStat);
                                    starPostDataList.setIsspraise(isspraise);
                                    starPostDataList.setSpraiseList(recordList);

                                    // The same, already-updated object is removed and put back at
                                    // Idx, which keeps the row's position before the adapter
                                    // refreshes.
                                    dataList.remove(Idx);
                                    dataList.add(Idx, starPostDataList);
                                    eaAdapter.notifyDataSetChanged();
                                }
                                break;
                        }
                    }
                };
                // A request is made only for an index inside dataList. For example, with 8 rows,
                // position 7 sends a request and position 8 does not.
                if (Idx > -1 && dataList.size() > Idx) {
                    //往明星帖子中添加数据――点赞列表――startPostSpraiseList
                    HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/statistic/spraiseList.do",
                            new String[]{"pageNum", "numPerPage", "bsType", "bsId"}, new String[]{"1", "10", BsType.POST.toString(), pId},
                            0, mHandler, 10);
                }
            } else if (intent.getAction().equals(CommentsActivity.cAction)) {
                int Idx = intent.getIntExtra("position", -1);
                int counts = intent.getIntExtra("count", 0);
                if (Idx > -1 && dataList.size() > Idx) {
                    FollowStarBean.DataBean.RecordListBean starPostDataList = dataList.get(Idx);
                    FollowStarBean.DataBean.RecordListBean.StatBean se = starPostDataList.getStat();
                    // The comment total grows by the broadcast count; for example, 12 with a count
                    // of 3 becomes 15, and a missing count adds 0.
                    se.setCommentTotal(se.getCommentTotal() + counts);
                    starPostDataList.setStat(se);
                    dataList.remove(Idx);
                    dataList.add(Idx, starPostDataList);
                    eaAdapter.notifyDataSetChanged();
                }
            }else if (intent.getAction().equals("login")) {
                // If the login action arrives while BaseUtils.isLogin is false, nothing is
                // reloaded.
                if (BaseUtils.isLogin(mContext)) {
                    refresh = true;
                    HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/followStar.do",
                            new String[]{"pageNum", "numPerPage", "userId"}, new String[]{"1", "10", BaseUtils.getUserId(mContext)},
                            0, handler, 10);
                }
            }
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Sets up views, the dialog, receivers, the adapter and the pull listeners. No data is
        // requested here; that waits for onFragmentStartLazy or a broadcast.
        super.onCreateViewLazy(savedInstanceState);

        // pb is static, so it holds the spinner from the most recently created view until
        // onDestroyViewLazy sets it to null.
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        ll_no_star = (LinearLayout) findViewById(R.id.ll_no_stat);
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        // The dialog can be cancelled with the back key but not by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        IntentFilter intentFilter = new IntentFilter(ACTION_RECOMMEND);
        intentFilter.addAction(CommentsActivity.cAction);
        intentFilter.addAction(CommentsActivity.pAction);
        intentFilter.addAction("login");
        // This filter lacks ACTION_REFRESH; registerBoradcastReceiver adds that action with a
        // second registration of the same receiver.
        mContext.registerReceiver(broadcastReceiver, intentFilter);

        eaAdapter = new ExistAttentionAdapter(mContext, dataList, true);
        //处理取消关注的点击事件
        eaAdapter.clickCallBack(this);

        ptr.setAdapter(eaAdapter);
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from page 1 and replaces the list.
                refresh = true;
                HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/followStar.do",
                        new String[]{"pageNum", "numPerPage", "userId"}, new String[]{"1", "10", BaseUtils.getUserId(mContext)},
                        0, handler, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // current is a local copy, so currentPage changes only when the reply arrives. For
                // example, page 2 of 5 requests page 3, while page 5 of 5 shows the last-page
                // toast.
                int current = currentPage;
                refresh = false;
                if (currentPage >= totalPage) {
                    // The pull indicator is closed one second later through handler instead of
                    // right away.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ptr.onRefreshComplete();
                        }
                    }, 1000);
                    BaseUtils.showToast(mContext, "已到达最后一页~");
                } else {
                    current++;
                    HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/followStar.do",
                            new String[]{"pageNum", "numPerPage", "userId"}, new String[]{current + "", "10", BaseUtils.getUserId(mContext)},
                            0, handler, 10);
                }
            }

        });
        // Runs after the first registration, so broadcastReceiver ends up registered with two
        // filters.
        registerBoradcastReceiver();
    }
    //Fragment展示的时候判断用户是否登录，如果已登录且列表为空，发送请求获取用户关注明星列表
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (BaseUtils.isLogin(mContext)) {
            if (dataList.size() == 0) {
                // Checks the follow count first with code 2, so an account with no follows
                // triggers getAttentionFormList instead of loading posts; isStarDynamic is false
                // on this path.
                pb.setVisibility(View.VISIBLE);
                HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/star/getAttention.do",
                        new String[]{"userId", "pageNum", "numPerPage"}, new String[]{BaseUtils.getUserId(mContext), "1", "1"},
                        2, handler, 10);
            }
        }
    }
    //注册广播事件监听器
    private void registerBoradcastReceiver() {
        // Adds ACTION_REFRESH, which the filter in onCreateViewLazy does not include, and repeats
        // ACTION_RECOMMEND.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_REFRESH);
        myIntentFilter.addAction(ACTION_RECOMMEND);
        //注册广播
        mContext.registerReceiver(broadcastReceiver, myIntentFilter);
    }

    @Override
    public void onClickButton(int starId) {
        progressDialog.show();
        //刷新
        refresh = true;
        //取消关注
        HttpUtil.getDataFromNetwork(mContext, "http://api.media-app.example/tv-web-mobile/stardynamics/attention.do",
                new String[]{"userId", "bsIds", "bsType"}, new String[]{BaseUtils.getUserId(mContext), starId + "", "STAR"},
                3, handler, 10);

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mContext != null) {
            // A single unregisterReceiver call removes every filter registered for
            // broadcastReceiver, including both registrations made in onCreateViewLazy.
            mContext.unregisterReceiver(broadcastReceiver);
        }
        // Drops the static reference to this view's spinner; case 0 checks pb for null before
        // hiding it.
        pb = null;
    }
}
