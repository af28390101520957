/*
 * Shows a paged, pull-to-refresh list of user topics from the listTopic endpoint, ten per page.
 * Every load goes through HttpUtil with message code 0 to the Handler. The Handler parses the
 * JSON, then clears or appends to the shared data list, rebuilds the adapter, and installs the
 * item-click and refresh listeners. A broadcast receiver, registered in onCreate and unregistered
 * in onDestroy, reloads page one after a publish broadcast. After a detail broadcast it patches
 * the praise or comment counts of the row at clickIndex. isRefresh must be set before each
 * request, because the Handler reads it to choose between replacing and appending.
 */
package io.dcloud.HBuilder.jutao.activity.home.express;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvotro.multiphotopicker.view.PublishActivity;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.UserTopicDetails;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.ExpressAdapter;
import io.dcloud.HBuilder.jutao.bean.express.Express;
import io.dcloud.HBuilder.jutao.bean.express.ExpressData;
import io.dcloud.HBuilder.jutao.bean.express.ExpressList;
import io.dcloud.HBuilder.jutao.bean.user.topic.UserTopicPraiseList;
import io.dcloud.HBuilder.jutao.interf.PraiseLoginListener;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面名称：爆料圈界面
 *
 */
public class ExpressActivity extends BaseActivity implements View.OnClickListener,PraiseLoginListener {

    private PullToRefreshListView plv;
    private ExpressAdapter expressAdapter;
    private MyProgressBar pb;

    /**
     * The receiver's filter holds both strings: action means a new topic was published, and
     * action_detail carries updated counts from the detail screen.
     */
    public static String action = "com.pulish.action";
    public static String action_detail = "com.detail.action";
    /**
     * Holds the index into data of the last tapped row, or -1 before any tap. The receiver and
     * onActivityResult both bounds-check it against data and a null adapter before using it.
     */
    public static int clickIndex = -1;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter lets only the two registered actions through, so one of these branches
            // runs for each delivered broadcast.
            if (action.equals(ExpressActivity.action)) {
                //爆料圈发布行为，重新加载数据初始化数据
                isRefresh = true;
                HttpUtil.getDataFromNetwork(mContext,
                        "http://api.shop.example/tv-web-mobile/usertopic/listTopic.do",
                        new String[]{"pageNum", "numPerPage", "loginUserId"},
                        new String[]{"1", "10", BaseUtils.isLogin(mContext) ? BaseUtils.getUserId(mContext) : "0"}, 0, handler, 10);

            } else if (action.equals(ExpressActivity.action_detail)) {

                //爆料圈详情返回的行为，获取相应位置的数据，改变其中的点赞和评论总数
                if (clickIndex < 0 || clickIndex >= data.size() || expressAdapter == null) {
                    // Stops here when nothing was tapped, the list shrank after the tap, or no
                    // response has built the adapter yet.
                    return;
                }
                ExpressList expressList = data.get(clickIndex);
                String flag = intent.getStringExtra("flag");
                if (flag != null && flag.equals("praise")) {
                    //点赞行为
                    Integer parsedPraise = parseCount(intent.getStringExtra("praise"));
                    // parseCount gives null for a missing or non-numeric extra, and the broadcast
                    // is then ignored.
                    if (parsedPraise == null) {
                        return;
                    }
                    int newPraiseCount = parsedPraise;
                    int oriPraiseTotal = expressList.getPraiseTotal();

                    List<UserTopicPraiseList> spraise = expressList.getSpraiseList();
                    // A like is recorded only when the row says "N" and the new count is higher.
                    // For example, a total of 5 with "N" and a received "6" sets "Y" and adds the
                    // user's own avatar entry.
                    if (expressList.getIsspraise() != null && expressList.getIsspraise().equals("N")
                            && newPraiseCount > oriPraiseTotal) {
                        expressList.setIsspraise("Y");
                        if (spraise == null) {
                            spraise = new ArrayList<>();
                        }
                        //添加点赞用户头像
                        UserTopicPraiseList minePraiseList = new UserTopicPraiseList(0, 0, null,
                                Integer.parseInt(BaseUtils.getUserId(mContext)), 0, null,
                                SPUtil.getString("config", mContext, "userName"),
                                SPUtil.getString("config", mContext, "newNickname"),
                                BaseUtils.judgeImgUrl(SPUtil.getString("config", mContext, "newHeadImgUrl")), null,null);
                        // Inserting at index 0 places the current user's avatar first. Its id,
                        // name, nickname and avatar come from the id and the "config" preferences.
                        spraise.add(0, minePraiseList);
                    } else if (expressList.getIsspraise() != null && expressList.getIsspraise().equals("Y")
                            && newPraiseCount < oriPraiseTotal && spraise != null) {
                        // An unlike is the mirror case: the row says "Y", the count dropped, and
                        // an avatar list exists.
                        expressList.setIsspraise("N");

                        // With more than four avatars, only the first four entries are searched.
                        // Otherwise the whole list is searched. Either way, at most one matching
                        // entry is removed.
                        if (spraise.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                String praiseUserId = spraise.get(i).getUserId() + "";
                                if (BaseUtils.getUserId(mContext).equals(praiseUserId)) {
                                    spraise.remove(i);
                                    break;
                                }
                            }
                        } else {
                            for (int j = 0; j < spraise.size(); j++) {
                                String praiseUserId = spraise.get(j).getUserId() + "";
                                if (BaseUtils.getUserId(mContext).equals(praiseUserId)) {
                                    spraise.remove(j);
                                    break;
                                }
                            }
                        }
                    }

                    // The total is taken from the broadcast even when neither branch above
                    // matched, for example when the state flag is null.
                    expressList.setPraiseTotal(newPraiseCount);
                    expressList.setSpraiseList(spraise);
                } else if (flag != null && flag.equals("comment")) {
                    //评论行为
                    Integer parsedComment = parseCount(intent.getStringExtra("comment"));
                    if (parsedComment == null) {
                        return;
                    }
                    int newCommentCount = parsedComment;
                    int oriCommentTotal = expressList.getCommentTotal();
                    // The comment total is only written back when it differs. The row's other
                    // fields are left untouched.
                    if (newCommentCount != oriCommentTotal) {
                        expressList.setCommentTotal(newCommentCount);
                    }
                }

