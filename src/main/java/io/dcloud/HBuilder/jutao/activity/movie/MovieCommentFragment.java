/*
 * Shows the comment list for one movie, loading ten comments per page from the comment API and
 * adding to it as the user scrolls. Every network reply comes back through the shared handler,
 * which is keyed by message what: 0 for a list page, 1 for a posted comment, and 2 for a deletion.
 * Tapping another user's comment makes the post a reply to that user: it sets the host activity's
 * input hint and the reply target id in cUserId. Long-pressing your own comment offers to delete
 * it. A "login" broadcast reloads the list from page one, and the receiver is registered when the
 * view is created and unregistered when the view is destroyed.
 */
package io.dcloud.HBuilder.jutao.activity.movie;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.movie.MovieCommentBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能 电影Fragment(页面视图对象)
 */
public class MovieCommentFragment extends LazyFragment {
	private SuperRecyclerView mRecyclerView;
	private TextView mc_count;
	private int totalCount;
	/**
	 * Page number reported by the latest list response; the next load-more request asks for this
	 * value plus one.
	 */
	private int currentPage;//当前第几页
	private int totalPage;//总共多少页
	/**
	 * Holds every page loaded so far. Callers clear it before asking for page one, because case 0
	 * only appends to it.
	 */
	private List<MovieCommentBean.MovieComment> datasList = new ArrayList<>();
	/**
	 * Set by load-more and cleared when the next page arrives.
	 */
	private boolean loadMore = false;
	public MovieCommentAdapter plAdapter;
	private String movieId;
	private Context mContext;
	/**
	 * Id of the user being replied to, or "" when the comment is not a reply.
	 */
	public String cUserId = "";
	private LinearLayout mc_count_ll;
	private KNewMovieActivity mda;
	/**
	 * Set after a successful post so that the next list response resets the "no more" state and
	 * scrolls back to the top.
	 */
	private boolean isComment = false;
	/**
	 * Holds the long-pressed RecyclerView position, which includes an offset of one; case 2
	 * removes index cIndex - 1.
	 */
	private int cIndex;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_movie_comment);

		mContext = getActivity();
		// The host must be a KNewMovieActivity, because its comment box and keyboard helper are
		// used directly; any other host throws ClassCastException here.
		mda = (KNewMovieActivity) mContext;

		IntentFilter filter = new IntentFilter("login");
		mContext.registerReceiver(broadcastReceiver, filter);

		Bundle bundle = getArguments();

		FrameLayout ep_fl = (FrameLayout) findViewById(R.id.ep_fl);
		ep_fl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mda.mej.hideKeyboard();
			}
		});


		movieId = bundle.getString("id");
		//总条数
		mc_count = (TextView) findViewById(R.id.mc_count);
		//吐槽的数量与隐藏
		mc_count_ll = (LinearLayout) findViewById(R.id.mc_count_ll);
		mRecyclerView = (SuperRecyclerView) findViewById(R.id.frag_mc_listview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setRefreshEnabled(false);
		mRecyclerView.setLoadMoreEnabled(true);
		mRecyclerView.addItemDecoration(new MovieProductFragment.SpaceItemDecoration(mContext, 1));
		// When the list is dragged while the comment box has focus, the keyboard is hidden.
		// Returning false lets the scroll carry on.
		mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					if (mda.et_comment.hasFocus()) {
						mda.mej.hideKeyboard();
					}
				}
				return false;
			}
		});

		mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				//数据加载
				int currentPages = currentPage;
				// For example, with currentPage 2 and totalPage 3 this requests page 3. Once
				// currentPage reaches 3, it shows the last-page toast and stops further loading.
				if (currentPage >= totalPage) {
					BaseUtils.showToast(mContext, "已到达最后一页~");
					mRecyclerView.setNoMore(true);
				} else {
					currentPages = currentPages+1;
					loadMore = true;
					HttpUtil.getDataFromNetwork(mContext, "http://api.moviehub.example/tv-web-mobile/teleplay/listTvComment.do", new String[]{"pageNum", "numPerPage", "tvId", "asign"}, new String[]{currentPages + "", "10", movieId, BaseUtils.getAsignData(mContext)}, 0, handler, 10);
				}
			}
		});

		plAdapter = new MovieCommentAdapter(mContext, datasList);
		plAdapter.setonClick(new MovieCommentAdapter.ICoallBack() {
			@Override
			public void onClickButton(int position) {
				if (datasList.size() > 0) {
					if (position <= datasList.size()) {
						MovieCommentBean.MovieComment rle = datasList.get(position);
						// Tapping your own comment clears the reply state instead of starting a
						// reply to yourself.
						if (!rle.getUserId().equals(BaseUtils.getUserId(mContext))) {
							mda.et_comment.requestFocus();
							mda.et_comment.setText("");
							mda.et_comment.setHint("@" + rle.getUserName());
							cUserId = rle.getUserId() + "";
							mda.mej.showKeyboard();
						} else {
							mda.et_comment.setText("");
							mda.et_comment.setHint("");
							cUserId = "";
						}
					}
				}

			}
		});

		mRecyclerView.setAdapter(plAdapter);

		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}

			@Override
			public void onItemLongClick(View view, int position) {
				if (datasList.size() > 0) {
					if (position <= datasList.size()) {
						cIndex = position;
						// The position - 1 allows for the offset of the SuperRecyclerView item
						// position; the same offset is applied to cIndex when the deletion
						// succeeds.
						final MovieCommentBean.MovieComment rle = datasList.get(position - 1);
						if ((rle.getUserId() + "").equals(BaseUtils.getUserId(mContext))) {
							BaseUtils.showDialog(mContext, null, "是否删除该条吐槽", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The reply is handled as message what 2.
									HttpUtil.getDataFromNetwork(mContext, "http://api.moviehub.example/tv-web-mobile/teleplay/delTvComment.do", new String[]{"tvCommentId", "asign"}, new String[]{"" + rle.getId(), BaseUtils.getAsignData(mContext)}, 2, handler, 10);
								}
							});
						}
					}
				}
			}
		}));

		// When a user id is stored, the request also sends the asign value; otherwise the request
		// leaves it out.
		if (BaseUtils.getUserId(mContext) != null && !BaseUtils.getUserId(mContext).equals("")) {
			HttpUtil.getDataFromNetwork(mContext, "http://api.moviehub.example/tv-web-mobile/teleplay/listTvComment.do", new String[]{"pageNum", "numPerPage", "tvId", "asign"}, new String[]{"1", "10", movieId, BaseUtils.getAsignData(mContext)}, 0, handler, 10);
		} else {
			HttpUtil.getDataFromNetwork(mContext, "http://api.moviehub.example/tv-web-mobile/teleplay/listTvComment.do", new String[]{"pageNum", "numPerPage", "tvId"}, new String[]{"1", "10", movieId}, 0, handler, 10);
		}
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("login")) {
				// Clears the list first so that page one replaces the old rows instead of being
				// appended to them.
				datasList.clear();
				HttpUtil.getDataFromNetwork(mContext, "http://api.moviehub.example/tv-web-mobile/teleplay/listTvComment.do", new String[]{"pageNum", "numPerPage", "tvId", "asign"}, new String[]{"1", "10", movieId, BaseUtils.getAsignData(mContext)}, 0, handler, 10);
			}
		}
	};

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final String result = (String) msg.obj;
			Gson gson = new Gson();
			switch (msg.what) {
				case 0:
					MovieCommentBean mcb = gson.fromJson(result, MovieCommentBean.class);
					// "0000" is the success code for a list page. Any other code shows a failure
					// toast, and the list is left unchanged.
					if (mcb.getReturnCode().equals("0000")) {
						mc_count_ll.setVisibility(View.VISIBLE);
						MovieCommentBean.MovieCommentData data = mcb.getData();

						String sysDate = mcb.getSysdate();
						if (data != null) {
							mc_count.setText(data.getTotalCount() + "");
							if (isComment) {
								isComment = false;
								mRecyclerView.setNoMore(false);
								mRecyclerView.scrollToPosition(0);
							}
							List<MovieCommentBean.MovieComment> recordListinfos = data.getRecordList();
							totalCount = data.getTotalCount();
							// Appends the page to the list, then hands the same list and the
							// server date to the adapter to redraw.
							datasList.addAll(recordListinfos);
							plAdapter.updateListView(datasList, sysDate);
							currentPage = data.getCurrentPage();
							totalPage = data.getPageCount();//总页数
							if (loadMore) {
								loadMore = false;
								handler.post(new Runnable() {

									@Override
									public void run() {
									}
								});
							}
						}
					} else {
						Toast.makeText(mContext, "获取吐槽列表失败", Toast.LENGTH_SHORT).show();
					}
					// Runs for a success, a failure, and null data alike, so the load-more spinner
					// always stops.
					mRecyclerView.completeLoadMore();
					break;
				case 1:
					Collection commentCollection = gson.fromJson(result, Collection.class);
					String code = commentCollection.getReturnCode();
					if (BaseUtils.isSuccess(code).equals("成功")) {
						// A successful post ends any reply in progress before the list is reloaded
						// from page one.
						if (cUserId != null && !cUserId.equals("")) {
							mda.et_comment.setHint("");
							cUserId = "";
						}
						isComment = true;
						datasList.clear();
						HttpUtil.getDataFromNetwork(mContext, "http://api.moviehub.example/tv-web-mobile/teleplay/listTvComment.do", new String[]{"pageNum", "numPerPage", "tvId", "asign"}, new String[]{"1", "10", movieId, BaseUtils.getAsignData(mContext)}, 0, handler, 10);
						BaseUtils.showToast(mContext, "吐槽成功");
						mda.et_comment.setText("");
					} else if (BaseUtils.isSuccess(code).equals(ActionConstant.UnKnown)) {
						BaseUtils.showAlert(mContext, commentCollection.getReturnMsg(), "我知道了", null);
					} else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
					}
					break;
				case 2:
					Collection baseClass = gson.fromJson(result, Collection.class);
					String code2 = baseClass.getReturnCode();
					if (BaseUtils.isSuccess(code2).equals("成功")) {
						// Removes the item locally and lowers the shown total by one, without
						// reloading the list.
						datasList.remove(cIndex - 1);
						plAdapter.notifyDataSetChanged();
						totalCount = totalCount - 1;
						mc_count.setText("" + totalCount);
						BaseUtils.showToast(mContext, "删除成功");
					} else {
						BaseUtils.showToast(mContext, BaseUtils.isSuccess(code2));
					}
					break;
			}
		}
	};

	public ProgressDialog progressDialog;

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// Pairs with the registerReceiver call in onCreateViewLazy, so that no broadcast reaches
		// this fragment after its view is gone.
		mContext.unregisterReceiver(broadcastReceiver);
	}
}
