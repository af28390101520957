/*
 * Feeds a post list in which position 0 is a fixed header layout and each later position shows
 * recordList entry position - 1. Two view types keep header and post views from being recycled
 * into each other. For each post, getView binds the title label, the URL-decoded intro, the praise
 * and comment counts, the praise icon and the first image. It also wires three listeners: the
 * image opens ImagePagerActivity through imageBrower, and the comment icon opens CommentsActivity
 * or LoginActivity. The praise icon sends a praise request; on a "0000" reply it marks the record
 * as praised in place and refreshes the list.
 */
package io.dcloud.HBuilder.jutao.adapter.jufenquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.jufenquan.CommentsActivity;
import io.dcloud.HBuilder.jutao.activity.jufenquan.ImagePagerActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.bean.jufen.JuFenStarBean;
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

public class ItemStarAdapter extends BaseAdapter {
	/**
	 * TYPE_NOR is the header at position 0; TYPE_SPE is every post row.
	 */
	private static final int TYPE_NOR = 0;
	private static final int TYPE_SPE = 1;

	private Context mContext;
	private Handler handler = new Handler();
	private List<JuFenStarBean.DataEntity.RecordListEntity> recordList;

	public ItemStarAdapter(Context context, List<JuFenStarBean.DataEntity.RecordListEntity> recordList) {
		mContext = context;
		this.recordList = recordList;
	}

