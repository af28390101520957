/*
 * Binds a list of star posts to ListView rows, choosing one of two row layouts by whether a post
 * has an image URL. Image rows show the first image with up to five indicator dots, and can swap
 * it for a video player whose thumbnail is built on a worker thread and posted back through a
 * Handler. Both layouts fill in the poster avatar, name, URL-decoded text and praise and comment
 * counts. They also wire clicks that open the share, comments, login or image pager screens. The
 * list passed to the constructor is kept by reference, so the adapter reads whatever that list
 * holds at bind or click time.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import fm.jiecao.jiecaovideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.ShareActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.StarPostDataBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:${超级明星帖子列表listview的adapter}
 */
public class SuperStarDetailForSerAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * getCount reports 0 for a null list.
	 */
	private List<StarPostDataBean.DataEntity.RecordListEntity> recordList;
	private Gson gson = new Gson();
	private int index = 0;
	/**
	 * Pixel size of each indicator dot and of the gap after it, converted from 10dp; at a display
	 * density of 3.0 this is 30 px.
	 */
	private int dotWidth;

	/**
	 * View type for posts with an image URL; TYPE_SPE is for posts whose image URL is null or
	 * empty.
	 */
	private static final int TYPE_NOR = 1;
	private static final int TYPE_SPE = 2;
	private PostPraiseInterface postPraiseListener;
	// Responses to the praise list request are not handled
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				default:
					return;
			}
		}
	};

	public SuperStarDetailForSerAdapter(Context mContext, List<StarPostDataBean.DataEntity.RecordListEntity> recordList) {
		this.mContext = mContext;
		this.recordList = recordList;
		dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
	}

	@Override
	public int getCount() {
		return recordList == null ? 0 : recordList.size();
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
		// ListView needs every view type to be below this count; the types used are 1 and 2, so
		// the count must be at least 3.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// A null or "" imgUrl picks the text-only layout; any other value picks the image layout.
		return recordList.get(position).getImgUrl() == null || recordList.get(position).getImgUrl().equals("")
				? TYPE_SPE : TYPE_NOR;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder viewHolder;
		// A new row is inflated only when ListView has no recycled view. ListView recycles only
		// views of the same type, so the holder read from the tag has the fields this type needs.
		if (convertView == null) {
			switch (type) {
				case TYPE_NOR:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item, parent, false);
					break;
				case TYPE_SPE:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.super_star_detail_item_spe, parent, false);
					break;
			}
			// The constructor stores the holder as the view's tag, which the recycled path reads
			// back.
			viewHolder = new ViewHolder(convertView);
			if (type != 3) {
				if (type == TYPE_NOR) {
					// These two views exist only in the image layout, so they are looked up only
					// for TYPE_NOR.
					viewHolder.postImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_img);
					viewHolder.viewplayer= (JCVideoPlayerStandard) convertView.findViewById(R.id.videoplayer);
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
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (type != 3) {

			// only the image layout has a video player
			if (viewHolder.viewplayer != null) {
				viewHolder.viewplayer.setVisibility(View.GONE);
			}
			// The listeners below capture this entry. The comment listener reads the adapter's
			// list directly instead.
			final StarPostDataBean.DataEntity.RecordListEntity record = recordList.get(position);
			if (type==TYPE_NOR){
				viewHolder.postImg.setVisibility(View.VISIBLE);
				// The video URL must be non-null, non-empty and not the literal text "null" before
				// the player is shown.
				if (record.getVideoUrl()!=null&&!record.getVideoUrl().equals("")&&!record.getVideoUrl().equals("null")){
					viewHolder.viewplayer.setVisibility(View.VISIBLE);
					  final ViewHolder holder=viewHolder;
					// Created during getView on the main thread, so handleMessage runs there and
					// may touch the player's views.
					final Handler hdl=new Handler(){
						@Override
						public void handleMessage(Message msg) {

							super.handleMessage(msg);
							switch (msg.what) {
								case 1:
									// The row may have been recycled while the thumbnail was
									// built. If a bitmap for position 4 arrives after this view
									// was rebound to position 12, the tag reads 12, so the bitmap
									// is dropped.
									if (Integer.parseInt(holder.viewplayer.getTag().toString()) ==msg.arg1) {
										Bitmap bmap= (Bitmap) msg.obj;
										holder.viewplayer.thumbImageView.setImageBitmap(bmap);
									}

									break;

							}
						}
					};
					viewHolder.viewplayer.setUp(
							BaseUtils.judgeImgUrl(record.getVideoUrl()), "", false);
					// The position tag set here is the value the thumbnail handler compares
					// against.
					viewHolder.viewplayer.setTag(position);

					// Building the thumbnail from the video URL can take long, so it runs off the
					// main thread with a 400 by 400 target.
					new Thread(new Runnable() {
						@Override
						public void run() {
							Bitmap bitmap = KAttentionTopicAdapter.createVideoThumbnail(BaseUtils.judgeImgUrl(record.getVideoUrl()), 400, 400);
							Message msg=new Message();
							msg.what=1;
							msg.obj=bitmap;
							msg.arg1=position;
							hdl.sendMessage(msg);
						}
					}).start();
					viewHolder.postImg.setVisibility(View.GONE);
				}
				final String imageAllUrl = record.getImgUrl();
				// imgUrl holds comma-separated URLs, and only the first is loaded into the row.
				final String[] urls = splitImgUrl(imageAllUrl);
				String url = urls[0];
				ImageLoader.getInstance().displayImage(BaseUtils.judgeImgUrl(url), viewHolder.postImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
				// Recycled rows still hold the previous post's dots, so they are cleared before
				// new ones are added.
				viewHolder.pointContainer.removeAllViews();
				int size;
				// Dots are capped at five: seven URLs give five dots, one URL gives none.
				if (urls.length>=5) {
					size=5;
				}
				else{
					size=urls.length;
				}
				if(size > 1) {
					for(int i = 0; i < size; ++i) {
						View point = new View(mContext);
						point.setBackgroundResource(R.drawable.shape_auto_roll_circle);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
						params.rightMargin = dotWidth;
						point.setLayoutParams(params);
						viewHolder.pointContainer.addView(point);
					}
				}
				// The pager gets every URL, not just the five counted by dots, and always opens at
				// the first image.
				viewHolder.postImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> strs=new ArrayList<String>();
						for(String url : urls) {
							strs.add(BaseUtils.judgeImgUrl(url));
						}
						imageBrower(0, strs);
					}
				});
			}


			// Passes the post id and its share text, image, title and page URL to the share screen
			// under fixed bundle keys.
			viewHolder.sendImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle=new Bundle();
					bundle.putInt("postId",record.getId());
					bundle.putString("content",record.getShareContent());
					bundle.putString("imgurl", record.getShareImgUrl());
					bundle.putString("title", record.getShareTitle());
					bundle.putString("pageurl", record.getSharePageUrl());
					StartActivityUtil.startActivity(mContext, ShareActivity.class, bundle);
				}
			});
			// The avatar shows the header icon while loading and on failure, resized to the header
			// dimension and centred inside.
			Picasso.with(mContext).load(BaseUtils.judgeImgUrl(record.getHeadUrl())).placeholder(R.drawable.icon_item_header).error(R.drawable.icon_item_header)
					.resizeDimen(R.dimen.person_header_img_width, R.dimen.person_header_img_width)
					.centerInside().into(viewHolder.posterHeader);
			viewHolder.posterName.setText(record.getUserName());
			// Content is stored URL-encoded: "a%2Bb" shows as "a+b". Malformed escapes such as a
			// trailing "100%" throw IllegalArgumentException, and the raw text is shown instead.
			try {
				viewHolder.postContent.setText(URLDecoder.decode(record.getContent(),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				viewHolder.postContent.setText(record.getContent());
			}

			//点赞
			viewHolder.praise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (BaseUtils.getUserId(mContext)==null) {//判断是否登录
						StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
					}
					else{
						HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/statistic/spraiseList.do",
								new String[]{"pageNum", "numPerPage", "bsType", "bsId"},
								new String[]{ "1", "5", BsType.POST.toString(), record.getStarId()+""}, 0, mHandler, 10);
					}
				}
			});
			// A missing stat entity shows zero praises and, below, zero comments.
			StarPostDataBean.DataEntity.RecordListEntity.StatEntity  stat=record.getStat();
			if (stat!=null) {
				viewHolder.praiseCount.setText(stat.getPraiseTotal()+"");
			}
			else{
				viewHolder.praiseCount.setText( "0");
			}
			// "N" or null shows the unpraised icon and "Y" the praised one; any other value leaves
			// the icon the recycled view already had.
			String spraise=record.getIsspraise();
			if (spraise==null||spraise.equals("N")) {
				viewHolder.praise.setImageResource(R.drawable.dianzan);
			}
			else if (spraise!=null&&spraise.equals("Y")) {
				viewHolder.praise.setImageResource(R.drawable.yidianzan);
			}
			viewHolder.praise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (BaseUtils.getUserId(mContext)==null) {
						StartActivityUtil.startActivity(mContext, LoginActivity.class, null);
					}
				     index=position+1;
				       new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							String result = (String) msg.obj;
							switch (msg.what) {
								case 0:{
									Gson gson=new Gson();
									Collection collection = gson.fromJson(result, Collection.class);
									collection.getReturnCode();
								}
							}
						}
					};

				}
			});
			viewHolder.commendCount.setText(stat != null ? stat.getCommentTotal() + "" : "0");
			viewHolder.commend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//评论跳转
					if (BaseUtils.isLogin(mContext)){
						int postId = SuperStarDetailForSerAdapter.this.recordList.get(position).getId();
						Bundle bundle = new Bundle();
						bundle.putInt("postId", postId);
						StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
					}else{
						Intent intent=new Intent(mContext,LoginActivity.class);
						mContext.startActivity(intent);
					}
				}
			});

		}
		else{
			viewHolder.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					postPraiseListener.isStarAttention();
				}
			});
		}
		return convertView;
	}

	/**
	 * Splits on commas: "a.jpg,b.jpg" gives two URLs. Callers pass only non-null values, since
	 * TYPE_NOR rows have a non-empty imgUrl.
	 */
	private String[] splitImgUrl(String imgUrl) {
		return imgUrl.split(",");
	}
	/**
	 * Holds the row's child views so recycled rows skip findViewById; getView fills in only the
	 * fields its layout has.
	 */
	private class ViewHolder {

		public ImageView postImg;
		public LinearLayout pointContainer;
		public RoundImageView posterHeader;
		public TextView posterName;
		public ImageView sendImg;
		public ImageView resourceImg;
		public TextView postContent;
		public LinearLayout headerContainer;
		public ImageView praise;
		public TextView praiseCount;
		public ImageView commend;
		public TextView commendCount;
		public View view;
		public TextView starMovie;
		public TextView starName;
		public TextView starInfo;
		public TextView starAttention;
		public LinearLayout starAttentionContainer;
		public TextView starAttentionCount;
		public JCVideoPlayerStandard viewplayer;
		public ViewHolder(View convertView) {
			convertView.setTag(this);
		}
	}
	/**
	 * Opens the image pager with the full URL list under "image_urls" and the starting index under
	 * "image_index".
	 */
	protected void imageBrower(int position, ArrayList<String> imageUrls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}

	/**
	 * Callbacks a host can supply for praise login and star attention events from rows.
	 */
	public interface PostPraiseInterface{
		void isPraiseLogin();
		void isStarAttention();
	}
}
