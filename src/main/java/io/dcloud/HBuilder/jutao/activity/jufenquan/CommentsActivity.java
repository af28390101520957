/*
 * Shows one post's detail screen: the post itself as a list header, its comments in a paged
 * pull-to-refresh list, a strip of avatars of users who praised it, and an input bar for posting
 * or replying. onCreate starts three requests, and their responses come back to one shared handler
 * keyed by message code: 0 for a comment page, 3 for post details and 4 for the praise list, with
 * 1 and 2 for add and delete results. The header can only be built after code 3 fills postInfo,
 * and building it sets com_ccount and praise_ll, which later handler cases and getpraiseListView
 * read. The reply target (parentCommentId, replyUserId) is set by tapping another user's comment,
 * cleared when the input loses focus, and read by submitContent. When launched with frag 2, praise
 * and comment-count changes are broadcast back with the caller's list position.
 */
package io.dcloud.HBuilder.jutao.activity.jufenquan;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.emoji.MEmojiView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.SwipeMenu;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.BaseActivity;
import io.dcloud.HBuilder.jutao.activity.ReportStarDynamic;
import io.dcloud.HBuilder.jutao.activity.SharedStarDynamic;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.ExistAttentionAdapter;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.adapter.jufenquan.JuFenPraiseList;
import io.dcloud.HBuilder.jutao.attention.bean.StarPostDataBean;
import io.dcloud.HBuilder.jutao.bean.jufen.JufenItemBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.tiezi.CommentList;
import io.dcloud.HBuilder.jutao.constant.ActionConstant;
import io.dcloud.HBuilder.jutao.fragment.picskip.PingLunAdapter;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.ActionSheetDialog;
import io.dcloud.HBuilder.jutao.view.MyProgressBar;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 话题详情
 * */

public class CommentsActivity extends BaseActivity implements View.OnClickListener,PullToRefreshListView.OnMenuItemClickListener{

	/**
	 * Broadcast action for praise changes; the intent carries count, position, statu and postId
	 * extras.
	 */
	public static String pAction = "com.k.praise";//发送的广播
	/**
	 * Broadcast action for comment count deltas: +1 after posting and -1 after deleting, each with
	 * the caller's list position.
	 */
	public static String cAction = "com.k.comment";//发送的广播
	
	/**
	 * Comment rows backing the adapter; page responses append to it, and a pull-down refresh or a
	 * newly posted comment clears it first.
	 */
	private List<CommentList.DataEntity.RecordListEntity> datasList = new ArrayList<CommentList.DataEntity.RecordListEntity>();
	private PullToRefreshListView ptr_lv;
	private ProgressDialog progressDialog;
	private PingLunAdapter plAdapter;
	private EditText et_comment;
	private TextView com_ccount;
	private MEmojiView mej;
	private MyProgressBar mpb;
	/**
	 * Post id taken from the intent extras and sent with every request on this screen.
	 */
	private int postId;
	/**
	 * True only after a pull-down, so the next code 0 response replaces the list instead of
	 * appending to it.
	 */
	private boolean isRefresh;
	/**
	 * Server total of comments, shown in the header as "(n)", decremented locally on delete and
	 * returned to the caller from the back button.
	 */
	private int totalCount;
	/**
	 * Index of the comment picked for deletion, held until the code 2 response arrives so that
	 * same row is removed.
	 */
	private int dIndex;
	private float lastY;
	/**
	 * Position of this post in the launching list, echoed in broadcasts so the caller can update
	 * that row.
	 */
	private int lposition;
	/**
	 * Id of the comment being replied to; empty means a top-level comment. It is set by tapping
	 * another user's comment and cleared on focus loss.
	 */
	private String parentCommentId = "";
	private String replyUserId = "";
	private String content;
	/**
	 * Lets the first praise-list response skip drawing while the header does not exist yet;
	 * getHeaderView draws the avatars from spplist later.
	 */
	private boolean isstart = true;//判断是否是第一次开始加载
	/**
	 * Launch source from the extras; only the value 2 enables broadcasts, and it stays -1 when
	 * there are no extras.
	 */
	private int frag = -1;
	/**
	 * Cover image used for share and report: the first HD thumbnail entry, or the raw HD thumbnail
	 * string when it splits into nothing.
	 */
	private String imgUrl = "";
	
