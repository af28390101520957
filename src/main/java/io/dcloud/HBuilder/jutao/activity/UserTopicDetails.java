/*
 * Shows one user topic with its author, text, image grid, like avatars and a paged comment list,
 * and lets the viewer like, share, comment, reply and delete comments. onCreate binds the views
 * and list header, wires listeners, then fires three network requests. Each request carries a
 * numeric code and the shared handler, which parses the JSON reply for that code and updates the
 * screen. The handler and the click listeners share state through the fields: topicDetail,
 * isSpraise, listBeans, commentDataList, the paging counters and the reply target. Like and
 * comment counts also go out in a "com.detail.action" broadcast so other screens can follow.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.emoji.MEmojiView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.SwipeMenu;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.attention.KAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.SharedUserTopicActivity;
import io.dcloud.HBuilder.jutao.activity.home.express.UserTopicPraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.CommentsDataInUserTopicAdapter;
import io.dcloud.HBuilder.jutao.bean.UserTopicCommentsBean;
import io.dcloud.HBuilder.jutao.bean.UserTopicDetailsBean;
import io.dcloud.HBuilder.jutao.bean.UserTopicPraiseBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;
import io.dcloud.HBuilder.jutao.view.UserTopicDialog;

import java.util.ArrayList;
import java.util.List;

public class UserTopicDetails extends BaseActivity implements View.OnClickListener {
    private MEmojiView mid_moj;
    private ImageView smileFaceInUserTopic;
    public TextView userNameInUserTopic;
    public TextView contentInUserTopic;
    private TextView dateInUserTopic;
    private NineGridImageView<String> iconContainerInUserTopic;
    private LinearLayout likeContainerInUserTopic;
    private RelativeLayout sharedInUserTopic;
    private FrameLayout backToDetails;
    private FrameLayout moreInfo;
    private RoundImageView userTopicPic;
    private RoundImageView roundIcon1;
    private RoundImageView roundIcon2;
    private RoundImageView roundIcon3;
    private RoundImageView roundIcon4;
    private LinearLayout likeLayoutInUserTopic;
    private TextView commentNumber;
    private TextView likeCountInUserTopic;
    private ImageView likeIconInUserTopic;
    private NineGridImageViewAdapter<String> nineGridImageViewAdapter;
    private UserTopicDetailsBean.DataBean topicDetail;
    private List<String> list;
    private List<UserTopicPraiseBean.DataBean.RecordListBean> listBeans;
    private KPSwitchRootRelativeLayout main_rela;
    private TextView commentsCompleteInUserTopic;
    private LinearLayout commentCoverInUserTopic;
    private LinearLayout commentsLaoyutInUserTopic;
    private InputMethodManager imm;
    private EditText commentsWordsInUserTopic;
    private String topicId;
    private String userId;
    private String isSpraise;
    private String replyUserId;
    private String nickName;
    private ProgressDialog progressDialog;
    private List<UserTopicCommentsBean.DataBean.RecordListBean> commentDataList;
    private PullToRefreshListView listViewInUserTopicDetails;
    private CommentsDataInUserTopicAdapter commentsDataInUserTopicAdapter;
    private int currentPage;
    private int pageCount;
    private String commentId;
    private int commentNumberMark;
    private List<String> secondaryImageList;
    private LinearLayout guoduIcon;
    /**
     * Server time from the last topic-detail reply; public and static, so it holds the most recent
     * value across instances.
     */
    public static String sysdate;
    /**
     * Like count after the last like or unlike, read back from the label and sent in the praise
     * broadcast.
     */
    private int doNumber;

    /**
     * Receives each network reply as a JSON string in msg.obj, with msg.what set to the code
     * passed to HttpUtil.getDataFromNetwork. Codes 0 to 2 load details, likers and comments; 3 to
     * 6 handle action results. Every branch parses the reply and acts only when
     * BaseUtils.isSuccess returns the success text.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    //话题详情
                    UserTopicDetailsBean userTopicDetailsBean = gson.fromJson(result, UserTopicDetailsBean.class);
                    String status1 = userTopicDetailsBean.getReturnCode();
                    // Stored before the success check, so a failed reply still replaces the shared
                    // value.
                    sysdate = userTopicDetailsBean.getSysdate();
                    if (BaseUtils.isSuccess(status1).equals("成功")) {
                        topicDetail = userTopicDetailsBean.getData();
                        // Kept for the author-avatar and "more" buttons; onClick treats null as
                        // details not yet loaded.
                        userId = String.valueOf(topicDetail.getUserId());
                        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(topicDetail.getHeadUrl()), userTopicPic);
                        userNameInUserTopic.setText(topicDetail.getNickName());
                        dateInUserTopic.setText(topicDetail.getPublishTime());
                        contentInUserTopic.setText(topicDetail.getContent());
                        // "Y" means the viewer already likes the topic. Case 6 flips it after each
                        // toggle, so it must hold the state from before the request.
                        isSpraise = topicDetail.getIsspraise().toString();
                        if (topicDetail.getIsspraise().equals("Y")) {
                            likeCountInUserTopic.setTextColor(getResources().getColor(R.color.red));
                            likeIconInUserTopic.setImageResource(R.drawable.icon_like_new_star_item_y);
                        }
                        likeCountInUserTopic.setText("" + topicDetail.getPraiseTotal());
                        if (TextUtils.isEmpty(topicDetail.getVagueThumbnail())) {
                            iconContainerInUserTopic.setVisibility(View.GONE);
                        } else {
                            // The blurred and secondary thumbnail strings are comma lists paired
                            // by index. For "a,b" each list gets two URLs, with images[0] matching
                            // secondaryImages[0]. The loop is driven by the first list's length.
                            String[] images = topicDetail.getVagueThumbnail().split(",");
                            String[] secondaryImages = topicDetail.getSecondaryThumbnail().split(",");
                            for (int i = 0; i < images.length; i++) {
                                list.add(BaseUtils.judgeImgUrl(images[i]));
                                secondaryImageList.add(BaseUtils.judgeImgUrl(secondaryImages[i]));
                            }
                            // Sets the single-image size to the grid's measured width, so a topic
                            // with one image fills the row.
                            iconContainerInUserTopic.setSingleImgSize(iconContainerInUserTopic.getWidth());
                            iconContainerInUserTopic.setAdapter(nineGridImageViewAdapter);
                            iconContainerInUserTopic.setImagesData(list, secondaryImageList);
                        }
                        // Hides the placeholder loading layout only after a successful detail
                        // load.
                        guoduIcon.setVisibility(View.GONE);

                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(status1) + "话题详情");
                    }
                    break;
                case 1:
                    //点赞列表
                    UserTopicPraiseBean userTopicPraiseBean = gson.fromJson(result, UserTopicPraiseBean.class);
                    String status = userTopicPraiseBean.getReturnCode();
                    if (BaseUtils.isSuccess(status).equals("成功")) {
                        UserTopicPraiseBean.DataBean data = userTopicPraiseBean.getData();
                        // Kept so changeIcon can add or remove the viewer after a like toggle, and
                        // so onClick can check for likers.
                        listBeans = data.getRecordList();
                        List<RoundImageView> markList = new ArrayList<>();
                        markList.add(roundIcon1);
                        markList.add(roundIcon2);
                        markList.add(roundIcon3);
                        markList.add(roundIcon4);
                        //先把所有点赞图标都隐藏
                        for (int m = 0; m < 4; m++) {
                            markList.get(m).setVisibility(View.GONE);
                            if (likeContainerInUserTopic.isClickable()) {
                                likeContainerInUserTopic.setClickable(false);
                            }
                        }
                        // Shows at most four avatars. With six likers, slots 1 to 4 show the first
                        // four. With none, the container stays unclickable. Setting the click
                        // listener again makes the container clickable.
                        for (int i = 0; i < listBeans.size(); i++) {
                            if (i < 4) {
                                markList.get(i).setVisibility(View.VISIBLE);
                                if (!likeContainerInUserTopic.isClickable()) {
                                    likeContainerInUserTopic.setOnClickListener(UserTopicDetails.this);
                                }
                                ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(listBeans.get(i).getHeadUrl()), markList.get(i));
                            }
                        }
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(userTopicPraiseBean.getReturnCode()) + "点赞用户头像列表");
                    }
                    progressDialog.dismiss();
                    break;
                case 2:
                    //评论列表
                    UserTopicCommentsBean userTopicCommentsBean = gson.fromJson(result, UserTopicCommentsBean.class);
                    String status2 = userTopicCommentsBean.getReturnCode();
                    if (BaseUtils.isSuccess(status2).equals("成功")) {
                        UserTopicCommentsBean.DataBean commentsData = userTopicCommentsBean.getData();
                        // Records paging state for the pull-up handler. Each page is appended, not
                        // replaced, so loading pages 1 then 2 leaves 20 rows in commentDataList.
                        currentPage = commentsData.getCurrentPage();
                        pageCount = commentsData.getPageCount();
                        commentDataList.addAll(commentsData.getRecordList());
                        commentsDataInUserTopicAdapter.upDateList(commentDataList);
                        listViewInUserTopicDetails.onRefreshComplete();
                        // commentNumberMark tracks the total locally, so a delete can decrement it
                        // without a reload.
                        commentNumberMark = commentsData.getTotalCount();
                        commentNumber.setText(String.format("(%d)", commentsData.getTotalCount()));
                        // Broadcasts the new comment total under the "comment" flag for any
                        // listener on "com.detail.action".
                        Intent commentIntent=new Intent();
                        commentIntent.putExtra("flag","comment");
                        commentIntent.putExtra("comment",""+commentsData.getTotalCount());
                        commentIntent.setAction("com.detail.action");
                        sendBroadcast(commentIntent);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(userTopicCommentsBean.getReturnCode()) + "评论列表详情");
                    }
                    progressDialog.dismiss();
                    break;
                case 3:
                    Collection collection = gson.fromJson(result, Collection.class);
                    if (BaseUtils.isSuccess(collection.getReturnCode()).equals("成功")) {
                        // Finishes with RESULT_OK when the server confirms the action, so the
                        // calling screen can react.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(collection.getReturnCode()));
                    }
                    break;
                case 4:
                    //新增评论
                    Collection collection1 = gson.fromJson(result, Collection.class);
                    if (BaseUtils.isSuccess(collection1.getReturnCode()).equals("成功")) {
                        // After a new comment, the list is cleared and page 1 is requested again
                        // with code 2, which repopulates it. The reply target is reset, so the
                        // next post is a top-level comment.
                        commentDataList.clear();
                        nickName = null;
                        replyUserId = null;
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        commentsWordsInUserTopic.setHint("说说你的评论");
                        commentsWordsInUserTopic.setText("");
                        BaseUtils.showToast(mContext, "评论成功");
                        HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/userTopicComment/listCommentData.do", new String[]{"pageNum", "numPerPage", "topicId"}, new String[]{"1", "10", topicId}, 2, handler, 10);
                    } else if (collection1.getReturnMsg().equals("不能在短时间内发布相同评论")) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        commentsWordsInUserTopic.setHint("说说你的评论");
                        commentsWordsInUserTopic.setText("");
                        BaseUtils.showAlert(mContext, "不能在短时间内发布相同评论", "知道了", null);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(collection1.getReturnCode()));
                    }
                    progressDialog.dismiss();
                    break;
                case 5:
                    //删除评论
                    Collection collection2 = gson.fromJson(result, Collection.class);
                    if (BaseUtils.isSuccess(collection2.getReturnCode()).equals("成功")) {
                        // Removes the first comment whose id matches commentId, which the
                        // swipe-menu handler set before sending the delete.
                        for (int i = 0; i < commentDataList.size(); i++) {
                            if (("" + commentDataList.get(i).getId()).equals(commentId)) {
                                commentDataList.remove(i);
                                break;
                            }
                        }
                        commentsDataInUserTopicAdapter.notifyDataSetChanged();
                        BaseUtils.showToast(mContext, "删除成功");
                        // Decrements the local total rather than reloading. For example, 12
                        // becomes "(11)", and 11 is broadcast.
                        commentNumberMark--;
                        commentNumber.setText("(" + commentNumberMark + ")");
                        Intent deleteIntent=new Intent();
                        deleteIntent.putExtra("flag","comment");
                        deleteIntent.putExtra("comment",""+commentNumberMark);
                        deleteIntent.setAction("com.detail.action");
                        sendBroadcast(deleteIntent);

                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(collection2.getReturnCode()));
                    }
                    progressDialog.dismiss();
                    break;
                case 6:
                    //点赞/取消点赞
                    Collection collection3 = gson.fromJson(result, Collection.class);
                    if (BaseUtils.isSuccess(collection3.getReturnCode()).equals("成功")) {
                        // The new count comes from the label text. With isSpraise "Y" and label
                        // "12", it becomes "11" and isSpraise "N". With "N" and "12", it becomes
                        // "13" and "Y". The label must hold a plain integer or parseInt throws.
                        if (isSpraise.equals("Y")) {
                            BaseUtils.showToast(mContext, "取消成功");
                            likeCountInUserTopic.setTextColor(getResources().getColor(R.color.textColorInUserTopic));
                            likeIconInUserTopic.setImageResource(R.drawable.icon_like_new_star_item);
                            likeCountInUserTopic.setText("" + (Integer.parseInt(likeCountInUserTopic.getText().toString()) - 1));
                            doNumber=Integer.parseInt(likeCountInUserTopic.getText().toString());
                            isSpraise = "N";
                        } else {
                            BaseUtils.showToast(mContext, "点赞成功");
                            likeCountInUserTopic.setTextColor(getResources().getColor(R.color.red));
                            likeIconInUserTopic.setImageResource(R.drawable.icon_like_new_star_item_y);
                            likeCountInUserTopic.setText("" + (Integer.parseInt(likeCountInUserTopic.getText().toString()) + 1));
                            doNumber=Integer.parseInt(likeCountInUserTopic.getText().toString());
                            isSpraise = "Y";
                        }
                        // Redraws the liker avatars for the new state. changeIcon also dismisses
                        // the progress dialog, so the success path does not dismiss it here.
                        changeIcon(isSpraise);
                        Intent praiseIntent=new Intent();
                        praiseIntent.putExtra("flag","praise");
                        praiseIntent.putExtra("praise",""+doNumber);
                        praiseIntent.setAction("com.detail.action");
                        sendBroadcast(praiseIntent);
                    } else {
                        BaseUtils.showToast(mContext, BaseUtils.isSuccess(collection3.getReturnCode()));
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_topic_details);
        getIntentData();
        initParam();
        initEvent();
        getNetData();
        init();
    }

    /**
     * Reads "topicId" from the launch extras. If it is absent, topicId stays null and is sent that
     * way in every request.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        Object object = intent.getExtras().get("topicId");
        if (object != null)
            this.topicId = (object.toString());
    }

    /**
     * Sends three requests: details (code 0), the first 10 likers (code 1) and the first page of
     * 10 comments (code 2). The detail request includes the current user id only when logged in.
     */
    private void getNetData() {
        if (BaseUtils.isLogin(mContext)) {
            //话题详情
            HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/usertopic/topicInfo.do", new String[]{"topicId", "userId"}, new String[]{"" + topicId, BaseUtils.getUserId(mContext)}, 0, handler, 10);
        } else {
            HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/usertopic/topicInfo.do", new String[]{"topicId"}, new String[]{"" + topicId}, 0, handler, 10);
        }
        //话题点赞列表
        HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/usertopic/spraiseList.do", new String[]{"topicId", "pageNum", "numPerPage"}, new String[]{topicId, "1", "10"}, 1, handler, 10);
        //话题评论列表
        HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/userTopicComment/listCommentData.do", new String[]{"pageNum", "numPerPage", "topicId"}, new String[]{"1", "10", topicId}, 2, handler, 10);
    }

    /**
     * Links the emoji panel to the comment box, shifts the input bar above the keyboard, and sets
     * the list to PULL_FROM_END so pulling up loads the next comment page.
     */
    private void init() {
        mid_moj.setEditText(commentsWordsInUserTopic, smileFaceInUserTopic);
        controlKeyboardLayout(main_rela, commentsLaoyutInUserTopic);
        progressDialog.setMessage("请稍候……");
        progressDialog.setCanceledOnTouchOutside(false);
        listViewInUserTopicDetails.setMenu();
        listViewInUserTopicDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listViewInUserTopicDetails.setAdapter(commentsDataInUserTopicAdapter);
    }

    /**
     * Inflates the topic header (author, text, image grid, like and share controls, four liker
     * avatars) and adds it as a list header. The comments scroll below it, and these fields are
     * filled here, not from the activity layout.
     */
    private void addHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.headview_usertopic_details, null);
        userTopicPic = (RoundImageView) headView.findViewById(R.id.userTopicIcon);
        userNameInUserTopic = (TextView) headView.findViewById(R.id.userNameInUserTopic);
        dateInUserTopic = (TextView) headView.findViewById(R.id.dateInUserTopic);
        iconContainerInUserTopic = (NineGridImageView) headView.findViewById(R.id.IconContainerInUserTopic);
        contentInUserTopic = (TextView) headView.findViewById(R.id.contentInUserTopic);
        likeContainerInUserTopic = (LinearLayout) headView.findViewById(R.id.likeContainerInUserTopic);
        sharedInUserTopic = (RelativeLayout) headView.findViewById(R.id.sharedInUserTopic);
        likeLayoutInUserTopic = (LinearLayout) headView.findViewById(R.id.likeLayoutInUserTopic);
        commentNumber = (TextView) headView.findViewById(R.id.commentNumber);
        likeIconInUserTopic = (ImageView) headView.findViewById(R.id.likeIconInUserTopic);
        likeCountInUserTopic = (TextView) headView.findViewById(R.id.likeCountInUserTopic);

        roundIcon1 = (RoundImageView) headView.findViewById(R.id.roundImageInUserTopic1);
        roundIcon2 = (RoundImageView) headView.findViewById(R.id.roundImageInUserTopic2);
        roundIcon3 = (RoundImageView) headView.findViewById(R.id.roundImageInUserTopic3);
        roundIcon4 = (RoundImageView) headView.findViewById(R.id.roundImageInUserTopic4);
        listViewInUserTopicDetails.getRefreshableView().addHeaderView(headView);
    }

    /**
     * Attaches the click, item, swipe-menu, text, scroll, focus and refresh listeners. It must run
     * after addHeadView, because several views it uses live in the header.
     */
    private void initEvent() {
        backToDetails.setOnClickListener(this);
        moreInfo.setOnClickListener(this);
        commentCoverInUserTopic.setOnClickListener(this);
        commentsCompleteInUserTopic.setOnClickListener(this);
        likeLayoutInUserTopic.setOnClickListener(this);
        sharedInUserTopic.setOnClickListener(this);
        userTopicPic.setOnClickListener(this);
        listViewInUserTopicDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2 is the first comment, so rows before it are skipped and the index is
                // position - 2. The viewer cannot reply to their own comment. Tapping another
                // user's comment opens the input and stores that user as the reply target.
                if (position >= 2 && commentDataList.size() > 0 && !String.valueOf(commentDataList.get(position - 2).getUserId()).equals(BaseUtils.getUserId(mContext))) {
                    mid_moj.showKeyboard();
                    commentCoverInUserTopic.setVisibility(View.GONE);
                    commentsLaoyutInUserTopic.setVisibility(View.VISIBLE);
                    commentsWordsInUserTopic.requestFocus();
                    imm.showSoftInput(commentsWordsInUserTopic, 0);
                    if (commentDataList.get(position - 2).getNickName() == null) {
                        // Uses a fixed fallback hint when the commenter has no nickname. nickName
                        // still becomes null, so the post is sent as a top-level comment.
                        commentsWordsInUserTopic.setHint("@某神奇用户");
                    } else {
                        commentsWordsInUserTopic.setHint("@" + commentDataList.get(position - 2).getNickName());
                    }
                    nickName = commentDataList.get(position - 2).getNickName();
                    replyUserId = String.valueOf(commentDataList.get(position - 2).getUserId());
                }
            }
        });
        listViewInUserTopicDetails.setOnMenuItemClickListener(new PullToRefreshListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                progressDialog.show();
                // The swipe menu indexes commentDataList with position directly. The id is stored
                // so the code-5 handler can find and remove the same row.
                commentId = "" + commentDataList.get(position).getId();
                HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/userTopicComment/del.do", new String[]{"commentId", "asign"}, new String[]{commentId, BaseUtils.getAsignData(mContext)}, 5, handler, 10);
            }
        });
        commentsWordsInUserTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled and highlighted only while the box has text, so an
                // empty comment cannot be sent.
                if (!TextUtils.isEmpty(commentsWordsInUserTopic.getText())) {
                    commentsCompleteInUserTopic.setBackgroundResource(R.drawable.shape_item_complete_y);
                    commentsCompleteInUserTopic.setTextColor(Color.WHITE);
                    commentsCompleteInUserTopic.setEnabled(true);
                } else {
                    commentsCompleteInUserTopic.setBackgroundResource(R.drawable.shape_item_complete);
                    commentsCompleteInUserTopic.setTextColor(Color.parseColor("#bfbfbf"));
                    commentsCompleteInUserTopic.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listViewInUserTopicDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change drops focus and hides the keyboard.
                commentsWordsInUserTopic.clearFocus();
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        commentsWordsInUserTopic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } else {
                    imm.showSoftInput(commentsWordsInUserTopic, 0);
                }
            }
        });
        listViewInUserTopicDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the last loaded page is the final one, the refresh is ended after one
                // second with a toast. Otherwise the next page is requested with code 2 and
                // appended. For example, currentPage 1 of 3 requests page 2.
                if (currentPage >= pageCount) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listViewInUserTopicDetails.onRefreshComplete();
                            BaseUtils.showToast(mContext, "已到达最后一页~");
                        }
                    }, 1000);
                } else {
                    ++currentPage;
                    HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/userTopicComment/listCommentData.do", new String[]{"pageNum", "numPerPage", "topicId"}, new String[]{"" + currentPage, "10", "" + topicId}, 2, handler, 10);
                }
            }
        });
    }

    /**
     * Looks up the activity-layout views and creates the shared lists, dialog and adapter. The
     * adapter gets commentDataList itself. addHeadView runs last and must come before initEvent.
     */
    private void initParam() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mid_moj = (MEmojiView) findViewById(R.id.mid_moj);
        smileFaceInUserTopic = (ImageView) findViewById(R.id.smileFaceInUserTopic);
        main_rela = (KPSwitchRootRelativeLayout) findViewById(R.id.main_rela);
        backToDetails = (FrameLayout) findViewById(R.id.backToDetails);
        moreInfo = (FrameLayout) findViewById(R.id.moreInfo);
        guoduIcon = (LinearLayout) findViewById(R.id.guoduIcon);
        listViewInUserTopicDetails = (PullToRefreshListView) findViewById(R.id.listViewInUserTopicDetails);
        commentDataList = new ArrayList<>();
        secondaryImageList = new ArrayList<>();
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        commentCoverInUserTopic = (LinearLayout) findViewById(R.id.commentCoverInUserTopic);
        commentsLaoyutInUserTopic = (LinearLayout) findViewById(R.id.commentsLaoyutInUserTopic);
        commentsWordsInUserTopic = (EditText) findViewById(R.id.commentsWordsInUserTopic);
        commentsCompleteInUserTopic = (TextView) findViewById(R.id.commentsCompleteInUserTopic);
        commentsDataInUserTopicAdapter = new CommentsDataInUserTopicAdapter(mContext, commentDataList);
        list = new ArrayList<>();
        nineGridImageViewAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                ImageLoader.getInstance().displayImage(s, imageView);
            }

            @Override
            protected void onItemImageClick(Context context, int index, List<String> list, List<String> listHD) {
                super.onItemImageClick(context, index, list, listHD);
                Intent intent = new Intent(UserTopicDetails.this, ImagePagerActivity.class);
                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) listHD);
                intent.putExtra("image_index", index);
                startActivity(intent);
            }

        };
        addHeadView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userTopicIcon:
                // Opens the author's profile. Before details load, userId is null and "null" is
                // sent.
                Bundle userBundle = new Bundle();
                userBundle.putString("userId", "" + userId);
                StartActivityUtil.startActivity(mContext, KAttentionActivity.class, userBundle);
                break;
            case R.id.likeContainerInUserTopic:
                //点赞列表
                Bundle bundle = new Bundle();
                // Opens the full liker list only when at least one liker is loaded. topicId must
                // parse as an integer.
                if (listBeans.size() > 0) {
                    bundle.putInt("postId", Integer.parseInt(topicId));
                    StartActivityUtil.startActivity(mContext, UserTopicPraiseListActivity.class, bundle);
                }

                break;
            case R.id.sharedInUserTopic:
                // Sharing needs the loaded topic details. The cover is the first grid image, or
                // empty when there are none.
                if (topicDetail == null) {
                    break;
                }
                Bundle sharedBundle = new Bundle();
                sharedBundle.putInt("postId", topicDetail.getId());
                sharedBundle.putString("content", topicDetail.getShareContent());
                sharedBundle.putString("imgurl", topicDetail.getShareImgUrl());
                sharedBundle.putString("title", topicDetail.getShareTitle());
                sharedBundle.putString("type", "POST");
                sharedBundle.putString("pageurl", topicDetail.getSharePageUrl());
                sharedBundle.putString("headUrl", BaseUtils.judgeImgUrl(topicDetail.getHeadUrl()));
                sharedBundle.putString("starName", topicDetail.getNickName());
                sharedBundle.putString("creationTime", topicDetail.getCreationTime());
                sharedBundle.putString("coverUrl", list.size() == 0 ? "" : list.get(0));
                sharedBundle.putString("content", topicDetail.getContent());

                StartActivityUtil.startActivity(mContext, SharedUserTopicActivity.class, sharedBundle);
                break;
            case R.id.likeLayoutInUserTopic:
                // A like toggle needs a login. The reply goes to code 6, and the current isSpraise
                // decides whether it counts as a like or an unlike.
                if (BaseUtils.isLogin(mContext)) {
                    progressDialog.show();
                    HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/usertopic/spraise.do", new String[]{"userId", "topicId"}, new String[]{BaseUtils.getUserId(mContext), topicId}, 6, handler, 10);
                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
                break;
            case R.id.backToDetails:
                finish();
                break;
            case R.id.moreInfo:
                if (userId == null) {
                    break;
                }
                // The author is offered delete, and anyone else is offered report. Both go through
                // the same dialog with the topic id and image list.
                if (userId.equals(BaseUtils.getUserId(mContext))) {
                    UserTopicDialog userTopicDialg = new UserTopicDialog(mContext, R.style.UserTopicDialog, "删除", true, topicId, list);
                    userTopicDialg.show();
                } else {
                    UserTopicDialog userTopicDialg = new UserTopicDialog(mContext, R.style.UserTopicDialog, "举报", false, topicId, list);
                    userTopicDialg.show();
                }
                break;
            case R.id.commentCoverInUserTopic:
                commentCoverInUserTopic.setVisibility(View.GONE);
                commentsLaoyutInUserTopic.setVisibility(View.VISIBLE);
                commentsWordsInUserTopic.requestFocus();
                imm.showSoftInput(commentsWordsInUserTopic, 0);
                break;
            case R.id.commentsCompleteInUserTopic:
                // A post with no reply target sends "0" as replyUserId. A reply sends the stored
                // replyUserId. The result is handled under code 4.
                if (BaseUtils.isLogin(mContext)) {
                    progressDialog.show();
                    if (TextUtils.isEmpty(nickName)) {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/userTopicComment/addComment.do", new String[]{"asign", "topicId", "replyUserId", "content"}, new String[]{BaseUtils.getAsignData(mContext), topicId, "0", commentsWordsInUserTopic.getText().toString()}, 4, handler, 10);
                    } else {
                        HttpUtil.getDataFromNetwork(mContext, "http://api.appserver.example/tv-web-mobile/userTopicComment/addComment.do", new String[]{"asign", "topicId", "replyUserId", "content"}, new String[]{BaseUtils.getAsignData(mContext), topicId, replyUserId, commentsWordsInUserTopic.getText().toString()}, 4, handler, 10);
                    }

                } else {
                    StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
                }
                break;
        }
    }

    /**
     * On every layout pass it compares the root view height with the visible frame bottom. For
     * example, with root height 1920 and rect.bottom 1100, the hidden height is 820, so the
     * keyboard is up. An input bar at y 1700 with height 120 then scrolls the root by 1820 - 1100
     * = 720 so the bar sits above the keyboard. The scroll only happens while the comment box has
     * focus, and otherwise the root returns to 0.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);
                        // 计算root的不可见高度，若大于100，说明软键盘弹出
                        int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                        if (rootInvisibleHeight > 100 && commentsWordsInUserTopic.isFocused()) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            // 计算需要滚动的高度
                            int scrollHeight = (location[1] + scrollToView
                                    .getHeight()) - rect.bottom;
                            root.scrollTo(0, scrollHeight);
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * Redraws the four liker avatars locally after a like toggle, keeps listBeans in step, and
     * dismisses the progress dialog. isSpraise is the state after the toggle.
     */
    private void changeIcon(String isSpraise) {
        List<String> ls = new ArrayList<>();
        if (isSpraise.equals("Y")) {
            // The viewer takes slot 0, so the loop runs to listBeans.size() inclusive and slot j
            // holds liker j-1, capped at four. With two likers, ls is [self, liker0, liker1]. With
            // five, it is [self, liker0, liker1, liker2].
            for (int j = 0; j <= listBeans.size(); j++) {
                if (j < 4) {
                    if (j == 0) {
                        // The viewer's avatar comes from the "newHeadImgUrl" entry in the "config"
                        // preferences, not from the server list.
                        ls.add(BaseUtils.judgeImgUrl(SPUtil.getString("config", mContext, "newHeadImgUrl")));
                    } else {
                        ls.add(listBeans.get(j - 1).getHeadUrl());
                    }
                }
            }
            List<RoundImageView> markList = new ArrayList<>();
            markList.add(roundIcon1);
            markList.add(roundIcon2);
            markList.add(roundIcon3);
            markList.add(roundIcon4);
            //先把所有点赞图标都隐藏
            for (int m = 0; m < 4; m++) {
                markList.get(m).setVisibility(View.GONE);
                if (likeContainerInUserTopic.isClickable()) {
                    likeContainerInUserTopic.setClickable(false);
                }
            }
            for (int l = 0; l < ls.size(); l++) {
                markList.get(l).setVisibility(View.VISIBLE);
                if (!likeContainerInUserTopic.isClickable()) {
                    likeContainerInUserTopic.setOnClickListener(UserTopicDetails.this);
                }
                // A null URL gets the default header drawable instead of a load.
                if (ls.get(l) == null) {
                    markList.get(l).setImageResource(R.drawable.icon_item_header);
                } else {
                    ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(ls.get(l)), markList.get(l));
                }
            }
            // Appends a record with only the viewer's user id, so a later unlike can find and
            // remove it. It has no head URL, so it shows the default drawable if displayed.
            UserTopicPraiseBean.DataBean.RecordListBean recordListBean=new UserTopicPraiseBean.DataBean.RecordListBean();
            recordListBean.setUserId(Integer.parseInt(BaseUtils.getUserId(mContext)));
            listBeans.add(recordListBean);
        } else {
            List<RoundImageView> markList = new ArrayList<>();
            markList.add(roundIcon1);
            markList.add(roundIcon2);
            markList.add(roundIcon3);
            markList.add(roundIcon4);
            //先把所有点赞图标都隐藏
            for (int m = 0; m < 4; m++) {
                markList.get(m).setVisibility(View.GONE);
                if (likeContainerInUserTopic.isClickable()) {
                    likeContainerInUserTopic.setClickable(false);
                }
            }
            // Removes the viewer's records by user id before redrawing, so after an unlike the
            // remaining likers fill the slots from the left.
            for(int k=0;k<listBeans.size();k++){
                if(String.valueOf(listBeans.get(k).getUserId()).equals(BaseUtils.getUserId(mContext))){
                    listBeans.remove(k);
                }
            }
            for (int n = 0; n < listBeans.size(); n++) {
                if (n < 4) {
                    markList.get(n).setVisibility(View.VISIBLE);
                    if (!likeContainerInUserTopic.isClickable()) {
                        likeContainerInUserTopic.setOnClickListener(UserTopicDetails.this);
                    }
                    if(listBeans.get(n).getHeadUrl()==null){
                        markList.get(n).setImageResource(R.drawable.icon_item_header);
                    }else{
                        ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(listBeans.get(n).getHeadUrl()), markList.get(n));
                    }

                }
            }
        }
        progressDialog.dismiss();


    }
}
