/*
 * Shows and manages the comment list for one micro film inside MiroVideoDetails, and drives that
 * activity's refresh view, comment bar and progress dialog directly. Requests go out through
 * HttpUtil and replies come back as messages to the shared handler, where the what code picks the
 * branch: 0 loads a page of comments, 1 handles a posted comment, 2 handles a deletion. Loaded
 * pages are appended to datasList, and the currentPage and totalPage in each reply decide whether
 * a pull asks for another page. Tapping another user's comment makes that user the reply target;
 * long-pressing one's own comment offers to delete it.
 */
package io.dcloud.HBuilder.jutao.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shizhefei.fragment.LazyFragment;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MiroVideoDetails;
import io.dcloud.HBuilder.jutao.adapter.movie.MiroMovieCommentAdapter;
import io.dcloud.HBuilder.jutao.bean.movie.MiroMovieComment;
import io.dcloud.HBuilder.jutao.bean.movie.MiroMovieComment.MiroCom_l;
import io.dcloud.HBuilder.jutao.bean.movie.MiroMovieComment.MiroCom_ll;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.constant.PageConstant;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:微电影详情里的评论Frag
 */
public class CommentForMiroMovie extends LazyFragment{

	/**
	 * Every comment loaded so far, in page order; cIndex and the click positions index into this
	 * list.
	 */
	private List<MiroCom_ll> datasList = new ArrayList<MiroCom_ll>();
	private Context mContext;
	private ListView ptr_lv;
	private MiroMovieCommentAdapter plAdapter;
	/**
	 * Page state from the last list reply; both stay 0 until the first reply, so a pull made
	 * before then counts as the last page.
	 */
	private int currentPage;
	private int totalPage;
	private int totalCount;
	/**
	 * Set before a next-page request so that the reply scrolls the view back near where the user
	 * was.
	 */
	private boolean loadMore = false;
	private String movieId;
	private TextView comment_num;
	/**
	 * Id of the author picked by a tap on another user's comment; it is empty when no author is
	 * picked or after a successful post.
	 */
	public  String cUserId = "";
	private  int cIndex ;
	private  boolean isComment =false;
	private ProgressDialog progressDialog;
	private MiroVideoDetails mda;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.comment_in_miromovie);

		mda = (MiroVideoDetails) getActivity();
		mContext = getActivity();
		// The film id comes from a static field of MiroVideoDetails, so that field must be set
		// before this fragment builds its view.
		movieId = MiroVideoDetails.mfId;

		ptr_lv = (ListView) this.findViewById(R.id.frag_mc_listview);
		progressDialog = new ProgressDialog(mContext,AlertDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候……");
		ptr_lv.setFocusable(false);
		comment_num = (TextView) this.findViewById(R.id.comment_num);

		plAdapter = new MiroMovieCommentAdapter(mContext, datasList,null);
		ptr_lv.setAdapter(plAdapter);
		// The first-page request sends only mfId, with no page number, page size or asign, and
		// passes 0, the code that handler's list branch handles.
		HttpUtil.getDataFromNetwork(mContext, "http://api.video-app.example/tv-web-mobile/microfilmComment/listComData.do", new String[] { "mfId" },new String[] { movieId },
				0, handler, 10);

		mda.fresh_in_miroMovie.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
				int current = currentPage;
				// Once the last page is loaded, the refresh indicator closes after one second and
				// a toast says no more pages remain.
				if(currentPage >= totalPage) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							refreshView.onRefreshComplete();
						}
					}, 1000);
					BaseUtils.showToast(mContext, PageConstant.LAST_PAGE);
				}else {
					// Asks for the page after the last one reported, ten comments per page; with
					// currentPage 2 and totalPage 3 it requests page 3.
					current = current + 1;
					loadMore = true;
					HttpUtil.getDataFromNetwork(
							mContext,
							"http://api.video-app.example/tv-web-mobile/microfilmComment/listComData.do",
							new String[] { "mfId", PageConstant.PAGE_NUM, PageConstant.PAGE_PER, "asign" },
							new String[] { movieId, current + "", PageConstant.PAGE_PER_NUM_LV, 	BaseUtils.getAsignData(mContext) },
							0, handler, 10);

				}
			}
		});

		ptr_lv.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int position, long id) {
				if(datasList.size() >0){
					cIndex = position;
					final MiroCom_ll rle = datasList.get(position);
					// Only a comment's author is offered deletion: the row's user id, turned into
					// a string, must equal the logged-in user id.
					if((rle.getUserId()+"").equals(BaseUtils.getUserId(mContext))){
						BaseUtils.showDialog(mContext,null, "是否删除该条评论", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								progressDialog.show();
								// Sends the comment id with code 2, so the reply reaches handler
								// case 2, which removes the row at cIndex.
								HttpUtil.getDataFromNetwork(mContext, "http://api.video-app.example/tv-web-mobile/microfilmComment/delComment.do",new String[] {"mfcId", "asign"},
										new String[] {rle.getId()+"", BaseUtils.getAsignData(mContext)},2, handler,10);
							}
						});
					}
				}
				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});
		//回复用户评论
		ptr_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if(datasList.size()>0){
					MiroCom_ll rle = datasList.get(position);
					// A tap on someone else's comment opens the comment bar addressed to that
					// user; a tap on one's own comment clears any reply target.
					if(!rle.getUserId().equals(BaseUtils.getUserId(mContext))){
						mda.et_comment.requestFocus();
						mda.movie_commentbar_ll.setVisibility(View.VISIBLE);
						mda.et_comment.setText("");
						mda.et_comment.setHint("@"+rle.getUserName());
						cUserId = rle.getUserId() + "";
						mda.mej.showKeyboard();
					}else{
						mda.et_comment.setText("");
						mda.et_comment.setHint("");
						cUserId = "";
					}
				}
			}
		});
  }

	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each branch treats msg.obj as a JSON string and parses it with Gson.
			String result = (String) msg.obj;
			Gson gson = new Gson();
			switch (msg.what) {
				case 0:
					/**获取评论信息*/
					MiroMovieComment mcb = gson.fromJson(result, MiroMovieComment.class);
					// Only return code 0000 counts as success; any other code shows a failure
					// toast and leaves the list as it is.
					if(mcb.getReturnCode().equals("0000")){
						MiroCom_l data = mcb.getData();
						String sysDate = mcb.getSysdate();
						if(data !=null){
							List<MiroCom_ll> recordListinfos = data.getRecordList();
							datasList.addAll(recordListinfos);
							// After a post the list was cleared and reloaded, so a new adapter is
							// set on the ListView.
							if(isComment){
								plAdapter = new MiroMovieCommentAdapter(mContext, datasList,null);
								ptr_lv.setAdapter(plAdapter);
								isComment = false;
							}
							totalCount = data.getTotalCount();
							comment_num.setText(totalCount+"");
							plAdapter.updateListView(datasList,sysDate);
							// These page values gate the next pull: the refresh listener asks for
							// currentPage plus one until it reaches totalPage.
							currentPage = data.getCurrentPage();
							totalPage = data.getPageCount();
							//加载更多之后，让滚动视图回到之前的位置附近
							if(loadMore) {
								loadMore = false;
								// Posted so that the scroll runs after the new rows are laid out;
								// it scrolls to 100 below mda.lastY.
								handler.post(new Runnable() {
									@Override
									public void run() {
										mda.fresh_in_miroMovie.getRefreshableView()
												.smoothScrollTo(0, mda.lastY + 100);
									}
								});
							}
						}
					}else{
						Toast.makeText(mContext, "获取吐槽列表失败", Toast.LENGTH_SHORT).show();
					}

					// The activity's progress dialog and refresh indicator close whether the load
					// succeeded or not.
					if(mda.progressDialog!=null && mda.progressDialog.isShowing()){
						mda.progressDialog.dismiss();
					}
					mda.fresh_in_miroMovie.onRefreshComplete();
					break;
				case 1:
					Collection commentCollection = gson.fromJson(result,Collection.class);
					String code = commentCollection.getReturnCode();
					if(BaseUtils.isSuccess(code).equals("成功")){
						mda.mej.hideKeyboard();
						if(cUserId != null && !cUserId.equals("")){
							mda.et_comment.setHint("");
							cUserId ="";
						}
						// Clears the list and reloads the first page with isComment set, so case 0
						// rebuilds the adapter with the new comment included.
						isComment = true;
						datasList.clear();
						HttpUtil.getDataFromNetwork(mContext, "http://api.video-app.example/tv-web-mobile/microfilmComment/listComData.do", new String[] { "mfId" },new String[] { movieId },
								0, handler, 10);
						BaseUtils.showToast(mContext,"吐槽成功");
						mda.et_comment.setText("");

					}else{
						BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
						if(mda.progressDialog!=null && mda.progressDialog.isShowing()){
							mda.progressDialog.dismiss();
						}
					}
					break;
				case 2:
					Collection deleteResult = gson.fromJson(result,Collection.class);
					String deleteCode = deleteResult.getReturnCode();
					if(BaseUtils.isSuccess(deleteCode).equals("成功")){
						// Removes the row at the index saved by the long press and lowers the
						// shown count by one, with no reload from the server.
						datasList.remove(cIndex);
						plAdapter.notifyDataSetChanged();
						BaseUtils.showToast(mContext,"删除成功");
						totalCount = totalCount -1;
						comment_num.setText(totalCount+"");
					}else{
						BaseUtils.showToast(mContext,BaseUtils.isSuccess(deleteCode));
					}
					// The fragment's own dialog, shown when deletion was confirmed, closes on
					// success and failure alike.
					progressDialog.dismiss();
					break;

			}
		}
	};
}
