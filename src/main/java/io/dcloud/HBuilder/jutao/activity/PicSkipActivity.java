/*
 * Shows one post's details and its paged comment list, and lets the user post a comment or open
 * the report screen. onCreate reads the post from the intent extras, fills the header and
 * counters, then calls setTabSelection(0) to request comment page 1. Each server reply arrives on
 * the handler, keyed by message code: code 0 appends a page of comments and rebuilds the list, and
 * code 3 confirms a posted comment and reloads from page 1. The fields bigRecordList, currentPage,
 * totalPage and clickFlag are shared between the tab switch, the handler and the pull-up listener.
 */
package io.dcloud.HBuilder.jutao.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentList;
import io.dcloud.HBuilder.jutao.bean.tiezi.PostBaseBundle;
import io.dcloud.HBuilder.jutao.fragment.picskip.PingLunAdapter;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyListView;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * [帖子的详情Activity]
 */
public class PicSkipActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Post passed in under the "postInfo" extra; it supplies the id, header texts and counters.
	 */
	private PostBaseBundle postInfo;
	/**
	 * Tab indicator that is currently visible; changeView hides it before showing the next one.
	 */
	private View preView;
	private View v_one;
	private View v_two;
	private View v_three;
	/**
	 * Every comment loaded so far, across pages; null means a fresh load, so the next page-1 reply
	 * starts a new list.
	 */
	private List<CommentList.DataEntity.RecordListEntity> bigRecordList = null;
	private int postId;
	private TextView tv_comment;
	private EditText et_comment;
	private MyListView prl_pinglun;
	/**
	 * Selected tab (0 comments, 1 praise, 2 share); -1 until setTabSelection runs, and pull-up
	 * paging only requests more while it is 0.
	 */
	private int clickFlag = -1;
	private FrameLayout comment_container;
	private PullToRefreshScrollView psv;
	/**
	 * Page numbers copied from the last successful comment reply; both are reset to 0 when the
	 * comment tab reloads.
	 */
	int currentPage = 0;
	int totalPage = 0;
	// 加载动画
	private MyProgressBar pb;
	/**
	 * Receives network results on the main thread: msg.what is the request code passed to HttpUtil
	 * and msg.obj is the JSON text.
	 */
	@SuppressWarnings("deprecation")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				// 获取评论列表
				BaseUtils.logInfo("pic", result);
				// Used for the first page and for later pages alike, because both requests pass
				// clickFlag (0) as their code.
				CommentList commentListinfos = gson.fromJson(result,
						CommentList.class);
				Log.i("test", "数据---" + result);
				String code = commentListinfos.getReturnCode();
				// isSuccess turns the return code into a message, and only the text "成功" counts as
				// success; any other text is shown as a toast.
				if (BaseUtils.isSuccess(code).equals("成功")) {
					List<CommentList.DataEntity.RecordListEntity> recordList = commentListinfos
							.getData().getRecordList();
					if (bigRecordList == null) {
						bigRecordList = new ArrayList<CommentList.DataEntity.RecordListEntity>();
					}
					// Pages are appended, so after two pages of 10 the list holds 20 records and
					// the count label shows 20, the number loaded rather than a server total.
					bigRecordList.addAll(recordList);
					currentPage = commentListinfos.getData().getCurrentPage();
					totalPage = commentListinfos.getData().getPageCount();
					tv_comment.setText("" + bigRecordList.size());
					// A new adapter over the whole list is set on every page, which redraws all
					// loaded comments.
					prl_pinglun.setAdapter(new PingLunAdapter(mContext, bigRecordList, commentListinfos.getSysdate()));
					pb.setVisibility(View.GONE);
					psv.onRefreshComplete();
				} else {
					pb.setVisibility(View.GONE);
					psv.onRefreshComplete();
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				break;

			case 3:
				// 点击发表评论返回的结果
				Collection commentCollection = gson.fromJson(result,
						Collection.class);
				String code1 = commentCollection.getReturnCode();
				if (BaseUtils.isSuccess(code1).equals("成功")) {
					// A successful post reloads the comment tab from page 1, so the new comment
					// appears without duplicates from the old list.
					setTabSelection(0);
					et_comment.setText("");
				}
				break;
			}
			// 上拉刷新监听
			psv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
				// The listener is replaced after every handled message, so current restarts from
				// the page just received; for example, after page 2 of 3 it holds 2 and the next
				// pull asks for page 3.
				int current = currentPage ;

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					// With no further pages, the pull indicator is closed after one second and a
					// last-page toast is shown instead of a request.
					if (currentPage >= totalPage) {
						// 延时结束刷新状态
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// 刷新完毕
								psv.onRefreshComplete();
							}
						}, 1000);
						BaseUtils.showToast(mContext, "已经到达最后一页了");
					} else {
						 // Only the comment tab pages; the request reuses clickFlag as its code so
						 // the reply lands in case 0 and is appended.
						 current++;
						 switch (clickFlag) {
							case 0:
								HttpUtil
								.getDataFromNetwork(
										mContext,
										"http://api.sample-host.example/tv-web-mobile/stardynamics/listComData.do",
										new String[] { "pageNum", "numPerPage","postId" },
										new String[] { "" + current, "10","" + postId },
										clickFlag, handler, 10);
								break;
							default:
								break;
							}
					}
				}
			});
		}
	};
	/**
	 * Reused by the login redirect and the report click; the local bundle in onCreate shadows it.
	 */
	Bundle bundle = new Bundle();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picskip);
		Bundle bundle = getIntent().getExtras();
		// Views are set up only when extras exist, but setTabSelection(0) runs either way and
		// depends on the views that initView finds.
		if (bundle != null) {
			// 获取帖子的基本信息
			postInfo = (PostBaseBundle) bundle.getSerializable("postInfo");
			postId = postInfo .getPostId();
			// 加载数据
			initView();
		}
		// 默认加载第一个标签
		setTabSelection(0);
	}

	/**
	 * [加载自定义的view]
	 */
	private void initView() {
		// 加载公共部分的view
		initTopView();
		// 加载用户的基本信息
		initUserInfo();
		// 加载评论，点赞，转发的信息
		initThreeChoice();
	}

	/**
	 * [加载自定义的view] 顶部
	 */
	private void initTopView() {
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		findViewById(R.id.ll_jubao).setOnClickListener(this);
		
		// PULL_FROM_END enables only the pull-up gesture, so onPullDownToRefresh is never reached.
		psv = (PullToRefreshScrollView) findViewById(R.id.picskip_sv);
		psv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置上啦模式
		
		// 加载动画
		 pb = (MyProgressBar) findViewById(R.id.progressbar_loading);

		 et_comment = (EditText) findViewById(R.id.et_comment);
		 //获取焦点后，判断用户是否登录，如果已经登录，不进行任何行为，未登录，则进入登录页面
		 et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// A guest who focuses the comment box is sent to login with the post and
					// marker extras, and this screen finishes.
					if(!BaseUtils.isLogin(mContext)){
						bundle.putSerializable("postInfo", postInfo);
						bundle.putString("picLogin", "picLogin");
						bundle.putInt("loginFlag", 11);
						StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
						finish();
					}
				}
			}
		});
		 // Enter on the comment box submits the comment (see onKey below).
		 et_comment.setOnKeyListener(onKey);

		comment_container = (FrameLayout) findViewById(R.id.comment_container);

	}
	/**
	 * Text of the last comment sent, already trimmed.
	 */
	private String content;
	View.OnKeyListener onKey = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only an Enter key-down is consumed; every other key returns false so the EditText
			// handles it normally.
			boolean flag = false;
			// 监听enter键
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				content = et_comment.getText().toString().trim();
				// Blank or whitespace-only input gets a toast and sends nothing, but the keyboard
				// is still hidden.
				if (TextUtils.isEmpty(content)) {
					BaseUtils.showToast(PicSkipActivity.this, "亲! 评论不能空哦");
				} else {
					// Uses request code 3, so the reply is handled by case 3 of the handler.
					HttpUtil .getDataFromNetwork(
									mContext,"http://api.sample-host.example/tv-web-mobile/stardynamics/addPostComment.do",
									new String[] { "postId","content","asign" },
									new String[] { "" + postId ,content,BaseUtils.getAsignData(mContext)},
									3, handler, 10);
				}
				flag = true;
				// 收起键盘
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
			}
			return flag;
		}
	};

	/**
	 * [加载自定义的view] 用户的基本信息
	 */
	private void initUserInfo() {
		// 圆形imageView
		RoundImageView riv_top_img = (RoundImageView) findViewById(R.id.riv_top_img);
		// 加载图片
		Picasso.with(this).load(postInfo.getPath())
				.placeholder(R.drawable.ic_launcher).error(R.drawable.moren)
				.resizeDimen(R.dimen.tieziDe_header_width,R.dimen.tieziDe_header_width).into(riv_top_img);

		// 昵称
		TextView tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_nickname.setText(postInfo.getNickName());
		// 时间
		TextView tv_time = (TextView) findViewById(R.id.tv_time);
		tv_time.setText(postInfo.getShortTime());
		// 关注
		TextView tv_attention = (TextView) findViewById(R.id.tv_attention);
		// Counters are numbers, so "" + turns them into text; calling setText with an int would be
		// read as a resource id.
		tv_attention.setText("" + postInfo.getAttentionTotal());
		// 列表内容
		TextView tv_contentB = (TextView) findViewById(R.id.tv_contentB);
		tv_contentB.setText(postInfo.getContentB());

	}
	/**
	 * [加载自定义的view]
	 */
	private void initThreeChoice() {
		LinearLayout llComment = (LinearLayout) findViewById(R.id.ll_one);
		LinearLayout llPraise = (LinearLayout) findViewById(R.id.ll_two);
		LinearLayout llShare = (LinearLayout) findViewById(R.id.ll_three);

		// Comment count is filled in later by the handler from the number of loaded comments.
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		// 点赞
		TextView tv_dianzan = (TextView) findViewById(R.id.tv_dianzan);
		tv_dianzan.setText("" + postInfo.getPraiseTotal());
		// 分享
		TextView tv_share = (TextView) findViewById(R.id.tv_share);
		tv_share.setText("" + postInfo.getShareTotal());
		
		llComment.setOnClickListener(this);
		llPraise.setOnClickListener(this);
		llShare.setOnClickListener(this);

		v_one = findViewById(R.id.v_one);
		v_two = findViewById(R.id.v_two);
		v_three = findViewById(R.id.v_three);
	}

	/**
	 * 每个标签加载标识
	 * 
	 * @param index
	 */
	private void setTabSelection(int index) {
		// Clears the previous tab's content; the praise and share tabs add nothing, so they leave
		// the area empty.
		comment_container.removeAllViews();
		clickFlag = index;
		// Shown for every tab; cases 1 and 2 hide it straight away, while case 0 leaves it until
		// the handler replies.
		pb.setVisibility(View.VISIBLE);
		switch (index) {
		case 0:
			changeView(v_one);
			View pinlunView = View.inflate(this, R.layout.fragment_pinglun, null);
			prl_pinglun = (MyListView) pinlunView.findViewById(R.id.prl_pinglun);
			// The list is made non-focusable inside the pull-to-refresh scroll view.
			prl_pinglun.setFocusable(false);
			comment_container.addView(pinlunView);
			
			// Dropping the old list and page counters makes the page-1 reply start a new list
			// instead of appending to the old one.
			if(bigRecordList != null){
				bigRecordList = null;
				currentPage = 0;
				totalPage = 0;
			}
			
			// Asks for page 1 with 10 comments per page; passing clickFlag as the code routes the
			// reply to case 0.
			HttpUtil.getDataFromNetwork(mContext,
					"http://api.sample-host.example/tv-web-mobile/stardynamics/listComData.do",
					new String[] { "pageNum", "numPerPage", "postId" },
					new String[] { "1", "10", "" + postId }, clickFlag,
					handler, 10);
			break;
		case 1:
			changeView(v_two);
			pb.setVisibility(View.GONE);
			break;
		case 2:
			changeView(v_three);
			pb.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	/**
	 * INVISIBLE keeps the old indicator's layout space, so the tab row does not shift when the
	 * selection moves.
	 */
	private void changeView(View view) {
		if (preView != null) {
			preView.setVisibility(View.INVISIBLE);
		}
		view.setVisibility(View.VISIBLE);
		preView = view;
	}

	/**
	 * [操作代码板块]
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// 后退
			finish();
			break;
		// Opens ShareActivity with the post id, text, author nickname and type "POST", all put
		// into the shared bundle.
		case R.id.ll_jubao:
			// 举报帖子
			bundle.putInt("postId", postId);
			bundle.putString("content", postInfo.getContentB());
			bundle.putString("title", postInfo.getNickName());
			bundle.putString("type", "POST");
			StartActivityUtil.startActivity(this, ShareActivity.class, bundle);
			break;
		// Tapping the comment tab again also reloads comments from page 1.
		case R.id.ll_one:
			// 评论
			setTabSelection(0);
			break;
		case R.id.ll_two:
			// 点赞
			setTabSelection(1);
			break;
		case R.id.ll_three:
			// 转发
			setTabSelection(2);
			break;

		default:
			break;
		}
	}
}
