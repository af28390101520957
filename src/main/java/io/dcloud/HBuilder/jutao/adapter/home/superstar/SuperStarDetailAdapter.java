/*
 * Backs a list screen for one star's posts. Row 0 is a header and every later row shows
 * datas[position-1], either as an image or video post or as a text-only post. Each post row wires
 * share, comment, praise and praiser-avatar taps. A praise tap sends the praise request and, on
 * success, fetches the praiser list. mHandler then rebuilds that entry with the flipped praise
 * flag, the new total and the new avatars. The hosting activity calls back after a comment so the
 * entry is rebuilt with the new comment count. The shared field index tells mHandler which row to
 * rebuild.
 */
package io.dcloud.HBuilder.jutao.adapter.home.superstar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.home.superstar.CommentSuccessListener;
import io.dcloud.HBuilder.jutao.activity.home.superstar.SuperStarDetailActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.praise.Praise;
import io.dcloud.HBuilder.jutao.bean.praise.PraiseData;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostDataList;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostDataListStat;
import io.dcloud.HBuilder.jutao.bean.tiezi.star.StarPostPraiseList;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SuperStarDetailAdapter extends BaseAdapter implements CommentSuccessListener {
	private Context mContext;
	private List<StarPostDataList> datas;
	/**
	 * Pixel size of 10dp, used both as the width and height of each page dot and as the gap to its
	 * right.
	 */
	private int dotWidth;

	private Gson gson = new Gson();

	private CommentListener commentListener;

	private PostPraiseInterface postPraiseListener;

	/**
	 * These values must stay within 0 to getViewTypeCount()-1, because ListView uses them as
	 * indexes when recycling row views.
	 */
	private static final int TYPE_NOR = 0;		//图文
	private static final int TYPE_HEAD = 1; 	//头部
	private static final int TYPE_SPE = 2; 		//纯文字

	/**
	 * List row of the latest praise action, so entry index-1 in datas is the post. mHandler reads
	 * it to pick the entry to rebuild, so it must be set before the praiser-list reply is handled.
	 */
	private int index = 0;
	ICoallBack icallBack = null;
	/**
	 * Receives the post id when a row's strip of praiser avatars is tapped.
	 */
	public static interface ICoallBack{
		public void onClickButton(int postId);
	}
	
	/**
	 * 点击按钮的回调函数
	 * @param iBack
	 */
	public void clickCallBack(ICoallBack iBack){
		// Must be set before any avatar strip is tapped, because the click handler calls it
		// without a null check.
		icallBack = iBack;
	}

	/**
	 * The context must be a SuperStarDetailActivity, or the cast below throws ClassCastException.
	 * Registering here is what lets the activity report finished comments back to this adapter.
	 */
	public SuperStarDetailAdapter(Context context,List<StarPostDataList> datas) {
		super();
		this.mContext = context;
		this.datas = datas;

		((SuperStarDetailActivity)context).setOnCommentSuccessListener(this);
		// 指示圆点的尺寸：10dp
		dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, context.getResources().getDisplayMetrics());
	}

	public void setCommentListener(CommentListener listener){
		this.commentListener = listener;
	}

	public void setPostPraiseListener(PostPraiseInterface starAttentionListener){
		this.postPraiseListener = starAttentionListener;
	}
	@Override
	public int getCount() {
		// One header row plus one row per entry. For example, 3 entries give 4 rows, and null or
		// empty data gives the header alone.
		return datas == null ? 1 : (datas.size() == 0)? 1 : datas.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {

		// Rows after 0 map to datas[position-1]. TYPE_SPE is chosen only when both the image and
		// video URLs are null, empty or the literal "null". For example, image "null" with video
		// "a.mp4" gives TYPE_NOR.
		if (position == 0){
			return TYPE_HEAD;
		}else if ((datas.get(position - 1).getImgUrl() == null || datas.get(position - 1).getImgUrl().equals("")|| datas.get(position - 1).getImgUrl().equals("null"))&&
				(datas.get(position - 1).getVideoUrl() == null || datas.get(position - 1).getVideoUrl().equals("")|| datas.get(position - 1).getVideoUrl().equals("null"))){
			return TYPE_SPE;
		}
		return TYPE_NOR;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		int type = getItemViewType(position);
		// New views are inflated per type. The ViewHolder constructor stores itself as the view's
		// tag, which the recycling branch reads back. Header rows get a holder with no fields
		// filled.
		if (convertView == null) {
			switch (type){
			case TYPE_NOR:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item, parent,false);
				break;
			case TYPE_HEAD:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item_head, parent,false);
				break;
			case TYPE_SPE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item_spe, parent,false);
				break;
			}
			viewHolder = new ViewHolder(convertView);

			if (type != TYPE_HEAD) {
				if (type == TYPE_NOR) {
					// Only the image layout has the WebView, the play button and the clickable
					// frame, so these stay null for text-only rows.
					viewHolder.postImg = (WebView) convertView.findViewById(R.id.super_star_detail_item_img);
					viewHolder.player = (ImageView) convertView.findViewById(R.id.super_star_play);
					viewHolder.fl = (FrameLayout) convertView.findViewById(R.id.super_star_detail_rl);
				}

				viewHolder.sendImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_send);
				viewHolder.pointContainer = (LinearLayout) convertView.findViewById(R.id.super_star_point_container);

				viewHolder.posterHeader = (RoundImageView) convertView.findViewById(R.id.super_star_detail_item_post);
				viewHolder.posterName = (TextView) convertView.findViewById(R.id.super_star_detail_item_title);
				viewHolder.sendImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_send);

				viewHolder.resourceImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_resource_img);

				viewHolder.postContent = (TextView) convertView.findViewById(R.id.super_star_detail_item_content);

				viewHolder.headerContainer = (LinearLayout) convertView.findViewById(R.id.super_star_detail_item_star_container);
				viewHolder.praise = (ImageView) convertView.findViewById(R.id.super_star_detail_item_praise);
				viewHolder.praiseCount = (TextView) convertView.findViewById(R.id.super_star_detail_item_praise_count);
				viewHolder.commend = (ImageView) convertView.findViewById(R.id.super_star_detail_item_commend);
				viewHolder.commendCount = (TextView) convertView.findViewById(R.id.super_star_detail_item_commend_count);
			}

		} else {
			// ListView only hands back a view of the same view type, so the fields found at
			// inflation still match.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The header row needs no binding and is returned as inflated.
		if (type != TYPE_HEAD){
			final StarPostDataList starPostDataList = datas.get(position-1);
			if (type == TYPE_NOR) {
				viewHolder.postImg.loadUrl(null);
				String imageAllUrl = starPostDataList.getImageAllUrl();
				// The image field holds comma-separated URLs, and only the first is loaded. For
				// example, "a.jpg,b.jpg,c.jpg" loads a.jpg and shows three dots. A null string
				// would throw here.
				final String[] urls = splitImgUrl(imageAllUrl);
				String url = urls[0];
				WebSettings settings = viewHolder.postImg.getSettings();
				// A wide viewport together with overview mode zooms the page out so the whole
				// image fits the view width.
				settings.setUseWideViewPort(true);
				settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				settings.setDatabaseEnabled(true);
				settings.setDomStorageEnabled(true);  // 设置可以支持localStorage
				settings.setSupportZoom(true);
				settings.setBuiltInZoomControls(false);
				//自适应
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				settings.setLoadWithOverviewMode(true);
				viewHolder.postImg.setSaveEnabled(true);
				viewHolder.postImg.loadUrl(url);

				// The container is cleared first because a recycled row still holds its old dots.
				// Dots are capped at 5 and skipped for a single image, so 7 images give 5 dots and
				// 1 image gives none.
				viewHolder.pointContainer.removeAllViews();
				int size = urls.length >= 5 ? 5 : urls.length;
				if (size > 1){
					for (int i = 0;i<size;i++){
						View v = new View(mContext);
						v.setBackgroundResource(R.drawable.shape_auto_roll_circle);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth,dotWidth);
						params.rightMargin = dotWidth;
						v.setLayoutParams(params);
						viewHolder.pointContainer.addView(v);
					}
				}

				// Opens the pager on the first image with every URL passed through judgeImgUrl.
				viewHolder.fl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> strs = new ArrayList<String>();
						for(String url:urls){
							strs.add(BaseUtils.judgeImgUrl(url));
						}
						imageBrower(0, strs);
					}
				});
				// The play button appears only when a real video URL exists. It opens any app that
				// handles ACTION_VIEW for video/mp4.
				if(starPostDataList.getVideoUrl() != null && !starPostDataList.getVideoUrl().equals("") && !starPostDataList.getVideoUrl().equals("null")) {
					viewHolder.player.setVisibility(View.VISIBLE);
					viewHolder.player.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Uri uri = Uri.parse(starPostDataList.getVideoAllUrl());
							Log.v("URI:::::::::", uri.toString());
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(uri, "video/mp4");
							mContext.startActivity(intent);
						}
					});
				}else{
					// Hidden explicitly because a recycled row may have shown it for a previous
					// post.
					viewHolder.player.setClickable(false);
					viewHolder.player.setVisibility(View.GONE);
				}
			}
			// Sharing requires login. The bundle keys are what ShareActivity receives, with type
			// fixed to POST. Without login the user is sent to LoginActivity instead.
			viewHolder.sendImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(BaseUtils.isLogin(mContext)){
						Bundle bundle = new Bundle();

						bundle.putInt("postId", starPostDataList.getId());
						bundle.putString("content", starPostDataList.getShareContent());
						bundle.putString("imgurl", starPostDataList.getShareImgUrl());
						bundle.putString("title", starPostDataList.getShareTitle());
						bundle.putString("pageurl", starPostDataList.getSharePageUrl());
						bundle.putString("type", "POST");
						bundle.putString("name", starPostDataList.getNickName());
						StartActivityUtil.startActivity(mContext,ShareActivity.class, bundle);
					}else{
						StartActivityUtil.startActivity(mContext,LoginActivity.class, null);
					}
				}
			});
			// Poster avatar. The default header icon shows while loading and on failure.
			Picasso.with(mContext).load(starPostDataList.getHeadImgAllUrl())
					.placeholder(R.drawable.icon_item_header)
					.error(R.drawable.icon_item_header)
					.resizeDimen(R.dimen.person_header_img_width,R.dimen.person_header_img_width)
					.centerInside()
					.into(viewHolder.posterHeader);
			viewHolder.posterName.setText(starPostDataList.getNickName());
			viewHolder.postContent.setText(starPostDataList.getContent());

			List<StarPostPraiseList> spraiseList = starPostDataList.getSpraiseList();
			// Cleared on every bind so recycled rows don't keep old avatars. Up to 5 praiser
			// avatars are added, each with 10px margins left and right.
			viewHolder.headerContainer.removeAllViews();
			if(spraiseList != null){
				int size = spraiseList.size() >= 5 ? 5 : spraiseList.size();
				for (int i = 0;i<size;i++){
					RoundImageView imageView = (RoundImageView) View.inflate(mContext, R.layout.item_jufen_top_circle,null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(10,0,10,0);
					imageView.setLayoutParams(params);
					Picasso.with(mContext).load(spraiseList.get(i).getImageAllUrl())
							.placeholder(R.drawable.icon_item_header)
							.error(R.drawable.icon_item_header)
							.resizeDimen(R.dimen.fens_top_width,R.dimen.fens_top_width)
							.centerCrop()
							.into(imageView);

					viewHolder.headerContainer.addView(imageView);

				}
			}

			// Reports the post id through icallBack.
			viewHolder.headerContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					icallBack.onClickButton(starPostDataList.getId());
				}
			});

			// The source badge shows only for a non-empty source. INVISIBLE keeps its space, so
			// the row layout does not shift.
			String trendfrom = starPostDataList.getTrendfrom();
			if (trendfrom != null && !trendfrom.equals("")){
				viewHolder.resourceImg.setVisibility(View.VISIBLE);
				int resourceFrom = getResourceFrom(trendfrom);
				viewHolder.resourceImg.setImageResource(resourceFrom);
			}else{
				viewHolder.resourceImg.setVisibility(View.INVISIBLE);
			}
				// Passes the list row position, not the datas index. Code that indexes datas with
				// it subtracts one, as setOnCommentSuccessListener does.
				viewHolder.commend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (commentListener != null) {
							commentListener.getCommentResult(starPostDataList.getId(),position);
						}
					}
				});


			// Counts go through getCountNum, and a post without stats shows 0 for both.
			StarPostDataListStat stat = starPostDataList.getStat();
			if(stat != null) {
				viewHolder.praiseCount.setText(getCountNum(stat.getPraiseTotal()));
				viewHolder.commendCount.setText(getCountNum(stat.getCommentTotal()));
			}else{
				viewHolder.praiseCount.setText(getCountNum(0));
				viewHolder.commendCount.setText(getCountNum(0));
			}

			String spraise = starPostDataList.getIsspraise();
			// A null flag or "N" means not praised, and "Y" means praised. Any other value leaves
			// whatever icon the recycled view had.
			if (spraise == null || spraise.equals("N")) {
				viewHolder.praise.setImageResource(R.drawable.dianzan);
			} else if (spraise != null && spraise.equals("Y")) {
				viewHolder.praise.setImageResource(R.drawable.yidianzan);
			}
			// The praise flow runs in a fixed order. First spraise.do is called with the post id,
			// type POST and the asign value. If it succeeds, the first page of 10 praisers is
			// fetched. That reply goes to mHandler, which updates the row.
			viewHolder.praise.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("HandlerLeak")
				@Override
				public void onClick(View v) {
					index = position;
					Handler handler = new Handler() {

						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							String result;
							switch (msg.what) {
							case 0:
								result = (String) msg.obj;
								Collection collection = gson.fromJson(result,Collection.class);
								String code = collection.getReturnCode();
								// isSuccess returns "成功" for a successful code. Otherwise it
								// returns the message to show, which is toasted.
								if (BaseUtils.isSuccess(code).equals("成功")) {
									HttpUtil.getDataFromNetwork(
											mContext,
											"http://interface.example/tv-web-mobile/statistic/spraiseList.do",
											new String[] { "pageNum",
													"numPerPage", "bsType","bsId" },
											new String[] { "1", "10", BsType.POST.toString(), starPostDataList.getId()+""},
											0, new Handler() {
												@Override
												public void handleMessage(Message msg) {
													// Sets index back to this row just before
													// delegating. Tapping another row meanwhile still
													// leaves the update on the post that was praised,
													// since the handlers run one at a time on the same
													// thread.
													index = position;
													mHandler.handleMessage(msg);
												}
											}, 10);
								}else{
									BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
								}
								break;
							}
						}
					};

					if(BaseUtils.isLogin(mContext)){
						HttpUtil.getDataFromNetwork(
								mContext,
								"http://interface.example/tv-web-mobile/statistic/spraise.do",
								new String[] { "bsId", "bsType","asign" },
								new String[] {starPostDataList.getId()+"", BsType.POST.toString(),BaseUtils.getAsignData(mContext)},
								0,handler, 10);
					}else{
						// Not logged in, so the host decides what to do. postPraiseListener must
						// have been set by then.
						postPraiseListener.isPraiseLogin();
					}
				}
			});
		}
		return convertView;

	}


	/**
	 * Holds each row's views and attaches itself as the row's tag so recycled rows skip
	 * findViewById.
	 */
	private class ViewHolder {
		public WebView postImg;
		public RoundImageView posterHeader;
		public TextView posterName;
		public ImageView sendImg;
		public ImageView resourceImg;
		public TextView postContent;
		public LinearLayout headerContainer;
		public View attentionList;
		public ImageView praise;
		public TextView praiseCount;
		public ImageView commend;
		public TextView commendCount;
		public FrameLayout fl;
		public ImageView player;
		public LinearLayout pointContainer;
		public View view;

		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}

	}

	/**
	 * Splits on commas. A string with no comma gives one element, and trailing empty parts are
	 * dropped by String.split.
	 */
	private String[] splitImgUrl(String imgUrl) {
		return imgUrl.split(",");
	}

	/**
	 * Maps source names to badge drawables, ignoring case. For example, "WEIBO" maps to fromweibo,
	 * and any other name gives -1.
	 */
	private int getResourceFrom(String fromStr){
		return (fromStr.equalsIgnoreCase("Ins") ? R.drawable.fromins :
				(fromStr.equalsIgnoreCase("facebook") ? R.drawable.fromfacebook :
						(fromStr.equalsIgnoreCase("weibo") ? R.drawable.fromweibo :
								(fromStr.equalsIgnoreCase("twitter") ? R.drawable.fromtt : -1))));
	}


	/**
	 * Values under 1000 print as-is, for example 999 gives "999". Larger values are divided by
	 * 1000, printed with one decimal and suffixed with "k", and a trailing ".0" is cut. For
	 * example, 1500 gives "1.5k", 2000 becomes "2.0", then "2k", and 12345 gives "12.3k".
	 */
	private String getCountNum(int count){
		String s = "";
		if (count >= 1000){
			double num = (double)count/1000;
			DecimalFormat df = new DecimalFormat("0.0");
			String number = df.format(num);
			s = number.endsWith("0")?number.subSequence(0, number.length()-2)+"k":number+"k";
		}else{
			s = count+"";
		}
		return s;
	}
	/**
	 * The extras image_urls and image_index tell ImagePagerActivity which images to page through
	 * and where to start.
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}

	/**
	 * Called by the activity after a comment, with the list row position. It rebuilds the entry
	 * with every field copied and only the comment total replaced by count. If the stored stats
	 * are null, the new entry also has null stats and count is not kept.
	 */
	@Override
	public void setOnCommentSuccessListener(int position,int count) {
		StarPostDataList starPostDataList = datas.get(position-1);
		StarPostDataListStat storeStat = starPostDataList.getStat();
		StarPostDataListStat stat = null;
		if(storeStat != null) {
			stat = new StarPostDataListStat(storeStat.getId(),storeStat.getVersion(),storeStat.getCreateTime(),storeStat.getBsId(),storeStat.getBsType(),storeStat.getShareTotal(),storeStat.getCollectTotal(),storeStat.getPraiseTotal(),storeStat.getAttentionTotal(),storeStat.getBrowseTotal(),count);
		}

		StarPostDataList postDataList = new StarPostDataList(starPostDataList.getId(),starPostDataList.getVersion(),starPostDataList.getCreateTime(),starPostDataList.getTopicId(),starPostDataList.getUserId(),
				starPostDataList.getContent(),starPostDataList.getImgUrl(),starPostDataList.getOpenType(),starPostDataList.getUserLocation(),starPostDataList.getCreationTime(),starPostDataList.getStarId(),
				starPostDataList.getTrendfrom(),starPostDataList.getVideoUrl(),starPostDataList.getIsShow(),starPostDataList.getUserName(),starPostDataList.getHeadUrl(),
				starPostDataList.getNickName(),starPostDataList.getPersonalSign(),stat,starPostDataList.getIsspraise(),starPostDataList.getSpraiseList(),starPostDataList.getCommentList(),
				starPostDataList.getShareTitle(),starPostDataList.getShareContent(),starPostDataList.getShareImgUrl(),starPostDataList.getSharePageUrl());

		// The entry is replaced rather than edited, so datas must be a mutable list. Otherwise
		// remove and add throw UnsupportedOperationException.
		datas.remove(position - 1);
		datas.add(position - 1,postDataList);
		SuperStarDetailAdapter.this.notifyDataSetChanged();
	}

	/**
	 * 关注星人的回调接口
	 */
	public interface PostPraiseInterface{
		/**是否关注明星回调方法**/
		public void isStarAttention(String starId);

		public void isPraiseLogin();
	}

	/**
	 * Notified with the post id and row position when a row's comment icon is tapped.
	 */
	public interface CommentListener{
		public void getCommentResult(int postId,int position);
	}
	/**
	 * Handles the praiser-list reply for the row in index. On success it rebuilds that entry with
	 * the praise flag flipped, the praise total set to the reply's totalCount and the avatars set
	 * to its record list. On failure it toasts the message.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Praise praise;
			String result;
			switch (msg.what) {
			case 0:
				result = (String) msg.obj;
				praise = gson.fromJson(result,
						Praise.class);
				String code = praise.getReturnCode();
				if (BaseUtils.isSuccess(code).equals("成功")) {
					StarPostDataList starPostDataList = datas.get(index - 1);

					String isspraise = starPostDataList.getIsspraise();
					// The flag is flipped from its local value rather than read from the server.
					// So null or "N" becomes "Y", and "Y" becomes "N".
					if (isspraise == null || isspraise.equals("N")) {
						isspraise = "Y";
					} else if (isspraise.equals("Y")) {
						isspraise = "N";
					}

					PraiseData praiseData = praise.getData();
					List<StarPostPraiseList> recordList = praiseData
							.getRecordList();

					// The total comes from the list reply instead of being incremented locally, so
					// it matches the server after praising or unpraising.
					int totalCount = praiseData.getTotalCount();
					StarPostDataListStat storeStat = starPostDataList.getStat();
					StarPostDataListStat stat = null;
					if (storeStat != null) {
						stat = new StarPostDataListStat(storeStat.getId(),
								storeStat.getVersion(), storeStat.getCreateTime(),
								storeStat.getBsId(), storeStat.getBsType(),
								storeStat.getShareTotal(),
								storeStat.getCollectTotal(), totalCount,
								storeStat.getAttentionTotal(),
								storeStat.getBrowseTotal(),
								storeStat.getCommentTotal());
					}
					StarPostDataList postDataList = new StarPostDataList(
							starPostDataList.getId(),
							starPostDataList.getVersion(),
							starPostDataList.getCreateTime(),
							starPostDataList.getTopicId(),
							starPostDataList.getUserId(),
							starPostDataList.getContent(),
							starPostDataList.getImgUrl(),
							starPostDataList.getOpenType(),
							starPostDataList.getUserLocation(),
							starPostDataList.getCreationTime(),
							starPostDataList.getStarId(),
							starPostDataList.getTrendfrom(),
							starPostDataList.getVideoUrl(),
							starPostDataList.getIsShow(),
							starPostDataList.getUserName(),
							starPostDataList.getHeadUrl(),
							starPostDataList.getNickName(),
							starPostDataList.getPersonalSign(), stat,
							isspraise, recordList,
							starPostDataList.getCommentList(),
							starPostDataList.getShareTitle(),
							starPostDataList.getShareContent(),
							starPostDataList.getShareImgUrl(),
							starPostDataList.getSharePageUrl());

					// The entry is replaced at the same index and the list is redrawn so the row
					// shows the new icon, count and avatars.
					datas.remove(index - 1);
					datas.add(index - 1, postDataList);

					notifyDataSetChanged();
				} else {
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				break;
			}
		}
	};

}