	/**
	 * comment_cover overlays the input bar while it is idle; praise_ll is the avatar strip inside
	 * the header and is null until the header is built.
	 */
	private LinearLayout comment_cover,praise_ll;
	/**
	 * Praise records from the code 4 response, drawn as avatars by getpraiseListView.
	 */
	private List<JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spplist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		findViewById(R.id.iv_back).setOnClickListener(this);
		mpb = (MyProgressBar)findViewById(R.id.progressbar_loading);
		ImageView tv_menu = (ImageView) findViewById(R.id.tv_menu);
		comment_cover = (LinearLayout)findViewById(R.id.comment_cover);
		tv_menu.setOnClickListener(this);
		// One dialog is shared by comment submits and praise requests; each response handler hides
		// it when its reply arrives.
		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		
		if((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0){
			  
		  }
		
		if((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0){
			  
		  }
		
		final TextView tv_title = (TextView)findViewById(R.id.tv_title);
		final TextView tv_complete = (TextView) findViewById(R.id.tv_complete);
		et_comment = (EditText)findViewById(R.id.et_comment);
		mej = (MEmojiView)findViewById(R.id.com_moj);
		final ImageView com_face = (ImageView)findViewById(R.id.com_face);
		// Binds the emoji panel to the input box, with the face icon toggling the panel.
		mej.setEditText(et_comment, com_face);
		
		tv_complete.setOnClickListener(this);
		et_comment.setOnKeyListener(onKey);
		// The send button looks enabled whenever the input holds any text, whitespace included;
		// the trimmed-empty check happens only at submit.
		et_comment.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() > 0){
					tv_complete.setBackgroundResource(R.drawable.shape_item_complete_y);
					tv_complete.setTextColor(Color.WHITE);
				}else{
					tv_complete.setTextColor(Color.parseColor("#bfbfbf"));
					tv_complete.setBackgroundResource(R.drawable.shape_item_complete);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		tv_title.setText("话题详情");
		
		ptr_lv = (PullToRefreshListView)findViewById(R.id.ptr_lv);
		
		// Without extras, postId stays 0 and no request is sent, so the loading bar stays visible.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			postId = bundle.getInt("postId");
			lposition = bundle.getInt("position");
			frag = bundle.getInt("frag");
			// Requests comment page 1 with 10 per page; the response is handled as code 0.
			HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/listComData.do",new String[]{"pageNum","numPerPage","postId"},new String[]{"1","10",""+ postId},0,handler,10);
			// Logged-in users send their asign token, plus userId for post info, so the server can
			// report whether they have praised the post.
			if(BaseUtils.isLogin(mContext)){
				HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/postInfo.do",new String[]{"asign","postId","userId"},new String[]{BaseUtils.getAsignData(mContext),""+ postId,BaseUtils.getUserId(mContext)},3,handler,10);
				HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/statistic/spraiseList.do",new String[]{"bsId","bsType","asign"},new String[]{""+ postId,"POST",BaseUtils.getAsignData(mContext)},4,handler,10);
			}else{
				HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/postInfo.do",new String[]{"postId"},new String[]{""+ postId},3,handler,10);
				HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/statistic/spraiseList.do",new String[]{"bsId","bsType"},new String[]{""+ postId,"POST"},4,handler,10);
			}
		}
		
		// BOTH enables pull-down refresh and pull-up loading of the next page; the labels below
		// apply to the bottom loading layout only.
		ptr_lv.setMode(PullToRefreshBase.Mode.BOTH);
		ptr_lv.setMenu();
		ptr_lv.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        ptr_lv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        ptr_lv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        ptr_lv.setOnMenuItemClickListener(this);
		
		// The adapter is created now but attached only when post info arrives, so the header view
		// is added before it.
		plAdapter = new PingLunAdapter(mContext, datasList, null);
		
		et_comment.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus drops the draft and any reply target, so the next comment is top
				// level unless a comment is tapped again.
				if(!hasFocus)
				{
					et_comment.setHint("");
					et_comment.setText("");
					parentCommentId = "";
					comment_cover.setVisibility(View.VISIBLE);
				}
				else{
					comment_cover.setVisibility(View.INVISIBLE);
					KPSwitchConflictUtil.showKeyboard(mej.chat_face_container, et_comment);
				}
			}
		});
		
		// Any change of scroll state hides the keyboard.
		ptr_lv.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mej.hideKeyboard();
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		
		ptr_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 are header rows, so position 2 maps to datasList index 0;
				// tapping a header row clears the reply target instead.
				if(position > 1)
				{
					if(datasList.size() > 0)
					{
						final CommentList.DataEntity.RecordListEntity rle = datasList.get(position - 2);
						// Tapping your own comment does nothing. For others, the hint becomes
						// "@nickname", with a placeholder when the nickname is null or empty, and
						// the reply ids are stored.
						if(!("" + rle.getUserId()).equals(BaseUtils.getUserId(mContext))){
							et_comment.setText("");
							String nikename = rle.getNickName() == null || rle.getNickName().equals("") ? ActionConstant.NO_NICKNAME : rle.getNickName();
							et_comment.setHint("@" + nikename);
							parentCommentId = "" + rle.getId();
							replyUserId = "" + rle.getUserId();
							et_comment.requestFocus();
							KPSwitchConflictUtil.showKeyboard(mej.chat_face_container, et_comment);
						}
					}
				}else{
					et_comment.setHint("");
					et_comment.setText("");
					parentCommentId = "";
				}
			}
		});
		
		// Tapping the cover hides it and focuses the input; the focus listener then opens the
		// keyboard.
		comment_cover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				comment_cover.setVisibility(View.INVISIBLE);
				et_comment.requestFocus();
			}
		});
		
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			Collection collection;
			String code;
			switch (msg.what) {
			// Code 5 redraws the avatar strip from the current spplist.
			case 5:
				getpraiseListView();
				break;
			case 4:
			{
				Gson gson = new Gson();
				JuFenPraiseList jfpl = gson.fromJson(result, JuFenPraiseList.class);
				code = jfpl.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					spplist = jfpl.getData().getRecordList();
					
					// The praise list can arrive before the post info. The first time that
					// happens, only the data is stored, because praise_ll is still null;
					// getHeaderView draws it later. The break leaves the switch.
					if(isstart && praise_ll == null){
						isstart = false;
						break;
					}
					getpraiseListView();
				}else{
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
			}
				break;
			case 3:
				// Post info: builds the header once from postInfo, then attaches the adapter so
				// the header sits above the comments, and hides the loading bar.
				StarPostDataBean.DataEntity.StarPostInfo spi = gson.fromJson(result, StarPostDataBean.DataEntity.StarPostInfo.class);
				code = spi.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					postInfo = spi.getData();
					ptr_lv.getRefreshableView().addHeaderView(getHeaderView());
					ptr_lv.setAdapter(plAdapter);
					mpb.setVisibility(View.GONE);
				}
				break;
			// Delete result: removes the row at dIndex stored by onMenuItemClick and lowers the
			// count, so "(7)" becomes "(6)".
			case 2:
				collection = gson.fromJson(result, Collection.class);
				code = collection.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					if(frag == 2){
						Intent intent = new Intent(cAction);
						intent.putExtra("count", -1);
						intent.putExtra("position", lposition);
						sendBroadcast(intent);
					}
					datasList.remove(dIndex);
					plAdapter.notifyDataSetChanged();
					totalCount--;
					com_ccount.setText("(" + totalCount + ")");
					BaseUtils.showToast(mContext, "删除成功");
				}else{
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				break;
			// Add result: on success it reloads page 1 from scratch. datasList is cleared first
			// because isRefresh may still be false, which would make the response append.
			// isComment makes the back button return the new count.
			case 1:
				collection = gson.fromJson(result, Collection.class);
				code = collection.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					mej.hideKeyboard();
					if(frag == 2){
						Intent intent = new Intent(cAction);
						intent.putExtra("count", 1);
						intent.putExtra("position", lposition);
						sendBroadcast(intent);
					}
					isComment = true;
					datasList.clear();
					HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/listComData.do",new String[]{"pageNum","numPerPage","postId"},new String[]{"1","10",""+ postId},0,handler,10);
					BaseUtils.showToast(CommentsActivity.this, "评论成功");
				}else if(BaseUtils.isSuccess(code).equals(ActionConstant.UnKnown)){
					BaseUtils.showAlert(mContext,collection.getReturnMsg(), "我知道了", null);
				}else{
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				
				if(progressDialog!=null&&progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				break;
			// Comment page: only return code "0000" is accepted, and the list is redrawn with the
			// server's sysdate.
			case 0:
				CommentList commentListinfos = gson.fromJson(result,CommentList.class);
				code = commentListinfos.getReturnCode();
				if(code.equals("0000")){
					CommentList.DataEntity data = commentListinfos.getData();
					String sysDate = commentListinfos.getSysdate();
					if(data != null){
						List<CommentList.DataEntity.RecordListEntity> recordListinfos = data.getRecordList();
						totalCount = data.getTotalCount();
						if(isRefresh){
							datasList.clear();
						}
							datasList.addAll(recordListinfos);
							plAdapter.updateListView(datasList,sysDate);
							mpb.setVisibility(View.GONE);
							ptr_lv.onRefreshComplete();
							final int currentPage = data.getCurrentPage();
							final int totalPage = data.getPageCount();
							final int numPerPage = data.getNumPerPage();//每页条目数
							
							// Scrolls to the first row of the page just loaded: page 3 with 10 per
							// page selects row 20.
							ptr_lv.getRefreshableView().setSelection((currentPage - 1) * numPerPage);// 当刷新时定位到哪个位置
							
							// The listener is replaced after every page response, so it always
							// holds that response's currentPage and totalPage. current starts at
							// the page just loaded, and pull-up asks for current + 1.
							ptr_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
								
								int current = currentPage;//当前页
								
								@Override
								public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
									// On the last page no request is sent; the refresh indicator
									// is closed after 1000 ms and a toast says the end was
									// reached.
									if(currentPage >= totalPage)
									{
										handler.postDelayed(new Runnable() {
											
											@Override
											public void run() {
												ptr_lv.onRefreshComplete();
											}
										}, 1000);
										BaseUtils.showToast(CommentsActivity.this, "已到达最后一页~");
									}else{
										isRefresh = false;
										current++;
										HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/listComData.do",new String[]{"pageNum","numPerPage","postId"},new String[]{""+current,"10",""+ postId},0,handler,10);
									}
									
								}
								
								@Override
								public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
									// Pull-down reloads page 1 with isRefresh set, so the response
									// replaces the list.
									isRefresh = true;
									HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/listComData.do",new String[]{"pageNum","numPerPage","postId"},new String[]{"1","10",""+ postId},0,handler,10);
								}
							});
					}
					
				}else{
					Toast.makeText(CommentsActivity.this, "获取评论列表失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
			
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
	};
	
	/**
	 * Set after a successful comment; the back button then returns commentCount as the activity
	 * result once and resets it.
	 */
	private boolean isComment = false;
	
	View.OnKeyListener onKey = new View.OnKeyListener() {
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter key-down submits the trimmed text, or shows a toast when it is empty. Both
			// paths close the panel and keyboard, and returning true consumes Enter so no newline
			// is typed.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				
				content = et_comment.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					BaseUtils.showToast(CommentsActivity.this, "亲! 评论不能空哦");
				} else {
					submitContent();
				}
				KPSwitchConflictUtil.hidePanelAndKeyboard(mej.chat_face_container);
				return true;
			}
			return false;
		}
	};

	
	/**
	 * Post details from code 3; null until then, so the header, share and report handlers read it
	 * only after it arrives.
	 */
	private StarPostDataBean.DataEntity.RecordListEntity postInfo;
	
	/**
	 * The grid shows the low-res image list; tapping an image opens the pager on the HD list at
	 * the tapped index.
	 */
	private NineGridImageViewAdapter<String> nAdapter = new NineGridImageViewAdapter<String>() {
		protected void onDisplayImage(Context context, ImageView imageView, String s) {
			ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(s), imageView, BaseUtils.getImageLoaderOptions(R.drawable.moren));
		};
		protected ImageView generateImageView(Context context) {
			return super.generateImageView(context);
		};
		
		protected void onItemImageClick(Context context, int index, List<String> list, List<String> listHD) {
			super.onItemImageClick(context, index, list, listHD);
			imageBrower(index, new ArrayList<String>(listHD));
		}
		
	};
	
	/**
	 * Builds the header from postInfo, so it must run only after postInfo is set. It also assigns
	 * com_ccount and praise_ll, which later handler cases use.
	 */
	private View getHeaderView()
	{
		View vg = LayoutInflater.from(mContext).inflate(R.layout.view_kstar_comments, null);
		
		final RoundImageView ksc_star_avatar = (RoundImageView) vg.findViewById(R.id.ksc_avatar);
		final TextView ksc_name = (TextView) vg.findViewById(R.id.ksc_star_name);//昵称
		com_ccount = (TextView) vg.findViewById(R.id.com_ccount);//评论数
		NineGridImageView ksc_image = (NineGridImageView) vg.findViewById(R.id.ksc_item_img);//K米秀图
		FrameLayout image_container = (FrameLayout)vg.findViewById(R.id.image_container);
		final ImageView ksc_praise_img = (ImageView) vg.findViewById(R.id.ksc_like_iv);//点赞图片
		final TextView ksc_praise_count = (TextView) vg.findViewById(R.id.ksc_like_count);//点赞数
		final TextView ksc_star_time = (TextView) vg.findViewById(R.id.ksc_star_time);//动态时间
		final LinearLayout ksc_praise_ll = (LinearLayout) vg.findViewById(R.id.ksc_like);//点赞
		RelativeLayout ksc_share = (RelativeLayout) vg.findViewById(R.id.ksc_share);
		// Shares the post's fields; "content" is put twice, so the later post text replaces the
		// share content.
		ksc_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("postId", postInfo.getId());
				bundle.putString("content", postInfo.getShareContent());
				bundle.putString("imgurl", postInfo.getShareImgUrl());
				bundle.putString("title", postInfo.getShareTitle());
				bundle.putString("pageurl", postInfo.getSharePageUrl());
				bundle.putString("type", "POST");
				bundle.putString("name", postInfo.getUserName());
				bundle.putString("starName", postInfo.getUserName());
				bundle.putString("creationTime", postInfo.getCreationTime());
				bundle.putString("coverUrl", BaseUtils.judgeImgUrl(imgUrl));
				bundle.putString("content", postInfo.getContent());
				bundle.putString("from",postInfo.getTrendfrom());
				StartActivityUtil.startActivity(mContext, SharedStarDynamic.class, bundle);
			}
		});
		
		final JCVideoPlayerStandard jcplayer = (JCVideoPlayerStandard)vg.findViewById(R.id.ksc_videoplayer);
		
		praise_ll = (LinearLayout)vg.findViewById(R.id.ksc_praise_container);//头像列表
		final TextView ksc_content = (TextView) vg.findViewById(R.id.ksc_content_tv);//动态内容
		
		// Picks the media: a video URL that is not null, empty or "null" wins; otherwise the image
		// list; otherwise the whole image area is hidden.
		if(postInfo.getVideoUrl() != null && !postInfo.getVideoUrl().equals("") && !postInfo.getVideoUrl().equals("null")){
			jcplayer.setVisibility(View.VISIBLE);
			
			@SuppressLint("HandlerLeak")
			final Handler hdl = new Handler(){
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1:
						Bitmap bmap = (Bitmap)msg.obj;
						jcplayer.thumbImageView.setImageBitmap(bmap);
						break;

					default:
						break;
					}
				}
			};
			
			jcplayer.setUp(BaseUtils.judgeImgUrl(postInfo.getVideoUrl()), "", false);
			
			// Extracts a 400x400 video thumbnail on a background thread and posts it to hdl as
			// what 1, so the view is set on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = KAttentionTopicAdapter.createVideoThumbnail(BaseUtils.judgeImgUrl(postInfo.getVideoUrl()), 400,400);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = bitmap;
					hdl.sendMessage(msg);
				}
			}).start();
			
			ksc_image.setVisibility(View.GONE);
		}
		else if(postInfo.getImgUrl() != null && !postInfo.getImgUrl().equals("null") && !postInfo.getImgUrl().equals("")){
			// Thumbnail fields are comma-separated lists. getImgArr returns null for an empty
			// string, so imgUrl falls back to the raw string.
			List<String> imgArr = getImgArr(postInfo.getVague_thumbnail() == null ? "" : postInfo.getVague_thumbnail());
			List<String> imgArrHD = getImgArr(postInfo.getDefinition_thumbnail() == null ? "" : postInfo.getDefinition_thumbnail());
			if(imgArrHD != null && imgArrHD.size() > 0)
				imgUrl = imgArrHD.get(0);
			else
				imgUrl = postInfo.getDefinition_thumbnail() == null ? "" : postInfo.getDefinition_thumbnail();
			
			// The width for a single image comes from the saved config value "dwidth".
			ksc_image.setSingleImgSize(SPUtil.getInt("config", mContext, "dwidth"));
			ksc_image.setAdapter(nAdapter);
			ksc_image.setImagesData(imgArr,imgArrHD);
		}else{
			image_container.setVisibility(View.GONE);
		}
		
		ksc_star_time.setText(ExistAttentionAdapter.getTime(postInfo.getCreationTime()));
		
		ksc_star_avatar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				int starId = postInfo.getStarId();
				Bundle bundle = new Bundle();
				bundle.putString("starId", "" + starId);
				StartActivityUtil.startActivity(mContext, KStarDetailActivity.class, bundle);
			}
			
		});
		ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(postInfo.getHeadUrl()), ksc_star_avatar);
		ksc_name.setText(postInfo.getUserName());
		ksc_content.setText(postInfo.getContent());
		
		// Draws the avatars if the praise list arrived before the header.
		getpraiseListView();
		// The praise count comes from stat, or shows 0 when stat is absent.
		final StarPostDataBean.DataEntity.RecordListEntity.StatEntity stat = postInfo.getStat();
		if(stat != null){
			
			ksc_praise_count.setText(stat.getPraiseTotal() + "");
		}else{
			
			ksc_praise_count.setText("0");
		}
		
		// A null or "N" flag shows the unpraised icon and colour, and "Y" shows the praised ones;
		// any other value leaves the layout defaults.
		String spraise = postInfo.getIsspraise();
		if(spraise == null || spraise.equals("N")){
			ksc_praise_img.setImageResource(R.drawable.icon_like_new_star_item);
			ExistAttentionAdapter.setPraiseColor(mContext,0,ksc_praise_count);
		}else if(spraise != null && spraise.equals("Y")){
			ksc_praise_img.setImageResource(R.drawable.icon_like_new_star_item_y);
			ExistAttentionAdapter.setPraiseColor(mContext,1,ksc_praise_count);
		}
		
		com_ccount.setText("(" + totalCount + ")");
		
		// Logged-out users are sent to login. Otherwise one request toggles the praise on the
		// server, and its reply goes to the local mHandler as code 0.
		ksc_praise_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(BaseUtils.isLogin(mContext)){
					BaseUtils.getUserId(mContext);
					@SuppressLint("HandlerLeak")
					final Handler mHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							String result = (String) msg.obj;
							Gson gson;
							String code;
							Collection collection;
							switch (msg.what) {
							case 0:
								
								gson = new Gson();
								collection = gson.fromJson(result, Collection.class);
								code = collection.getReturnCode();
								// On success, the praise list is fetched again (code 4 to the main
								// handler) and the local state is flipped: an unpraised count of 5
								// becomes 6, a praised 5 becomes 4, and the count never goes below
								// 0.
								if(BaseUtils.isSuccess(code).equals("成功")){
									HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/statistic/spraiseList.do",new String[]{"bsId","bsType","asign"},new String[]{""+ postId,"POST",BaseUtils.getAsignData(mContext)},4,handler,10);
									if(postInfo.getIsspraise() == null || postInfo.getIsspraise().equals("N")){
										
										postInfo.setIsspraise("Y");
										if(stat != null) stat.setPraiseTotal(stat.getPraiseTotal() + 1);
										ksc_praise_img.setImageResource(R.drawable.icon_like_new_star_item_y);
										ExistAttentionAdapter.setPraiseColor(mContext,1,ksc_praise_count);
									}else if(postInfo.getIsspraise() != null && postInfo.getIsspraise().equals("Y")){
										
										postInfo.setIsspraise("N");
										if(stat != null) stat.setPraiseTotal(stat.getPraiseTotal() <= 0 ? 0 : stat.getPraiseTotal() - 1);
										ksc_praise_img.setImageResource(R.drawable.icon_like_new_star_item);
										ExistAttentionAdapter.setPraiseColor(mContext,0,ksc_praise_count);
									}
									
									// Without stat, the shown count is 1 or 0, taken from the new
									// flag.
									int total = stat != null ? stat.getPraiseTotal() : ("Y".equals(postInfo.getIsspraise()) ? 1 : 0);
									ksc_praise_count.setText(total + "");
									
									// Sends the new total and status back to the launching list.
									if(frag == 2){
										Intent intent = new Intent(pAction);
										intent.putExtra("count", total);
										intent.putExtra("position", lposition);
										intent.putExtra("statu", postInfo.getIsspraise());
										intent.putExtra("postId", postInfo.getId()+"");
										sendBroadcast(intent);
									}
								}else{
									BaseUtils.testToast(mContext, BaseUtils.isSuccess(code));
								}
								break;
							default:
								break;
							}
							if(progressDialog!=null&&progressDialog.isShowing()){
								progressDialog.dismiss();
							}
						}
					};
					
					progressDialog.show();
					
					HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/statistic/spraise.do",new String[]{"bsId","bsType","asign"},new String[]{""+ postInfo.getId(),"POST",BaseUtils.getAsignData(mContext)},0,mHandler,10);
				}else{
					StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				}
			}
		});
		return vg;
	}
	
	/**
	 * Opens ImagePagerActivity with the URL list and the index to start from.
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Returns the new comment count only if a comment was posted during this visit.
			if(isComment){
				Intent intent = new Intent();
				intent.putExtra("commentCount", totalCount);
				setResult(RESULT_OK, intent);
				isComment = false;
			}
			finish();
			break;
		case R.id.tv_menu:
			// Shows an action sheet whose second text is the report option, with blue text and
			// cancel colours.
			ActionSheetDialog asd = new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
			asd.txt_0.setText("");
			asd.txt_1.setText("举报");
			asd.txt_1.setTextColor(Color.parseColor("#0084ff"));
			asd.txt_cancel.setTextColor(Color.parseColor("#0084ff"));
			asd.show(new actionListner());
			break;
		case R.id.tv_complete:
			// Sending requires login; a logged-out user is sent to login and the draft stays in
			// the box.
			this.content = et_comment.getText().toString().trim();
			if (!BaseUtils.isLogin(mContext)) {
				StartActivityUtil.startActivity(mContext,LoginActivity.class,null);
				return;
			}
				if (TextUtils.isEmpty(content)) {
					BaseUtils.showToast(CommentsActivity.this, "亲! 评论不能空哦");
				} else {
					submitContent();
				}
			
			break;
		default:
			break;
		}
	}
	
	//点赞头像列表
	private void getpraiseListView() {
		// Clears and rebuilds up to five avatars of 31dp with a 10px left margin; tapping the
		// strip opens the full praise list. It needs praise_ll, so it runs only once the header
		// exists. An empty list leaves the strip empty.
		praise_ll.removeAllViews();
		if(spplist != null && spplist.size() > 0){
			praise_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt("postId", postId);
					bundle.putString("type", BsType.POST.toString());
					StartActivityUtil.startActivity(mContext, PraiseListActivity.class, bundle);
				}
			});
			int mWidth = BaseUtils.dip2px(mContext, 31.0);
			for (int i = 0; i < 5 && i < spplist.size(); i++) 
			{
				JufenItemBean.DataEntity.RecordListEntity.SpraiseListEntity sle = spplist.get(i);
				final RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle, null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mWidth);
				params.setMargins(10, 0, 0, 0);
				imageView.setLayoutParams(params);
				// 显示图片
				ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(sle.getHeadUrl()), imageView,BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
				praise_ll.addView(imageView);
			}
		}
	}

	//发表评论
	private void submitContent() {
		// With a reply target, parentPcId and replyUserId are added; otherwise the comment is top
		// level. The result comes back as code 1.
		progressDialog.show();
		if(parentCommentId != null && !parentCommentId.equals(""))
		{
			HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/addPostComment.do", new String[]{"postId","content","asign","parentPcId","replyUserId"},
					new String[]{""+ postId,content,BaseUtils.getAsignData(mContext),parentCommentId,replyUserId},1,handler,10);
		}else{
			HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/addPostComment.do", new String[]{"postId","content","asign"},
					new String[]{""+ postId,content,BaseUtils.getAsignData(mContext)},1,handler,10);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops any playing video when the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private class actionListner implements ActionSheetDialog.OnSheetItemClickListener {

		@Override
		public void onClick(int which) {
			// Only item 2 is handled, opening the report screen with the post id, author name,
			// cover image and content.
			switch (which) {
			case 2:
				Bundle bd = new Bundle();
				bd.putString("postId", postId + "");
				bd.putString("starName", postInfo.getUserName());
				bd.putString("imgUrl", imgUrl);
				bd.putString("content", postInfo.getContent());
				StartActivityUtil.startActivity(mContext, ReportStarDynamic.class, bd);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// position is used directly as a datasList index, unlike item clicks, which subtract two
		// header rows. Only your own comments get the confirm dialog, which sends the delete
		// request with the comment id; the result arrives as code 2.
		if(datasList.size() > 0)
		{
			dIndex = position;
			final CommentList.DataEntity.RecordListEntity rle = datasList.get(dIndex);
			if(("" + rle.getUserId()).equals(BaseUtils.getUserId(mContext))){
				BaseUtils.showDialog(mContext, null, "是否删除该条评论", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HttpUtil.getDataFromNetwork(mContext, "http://api.app.example/tv-web-mobile/stardynamics/delComment.do",new String[]{"pcId","asign"}, new String[]{""+ rle.getId(),BaseUtils.getAsignData(mContext)},2,handler,10);
					}
				});
			}
		}
	}

	/**
	 * Splits a comma list, so "a.jpg,b.jpg" gives [a.jpg, b.jpg], and an empty string gives null.
	 * Arrays.asList returns a fixed-size list backed by the array. Callers must pass a non-null
	 * string.
	 */
	private List<String> getImgArr(String img){
		List<String> list = null;
		if(img.equals("")){
			return list;
		}else{
			String[] imgArr = img.split(",");
			list = Arrays.asList(imgArr);
		}
		return list;
	}

}
