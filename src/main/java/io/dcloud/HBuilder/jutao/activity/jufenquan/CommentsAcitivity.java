/*
 * Lists the comments of one post, taken from the intent's postId, in a pull-to-refresh list that
 * loads 10 comments per page, and lets a logged-in user post a new comment. Each network request
 * goes through HttpUtil with the shared handler. Requests tagged 0 return a comment page, which is
 * parsed, merged into datasList and shown through a freshly built adapter. Requests tagged 1
 * return the result of a post; a successful post reloads page 1. isRefresh decides whether a page
 * replaces or extends the list. isComment and totalCount let the back button return the updated
 * comment count to the caller.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentList;
import io.dcloud.HBuilder.jutao.fragment.picskip.PingLunAdapter;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表界面
 *
 *
 */

public class CommentsAcitivity extends BaseActivity implements View.OnClickListener {

    private EditText et_comment;
    private PullToRefreshListView ptr_lv;

    /**
     * Accumulates comments across pages; it is cleared on pull-down refresh and after a successful
     * post.
     */
    private List<CommentList.DataEntity.RecordListEntity>datasList=new ArrayList<>();//存放评论列表数据集合

    /**
     * Updated from every list response; returned to the caller as commentCount.
     */
    private int totalCount;//评论总数量

    /**
     * Remains 0 if the intent has no extras.
     */
    private int postId;//帖子id

    private String content;//评论内容

    /**
     * Pull-down sets it true and pull-up sets it false. The handler clears datasList first only
     * when it is true.
     */
    private boolean isRefresh;//判断是否刷新

