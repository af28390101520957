/*
 * Lists the comments of one post page by page and lets a logged-in user add a comment. The post
 * id, an index and a user id come from the intent extras, and page 1 loads only when those extras
 * exist. Handler code 0 handles list replies: it broadcasts the total comment count, appends the
 * page, rebuilds the adapter and reinstalls the refresh listener. Code 1 handles posting: on
 * success it hides the keyboard, marks that a comment was made, clears the list and reloads page 1
 * through code 0. Going back returns RESULT_OK only if a comment was posted.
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
import io.dcloud.HBuilder.jutao.adapter.attention.AttentionPingLunAdapter;
import io.dcloud.HBuilder.jutao.bean.attention.comment.AttentionComment;
import io.dcloud.HBuilder.jutao.bean.attention.comment.AttentionCommentList;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

public class KCommentsAcitivity extends BaseActivity implements View.OnClickListener{
	private PullToRefreshListView ptr_lv;
	/**
	 * Both are read with getInt, so a missing key leaves 0. If there are no extras at all, both
	 * stay 0 and nothing is requested.
	 */
	private int postId, userId;
	private List<AttentionCommentList> datasList = new ArrayList<AttentionCommentList>();
	private AttentionComment commentListinfos;//所有评论实体类
	/**
	 * Not used on this screen; it is passed back unchanged in each broadcast so the receiver can
	 * tell which item the count belongs to.
	 */
	private int mIndex;
	private MyProgressBar mpb;
	private EditText et_comment;
	private String content;
	/**
	 * Set when posting a comment succeeds and read when going back, so the caller learns it may
	 * need to refresh.
	 */
	private boolean isComment = false;
	/**
	 * Action of the broadcast sent after every successful list load, including later pages and the
	 * reload after a comment.
	 */
	public static final String action = "com.action.comment";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		mpb = (MyProgressBar) findViewById(R.id.progressbar_loading);
		findViewById(R.id.iv_back).setOnClickListener(this);//退出键
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		TextView tv_complete = (TextView) findViewById(R.id.tv_complete);
		et_comment = (EditText) findViewById(R.id.et_comment);
		tv_complete.setOnClickListener(this);
		et_comment.setOnKeyListener(onKey);
		tv_title.setText("所有评论");
		
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			postId = bundle.getInt("postId");
			mIndex = bundle.getInt("index");
			userId = bundle.getInt("userId");
			// Without extras no request is made, so the progress bar, which is hidden only on a
			// successful list reply, stays visible.
			HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/listData.do", new String[] {"pageNum","numPerPage","topicId" }, new String[] {"1","10", "" + postId }, 0, handler, 10);
		}

		ptr_lv = (PullToRefreshListView) findViewById(R.id.ptr_lv);
		ptr_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The bottom loading layout gets its own labels for pull, loading and release.
		ptr_lv.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
		ptr_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		ptr_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出键
		case R.id.iv_back:
			// Only a posted comment sets RESULT_OK; otherwise the activity finishes with the
			// default cancelled result.
			if (isComment) {
				this.setResult(RESULT_OK, null);
				isComment = false;
			}
			finish();
			break;
		// 完成
		case R.id.tv_complete:
			content = et_comment.getText().toString().trim();
			// Login is checked before emptiness; a logged-out user is sent to the login screen and
			// the typed text stays in the box.
			if (BaseUtils.isLogin(mContext)) {

				if (TextUtils.isEmpty(content)) {
					BaseUtils.showToast(this, "亲! 评论不能空哦");
				} else {
					// The 1 routes the reply to the comment-post branch of the handler, not the
					// list branch.
					HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/circlepost/addCirclePost.do", new String[] { "topicId", "content", "asign", "openType" }, new String[] { "" + postId, content, BaseUtils.getAsignData(mContext), "ALL" }, 1, handler, 10);
				}
			} else {
				StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Enter submits the same way as the complete button, but login is checked after reading the
	 * text. Only ACTION_DOWN is consumed, so one press sends one comment.
	 */
	View.OnKeyListener onKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// 点enter键
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				content = et_comment.getText().toString().trim();
				if (!BaseUtils.isLogin(mContext)) {
					StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				} else if (TextUtils.isEmpty(content)) {
					BaseUtils.showToast(KCommentsAcitivity.this, "亲! 评论不能空哦");
				} else {
					HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/circlepost/addCirclePost.do", new String[] { "topicId", "content", "asign", "openType" }, new String[] { "" + postId, content, BaseUtils.getAsignData(mContext), "ALL" }, 1, handler, 10);
				}
				return true;
			}
			return false;
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply string is cast once before the switch, because both branches parse it.
			String result=(String)msg.obj;
			switch (msg.what) {
			case 0:
				commentListinfos = gson.fromJson(result, AttentionComment.class);
				if (commentListinfos.getReturnCode().equals("0000")) {
					String sysdate = commentListinfos.getSysdate();
					List<AttentionCommentList> recordListinfos = commentListinfos.getData().getRecordList();
					Intent intent = new Intent(action);
					// The count comes from the server's totalCount, not from the size of
					// datasList.
					intent.putExtra("count", commentListinfos.getData().getTotalCount());
					intent.putExtra("index", mIndex);
					intent.putExtra("userId", userId);
					sendBroadcast(intent);
					// New records are appended; a fresh load after posting relies on the clear
					// done in case 1.
					datasList.addAll(recordListinfos);
					ptr_lv.onRefreshComplete();
					
					final int currentPage = commentListinfos.getData().getCurrentPage();
					final int totalPage = commentListinfos.getData().getPageCount();
					
					ptr_lv.setAdapter(new AttentionPingLunAdapter(mContext,datasList, sysdate));
					mpb.setVisibility(View.GONE);
					
					// Same paging scheme as before: current starts at the page just received, and
					// each pull requests the page after it until pageCount is reached.
					ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
						int current = currentPage;
						@Override
						public void onRefresh(PullToRefreshBase<ListView> refreshView) {
							if (currentPage >= totalPage) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										ptr_lv.onRefreshComplete();
									}
								}, 1000);
								BaseUtils.showToast(KCommentsAcitivity.this, "已到达最后一页~");
							} else {
								current++;
								HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/listData.do", new String[] {"pageNum","numPerPage","topicId" }, new String[] {current + "", 10 + "", "" + postId }, 0, handler, 10);
								
							}
						}
					});
					
					
				} else {
					// Only the list request reports failure; a failed comment post in case 1 shows
					// nothing.
					Toast.makeText(KCommentsAcitivity.this, "获取评论列表失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				Collection commentCollection = gson.fromJson(result, Collection.class);
				if (commentCollection.getReturnCode().equals("0000")) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						// HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
					isComment = true;
					// The list is emptied before page 1 is fetched again, otherwise the refreshed
					// comments would be appended after the old ones. The reply also resets the
					// refresh listener to start from page 1.
					datasList.clear();
					HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/stardynamics/listData.do", new String[] {"pageNum","numPerPage","topicId" }, new String[] {"1","10", "" + postId }, 0, handler, 10);
					BaseUtils.showToast(KCommentsAcitivity.this, "评论成功");
					et_comment.setText("");
				}
			}
		}
	};
}