                // Redraws the visible rows from the edited ExpressList objects held in data.
                expressAdapter.notifyDataSetChanged();
            }
        }
    };

    private List<ExpressList> data = new ArrayList<>();
    private boolean isRefresh = false;

    /**
     * Turns a count extra into an Integer and maps both null and NumberFormatException to null, so
     * callers need only one check.
     */
    private static Integer parseCount(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Receives every list response on the main thread. msg.what 0 is the only code any request in
     * this class uses.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            final String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    BaseUtils.logInfo("express", result);

                    Express express = gson.fromJson(result, Express.class);

                    String code = express.getReturnCode();

                    // BaseUtils.isSuccess maps the return code to a string, and only "成功" counts
                    // as success. Anything else shows the server's message.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        ExpressData expressData = express.getData();
                        if (expressData != null) {
                            final List<ExpressList> recordList = expressData.getRecordList();
                            final int currentPage = expressData.getCurrentPage();
                            final int totalPage = expressData.getPageCount();
                            final int numPerPage = expressData.getNumPerPage();

                            // A pull-down, a publish broadcast or a login result set isRefresh to
                            // true. A pull-up sets it to false, so its page is appended after the
                            // rows already loaded.
                            if (isRefresh) {
                                data.clear();
                            }

                            data.addAll(recordList);

                            plv.onRefreshComplete();
                            // Each response builds a new adapter over the same data list and
                            // attaches it again, so the praise-login listener must be set again
                            // below.
                            expressAdapter = new ExpressAdapter(mContext, data);
                            plv.setAdapter(expressAdapter);

                            // The selection that follows scrolls to (currentPage - 1) *
                            // numPerPage. For example, page 3 at 10 per page lands on row 20, the
                            // first row of the page just appended.
                            expressAdapter.setOnPraiseLoginListener(ExpressActivity.this);

                            //plv.getRefreshableView()包含了对这个ListView的引用
                            plv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);

                            // The loading bar only matters for the first load. Later responses
                            // find it already gone.
                            if (pb.getVisibility() == View.VISIBLE) {
                                pb.setVisibility(View.GONE);
                            }

                            plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    // The list position is one ahead of the data index, so
                                    // position 1 maps to data[0], and that index is kept in
                                    // clickIndex.
                                    clickIndex = position - 1;
                                    int postId = data.get(position - 1).getId();
                                    Intent intent = new Intent(mContext,
                                            UserTopicDetails.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicId", postId + "");
                                    intent.putExtras(bundle);
                                    // Request code 1 ties this launch to onActivityResult, which
                                    // removes the row at clickIndex when the detail screen returns
                                    // RESULT_OK.
                                    startActivityForResult(intent, 1);
                                }
                            });

                            // A new listener replaces the old one on every response. Each listener
                            // captures that response's currentPage and totalPage, and its counter
                            // current starts from currentPage.
                            plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                //分页加载的当前页
                                int current = currentPage;

                                @Override
                                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                    isRefresh = true;
                                    HttpUtil.getDataFromNetwork(mContext,
                                            "http://api.shop.example/tv-web-mobile/usertopic/listTopic.do",
                                            new String[]{"pageNum", "numPerPage", "loginUserId"},
                                            new String[]{"1", "10", BaseUtils.isLogin(mContext) ? BaseUtils.getUserId(mContext) : "0"}, 0, handler, 10);
                                }

                                @Override
                                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                                    isRefresh = false;
                                    // On the last page no request is sent. With totalPage 3 and
                                    // currentPage 3, a pull-up only shows the toast and ends the
                                    // spinner.
                                    if (currentPage >= totalPage) {
                                        // The one-second delay lets the pull-up animation finish
                                        // before onRefreshComplete closes it.
                                        handler.postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                plv.onRefreshComplete();
                                            }
                                        }, 1000);

                                        BaseUtils.showToast(ExpressActivity.this, "已到达最后一页~");
                                    } else {
                                        // The page is incremented before the request, so page 2 is
                                        // asked for after page 1. The next response then installs
                                        // a listener starting from that page.
                                        current++;
                                        HttpUtil.getDataFromNetwork(mContext,
                                                "http://api.shop.example/tv-web-mobile/usertopic/listTopic.do",
                                                new String[]{"pageNum", "numPerPage", "loginUserId"},
                                                new String[]{current + "", "10", BaseUtils.isLogin(mContext) ? BaseUtils.getUserId(mContext) : "0"}, 0, handler, 10);
                                    }
                                }
                            });
                        } else {
                            // A success code with no data block still stops the refresh spinner,
                            // so the list is not left in the loading state.
                            plv.onRefreshComplete();
                        }
                    } else {
                        plv.onRefreshComplete();
                        BaseUtils.showToast(mContext, express.getReturnMsg());
                    }
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * onCreate 回调
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered and the views are bound before the first request, so a
        // response or broadcast finds plv and pb set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        registerBoradcastReceiver();
        initView();
        HttpUtil.getDataFromNetwork(mContext,
                "http://api.shop.example/tv-web-mobile/usertopic/listTopic.do",
                new String[]{"pageNum", "numPerPage", "loginUserId"},
                new String[]{"1", "10", BaseUtils.isLogin(mContext) ? BaseUtils.getUserId(mContext) : "0"}, 0, handler, 10);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        initTopView();
        initListView();
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        // One filter covers both actions, so a single receiver dispatches on the action string.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(action);
        myIntentFilter.addAction(action_detail);

        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy pairs with the registration in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 顶部
     */
    private void initTopView() {
        ImageView ivBack = (ImageView) findViewById(R.id.express_iv_back);
        ivBack.setOnClickListener(this);

        ImageView ivExpress = (ImageView) findViewById(R.id.express);
        ivExpress.setOnClickListener(this);
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        plv = (PullToRefreshListView) findViewById(R.id.express_list);
        // BOTH turns on pull-down, which reloads page one, and pull-up, which loads the next page.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        pb = (MyProgressBar) findViewById(R.id.progressbar_loading);

    }


    /**
     * 获取回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the login that setOnLoginListener starts. On success the list is
        // reloaded, and the user id is sent without an isLogin check.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            isRefresh = true;
            HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/usertopic/listTopic.do",
                    new String[]{"pageNum", "numPerPage", "loginUserId"},
                    new String[]{"1", "10", BaseUtils.getUserId(mContext)}, 0, handler, 10);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (clickIndex < 0 || clickIndex >= this.data.size() || expressAdapter == null) {
                return;
            }
            // Removes the tapped row after the detail screen returns RESULT_OK under request code
            // 1, then redraws.
            this.data.remove(clickIndex);

            expressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.express_iv_back:
                this.finish();
                break;
            case R.id.express:
                //已登录时打开发布界面，否则跳转登录
                if (BaseUtils.isLogin(mContext)) {
                    Bundle bd = new Bundle();
                    bd.putInt("circleId", 1);
                    StartActivityUtil.startActivity(mContext, PublishActivity.class, bd);
                } else {

                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnLoginListener() {
        // This activity is passed to the adapter as its PraiseLoginListener, and this method opens
        // login with request code 0. A RESULT_OK there reloads page one, so the rows show the
        // logged-in user's praise state.
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 0);
    }
}
