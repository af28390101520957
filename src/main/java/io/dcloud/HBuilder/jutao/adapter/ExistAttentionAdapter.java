/*
 * Binds a list of followed stars' posts to list rows, each showing the star's avatar, name, date,
 * source icon and text, either a video player or a nine-image grid, like and comment counts, and
 * up to four liker avatars. getView fills a recycled ViewHolder and wires click listeners that
 * open star detail, liker list, comments, share and image-viewer screens, or pass the star id to
 * an AttentionCallBack. A like tap posts to spraise.do, flips the row's icon and count at once,
 * then fetches spraiseList.do. That reply goes through mHandler, which uses the shared index and
 * container fields to update the record in dataList and redraw the liker avatars.
 */
package io.dcloud.HBuilder.jutao.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.SharedStarDynamic;
import io.dcloud.HBuilder.jutao.activity.home.superstar.KStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.PraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.star.FollowStarBean;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.SPUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExistAttentionAdapter extends BaseAdapter {
	private Context mContext ;
	/**
	 * Kept by reference, so mHandler's remove/add on a liked record changes the caller's list too.
	 */
	private List<FollowStarBean.DataBean.RecordListBean> dataList;
	/**
	 * One dialog for all rows; back can cancel it but a touch outside cannot, and it is dismissed
	 * by either like handler once a reply ends the request.
	 */
	private ProgressDialog progressDialog;
	/**
	 * When true, every row shows the attention button; when false, the button is made invisible.
	 */
	private boolean hasAbtn ;

	public ExistAttentionAdapter(Context mContext,
                                 List<FollowStarBean.DataBean.RecordListBean> dataList, boolean hsAtt) {
		this.mContext = mContext;
		this.dataList = dataList;

		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		this.hasAbtn = hsAtt ;
	}
	
	/**
	 * Must be called before any attention button is tapped while hasAbtn is true, because the
	 * button listener calls icallBack without a null check.
	 */
	public void clickCallBack(AttentionCallBack iBack){
		this.icallBack = iBack ;
	}
	
	AttentionCallBack icallBack = null ;
	
	
	@Override
	public int getCount() {
		// A null list is treated as empty, giving zero rows instead of an exception.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Broadcast action sent after a like or unlike succeeds on the server, letting other screens
	 * react to the change.
	 */
	private static final String ACTION_CANCEL_ATTENTION = "cancel_attention" ;

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(mContext,
                    R.layout.item_new_star_attention, null);
			// The ViewHolder constructor stores itself as the view's tag, which is what the
			// recycled-view branch below reads back.
			viewHolder = new ViewHolder(convertView);
			viewHolder.riv_img = (RoundImageView) convertView.findViewById(R.id.riv_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_attention = (TextView) convertView.findViewById(R.id.tv_attention);
			viewHolder.iv_source = (ImageView) convertView.findViewById(R.id.iv_source);
			viewHolder.ns_like_iv = (ImageView) convertView.findViewById(R.id.ns_like_iv);
			viewHolder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
			viewHolder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
			viewHolder.ll_like = (LinearLayout) convertView.findViewById(R.id.ll_like);
			viewHolder.tv_like_count = (TextView) convertView.findViewById(R.id.tv_like_count);
			viewHolder.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
			viewHolder.tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
			viewHolder.rl_share = (RelativeLayout) convertView.findViewById(R.id.rl_share);
			viewHolder.ng = (NineGridImageView) convertView.findViewById(R.id.ngl_images);
			viewHolder.viewplayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.ns_jcp);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final FollowStarBean.DataBean.RecordListBean recordListBean = dataList.get(position);
		// Both media views start hidden because a recycled row may still show the other kind of
		// media from its previous post.
		viewHolder.ng.setVisibility(View.GONE);
		viewHolder.viewplayer.setVisibility(View.GONE);
		// A non-empty video URL selects the player; an empty one selects the image grid.
		if(!recordListBean.getVideoUrl().equals("")){
			viewHolder.viewplayer.setVisibility(View.VISIBLE);
			viewHolder.viewplayer.setUp(
					BaseUtils.judgeImgUrl(recordListBean.getVideoUrl()), "", false,BaseUtils.judgeImgUrl(recordListBean.getImgUrl()));
			// The share button's tag carries the cover image URL that the share listener later
			// reads as coverUrl.
			viewHolder.rl_share.setTag(recordListBean.getImgUrl());

		}else {
			//设置图片的宽高
			viewHolder.ng.setSingleImgSize(SPUtil.getInt("config",mContext,"dwidth"));
			viewHolder.ng.setAdapter(nAdapter);
			// getImgArr returns null for an empty string, so a post without thumbnails gives the
			// grid null lists; the blurred list is shown and the high-definition list is what a
			// tap opens.
			List<String> imgArr = getImgArr(recordListBean.getVague_thumbnail() == null ? "" : recordListBean.getVague_thumbnail());
			final List<String> imgArrHD = getImgArr(recordListBean.getDefinition_thumbnail() == null ? "" : recordListBean.getDefinition_thumbnail());
			// The first thumbnail becomes the share cover, or an empty string when there are none.
			viewHolder.rl_share.setTag(imgArr !=null && imgArr.size() >0 ? imgArr.get(0) : "" );
			viewHolder.ng.setImagesData(imgArr, imgArrHD);
		}

		// With no head URL the avatar is not reloaded, so a recycled row keeps its earlier image.
		if(recordListBean.getHeadUrl() != null){
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(recordListBean.getHeadUrl()))
					.placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header)
					.config(Bitmap.Config.RGB_565)
					.into(viewHolder.riv_img);
		}

		String trendfrom = recordListBean.getTrendfrom();
		// Only a non-empty source gets an icon; INVISIBLE keeps the layout space so the row does
		// not shift.
		if(trendfrom != null && !trendfrom.equals("")){
			int resourceFrom = getResourceFrom(trendfrom);
			viewHolder.iv_source.setVisibility(View.VISIBLE);
			viewHolder.iv_source.setImageResource(resourceFrom);
		}else{
			viewHolder.iv_source.setVisibility(View.INVISIBLE);
		}
		viewHolder.riv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int starId = recordListBean.getStarId();
				Bundle bundle = new Bundle();
				bundle.putString("starId", starId + "");
				StartActivityUtil.startActivity(mContext, KStarDetailActivity.class,
                        bundle);
			}
		});
		if(recordListBean.getUserName() != null){
			viewHolder.tv_name.setText(recordListBean.getUserName());
		}
		if(recordListBean.getCreationTime() != null){
			viewHolder.tv_time.setText(getTime(recordListBean.getCreationTime()));
		}
		if(hasAbtn){
			viewHolder.tv_attention.setVisibility(View.VISIBLE);
			viewHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the star id, not the post id, to the registered callback.
					icallBack.onClickButton(recordListBean.getStarId());
				}
			});
		}else{
			viewHolder.tv_attention.setVisibility(View.INVISIBLE);
		}
		if(recordListBean.getContent() != null){
			viewHolder.tv_intro.setText(recordListBean.getContent());
		}

		if(recordListBean.getStat() != null){
			viewHolder.tv_like_count.setText(BaseUtils.formatCount(recordListBean.getStat().getPraiseTotal()));
			viewHolder.tv_comment_count.setText(BaseUtils.formatCount(recordListBean.getStat().getCommentTotal()));
		}
		final List<StarPostPraiseList> spraiseList = recordListBean.getSpraiseList();
		// Rebuilds the liker avatars from the list that came with the post; a null list just
		// clears the container.
		getHeaders(spraiseList, viewHolder.ll_container);
		viewHolder.ll_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("postId", recordListBean.getId()); // 帖子Id
				bundle.putString("type", BsType.POST.toString()); // 业务类型

				StartActivityUtil.startActivity(mContext, PraiseListActivity.class, bundle);
			}
		});

		String spraise = recordListBean.getIsspraise();
		// "N" or null shows the unliked state and "Y" the liked state; any other value leaves the
		// icon and count color as they were.
		if(spraise != null && !spraise.equals("N")){
			if (spraise != null && spraise.equals("Y")){
				viewHolder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item_y);
				setPraiseColor(mContext, 1,viewHolder.tv_like_count);
			}

		}else{
			viewHolder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item);
			setPraiseColor(mContext, 0, viewHolder.tv_like_count);
		}
	//点赞
		final ViewHolder holder = viewHolder ;
		viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing user id opens the login screen; the progress dialog is shown only for
				// a signed-in user.
				String userId = BaseUtils.getUserId(mContext);
				if(userId == null){
					StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
				}else{
					progressDialog.show();
				}
				// mHandler reads this field, not the row, when the liker list comes back. Each
				// liker-list reply sets it again to its own row just before mHandler runs.
				index = position;

				// Handles the spraise.do toggle reply, which is a Collection whose return code
				// decides success.
				Handler handler = new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = (String) msg.obj;
						switch (msg.what) {
							case 0://点赞(更新item)
								Gson gson = new Gson();
								Collection collection = gson.fromJson(result, Collection.class);
								String code = collection.getReturnCode();
								// BaseUtils.isSuccess maps the return code to a message, and the
								// success text is the literal compared here.
								if(BaseUtils.isSuccess(code).equals("成功")){
									Intent intent = new Intent(ACTION_CANCEL_ATTENTION);
									mContext.sendBroadcast(intent);

									// Points the shared container at this row so the later
									// liker-list reply redraws avatars in the right row.
									container = holder.ll_container;
									// The record is not updated yet, so "N" here means this tap
									// added a like and "Y" means it removed one.
									String ste = recordListBean.getIsspraise();
									if (ste != null && ste.equals("N")) {
										holder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item_y);
										if (recordListBean.getStat() != null)
										holder.tv_like_count.setText(BaseUtils.formatCount(recordListBean.getStat().getPraiseTotal() + 1));
                                        setPraiseColor(mContext, 1,holder.tv_like_count);
									} else if ("Y".equals(ste)) {
										holder.ns_like_iv.setImageResource(R.drawable.icon_like_new_star_item);
										if (recordListBean.getStat() != null)
										holder.tv_like_count.setText(BaseUtils.formatCount(recordListBean.getStat().getPraiseTotal() - 1));
										setPraiseColor(mContext, 0,holder.tv_like_count);
									}

									// Fetches the post's current liker list; its handler restores
									// this row's index and container, then hands the message to
									// mHandler.
									HttpUtil.getDataFromNetwork(mContext,
												"https://api.service.example/tv-web-mobile/statistic/spraiseList.do",
												new String[] { "bsType", "bsId" },
												new String[] { BsType.POST.toString(),recordListBean.getId() +"" },
												0, new Handler() {
													@Override
													public void handleMessage(Message msg) {
														index = position;
														container = holder.ll_container;
														mHandler.handleMessage(msg);
													}
												}, 10);
								}else{
									// On failure the message from isSuccess is shown and the
									// dialog closed; the row's icon and count stay unchanged.
									BaseUtils.testToast(mContext, BaseUtils.isSuccess(code));
									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
								}

								break;
						}
					}
				};
				// The toggle request goes out only when isLogin is true; otherwise the tap ends
				// after the login check above.
				if(BaseUtils.isLogin(mContext)){
					HttpUtil.getDataFromNetwork(mContext,
							"https://api.service.example/tv-web-mobile/statistic/spraise.do",
							new String[] { "bsId", "bsType", "asign" },
							new String[] { recordListBean.getId() + "", "POST", BaseUtils.getAsignData(mContext) },
							0, handler, 10);
				}

			}
		});

		viewHolder.ll_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到评论页面
				int postId = recordListBean.getId();
				// The comments screen receives the post id, this row's position and the fixed frag
				// value 2.
				Bundle bundle = new Bundle();
				bundle.putInt("postId", postId);
				bundle.putInt("position", position);
				bundle.putInt("frag", 2);
				StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
			}
		});
		viewHolder.rl_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("postId", recordListBean.getId());
				// Bundle keeps only the last value per key, so the "content" put further down
				// replaces this share content with the post text.
				bundle.putString("content", recordListBean.getShareContent());
				bundle.putString("imgurl", recordListBean.getShareImgUrl());
				bundle.putString("title", recordListBean.getShareTitle());
				bundle.putString("pageurl", recordListBean.getSharePageUrl());
				bundle.putString("type", "POST");
				bundle.putString("pageurl", recordListBean.getSharePageUrl());
				bundle.putString("name", recordListBean.getUserName());
				bundle.putString("headUrl", BaseUtils.judgeImgUrl(recordListBean.getHeadUrl()));
				// The tag was set during binding to the video cover or first thumbnail; a null tag
				// becomes an empty string.
				Object tag = holder.rl_share.getTag();
				String coverUrl = tag == null ? "" : tag.toString();

				bundle.putString("starName", recordListBean.getUserName()); 	//星星的名字
				bundle.putString("creationTime", recordListBean.getCreationTime());  //创建时间
				bundle.putString("coverUrl", coverUrl);             //封面图片
				bundle.putString("content", recordListBean.getContent());    //星表白内容
				bundle.putString("from", recordListBean.getTrendfrom());           //分享信息的平台

				StartActivityUtil.startActivity(mContext, SharedStarDynamic.class, bundle);

			}
		});

		return convertView;
	}

	/**
	 * Takes the first 10 characters and splits them on hyphens; input under 10 characters throws
	 * StringIndexOutOfBoundsException, and fewer than three hyphen-separated parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getTime(String time) {
		String[] arr = time.substring(0, 10).split("-");
		return arr[0] + "-" + arr[1] + "-" + arr[2];
	}
	/**
	 * Row position shared between the like listeners and mHandler; it is written just before
	 * mHandler is called.
	 */
	private int index = 0 ;
	
	/**
	 * Processes the spraiseList.do reply, parsed as Praise, and brings the tapped record in line
	 * with the server.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 点赞
				Gson gson = new Gson();
				Praise praise = gson.fromJson((String) msg.obj, Praise.class);
				String code = praise.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					// Uses the shared index, which the liker-list reply has set to its own row.
					FollowStarBean.DataBean.RecordListBean starPostDataList = dataList.get(index);
					String isspraise = starPostDataList.getIsspraise();
					// Flips the stored like state to match the toggle that already succeeded;
					// values other than "N" and "Y" are kept.
					if("N".equals(isspraise)){
						isspraise = "Y" ;
					}else if("Y".equals(isspraise)){
						isspraise = "N" ;
					}

					PraiseData praiseData = praise.getData();
					List<StarPostPraiseList> recordList = praiseData.getRecordList();
					// Draws avatars into the container set by the reply handler, which belongs to
					// the same row as index.
					getHeaders(recordList, container);

					// The server's total replaces the optimistic plus-or-minus one count; with a
					// null stat object, no total is stored.
					int totalCount = praiseData.getTotalCount();
					FollowStarBean.DataBean.RecordListBean.StatBean storeStat = starPostDataList.getStat();
					if (storeStat != null) {
						storeStat.setPraiseTotal(totalCount);
					}
					starPostDataList.setStat(storeStat);
					starPostDataList.setIsspraise(isspraise);
					starPostDataList.setSpraiseList(recordList);

					// Removes and reinserts the same object at the same index, so list size and
					// order stay the same.
					dataList.remove(index) ;
					dataList.add(index, starPostDataList);

				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				// Runs on both success and failure, so the dialog shown at the tap is always
				// closed once this reply arrives.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			}
		}

	};

	/**
	 * Liker-avatar container of the row whose like reply is being handled; written together with
	 * index.
	 */
	private LinearLayout container;

	/**
	 * Caches a row's child views so binding a recycled row skips findViewById.
	 */
	private class ViewHolder {
		public RoundImageView riv_img;
		public TextView tv_name;
		public TextView tv_time;
		public TextView tv_attention;
		public ImageView iv_source;
		public ImageView ns_like_iv;
		public TextView tv_intro;
		public LinearLayout ll_container;
		public LinearLayout ll_like;
		public LinearLayout ll_comment;
		public RelativeLayout rl_share ;
		public TextView tv_like_count ;
		public TextView tv_comment_count ;
		public NineGridImageView ng ;
		public JCVideoPlayerStandard viewplayer ;
		
		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}

	 public interface AttentionCallBack { 
			public void onClickButton(int id) ;
		}
	 /**
	  * Splits a comma-separated string into a fixed-size list, for example "a.jpg,b.jpg" into two
	  * entries; an empty string gives null instead of a list.
	  */
	 private List<String> getImgArr(String img) {
			List<String> imgArr;
			if (img.equals("")) {
				imgArr = null;
			} else {
				imgArr = Arrays.asList(img.split(","));
			}
			return imgArr;

		}
	 	/**
	 	 * One adapter shared by every row's grid; it loads thumbnails center-cropped to 300 by 300
	 	 * pixels with a default placeholder and error image.
	 	 */
	 	private NineGridImageViewAdapter<String> nAdapter = new NineGridImageViewAdapter<String>() {
		@Override
		protected void onDisplayImage(Context context, ImageView imageView, String s) {
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(s)).placeholder(R.drawable.moren).error(R.drawable.moren)
					.resize(300, 300).centerCrop().into(imageView);
		}

		@Override
		protected ImageView generateImageView(Context context) {
			return super.generateImageView(context);
		}

		@Override
		protected void onItemImageClick(Context context, int index, List<String> list, List<String> listHD) {
			super.onItemImageClick(context, index, list, listHD);
			// Opens the image viewer on the high-definition list, starting at the tapped index,
			// not on the blurred thumbnails.
			imageBrower(index, new ArrayList<>(listHD));
		}
	};

	/**
	 * Clears the container and adds at most four round avatars, each 31dp square with a 10-pixel
	 * right margin.
	 */
	private void getHeaders(List<StarPostPraiseList> spraiseList,
			LinearLayout v) {
		v.removeAllViews();
		if (spraiseList != null) {
			int mWidth = BaseUtils.dip2px(mContext, 31);
			int i = 0;
			// Stops at the smaller of four and the list size, so six likers give four avatars and
			// two likers give two.
			while (i < 4 && spraiseList.size() > i) {
				RoundImageView imageView = (RoundImageView) View.inflate(
						mContext, R.layout.item_jufen_top_circle, null);
				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
						mWidth, mWidth);
				params.gravity = Gravity.CENTER_VERTICAL;
				params.setMargins(0, 0, 10, 0);
				imageView.setLayoutParams(params);
				ImageLoader.getInstance().displayImage(
						BaseUtils.judgeImgUrl(spraiseList.get(i).getHeadUrl()),
						imageView,
						BaseUtils.getImageLoaderOptions(R.drawable.icon_item_header));
				v.addView(imageView);
				i++;
			}
		}
	}

	/**
	 * Starts the pager screen with the URL list and starting index as extras; it uses mContext
	 * directly, so a non-activity context needs whatever flags startActivity requires for it.
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);

	}
	/**
	 * 获取星星动态的图片来源
	 */
	public static int getResourceFrom(String fromStr) {
		// Matching ignores case, so "INS" and "ins" both select the Ins icon; any other source
		// returns -1.
		if(fromStr.equalsIgnoreCase("Ins")){
			return R.drawable.icon_line_ins;
		}else if(fromStr.equalsIgnoreCase("facebook")){
			return R.drawable.icon_line_facebook;
		}else if(fromStr.equalsIgnoreCase("weibo")){
			return R.drawable.icon_line_weibo;
		}else if(fromStr.equalsIgnoreCase("twitter")){
			return R.drawable.icon_line_twitter;
		}else {
			return -1;
		}
	}

	/**
	 * 点赞、转发、评论数字点击后的颜色变化
	 */
	public static void setPraiseColor(Context mc, int flag, TextView tv) {
		// Flag 0 sets the gray text color and 1 the red one; any other flag leaves the color
		// unchanged.
		int grayColor = 0;
		int redColor = 0;
		switch (flag) {
			case 0:
				grayColor = mc.getResources().getColor(R.color.text_gray);
				tv.setTextColor(grayColor);
				break;
			case 1:
				redColor = mc.getResources().getColor(R.color.red);
				tv.setTextColor(redColor);
				break;
			default:
				break;
		}

	}

}