	@Override
	public int getCount() {
		// One extra row is counted for the header. A null list gives no rows at all, while an
		// empty list still gives the header alone.
		return recordList == null ? 0 : recordList.size() + 1;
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
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_NOR : TYPE_SPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		// This is -1 for the header, but it is only used in the TYPE_SPE branch, where it is 0 or
		// more; for example, position 3 shows record 2.
		final int listPosition = position - 1;

		if (convertView == null) {
			switch (type){
				case TYPE_NOR:
					convertView = View.inflate(mContext, R.layout.item_jufen_top_linearlayout, null);
					break;
				case TYPE_SPE:
					convertView = View.inflate(mContext, R.layout.item_jufen_star, null);
					break;
			}

			// Both view types get a holder as their tag, so reuse through getTag works for the
			// header too.
			viewHolder = new ViewHolder(convertView);
			viewHolder.super_star_detail_item_post = (RoundImageView) convertView.findViewById(R.id.super_star_detail_item_post);
			viewHolder.super_star_detail_item_title=(TextView) convertView.findViewById(R.id.super_star_detail_item_title);
			viewHolder.super_star_detail_item_send=(ImageView) convertView.findViewById(R.id.super_star_detail_item_send);
			viewHolder.super_star_detail_item_img=(ImageView) convertView.findViewById(R.id.super_star_detail_item_img);
			viewHolder.tv_intro=(FoldTextView) convertView.findViewById(R.id.tv_intro);
			viewHolder.iv_pinglun=(ImageView) convertView.findViewById(R.id.iv_pinglun);
			viewHolder.tv_pinglun=(TextView) convertView.findViewById(R.id.tv_pinglun);
			viewHolder.iv_dianzan=(ImageView) convertView.findViewById(R.id.iv_dianzan);
			viewHolder.tv_dianzan=(TextView) convertView.findViewById(R.id.tv_dianzan);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}


		switch (type){
			case TYPE_NOR:
				break;
			case TYPE_SPE:
				// A non-null title shows the fixed label rather than the record's title. A null
				// title leaves whatever text the recycled view held.
				if(recordList.get(listPosition).getTitle()!=null){
					viewHolder.super_star_detail_item_title.setText("剧淘");
				}

				if(recordList.get(listPosition).getIntro()!=null){
					String myNeedIntro;
					try {
						Log.i("test",recordList.get(listPosition).getIntro());
						// The intro is URL-decoded as UTF-8, so '+' becomes a space. A malformed %
						// escape makes URLDecoder throw IllegalArgumentException, and the raw
						// intro is shown instead.
						myNeedIntro = URLDecoder.decode(recordList.get(listPosition).getIntro(), "utf-8");
						viewHolder.tv_intro.setText(myNeedIntro);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						viewHolder.tv_intro.setText(recordList.get(listPosition).getIntro());
					}
				}

				// Captured as final so the praise listener can send this post's id as bsId.
				final int id=recordList.get(listPosition).getId();

				viewHolder.tv_dianzan.setText(recordList.get(listPosition).getStat().getPraiseTotal()+"");
				// collectCount is parsed back from the text just set, so the praise total must
				// print as a plain integer or parseInt throws.
				viewHolder.collectCount = Integer.parseInt(viewHolder.tv_dianzan.getText().toString().trim());


				viewHolder.tv_pinglun.setText(recordList.get(listPosition).getPostCount()+"");
				// Snapshot taken at bind time and captured by the praise listener. Null or "N"
				// shows the empty icon, "Y" shows the filled one, and any other value leaves the
				// recycled icon unchanged.
				final String isspraise=recordList.get(listPosition).getIsspraise();

				if (isspraise==null||isspraise.equals("N")) {//未点赞
					viewHolder.iv_dianzan.setImageResource(R.drawable.dianzan);
				} else if (isspraise!=null&&isspraise.equals("Y")) {//已点赞
					viewHolder.iv_dianzan.setImageResource(R.drawable.yidianzan);
				}
				if(recordList.get(listPosition).getImgUrl()!=null){
					String myImgPath=BaseUtils.judgeImgUrl(recordList.get(listPosition).getImgUrl());
					Picasso.with(mContext).load(myImgPath).placeholder(R.drawable.moren).error(R.drawable.moren).config(Bitmap.Config.RGB_565).into(viewHolder.super_star_detail_item_img);
					// The pager receives every comma-separated URL of the record. image_index
					// starts at the first image.
					viewHolder.super_star_detail_item_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The record is read again when the click happens, so the URLs reflect
							// the list at that moment rather than at bind time.
							ArrayList<String> strs = new ArrayList<String>();
							if(recordList.get(listPosition).getImgUrl() !=null){
								String[] imgUrls = recordList.get(listPosition).getImgUrl().split(",");
								for (int i = 0; i < imgUrls.length; i++) {
									strs.add(BaseUtils.judgeImgUrl(imgUrls[i]));
								}
								imageBrower(0, strs);
								BaseUtils.showToast(mContext,(imgUrls.length+"")+"呵呵");
							}
						}
					});

				} else {
					// Clearing the listener stops a recycled cell from opening the images of the
					// record it showed before.
					viewHolder.super_star_detail_item_img.setOnClickListener(null);
				}
				viewHolder.iv_pinglun.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without a login, the user is sent to LoginActivity and no postId is
						// passed.
						if(BaseUtils.isLogin(mContext)) {
							int postId = recordList.get(listPosition).getId();
							Bundle bundle = new Bundle();
							bundle.putInt("postId", postId);
							StartActivityUtil.startActivity(mContext, CommentsActivity.class, bundle);
						}else{
							Intent intent = new Intent(mContext,LoginActivity.class);
							mContext.startActivity(intent);
						}
					}
				});
				// A final copy of the holder, so the callback can disable this cell's praise icon.
				final ViewHolder holder = viewHolder;
				viewHolder.iv_dianzan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A new Handler is built on each click with the no-argument constructor,
						// so it binds to the clicking thread's looper and handleMessage runs on
						// that thread. Only message code 0 is handled.
						Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								String result = (String) msg.obj;
								switch (msg.what) {
									case 0:
										Log.i("test",result);
										Gson gson=new Gson();
										Collection collectionInfos=gson.fromJson(result, Collection.class);
										// Any return code other than "0000" shows the login prompt
										// and leaves the record unchanged.
										if(collectionInfos.getReturnCode().equals("0000")){
											// On success, the record is marked "Y" and its praise
											// total goes up by one. notifyDataSetChanged then
											// rebinds the rows, so the icon and the count show the
											// new state.
											if (isspraise == null || isspraise.equals("N")) {
												recordList.get(listPosition).setIsspraise("Y");
												recordList.get(listPosition).getStat().setPraiseTotal(recordList.get(listPosition).getStat().getPraiseTotal() + 1);
												notifyDataSetChanged();
												holder.iv_dianzan.setClickable(false);
											}
											BaseUtils.showToast(mContext,"点击了!");
										}else{
											BaseUtils.showToast(mContext,"亲! 请先登录!");
										}
										break;
									default:
										break;
								}
							}
						};
						// The request is only sent when the bind-time snapshot is "N" or null. Clicking an
						// already praised item sends nothing.
						if (isspraise == null || isspraise.equals("N")) {

							String asign = BaseUtils.getAsignData(mContext);
							// The request carries the asign value, the post id as bsId and the
							// fixed type "TOPIC". The reply arrives through the handler above.
							HttpUtil.getDataFromNetwork(
									mContext,
									"http://api.dramashop.example/tv-web-mobile/statistic/spraise.do",
									new String[]{"asign","bsId","bsType"},
									new String[]{asign,id+"","TOPIC"},
									0, handler, 10);
						}
					}
				});
				break;
		}


		return convertView;
	}
	/**
	 * Opens the image pager with the URL list and the starting index as extras; the only caller
	 * here passes index 0.
	 */
	protected void imageBrower(int position, ArrayList<String> urls) {
		Intent intent = new Intent(mContext, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}

	
	
	/**
	 * collectCount holds the praise total parsed at bind time; the other fields are child views
	 * looked up once per inflated cell.
	 */
	private static class ViewHolder{

		RoundImageView super_star_detail_item_post;
		TextView super_star_detail_item_title;
		ImageView super_star_detail_item_send;
		ImageView super_star_detail_item_img;
		FoldTextView tv_intro;
		ImageView iv_pinglun;
		TextView tv_pinglun;
		ImageView iv_dianzan;
		TextView tv_dianzan;
		public int collectCount;

		public ViewHolder(View view) {
			view.setTag(this);
		}
	}

}
