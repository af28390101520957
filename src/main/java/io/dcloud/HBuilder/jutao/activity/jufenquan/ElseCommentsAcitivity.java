/*
 * Shows all comments for one post in a pull-to-refresh list and lets the user add a comment.
 * onCreate reads postId and requests page 1. Each list response arrives in the handler as message
 * 0, where its records are appended and the adapter is rebuilt. Pulling up at the list's end asks
 * for the next page until the server's page count is reached. Posting a comment, by the Enter key
 * or the complete button, sends a message 1 request. Its success clears the list and reloads page
 * 1, so the new comment shows in place.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import io.dcloud.HBuilder.jutao.bean.jufen.ElseCommentBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.fragment.picskip.ElsePingLunAdapter;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论的Activity
 */
public class ElseCommentsAcitivity extends BaseActivity implements View.OnClickListener{


    /**
     * Taken from the launching intent's "postId" extra and sent as "topicId" in every list and
     * post request; it stays 0 when the extras bundle is missing.
     */
    private int postId;

    private PullToRefreshListView ptr_lv;

    /**
     * Holds every page loaded so far; message 0 appends to it and a successful post clears it
     * before page 1 is fetched again.
     */
    private List<ElseCommentBean.DataEntity.RecordListEntity> datasList = new ArrayList<>();

    private String content;

    private MyProgressBar mpb;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The list request passes 0 and the post request passes 1, matching the two cases
            // below, and msg.obj carries the raw JSON text.
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Log.i("demo", "列表的" + result);
                    ElseCommentBean elseCommentInfos = gson.fromJson(result, ElseCommentBean.class);
                    // "0000" is the success code; any other value stops the refresh spinner and
                    // progress bar and shows a failure toast.
                    if (elseCommentInfos.getReturnCode().equals("0000")) {
                        List<ElseCommentBean.DataEntity.RecordListEntity> recordList = elseCommentInfos.getData().getRecordList();
                        final String sysdate = elseCommentInfos.getSysdate();
                        datasList.addAll(recordList);
                        ptr_lv.onRefreshComplete();
                        final int currentPage = elseCommentInfos.getData().getCurrentPage();
                        final int totalPage = elseCommentInfos.getData().getPageCount();
                        // The adapter is rebuilt over the whole list, so the first visible row is
                        // saved and restored to keep the view from jumping back to the top after a
                        // page is added.
                        int firstVisible = ptr_lv.getRefreshableView().getFirstVisiblePosition();
                        ptr_lv.setAdapter(new ElsePingLunAdapter(mContext, datasList, sysdate));
                        ptr_lv.getRefreshableView().setSelection(firstVisible);
                        mpb.setVisibility(View.GONE);
                        // A new listener replaces the old one on each response, so currentPage and
                        // totalPage always describe the page just received.
                        ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                            // Starts at the received page and is bumped before asking for the
                            // next, so page 2 leads to a request for pageNum 3.
                            int current = currentPage;

                            @Override
                            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                                if (currentPage >= totalPage) {
                                    // The pull has already started the spinner, so it is stopped
                                    // after a 1000 ms delay even though no request is sent.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptr_lv.onRefreshComplete();
                                        }
                                    }, 1000);
                                    BaseUtils.showToast(ElseCommentsAcitivity.this, "已到达最后一页~");
                                } else {
                                    //加载更多
                                    current++;
                                    // The reply comes back as message 0 and lands in the branch
                                    // above, which appends the new page and installs a fresh
                                    // listener.
                                    HttpUtil.getDataFromNetwork(mContext, "http://api.videocircle.example/tv-web-mobile/stardynamics/listData.do", new String[]{"pageNum", "numPerPage", "topicId"}, new String[]{current+"", "10",postId+""}, 0, handler, 10);
                                }
                            }
                        });

                    } else {
                        ptr_lv.onRefreshComplete();
                        mpb.setVisibility(View.GONE);
                        Toast.makeText(ElseCommentsAcitivity.this, "获取评论列表失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 1:
                    Collection commentCollection = gson.fromJson(result, Collection.class);
                    if (commentCollection.getReturnCode().equals("0000")) {
                        // The list is cleared and page 1 requested again so the new comment
                        // appears, and the paging listener restarts from that page.
                        datasList.clear();
                        HttpUtil.getDataFromNetwork(mContext, "http://api.videocircle.example/tv-web-mobile/stardynamics/listData.do", new String[]{"pageNum", "numPerPage", "topicId"}, new String[]{1+"", "10",postId+""}, 0, handler, 10);
                        BaseUtils.showToast(ElseCommentsAcitivity.this, "评论成功");
                        // The input is only emptied on success, so a failed post leaves the typed
                        // text in place.
                        et_comment.setText("");
                    }

                    break;
            }
        }
    };
    private EditText et_comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);


        mpb = (MyProgressBar) findViewById(R.id.progressbar_loading);
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_complete = (TextView) findViewById(R.id.tv_complete);

        et_comment = (EditText) findViewById(R.id.et_comment);

        tv_complete.setOnClickListener(this);
        et_comment.setOnKeyListener(onKey);

        tv_title.setText("所有评论");

        Bundle bundle = getIntent().getExtras();
         if (bundle != null) {
            // The list request is sent before ptr_lv is looked up below. That works because the
            // handler was built on the main thread and runs its messages only after onCreate
            // returns.
            postId = bundle.getInt("postId");

            HttpUtil.getDataFromNetwork(mContext, "http://api.videocircle.example/tv-web-mobile/stardynamics/listData.do",
                    new String[]{"pageNum", "numPerPage", "topicId"}, new String[]{1 + "", "10", postId + ""},
                    0, handler, 10);
        }

        ptr_lv = (PullToRefreshListView) findViewById(R.id.ptr_lv);
        // Only pulling up from the end is enabled, so the gesture loads more pages and never
        // reloads the top.
        ptr_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The proxy for (false, true) is the end loading layout, the footer that PULL_FROM_END
        // shows.
        ptr_lv.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.pull_to_load));
        ptr_lv.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.loading));
        ptr_lv.getLoadingLayoutProxy(false,true).setReleaseLabel(getString(R.string.release_to_load));

    }

    View.OnKeyListener onKey = new View.OnKeyListener(){

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the key-down half of Enter sends the comment, so one press makes one request.
            if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                content = et_comment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    BaseUtils.showToast(ElseCommentsAcitivity.this, "亲! 评论不能空哦");
                } else {
                    HttpUtil.getDataFromNetwork(mContext, "http://api.videocircle.example/tv-web-mobile/circlepost/addCirclePost.do",
                            new String[]{"topicId", "content", "openType", "asign"}, new String[]{postId + "", content, "ALL", BaseUtils.getAsignData(mContext)}, 1, handler, 10);
                }

                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden whether or not the comment was empty.
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Returning true consumes Enter, so the key adds no newline to the comment field.
                return true;
            }
            return false;
        }
    };


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_back:
                finish();
                break;
            // The complete button runs the same empty check and post request as the Enter key
            // handler above.
            case R.id.tv_complete:
                content = et_comment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    BaseUtils.showToast(this,"亲! 评论不能空哦");
                } else {
                    HttpUtil.getDataFromNetwork(mContext,
                            "http://api.videocircle.example/tv-web-mobile/circlepost/addCirclePost.do",
                            new String[]{"topicId", "content", "openType", "asign"},
                            new String[]{postId+"", content, "ALL", BaseUtils.getAsignData(mContext)},
                            1,
                            handler,
                            10);
                }
                break;
            default:
                break;
        }

    }
}
