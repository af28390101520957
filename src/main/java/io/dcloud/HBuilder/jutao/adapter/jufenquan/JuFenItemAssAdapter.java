/*
 * Binds a list of post records into ListView rows, using an image row or a no-image row depending
 * on whether the record has an image URL. Each row shows the poster, the decoded post text, up to
 * five praiser avatars and the praise and comment counts. Image rows also show the first image
 * with page dots and, when there is a video, a player whose thumbnail may be built on a background
 * thread. Click handlers open the praise list, comment, share, profile and image-pager screens,
 * passing data in Bundles or Intent extras. Praising calls the server, toggles the record's praise
 * flag and count in the shared list, then re-fetches the praiser list; that reply goes through
 * mHandler, which uses the shared index field to pick the record to update before calling
 * notifyDataSetChanged.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import io.dcloud.HBuilder.jutao.activity.jufenquan.ElseCommentsAcitivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JFPraiseListActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.JutaoAssActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.NewAttentionActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.adapter.KAttentionTopicAdapter;
import io.dcloud.HBuilder.jutao.bean.jufen.AssItemBean;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.FoldTextView;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class JuFenItemAssAdapter extends BaseAdapter{
	private static final int TYPE_NOR = 1;
	private static final int TYPE_SPE = 2;
	private Context mContext;
	private static String myFirstImgUrl;
	private int typeId;
	/**
	 * Row position handed from a successful praise to mHandler, so the praiser-list reply updates
	 * the right record.
	 */
	private int index = 0;
	private int myIndex ;
	/**
	 * The caller's list is stored as given, not copied; the praise handlers remove and re-insert
	 * records in it, so the caller sees those changes.
	 */
	private ArrayList<AssItemBean.DataEntity.RecordListEntity> recordList;
	private StarAttentionInterface starAttentionListener;
	/**
	 * Pixel size of one carousel dot, used both as the dot's width and height and as the gap to
	 * its right.
	 */
	private int dotWidth;
	private Bitmap bitmap;
	public interface StarAttentionInterface{
		void isAttentionLogin();
	}
	public JuFenItemAssAdapter(Context context,ArrayList<AssItemBean.DataEntity.RecordListEntity> recordList) {
		this.mContext = context;
		this.recordList = recordList;
		// Converts 10dp to pixels for the current screen, e.g. a density of 3.0 gives 30px; the
		// cast truncates any fraction.
		dotWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
	}

	public void setStarAttentionListener(StarAttentionInterface starAttentionListener){
		this.starAttentionListener = starAttentionListener;
	}
	@Override
	public int getCount() {
		// A null list is treated as empty, so the ListView shows no rows instead of throwing.
		return recordList == null?0:recordList.size();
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
		// A record with imgUrl null or "" gets the no-image layout (2); any other value, even " "
		// or ",", gets the image layout (1).
		return recordList.get(position).getImgUrl()==null || (recordList.get(position).getImgUrl().equals(""))?TYPE_SPE:TYPE_NOR;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		ViewHolder viewHolder;
		myIndex = position;
		// A new row is inflated only when no recycled view is offered; the ListView only recycles
		// a view into a position with the same view type, so the layout always matches the type.
		if(convertView == null){
			switch (type) {
			case TYPE_NOR:
				 convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jufen,parent,false);
				break;
			case TYPE_SPE:
				 // The image-free layout has no image or video views, so postImg and viewplayer
				 // stay null in its holder.
				 convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jufen_no_img,parent,false);
			default:
				break;
			}
			// The ViewHolder constructor stores itself as the view's tag, which is how the
			// recycled path below gets it back.
			viewHolder = new JuFenItemAssAdapter.ViewHolder(convertView);
			//顶部关注
			if(type == 0){
				convertView.findViewById(R.id.tv_attention).setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						BaseUtils.showToast(mContext,typeId+"asdasd");
						final   Handler handler = new Handler(){
							@Override
							public void handleMessage(Message msg) {
								String result = (String)msg.obj;
								switch (msg.what) {
								case 0:
									//解析是否关注成功
									Gson gson = new Gson();
									Collection collectionInfos = gson.fromJson(result, Collection.class);
									if(collectionInfos.getReturnCode().equals("0000")){
										BaseUtils.showToast(mContext, "关注成功");
									}else{
										BaseUtils.showToast(mContext, "亲! 请先登录!");
									}
									break;
								default:
									break;
								}
							}

						};
						//点击关注
						String asign = BaseUtils.getAsignData(mContext);
						HttpUtil.getDataFromNetwork(mContext,"http://api.videoapp.example/tv-web-mobile/statistic/attention.do",new String[]{"asign","bsId","bsType"},new String[]{asign,""+typeId,"CIRCLETYPE"},0,handler,10);
					}
				});
				ll_circle = (LinearLayout)convertView.findViewById(R.id.ll_circle);
			}else{
				if(type == TYPE_NOR){
					// Only the image layout has these two views; the null checks further down rely
					// on them being absent for no-image rows.
					viewHolder.postImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_img);
					viewHolder.viewplayer = (JCVideoPlayerStandard)convertView.findViewById(R.id.videoplayer);
					}
				viewHolder.pointContainer = (LinearLayout) convertView.findViewById(R.id.super_star_point_container);
				viewHolder.posterHeader = (RoundImageView) convertView.findViewById(R.id.super_star_detail_item_post);
				viewHolder.posterName   = (TextView)convertView.findViewById(R.id.super_star_detail_item_title);
				viewHolder.sendImg      = (ImageView) convertView.findViewById(R.id.super_star_detail_item_send);
				viewHolder.resourceImg = (ImageView) convertView.findViewById(R.id.super_star_detail_item_resource_img);
				viewHolder.postContent  = (FoldTextView) convertView.findViewById(R.id.super_star_detail_item_content);
				viewHolder.headerContainer = (LinearLayout)convertView.findViewById(R.id.super_star_detail_item_star_container);
				viewHolder.praise = (ImageView) convertView.findViewById(R.id.super_star_detail_item_praise);
				viewHolder.praiseCount = (TextView) convertView.findViewById(R.id.super_star_detail_item_praise_count);
				viewHolder.commend = (ImageView) convertView.findViewById(R.id.super_star_detail_item_commend);
				viewHolder.commendCount = (TextView) convertView.findViewById(R.id.super_star_detail_item_commend_count);			
			}
			
		}else{
			// Recycled row: the views were looked up when it was first inflated, so only the data
			// binding below runs again.
			viewHolder = (JuFenItemAssAdapter.ViewHolder) convertView.getTag();
		}
		
		if (type!= 0) {
			//无图的条目没有图片和视频控件
			if (viewHolder.postImg != null) {
				// The row position is stored on the image view as its tag each time the row is
				// bound.
				viewHolder.postImg.setTag(position);
			}
			//每次都设置为隐藏，是防止view的复用导致问题出现
			if (viewHolder.viewplayer != null) {
				viewHolder.viewplayer.setVisibility(View.GONE);
			}
			final AssItemBean.DataEntity.RecordListEntity myInfo = recordList.get(position);
			//先拿到typeId
			typeId = myInfo.getTypeId();
			if(type !=TYPE_SPE){
				//------------图片轮播设置------------
				viewHolder.resourceImg.setVisibility(View.INVISIBLE);
				viewHolder.postImg.setVisibility(View.VISIBLE);
				String imageAllUrl = myInfo.getImgUrl();
				Log.i("demo", "拿到的图片"+imageAllUrl);
				// e.g. "a.jpg,b.jpg,c.jpg" gives three URLs: the first is shown here, all three go
				// to the pager, and three dots are drawn.
				String urls[] = splitImgUrl(imageAllUrl);
				final String url = urls[0];
				String firstImg = url;
				String str = BaseUtils.judgeImgUrl(url);
				ImageLoader.getInstance().displayImage(str,viewHolder.postImg, BaseUtils.getImageLoaderOptions(R.drawable.moren));
				// Dots left over from an earlier binding of a recycled row are cleared before new
				// ones are added.
				viewHolder.pointContainer.removeAllViews();
				int pointSize;
				// The dot count is capped at five, so seven images still give five dots.
				if(urls.length>=5){
					pointSize = 5;
				}else{
					pointSize = urls.length;
				}
				if (pointSize <= 1) {
					//图片不超过1张，就不显示轮播图片的圆点
				}else{
					for (int i = 0; i < pointSize; i++) {
						View point = new View(mContext);
						//设置圆点背景选择器
						point.setBackgroundResource(R.drawable.shape_auto_roll_circle);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidth,dotWidth);
						layoutParams.rightMargin = dotWidth;
						point.setLayoutParams(layoutParams);
						//添加小圆点到线性布局中
						viewHolder.pointContainer.addView(point);
					}
				}
				viewHolder.postImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ArrayList images = new ArrayList();
						for (int i = 0; i < urls.length; i++) {
							String imgUrl = urls[i];
							String str = BaseUtils.judgeImgUrl(imgUrl);
							images.add(str);
						}
						// The pager always opens at the first image, whatever image the carousel
						// shows.
						imageBrower(0, images);
					}
				});

				// The literal string "null" is treated like a missing video, as the server may
				// send it as text.
				if (myInfo.getVideoUrl() != null && !myInfo.getVideoUrl().equals("") && !myInfo.getVideoUrl().equals("null")) {
					//如果有视频资源视频，就显示视频，没有就显示图片
					viewHolder.viewplayer.setVisibility(View.VISIBLE);
					final ViewHolder holder = viewHolder;

					final Handler hdl = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							switch (msg.what) {
								case 1:
									//判断tag是否相同，防止显示的是复用的item的图片
									if (Integer.parseInt(holder.viewplayer.getTag().toString()) == msg.arg1) {
										Bitmap bmap = (Bitmap) msg.obj;
										//设置默认图
										holder.viewplayer.thumbImageView.setImageBitmap(bmap);
									}
									break;
								default:
									break;
							}
						}

					};
					String videoUrl = BaseUtils.judgeImgUrl(myInfo.getVideoUrl());
					viewHolder.viewplayer.setUp(videoUrl, "",false);
					// The tag is set here and checked by hdl when a background thumbnail arrives.
					viewHolder.viewplayer.setTag(position);
					// A usable first image becomes the video thumbnail directly; otherwise a frame
					// is taken from the video off the main thread, since that is slow, and sent
					// back through hdl.
					if (firstImg != null && !firstImg.equals("") && !firstImg.equals("null")) {
						String thumbUrl = BaseUtils.judgeImgUrl(firstImg);
						ImageLoader.getInstance().displayImage(thumbUrl, viewHolder.viewplayer.thumbImageView, BaseUtils.getImageLoaderOptions(R.drawable.moren));
					} else {
						new Thread(new Runnable() {
							@Override
							public void run() {
								String url = myInfo.getVideoUrl();
								Bitmap bitmap = KAttentionTopicAdapter.createVideoThumbnail(BaseUtils.judgeImgUrl(url), 400, 400);
								Message msg = new Message();
								msg.what = 1;
								msg.obj = bitmap;
								// arg1 carries the position the thumbnail was made for, so the
								// handler can drop it if the row now shows something else.
								msg.arg1 = position;
								hdl.sendMessage(msg);
							}
						}).start();
					}
					// With a video the player takes the image's place, so the still image is
					// hidden.
					viewHolder.postImg.setVisibility(View.GONE);
				} 

			}

			//设置点赞人的数据设置到头部
			final List<AssItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spraiseList = myInfo.getSpraiseList();
			// Avatars from an earlier binding of a recycled row are removed before up to five new
			// ones are added.
			viewHolder.headerContainer.removeAllViews();
			if(spraiseList != null){
				int pointSize;
				if(spraiseList.size()>=5){
					pointSize = 5;
				}else{
					pointSize = spraiseList.size();
				}
				for (int i = 0; i < pointSize; i++) {
					RoundImageView imageView = (RoundImageView)View.inflate(mContext, R.layout.item_jufen_top_circle, null);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Margins are raw pixels, not dp, so the gap between avatars looks smaller on
					// denser screens.
					layoutParams.setMargins(10,0,10,0);
					imageView.setLayoutParams(layoutParams);
					Picasso.with(mContext)
							.load(BaseUtils.judgeImgUrl(spraiseList.get(i).getHeadUrl()))
							.placeholder(R.drawable.icon_item_header)
							.error(R.drawable.icon_item_header)
							.resizeDimen(R.dimen.fens_top_width,R.dimen.fens_top_width)
							.into(imageView);
					viewHolder.headerContainer.addView(imageView);
				}

				viewHolder.headerContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						Bundle bundle = new Bundle();
						int juFenItemId = myInfo.getId();
						bundle.putInt("typeId",myInfo.getTypeId());
						bundle.putInt("postId",juFenItemId);
						bundle.putString("type","TOPIC");
						bundle.putInt("myIndex",position);
						StartActivityUtil.startActivity(mContext,JFPraiseListActivity.class,bundle);
					}
				});
			}
			//设置评论数目
			final AssItemBean.DataEntity.RecordListEntity.StatEntity stat = myInfo.getStat();
			if(stat != null ){
				// Counts are shown as plain numbers; a missing stat object shows both as "0".
				viewHolder.praiseCount.setText(""+stat.getPraiseTotal());
				viewHolder.commendCount.setText(""+stat.getCommentTotal());

			}else{
				viewHolder.praiseCount.setText("0");
				viewHolder.commendCount.setText("0");

			}
			//点赞+1 通过sprise 的类型来判断
			final String spraise = myInfo.getIsspraise();
			// A null flag counts as not praised, the same as "N".
			if (spraise == null || spraise.equals("N") ) {
				viewHolder.praise.setImageResource(R.drawable.dianzan);
			}else if(spraise != null && spraise.equals("Y")){
				viewHolder.praise.setImageResource(R.drawable.yidianzan);
			}
			viewHolder.praise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					final Handler handler = new Handler(){
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							String result = (String) msg.obj;
							switch (msg.what) {
							case 0:
								Gson gson = new Gson();
								Collection collection = gson.fromJson(result, Collection.class);
								String code = collection.getReturnCode();
								// isSuccess maps the return code to a message, and "成功" marks
								// success; any other message is shown to the user as a toast.
								if(BaseUtils.isSuccess(code).equals("成功")){
									index = position;
									//点赞成功后更新点赞数 N是没赞 Y是点赞
									if(spraise == null || spraise.equals("N") ){
										myInfo.setIsspraise("Y");
										if(stat != null) stat.setPraiseTotal(stat.getPraiseTotal()+1);
									}else if(spraise != null && spraise.equals("Y")){
										myInfo.setIsspraise("N");
										// Un-praising never makes the count negative: a total of 0
										// stays 0 instead of going to -1.
										if(stat != null) stat.setPraiseTotal(stat.getPraiseTotal() <= 0?0:stat.getPraiseTotal()-1);
									}

									final Handler listHandler = new Handler(){
										@Override
										public void handleMessage(Message m) {
											// index is set again just before forwarding, so
											// mHandler updates this row even if another praise has
											// changed index in the meantime.
											index = position;
											mHandler.handleMessage(m);
										}
									};
									//重新请求头部数据
									HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/statistic/spraiseList.do",
								    		new String[]{"bsId","bsType","asign"}, 
								    		new String[]{myInfo.getId()+"","TOPIC",BaseUtils.getAsignData(mContext)}, 0, listHandler, 10);

									// The changed record is put back at the same position; the row
									// only shows the new state when mHandler later calls
									// notifyDataSetChanged and the row is bound again.
									myInfo.setStat(stat);
									recordList.remove(position);
									recordList.add(position,myInfo);
								}else{
									BaseUtils.showToast(mContext,BaseUtils.isSuccess(code));
								}
								break;
							default:
								break;
							}
						}
					};
					//只有当已经登陆的条件下才可以点赞
					if(BaseUtils.isLogin(mContext)){
						HttpUtil.getDataFromNetwork(mContext, "http://api.videoapp.example/tv-web-mobile/statistic/spraise.do",
					    		new String[]{"bsId","bsType","asign"}, 
					    		new String[]{myInfo.getId()+"","TOPIC",BaseUtils.getAsignData(mContext)}, 0, handler, 10);
					}else{
						BaseUtils.testToast(mContext,"请先登录");
					}
						
				}

			});
			viewHolder.commend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//先判断有没有登陆，登陆了进入评论区，没有就跳转登录页
					if(BaseUtils.isLogin(mContext)){
						int postId = myInfo.getId();
						Bundle bundle = new Bundle();
						bundle.putInt("postId",postId);

						StartActivityUtil.startActivity(mContext,ElseCommentsAcitivity.class,bundle);
					}else{
						Intent intent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					}
				}
			});

			if (stat != null) {
				viewHolder.commendCount.setText(""+myInfo.getStat().getCommentTotal());
			}
			
			//判断是否是平台发的
			if(myInfo.getUserId() == 0){
				viewHolder.posterHeader.setImageResource(R.drawable.ic_launcher);
				viewHolder.posterName.setText("剧淘");
				viewHolder.posterHeader.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						StartActivityUtil.startActivity(mContext,JutaoAssActivity.class,null);
					}
				});
			}else{
				//用户发的帖子
				Picasso.with(mContext).load(myInfo.getHeadUrl() == null ? null : BaseUtils.judgeImgUrl(myInfo.getHeadUrl().toString()))
				.placeholder(R.drawable.icon_item_header)
				.error(R.drawable.icon_item_header)
				.config(Bitmap.Config.RGB_565)
				.into(viewHolder.posterHeader);
				
				viewHolder.posterHeader.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
		
						Bundle bundle = new Bundle();
						if(myInfo.getHeadUrl() != null){
							String imgPath = myInfo.getHeadUrl().toString();
							bundle.putString("imgPath", imgPath);
						}
						if(myInfo.getNickName() != null){
							String nickName = myInfo.getNickName().toString();
							bundle.putString("nickName" ,nickName);
						}
						if(myInfo.getPersonalSign() != null){
							String personalSign = myInfo.getPersonalSign().toString();
							bundle.putString("personalSign", personalSign);
						}else{
							// personalSign is always put in the Bundle, as an empty string when
							// missing, while imgPath and nickName are left out when null.
							bundle.putString("personalSign", "");
						}
						int userId = myInfo.getUserId();
						bundle.putInt("userId", userId);
						StartActivityUtil.startActivity(mContext, NewAttentionActivity.class, bundle);
					};
				});
				if(myInfo.getNickName() != null){
					viewHolder.posterName.setText(myInfo.getNickName().toString());
				}else{
					viewHolder.posterName.setText("");
				}
			}
		
			
			if(myInfo.getIntro() != null){
				try {
					// The intro is URL-encoded; decoding turns "a+b%20c" into "a b c".
					String myNeedIntro = URLDecoder.decode(myInfo.getIntro(), "utf-8");
					viewHolder.postContent.setText(myNeedIntro.trim());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					viewHolder.postContent.setText(myInfo.getIntro().trim());
				}
				
			}else{
				viewHolder.postContent.setText("");
			}
			viewHolder.sendImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Bundle bundle = new Bundle();
					bundle.putInt("postId", myInfo.getId());
					bundle.putString("content",myInfo.getShareContent().toString());
					bundle.putString("imgurl",myInfo.getShareImgUrl());
					bundle.putString("title",myInfo.getShareTitle());
					// Appending "" turns a null nickname into the text "null" rather than passing
					// null.
					bundle.putString("name",myInfo.getNickName()+"");
					bundle.putString("type","TOPIC");
					bundle.putString("pageurl",myInfo.getSharePageUrl());

					StartActivityUtil.startActivity(mContext, ShareActivity.class,bundle);
				}
			});
		
		}

		return convertView;
	}
	//按逗号拆分图片地址
	private String[] splitImgUrl(String imgUrl){
		// String.split drops trailing empty strings, so "a,b," gives two URLs, while leading or
		// middle empties such as ",b" stay in the array.
		return imgUrl.split(",");
		}

	/**
	 * Starts the image pager with the full URL list and the index of the image to open first.
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
			intent.putExtra("image_urls", urls);
			intent.putExtra("image_index", position);
			mContext.startActivity(intent);
	}

	private class ViewHolder{
		//视频
		public JCVideoPlayerStandard viewplayer;

		public ImageView postImg;
		public ImageView resourceImg;
		public LinearLayout pointContainer;
		public RoundImageView posterHeader;
		public TextView posterName;
		public ImageView sendImg;
		public FoldTextView postContent;
		public LinearLayout headerContainer;
		public ImageView praise;
		public ImageView commend;
		public TextView praiseCount;
		public TextView commendCount;

		public LinearLayout starAttentionContainer;
		public TextView starName;
		public TextView starInfo;
		public TextView starAttentionCount;
		public TextView starAttention;
		public TextView starMovie;
		
		public ViewHolder(View convertView){
			convertView.setTag(this);
		}
	}
	private LinearLayout ll_circle;
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the adapter.
	 */
	Handler mHandler  = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = (String)msg.obj;
			switch (msg.what) {
			case 0:
				Gson gson = new Gson();
				// The reply is the fresh praiser list for the post whose row position is held in
				// index.
				JuFenAssPraiseList collection = gson.fromJson(result, JuFenAssPraiseList.class);
				String code = collection.getReturnCode();
				if(BaseUtils.isSuccess(code).equals("成功")){
					List<AssItemBean.DataEntity.RecordListEntity.SpraiseListEntity> spplist = collection.getData().getRecordList();
					AssItemBean.DataEntity.RecordListEntity myInfo = recordList.get(index);
					// Only the praiser list is replaced; the praise flag and count were already
					// updated when the praise succeeded.
					myInfo.setSpraiseList(spplist);
					recordList.remove(index);
					recordList.add(index,myInfo);
					// Binds the visible rows again, which refreshes the avatars, counts and praise
					// icon, and captures the new flag for the next click.
					notifyDataSetChanged();
				}else{
					BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
				}
				break;

			default:
				break;
			}
		}
	};
}