    /**
     * Set only after a successful post; read by the back button to decide whether to set a result.
     */
    private boolean isComment=false;//是否评论成功过

    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            String result=(String)msg.obj;
            switch (msg.what) {
                case 0:  //获取评论列表返回 加载更多
                    CommentList commentListinfos=gson.fromJson(result, CommentList.class);
                    //隐藏刷新布局界面
                    ptr_lv.onRefreshComplete();
                    // Only a matching return code updates the list; any other code shows a failure
                    // toast and keeps the current list.
                    if (commentListinfos.getReturnCode().equals("0000")) {
                        final CommentList.DataEntity data=commentListinfos.getData();
                        String sysDate=commentListinfos.getSysdate();
                        if (data!=null) {
                            List<CommentList.DataEntity.RecordListEntity>recordListinfos=data.getRecordList();
                            totalCount=data.getTotalCount();
                            //获取数据集合
                            if (isRefresh) {
                                datasList.clear();
                            }
                            //将最新获取的评论集合放到原来的集合中
                            datasList.addAll(recordListinfos);
                            //隐藏刷新布局界面
                            ptr_lv.onRefreshComplete();
                            //获取显示的pageNum 当前页
                            final int currentPage=data.getCurrentPage();
                            //获取总页数
                            final int totalPage =data.getPageCount();
                            //获取每页显示的个数
                            int numPerPage=data.getNumPerPage();
                            //加载界面
                            ptr_lv.setAdapter(new PingLunAdapter(mContext, datasList, sysDate));
                            // The adapter is rebuilt on every response, which would leave the list
                            // at the top, so it scrolls to the first item of the newest page.
                            // Example: currentPage 3 with numPerPage 10 selects position 20.
                            ptr_lv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);
                            // The listener is replaced on every response, so it captures that
                            // response's page numbers. Its field current starts at the returned
                            // page and is incremented before the next request, so with currentPage
                            // 2 a pull-up asks for pageNum 3.
                            ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                //为了保证在下拉刷新  和上拉加载公用的情况下  页码不会出现问题 先定义一个成员变量
                                int current=currentPage;
                                @Override
                                public void onPullUpToRefresh(
                                        PullToRefreshBase<ListView> refreshView) {
                                    // On the last page no request is sent. onRefreshComplete is
                                    // posted after 1000 ms to close the loading footer, and a
                                    // toast says the end was reached.
                                    if (currentPage >= totalPage) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ptr_lv.onRefreshComplete();
                                            }
                                        }, 1000);
                                        BaseUtils.showToast(CommentsAcitivity.this, "已到达最后一页~");
                                    } else {
                                        // Cleared so the next page is appended rather than
                                        // replacing the list.
                                        isRefresh = false;
                                        current++;
                                        //获取评论列表
                                        HttpUtil.getDataFromNetwork(mContext, "http://interface1.shop-api.example/tv-web-mobile/circlepost/listComData.do", new String[]{"pageNum", "numPerPage", "postId"}, new String[]{current + "", "10", postId + ""}, 0, handler, 10);
                                    }
                                }

                                @Override
                                public void onPullDownToRefresh(
                                        PullToRefreshBase<ListView> refreshView) {
                                    // Set so the page-1 response replaces the list instead of
                                    // appending duplicates.
                                    isRefresh = true;
                                    HttpUtil.getDataFromNetwork(mContext, "http://interface1.shop-api.example/tv-web-mobile/circlepost/listComData.do", new String[]{"pageNum", "numPerPage", "postId"}, new String[]{1 + "", "10", postId + ""}, 0, handler, 10);
                                }
                            });
                        }
                    } else {
                        Toast.makeText(CommentsAcitivity.this, "获取评论列表失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:  //发表评论成功后返回
                    // BaseUtils.isSuccess turns the return code into text; "成功" means success, and
                    // any other text is shown to the user as the error.
                    Collection commentCollection=gson.fromJson(result, Collection.class);
                    String code=commentCollection.getReturnCode();
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        isComment=true;
                        // Cleared before the page-1 reload, because isRefresh is not set here and
                        // the response would otherwise be appended to the old list.
                        datasList.clear();
                        HttpUtil.getDataFromNetwork(mContext, "http://interface1.shop-api.example/tv-web-mobile/circlepost/listComData.do", new String[]{"pageNum", "numPerPage", "postId"}, new String[]{"1", "10", postId + ""}, 0, handler, 10);
                        BaseUtils.showToast(CommentsAcitivity.this, "评论成功");
                        // Empties the input only after the server accepts the comment.
                        et_comment.setText("");
                    } else {
                        BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
                    }
                    break;
                default:
                    break;
            }
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title=(TextView) findViewById(R.id.tv_title);
        TextView tv_complete=(TextView) findViewById(R.id.tv_complete);
        et_comment=(EditText) findViewById(R.id.et_comment);

        tv_complete.setOnClickListener(this);
        // Lets the Enter key post a comment, just like the complete button.
        et_comment.setOnKeyListener(onKey);

        tv_title.setText("所有评论");

        //接收传递过来的postId
        Bundle bundle = getIntent().getExtras();
        // The first page is requested only when extras exist; without them the list stays empty.
        if (bundle != null) {
            postId = bundle.getInt("postId");
            //请求网络数据
            HttpUtil.getDataFromNetwork(mContext, "http://interface1.shop-api.example/tv-web-mobile/circlepost/listComData.do", new String[]{"pageNum","numPerPage","postId"}, new String[]{"1","10",postId+""}, 0, handler, 10);
        }

        ptr_lv = (PullToRefreshListView) findViewById(R.id.ptr_lv);
        // getLoadingLayoutProxy(false, true) targets only the pull-up end of the list, so only its
        // labels are customized.
        ptr_lv.setMode(PullToRefreshBase.Mode.BOTH);// 设置既可以上拉加载 也可以下拉刷新
        ptr_lv.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        ptr_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        ptr_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
    }

    /**
     * 设置评论的键盘监听
     */
    View.OnKeyListener onKey=new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacting only to ACTION_DOWN makes one Enter press post once, not on both down and
            // up. Returning true consumes the event.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //当检测到enter被按下的时候就发表评论
                content=et_comment.getText().toString().trim();
                // Login is checked before emptiness, so a logged-out user is sent to LoginActivity
                // even with an empty comment. The keyboard is hidden in every branch.
                if (!BaseUtils.isLogin(mContext)) {
                    //跳转页面封装
                    StartActivityUtil.startActivity(mContext, LoginActivity.class,null);
                } else if (TextUtils.isEmpty(content)) {
                    BaseUtils.showToast(CommentsAcitivity.this, "亲! 评论不能空哦");
                } else {
                    HttpUtil.getDataFromNetwork(mContext, "http://interface1.shop-api.example/tv-web-mobile/circlepost/addPostComment.do", new String[]{"postId", "content", "asign"}, new String[]{postId + "", content, BaseUtils.getAsignData(mContext)}, 1, handler, 10);
                }
                //隐藏键盘
                InputMethodManager imm =(InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
                }
                return true;
            }
            return false;
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:  //关闭所有评论界面
                // A result is set only if a post succeeded during this visit. It carries
                // totalCount from the latest list response, and the flag is reset before
                // finishing.
                if (isComment) {
                    Intent intent=new Intent();
                    intent.putExtra("commentCount", totalCount);
                    setResult(RESULT_OK, intent);
                    isComment=false;
                }
                finish();
                break;
            case R.id.tv_complete:  //发表评论
                // Same checks as the Enter key handler, but emptiness is tested only after login
                // is confirmed.
                content=et_comment.getText().toString().trim();
                if (BaseUtils.isLogin(mContext)) {
                    if (TextUtils.isEmpty(content)) {
                        BaseUtils.showToast(CommentsAcitivity.this, "亲! 评论不能空哦");
                    } else {
                        HttpUtil.getDataFromNetwork(mContext, "http://interface1.shop-api.example/tv-web-mobile/circlepost/addPostComment.do", new String[]{"postId","content","asign"}, new String[]{postId+"",content,BaseUtils.getAsignData(mContext)}, 1, handler, 10);
                    }
                } else {
                    //跳转页面封装
                    StartActivityUtil.startActivity(mContext, LoginActivity.class,null);
                }
                break;
            default:
                break;
        }
    }
}
