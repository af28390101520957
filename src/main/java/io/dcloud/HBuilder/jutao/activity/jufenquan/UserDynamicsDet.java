/*
 * Shows one topic's detail page: its video, intro, author, like avatars and a paged list of
 * comments, plus a box for posting a comment and a like toggle. onCreate reads topicId from the
 * launching intent, binds views, wires listeners, sends the startup network requests and then
 * attaches the comment adapter. Every request passes the same Handler with a request code (0 topic
 * info, 1 praise list, 2 comment page, 3 post comment, 4 like), and its handleMessage parses each
 * JSON reply with gson and updates the views. The comment list shares recordList with its adapter,
 * and the paging fields set by each comment reply decide whether pull-up loads another page.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.MiroMovieCommentAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.UserDyncComment;
import io.dcloud.HBuilder.jutao.bean.jufen.UserDyncmicsBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicsDet extends BaseActivity implements View.OnClickListener, ScrollViewListener {

    private PullToRefreshScrollView pullToRefreshScrollView;
    private TextView miro_movie_complete;
    private EditText et_comment;
    private JCVideoPlayerStandard videoPlayer;
    private TextView introInUserDync;
    private ListView listviewInUserDync;
    /**
     * Backing list owned by this activity and passed to the adapter, so additions here show up
     * after updateListView; replies with code 2 append to it.
     */
    private List<UserDyncComment.UserDyncComment_l.UserDyncComment_ll> recordList;
    private MiroMovieCommentAdapter dataAdapter;
    private RoundImageView userHeadPic;
    private ProgressDialog progressDialog;
    private String topicId;
    private String content;
    private ImageView dianzan;
    private TextView numberTotal;
    private TextView UserNickName;
    private LinearLayout movie_commentbar_ll;
    private LinearLayout PrePage;
    private FrameLayout backInUserDynamics;
    private RoundImageView roundImageView1,roundImageView2,roundImageView3,roundImageView4,roundImageView5;
    /**
     * Together with currentPage just below, these are not assigned anywhere in this activity;
     * paging uses CommentCurrentPage and CommentPageCount instead.
     */
    private String pageCount;
    private String currentPage;
    private boolean loadMore = false;
    /**
     * Local like state; it flips on each successful like reply and only takes its value from the
     * server on the first topic-info reply.
     */
    private boolean isDianZan = false;
    private String dianZanNumber;
    /**
     * Avatar slots in display order, so praise-list index i draws into slot i for i from 0 to 4.
     */
    private List<RoundImageView> roundArr = new ArrayList<>();
    /**
     * Page number and page count as strings, taken from the last successful comment reply; both
     * stay null until one arrives.
     */
    private String CommentCurrentPage;
    private String CommentPageCount;
    /**
     * True until the first topic-info reply has set the like icon from the server's flag.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dynamics_detail);
        getIntentData();
        initView();
        initEvent();
        getNetData();
        doMain();
    }

    private void initEvent() {
        miro_movie_complete.setOnClickListener(this);
        pullToRefreshScrollView.setScrollViewListener(this);
        dianzan.setOnClickListener(this);
        backInUserDynamics.setOnClickListener(this);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                // Before any comment page has loaded, or if none loaded successfully, there is no
                // paging data, so the pull simply ends.
                if (CommentCurrentPage == null || CommentPageCount == null) {
                    refreshView.onRefreshComplete();
                    return;
                }
                int current = Integer.parseInt(CommentCurrentPage);
                // Example: page "2" of "3" takes the else branch and requests page 3; page "3" of
                // "3" shows the last-page toast and ends the pull after one second.
                if (Integer.parseInt(CommentCurrentPage) >= Integer.parseInt(CommentPageCount)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshView.onRefreshComplete();
                        }
                    }, 1000);
                    BaseUtils.showToast(mContext, "已到达最后一页~");
                } else {
                    ++current;
                    loadMore = true;
                    // Uses code 2, so the next page's records are appended to recordList rather
                    // than replacing it; the user id is sent as an empty string when none is
                    // stored.
                    HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/stardynamics/listData.do", new String[]{"topicId", "pageNum", "numPerPage", "loginUserId"}, new String[]{topicId, current + "", "10", BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext)}, 2, handler, 10);
                }
            }
        });
    }

    private void doMain() {
        listviewInUserDync.setAdapter(dataAdapter);
    }

    private void getNetData() {
        // Topic info with code 0 fills the header and like state; the user id lets the reply carry
        // this user's like flag.
        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/circle/topicInfo.do", new String[]{"topicId", "loginUserId"}, new String[]{topicId, BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext)}, 0, handler, 10);
        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/statistic/spraiseList.do", new String[]{"bsType", "bsId"}, new String[]{"TOPIC", topicId}, 1, handler, 10);
        // First comment page, with no pageNum, so the server picks its default page; the reply
        // goes to code 2.
        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/stardynamics/listData.do", new String[]{"topicId","loginUserId"}, new String[]{topicId,BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext)}, 2, handler, 10);
    }


    private void getIntentData() {
        // getExtras() returns null when the intent has no extras, and get("topicId") may return
        // null; either way toString() would throw, so callers must supply this extra. toString()
        // also accepts a non-string extra.
        topicId = this.getIntent().getExtras().get("topicId").toString();
    }

    private void initView() {
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollViewInUserDynamics);
        // Only pulling up at the bottom triggers onRefresh, which is used solely to load the next
        // comment page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.videoPlayerInUserDync);
        UserNickName = (TextView) findViewById(R.id.UserNickName);
        userHeadPic = (RoundImageView) findViewById(R.id.userHeadPic);
        introInUserDync = (TextView) findViewById(R.id.introInUserDync);
        numberTotal = (TextView) findViewById(R.id.numberTotal);
        listviewInUserDync = (ListView) findViewById(R.id.listviewInUserDync);
        recordList = new ArrayList<>();
        // The adapter receives the same list instance that the handler fills.
        dataAdapter = new MiroMovieCommentAdapter(mContext, recordList, null);
        miro_movie_complete = (TextView) findViewById(R.id.miro_movie_complete);
        et_comment = (EditText) findViewById(R.id.et_comment);
        dianzan = (ImageView) findViewById(R.id.dianzan);
        PrePage = (LinearLayout) findViewById(R.id.PrePage);
        backInUserDynamics = (FrameLayout) findViewById(R.id.backInUserDynamics);
        movie_commentbar_ll = (LinearLayout) findViewById(R.id.movie_commentbar_ll);
        roundImageView1 = (RoundImageView) findViewById(R.id.roundImageView1);
        roundImageView2 = (RoundImageView) findViewById(R.id.roundImageView2);
        roundImageView3 = (RoundImageView) findViewById(R.id.roundImageView3);
        roundImageView4 = (RoundImageView) findViewById(R.id.roundImageView4);
        roundImageView5 = (RoundImageView) findViewById(R.id.roundImageView5);
        roundArr.add(roundImageView1);
        roundArr.add(roundImageView2);
        roundArr.add(roundImageView3);
        roundArr.add(roundImageView4);
        roundArr.add(roundImageView5);
        progressDialog = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候……");
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog but a tap outside it cannot; each handler path that finishes
        // a request dismisses it.
        progressDialog.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.miro_movie_complete:
                content = et_comment.getText().toString().trim();
                // Login is checked before content, so a logged-out user goes to the login screen
                // even with an empty box.
                if(BaseUtils.isLogin(mContext)){
                    if(TextUtils.isEmpty(content)) {
                        BaseUtils.showToast(mContext, "亲! 吐槽不能空哦");
                    }else {
                        submitContent();
                        // The request is sent first and the dialog shown right after; the reply is
                        // handled later on the main thread, so the dialog is visible before any
                        // dismiss.
                        progressDialog.show();
                    }
                }else {
                    StartActivityUtil.startActivity(mContext,LoginActivity.class,null);
                }
                break;
            case R.id.dianzan:
                // The same request serves both like and unlike; the reply with code 4 decides
                // which icon to show from isDianZan.
                HttpUtil.getDataFromNetwork(mContext,"http://api.videoapp.example/tv-web-mobile/statistic/spraise.do",new String[]{"bsId","bsType","asign"},new String[]{topicId,"TOPIC",BaseUtils.getAsignData(mContext)},4,handler,10);
                progressDialog.show();
                break;
            case R.id.backInUserDynamics:
                finish();
                break;
        }
    }

    private void submitContent() {
        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/circlepost/addCirclePost.do", new String[]{"topicId", "content", "asign", "openType"}, new String[]{topicId, content, BaseUtils.getAsignData(mContext), "ALL"}, 3, handler, 10);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    UserDyncmicsBean data = gson.fromJson(result, UserDyncmicsBean.class);
                    String code = data.getReturnCode();
                    // isSuccess turns the return code into a message; the text "成功" means success,
                    // and any other text is shown to the user as is.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        setData(data);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    break;
                case 4:
                    Collection likeCollection = gson.fromJson(result, Collection.class);
                    // On failure the dialog is dismissed here and the like state and icon are left
                    // unchanged.
                    if (!BaseUtils.isSuccess(likeCollection.getReturnCode()).equals("成功")) {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(likeCollection.getReturnCode()));
                        progressDialog.dismiss();
                        break;
                    }
                    // The icon is flipped locally, then topic info is reloaded with code 0 so the
                    // like count and avatars refresh; setData dismisses the dialog, and isFirst
                    // keeps that reload from overwriting the icon just set.
                    if(!isDianZan) {
                        isDianZan = true;
                        dianzan.setImageResource(R.drawable.yidianzan);
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/circle/topicInfo.do", new String[]{"topicId", "loginUserId"}, new String[]{topicId, BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext)}, 0, handler, 10);
                    }else {
                        isDianZan = false;
                        dianzan.setImageResource(R.drawable.new_dianzangrey);
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/circle/topicInfo.do", new String[]{"topicId", "loginUserId"}, new String[]{topicId, BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext)}, 0, handler, 10);
                    }
                    break;
                case 3:
                    Collection commentCollection = gson.fromJson(result, Collection.class);
                    String code2 = commentCollection.getReturnCode();
                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // Hides the keyboard from the comment box before the list reloads.
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        // The list is cleared before first-page comments are requested again, so
                        // the new reply replaces the list instead of appending to pages already
                        // shown.
                        recordList.clear();
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/stardynamics/listData.do", new String[]{"topicId","loginUserId"}, new String[]{topicId,BaseUtils.getUserId(mContext) == null ? "" : BaseUtils.getUserId(mContext)}, 2, handler, 10);
                        // When the reply carries data it is shown in an alert and the typed text
                        // stays; otherwise a toast confirms the post and the box is emptied.
                        if (commentCollection.getData() != null) {
                            BaseUtils.showAlert(mContext, commentCollection.getData(), "我知道了", null);
                        } else {
                            BaseUtils.showToast(mContext, "评论成功");
                            et_comment.setText("");
                        }

                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code2));
                    }
                    break;
                case 2:
                    UserDyncComment userDyncComment = gson.fromJson(result,UserDyncComment.class);
                    String code_ll = userDyncComment.getReturnCode();
                    if (BaseUtils.isSuccess(code_ll).equals("成功")) {
                        UserDyncComment.UserDyncComment_l userDyncComment_l = userDyncComment.getData();
                        CommentCurrentPage = userDyncComment_l.getCurrentPage();
                        CommentPageCount = userDyncComment_l.getPageCount();
                        // Records are appended, so a pull-up page adds to what is shown; after a
                        // posted comment the list was cleared just before.
                        recordList.addAll(userDyncComment_l.getRecordList());
                        // A page of three or fewer records makes the comment bar visible; without
                        // braces only the next statement depends on this condition.
                        if(userDyncComment_l.getRecordList().size() <= 3)
                        movie_commentbar_ll.setVisibility(View.VISIBLE);
                        dataAdapter.updateListView(recordList, userDyncComment.getSysdate());
                        pullToRefreshScrollView.onRefreshComplete();
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code_ll));
                        pullToRefreshScrollView.onRefreshComplete();
                    }
                    // Runs on success and failure alike, hiding PrePage and closing the dialog
                    // once any comment reply arrives.
                    PrePage.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    break;
            }
        }

        private void setData(UserDyncmicsBean data) {
            UserDyncmicsBean.UserDyncmicsBean_l data_l = data.getData();
            UserNickName.setText(data_l.getNickName());
            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(data_l.getHeadUrl()), userHeadPic);
            videoPlayer.setUp(BaseUtils.judgeImgUrl(data_l.getVideoUrl()), "", false, BaseUtils.judgeImgUrl(data_l.getImgUrl()));
            Log.i("long",data_l.getVideoUrl());
            introInUserDync.setText(data_l.getIntro());
            List<UserDyncmicsBean.UserDyncmicsBean_l.UserDyncmicsBean_ll> spraiseList = data_l.getSpraiseList();
            if (spraiseList != null) {
                // The shown count is the length of the returned praise list, not a separate total
                // field.
                numberTotal.setText(spraiseList.size() + "");
                if (spraiseList.size() > 0) {
                    // All five slots are reset first so that a shorter list leaves no old avatars;
                    // example: after a drop from 4 to 2 likes, slots 3 and 4 return to invisible.
                    originalState();
                    for (int i = 0; i < spraiseList.size(); i++) {
                        // Only the first five likers get an avatar; with 7 likes the count reads
                        // "7", slots 0 to 4 are filled and entries 5 and 6 are skipped.
                        if (i < 5) {
                            ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(spraiseList.get(i).getHeadUrl()), roundArr.get(i));
                            roundArr.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // An absent list is treated like an empty one: count zero and every slot hidden.
                numberTotal.setText("0");
                originalState();
            }
            if (isFirst) {
                // The server's like flag is read only once; "Y" means liked and any other value
                // unliked. A null flag would throw here.
                if (data_l.getIsspraise().equals("Y")) {
                    dianzan.setImageResource(R.drawable.yidianzan);
                    isDianZan = true;
                } else {
                    dianzan.setImageResource(R.drawable.new_dianzangrey);
                    isDianZan = false;
                }
                isFirst = false;
            }
            // Closes the dialog opened by a like tap, since a successful like reply ends in this
            // topic-info reload.
            progressDialog.dismiss();
        }

        private void originalState() {
            // INVISIBLE rather than GONE keeps each slot's space, so the avatar row does not shift
            // as likes change.
            roundImageView1.setVisibility(View.INVISIBLE);
            roundImageView2.setVisibility(View.INVISIBLE);
            roundImageView3.setVisibility(View.INVISIBLE);
            roundImageView4.setVisibility(View.INVISIBLE);
            roundImageView5.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        //向下滚动时隐藏评论栏，向上滚动超过10像素时显示
        if (y > oldy) {
            // Example: y 205 after oldy 200 hides the bar. Moving up from oldy 210 to y 205
            // changes nothing, since 210 is not greater than 215; from oldy 216 the bar shows.
            movie_commentbar_ll.setVisibility(View.GONE);
        } else if ((oldy > (y + 10))) {
            movie_commentbar_ll.setVisibility(View.VISIBLE);
        }
    }
}
