/*
 * Shows a promotion page with a video header and a paged list of blessing comments, and lets a
 * logged-in user post a new comment. onCreate wires the views and sends two requests: one for page
 * 1 of the comments and one for the video URL. Every reply comes back as a string through the
 * shared handler, which branches on the message code: 0 for a list page, 1 for a submit result and
 * 2 for the video URL. Pulling up the list requests the next page and appends it, while a
 * successful post sets isRefresh and reloads page 1 to replace the list. Item clicks and vertical
 * drags open or shut the comment bar through showEdit, whose flags stop a second animation in the
 * same direction from starting.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emoji.MEmojiView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TFAdvertiseActivity extends Activity {
    private EditText et_comment;
    private LinearLayout comments_ll;
    private Context mContext;
    /**
     * The same list instance is given to TFAdapter and passed again to updateListView, so the
     * handler's clear and addAll calls change what the adapter shows.
     */
    private List<CommentList.DataEntity.RecordListEntity> datasList = new ArrayList<>();
    private PullToRefreshListView tf_lv;
    private TFAdapter tfadapter;
    private ProgressDialog progressDialog;
    private MyProgressBar mpb;
    private MEmojiView mej;
    //当前页和总页数
    private int currentPage;
    private int totalPage;
    /**
     * Full pixel height of the comment bar, measured after the first layout pass; showEdit
     * animates between 0 and this value.
     */
    private int cllHeight;
    /**
     * Trimmed text from the input box, read by submitContent when it builds the request.
     */
    private String content;
    //评论控件是否可见
    private boolean isvisib = true;
    //评论控件向上移动中
    private boolean isuping = false;
    //向下移动中
    private boolean isdowning = false;
    //是否刷新,控制刷新后的选中显示的位置
    private boolean isRefresh=false;
    private JCVideoPlayerStandard tf_videoplayer;
    /**
     * Raw screen Y of the last ACTION_DOWN; moves are compared against the press point, not the
     * previous move.
     */
    private float lastY;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    CommentList commentListinfos = gson.fromJson(result, CommentList.class);
                    if (commentListinfos.getReturnCode().equals("0000")) {
                        CommentList.DataEntity data = commentListinfos.getData();
                        if (data != null) {
                            List<CommentList.DataEntity.RecordListEntity> recordListinfos = data.getRecordList();
                            // Only a reload after posting clears the list, so page 1 replaces the
                            // old rows instead of being appended a second time; next-page loads
                            // keep earlier rows.
                            if (isRefresh) datasList.clear();
                            datasList.addAll(recordListinfos);
                            tfadapter.updateListView(datasList);
                            // Stops the pull-up loading indicator once the page is merged; the
                            // failure branch below stops it too so the list does not stay stuck
                            // loading.
                            tf_lv.onRefreshComplete();
                            // Paging state is taken from the server reply rather than from the
                            // page that was requested, and the next pull-up builds on it.
                            currentPage = data.getCurrentPage();
                            totalPage = data.getPageCount();
                            int numPerPage = data.getNumPerPage();
                            // Positions count the header view added in onCreate. After a next-page
                            // load the list jumps to that page's first item, e.g. page 3 with 10
                            // per page selects position 22.
                            if (isRefresh&&datasList.size()>1) {
                                tf_lv.getRefreshableView().setSelection(2);
                            } else {
                                tf_lv.getRefreshableView().setSelection(currentPage > 1 ? (currentPage - 1) * numPerPage + 2 : 0);

                            }
                        }
                    } else {
                        Toast.makeText(mContext, "获取祝福列表失败", Toast.LENGTH_SHORT).show();
                        tf_lv.onRefreshComplete();
                    }
                    // The loading bar is hidden whether the list request succeeded or failed.
                    mpb.setVisibility(View.GONE);
                    break;
                case 1:
                    //提交评论的返回值
                    Collection commentCollection = gson.fromJson(result, Collection.class);
                    String code = commentCollection.getReturnCode();
                    // BaseUtils.isSuccess maps the return code to a string: "成功" for success,
                    // "other" for a code whose server message should be shown in an alert, and any
                    // other value is itself shown as the toast text.
                    if (BaseUtils.isSuccess(code).equals("成功")) {
                        //隐藏输入法
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // A non-empty data field is shown as an alert; the list is not reloaded
                        // and the typed text stays in the box.
                        if (commentCollection.getData() != null && !commentCollection.getData().equals("")) {
                            BaseUtils.showAlert(mContext, commentCollection.getData(), "我知道了", null);
                        } else {
                            //评论后刷新列表
                            isRefresh = true;
                            HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/activitycomment/commentList.do",
                                    new String[]{"pageNum", "numPerPage"}, new String[]{"1", "10"}, 0, handler, 10);
                            //设置提示框
                            BaseUtils.showToast(mContext, "祝福已送上");
                            //清空评论EditText
                            et_comment.setText("");
                        }

                    } else if (BaseUtils.isSuccess(code).equals("other")) {
                        BaseUtils.showAlert(mContext, null, commentCollection.getReturnMsg(), null);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
                case 2:
                    //初始化视频信息
                    Collection cl = gson.fromJson(result, Collection.class);
                    String code2 = cl.getReturnCode();
                    if (BaseUtils.isSuccess(code2).equals("成功")) {
                        //数据成功则进行设置URL,类型,封面
                        String  vurl= cl.getData();
                        tf_videoplayer.setUp(vurl, "", false, "nil");
                        tf_videoplayer.thumbImageView.setImageResource(R.drawable.tfcover);
                    } else if (BaseUtils.isSuccess(code2).equals("other")) {
                        BaseUtils.showAlert(mContext, null, cl.getReturnMsg(), null);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(code2));
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    break;
            }
            // Runs after every message type, so the progress dialog shown by submitContent is
            // closed even for codes that have no case here.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tfadverse);
        mContext = this;
        // Back can cancel the dialog, but touching outside it cannot.
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        mpb = (MyProgressBar) findViewById(R.id.tf_loading);
        et_comment = (EditText) findViewById(R.id.tf_et_comment);
        mej = (MEmojiView) findViewById(R.id.tf_moj);
        ImageView com_face = (ImageView) findViewById(R.id.tf_face);
        mej.setEditText(et_comment, com_face);
        comments_ll = (LinearLayout) findViewById(R.id.tf_comments_ll);
        tf_lv = (PullToRefreshListView) findViewById(R.id.tf_lv);
        // Only pulling from the end is enabled, so the pull gesture always means load the next
        // page; a full reload happens only after a comment is posted.
        tf_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //添加介绍头
        View vg = LayoutInflater.from(this).inflate(R.layout.view_tf_header, null);
        ImageView tf_head_iv = (ImageView)vg.findViewById(R.id.tf_head_iv);
        tf_videoplayer = (JCVideoPlayerStandard) vg.findViewById(R.id.tf_videoplayer);
        //调用分享按钮
        ImageView tf_iv_share = (ImageView) findViewById(R.id.tf_iv_share);
        tf_iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a user id; without one the user is sent to LoginActivity instead.
                if (BaseUtils.getUserId(mContext) == null) {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("postId", 1);
                    bundle.putString("content", "王源FOCUS三周年北京见面会");
                    bundle.putString("imgurl", "http://images.app.example/group1/M00/00/38/wKgAmFeoPOmANDfLAABTM_zz5rI732.jpg");
                    bundle.putString("title", "王源FOCUS三周年北京见面会");
                    bundle.putString("type", "TFBY");
                    bundle.putString("pageurl", "http://api.app.example/tv-web-mobile/activitycomment/tfboys.do");
                    bundle.putString("jubao", "N");
                    StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
                }
            }
        });
        tf_head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("starId","610");
                StartActivityUtil.startActivity(mContext, KStarDetailActivity.class,b);
            }
        });
        // The header holding the star image and video player is added before setAdapter; older
        // ListView versions reject addHeaderView after an adapter is set.
        tf_lv.getRefreshableView().addHeaderView(vg);
        tfadapter = new TFAdapter(mContext, datasList);
        tf_lv.setAdapter(tfadapter);
        ImageView tf_back = (ImageView) findViewById(R.id.tf_back);
        //提交评论按钮
        TextView tf_comp = (TextView) findViewById(R.id.tf_tv_complete);
        //初始化后第一次请求数据
        HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/activitycomment/commentList.do",
                new String[]{"pageNum", "numPerPage"}, new String[]{"1", "10"}, 0, handler, 10);
        HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/activitycomment/getVideoUrl.do",
                null, null,2, handler, 10);
        //输入框焦点控制
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus discards the draft: text and hint are cleared and the keyboard is
                // hidden. Because any scroll-state change clears focus, scrolling the list also
                // discards what was typed.
                if (!hasFocus) {
                    //失去焦点,同时会话框应该清空
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive()) {
                        et_comment.setText("");
                        et_comment.setHint("");
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                }
            }
        });
        //滑动监听,失去焦点
        tf_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                et_comment.clearFocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //上啦加载
        tf_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                int current = currentPage;
                // When the last page is already loaded, no request is sent and the indicator is
                // stopped after one second through the handler.
                if (currentPage >= totalPage) {
                    //没有下一页,停止刷新
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tf_lv.onRefreshComplete();
                        }
                    }, 1000);
                    //弹出已经到最后一页的提示
                    BaseUtils.showToast(mContext, "已到达最后一页~");
                } else {
                    // A next-page load appends rows, so isRefresh is cleared; the handler then
                    // selects the first row of the new page.
                    isRefresh = false;
                    //请求下一页
                    current++;
                    HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/activitycomment/commentList.do",
                            new String[]{"pageNum", "numPerPage"}, new String[]{"" + current, "10"}, 0, handler, 10);

                }
            }
        });
        tf_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交评论操作
                content = et_comment.getText().toString().trim();
                // An empty or whitespace-only comment is rejected only for logged-in users; anyone
                // who is not logged in goes straight to LoginActivity.
                if (BaseUtils.isLogin(mContext)) {
                    if (TextUtils.isEmpty(content)) {
                        BaseUtils.showToast(mContext, "亲! 祝福不能为空哦");
                    } else {
                        submitContent();
                    }
                } else {
                    //未登录去登录
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
            }
        });
        //为隐藏和显示输入框做出缓冲准备
        comments_ll.post(new Runnable() {
            @Override
            public void run() {
                cllHeight = comments_ll.getHeight();
            }
        });
        //返回按钮监听
        tf_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //listview的点击监听,可以显示输入框,只有点击了listview的item才监听该事件
        tf_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示输入框
                showEdit(true);

            }
        });
        // Returning false leaves the event to the ListView, so scrolling and item clicks still
        // work while the drag direction opens or shuts the comment bar.
        tf_lv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //上次位置
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //触摸的y轴变化量
                        float ychange = event.getRawY() - lastY;
                        //向上滑动
                        if (ychange < 0) {
                            showEdit(false);
                        } else if (ychange > 0) {
                            //向下滑动
                            showEdit(true);
                        }
                        break;

                }
                return false;
            }
        });
    }


    /**
     * Shows the blocking dialog, then sends the comment with the signature from
     * BaseUtils.getAsignData; the reply is tagged 1 and handled by the submit branch, which
     * dismisses the dialog.
     */
    private void submitContent() {
        //显示正在提交的等待页面
        progressDialog.show();
        /*内容,签名*/
        HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/activitycomment/addComment.do",
                new String[]{"content", "asign"}, new String[]{content, BaseUtils.getAsignData(mContext)}, 1, handler, 10);
    }

    /**
     * Animates the comment bar's height over 300 ms, from 0 to cllHeight to show it or from
     * cllHeight to 0 to hide it. isvisib changes only when an animation ends, so a reverse request
     * during an animation returns early. isvisib starts true, so the first show request does
     * nothing.
     */
    private void showEdit(final boolean show) {
        if (show) {
            //键入评论框可见
            if (isdowning || isvisib) return;
            ObjectAnimator anim = ObjectAnimator.ofFloat(comments_ll, "k", 0, cllHeight).setDuration(300);
            isdowning = true;
            anim.start();
            //监听动画进度
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    // The height is written through RelativeLayout.LayoutParams, so comments_ll
                    // must sit directly inside a RelativeLayout or this cast throws.
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) comments_ll.getLayoutParams();
                    linearParams.height = (int) cVal;
                    comments_ll.setLayoutParams(linearParams);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isdowning = false;
                    isvisib = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        } else {
            // Hiding is skipped if a hide animation is already running or the bar is already
            // hidden.
            if (isuping || !isvisib) return;
            ObjectAnimator anim = ObjectAnimator.ofFloat(comments_ll, "k", cllHeight, 0).setDuration(300);
            isuping = true;
            anim.start();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cVal = (float) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) comments_ll.getLayoutParams();
                    linearParams.height = (int) cVal;
                    comments_ll.setLayoutParams(linearParams);
                }
            });
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isuping = false;
                    isvisib = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases the header video whenever the screen leaves the foreground, so
        // playback does not continue behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
    }
}
