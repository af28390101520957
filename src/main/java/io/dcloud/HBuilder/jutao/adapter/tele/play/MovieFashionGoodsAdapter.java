/*
 * Shows one row per film or series entry, each with its name, a product count, a strip of product
 * thumbnails with prices, and collect and praise icons with counters. Rows come from datasList,
 * and each row's products are looked up in datasMap, keyed by the same entry object. Tapping the
 * header or a product starts another activity, and tapping an icon sends a request. A successful
 * collect or praise reply flips the entry's Y/N flag, moves its count by one and stores both back
 * on the entry. It then calls notifyDataSetChanged, so getView redraws the row from the updated
 * entry.
 */
package io.dcloud.HBuilder.jutao.adapter.tele.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.MainActivity;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.activity.product.TelePlayProductActivity;
import io.dcloud.HBuilder.jutao.bean.play.BaseTeleData;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.bean.product.tele.UpProductDataRecord;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.BsType;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RecyclableImageView;

import java.util.List;
import java.util.Map;

/**
 * 影视版块 时尚nav 商品推荐列表adapter
 */
public class MovieFashionGoodsAdapter extends BaseAdapter{	

	private List<BaseTeleData> datasList;
	private Map<BaseTeleData, List<UpProductDataRecord>> datasMap;
	private Context mContext;
	/**
	 * Every header and product click listener created by this adapter puts its key into this one
	 * instance before starting an activity.
	 */
	private Bundle bundle = new Bundle();
	private Gson gson = new Gson();//gson解析类
	
	public MovieFashionGoodsAdapter(){
		
	}
	
	public MovieFashionGoodsAdapter(List<BaseTeleData> datasList, Map<BaseTeleData, List<UpProductDataRecord>> datasMap,
			Context mContext) {
		super();
		this.datasList = datasList;
		this.datasMap = datasMap;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {

		return datasList == null? 0:datasList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.movie_favour_item, parent,false);
            holder = new ViewHolder(convertView);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_more_product);
			holder.productCount = (TextView) convertView.findViewById(R.id.tv_count);
			holder.goodsContainer = (LinearLayout) convertView.findViewById(R.id.movie_favour_goods_container);
			holder.tvMovieName = (TextView) convertView.findViewById(R.id.movie_name);
			holder.ivPraise = (ImageView) convertView.findViewById(R.id.iv_praise);
			holder.tvPraise = (TextView) convertView.findViewById(R.id.praise_count);
			holder.ivCollect = (ImageView) convertView.findViewById(R.id.iv_collect);
			holder.tvCollect = (TextView) convertView.findViewById(R.id.collect_count);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Listeners are reattached on every bind, so a recycled row's clicks act on the entry now
		// at this position.
		final BaseTeleData baseTeleData = datasList.get(position);
		holder.rl.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				bundle.putString("tvId", baseTeleData.getId()+"");
				StartActivityUtil.startActivity(mContext,
						TelePlayProductActivity.class, bundle);
			}		
		});
		holder.tvMovieName.setText(baseTeleData.getMtName());
		holder.productCount.setText(baseTeleData.getGoodsCount()+"");
		
		//动态添加商品
		List<UpProductDataRecord> goodsList = datasMap.get(baseTeleData);
		// The row may be recycled, so the container is cleared first. Otherwise the previous
		// entry's thumbnails would stay ahead of the new ones.
		holder.goodsContainer.removeAllViews();
		if(goodsList != null){
			for (int i = 0; i < goodsList.size(); i++) {
				//动态布局方式添加
				View childView = LayoutInflater.from(mContext)
						.inflate(R.layout.tele_play_detail_product,
								null);
				RecyclableImageView  goodsImg = (RecyclableImageView) childView.findViewById(R.id.tele_play_product_iv);
				//获取一个后台地址的全部路径
				List<String> splitUrl = BaseUtils.splitUrl(goodsList.get(i).getImageAllUrl());
				Picasso.with(mContext)
						.load(splitUrl.get(0)).placeholder(R.drawable.moren)
						.error(R.drawable.moren)
						.resizeDimen(R.dimen.tele_play_list_img_width, R.dimen.tele_play_list_img_width)
						.centerInside().into(goodsImg);
				TextView goodsPrice = (TextView) childView
						.findViewById(R.id.tele_play_product_price);
				goodsPrice.setText(goodsList.get(i).getSalePrice()+"");
				
				//根据item项，设置每个商品后是否有细分割线
				View divider = childView.findViewById(R.id.divider);
				// With three products, i runs 0, 1, 2. Dividers show after the first two and are
				// hidden after the last.
				if(i!=goodsList.size()-1){
					divider.setVisibility(View.VISIBLE);
				}else{
					divider.setVisibility(View.GONE);
				}
				// The id is copied into a final local so that each thumbnail's listener keeps its
				// own product's id.
				final int goodsId = goodsList.get(i).getId();
				goodsImg.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						bundle.putInt("productID", goodsId);
						StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);					
					}		
				});
				holder.goodsContainer.addView(childView);
			}
		}
		
		
		//是否收藏过
		String iscollect = baseTeleData.getIscollect();
		//是否点过赞
		String isspraise = baseTeleData.getIsspraise();
		// Only Y and N change the icons. A null or any other value leaves whatever image the view
		// already had.
		if(iscollect!=null){
			if(iscollect.equals("Y")){
				holder.ivCollect.setImageResource(R.drawable.new_praise_chosen);
			}else if(iscollect.equals("N")){
				holder.ivCollect.setImageResource(R.drawable.new_praise_yuanshi);						
			}
		}
	    if(isspraise!=null){
	       	if(isspraise.equals("Y")){
	       		holder.ivPraise.setImageResource(R.drawable.yidianzan);
	       	}else if(isspraise.equals("N")){
	       		holder.ivPraise.setImageResource(R.drawable.new_dianzangrey);					
	    	}
	    }
		//点赞和点收藏次数
	    holder.tvCollect.setText(baseTeleData.getCollectCount()+"");
		holder.tvPraise.setText(baseTeleData.getPraiseCount()+"");
		// The counters are read back from the text just written, so the holder starts each bind
		// with the entry's current counts. parseInt throws if that text is not an integer.
		holder.collectCount = Integer.parseInt(holder.tvCollect.getText().toString().trim());
		holder.praiseCount = Integer.parseInt(holder.tvPraise.getText().toString().trim());
		
		holder.ivCollect.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				// A new handler is built on each tap. It closes over this bind's iscollect,
				// baseTeleData and holder.
				Handler handler = new Handler(){					
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = (String) msg.obj;
						Collection collection = gson.fromJson(result,Collection.class);
						// Only case 0 is handled, the same value passed as the request code in the
						// collect request below.
						switch (msg.what) {
						 case 0:
							String code = collection.getReturnCode();
							if(BaseUtils.isSuccess(code).equals("成功")){
								 // The toggle follows the flag captured when the row was bound.
								 // Once notifyDataSetChanged rebinds the row, the next tap sees
								 // the updated flag. For example, Y with a count of 5 becomes N
								 // with 4.
								 if("Y".equals(iscollect)){
						        		baseTeleData.setIscollect("N");
						        		holder.collectCount--;
						        	 }else if(iscollect == null || iscollect.equals("N")){
						        		baseTeleData.setIscollect("Y");
						        		holder.collectCount ++;
						        	}
						        	 baseTeleData.setCollectCount(holder.collectCount);
					        		 notifyDataSetChanged();
							}else {
								BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
							}
						    break;
						}						
					}		
				};
				// Without a login, the user is sent to LoginActivity with the login extras and the
				// host activity is finished. This requires mContext to be a MainActivity.
				if(BaseUtils.isLogin(mContext)){
					HttpUtil.getDataFromNetwork(mContext, 
							"http://api.shop.example/tv-web-mobile/statistic/collect.do",
							new String[]{"bsId", "bsType", "asign"}, 
							new String[]{baseTeleData.getId()+"",BsType.TELEPLAY.toString(),BaseUtils.getAsignData(mContext)},
							0, 
							handler, 
							10);
				}else {
            		Bundle bundle = new Bundle();
        			bundle.putString("indexLogin", "indexLogin");
        			bundle.putInt("loginFlag", 9);
        			StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
        			((MainActivity) mContext).finish();
				}
			}
		});
		
		holder.ivPraise.setOnClickListener(new View.OnClickListener(){
			
			@SuppressLint("HandlerLeak")
			@Override
			public void onClick(View v) {
				
				Handler handler = new Handler(){					
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = (String) msg.obj;
						Collection collection = gson.fromJson(result,Collection.class);
						switch (msg.what) {
						   // Only case 1 is handled, matching the request code passed to the
						   // praise request.
						   case 1:
							String code = collection.getReturnCode();
							if(BaseUtils.isSuccess(code).equals("成功")){
						    	// Y lowers the count by one and N raises it. For example, N with 0
						    	// praises becomes Y with 1, and the count is written to the entry
						    	// so it survives the rebind.
						    	if(isspraise.equals("Y")){
						    		baseTeleData.setIsspraise("N");
						    		holder.praiseCount--;
					        	 }else if(isspraise.equals("N")){
					        		baseTeleData.setIsspraise("Y");
					        		holder.praiseCount ++;
					        	}
				        	    baseTeleData.setPraiseCount(holder.praiseCount);				        		    
				        		 notifyDataSetChanged();
							}else {
								// On failure, the message derived from the return code is shown as
								// a toast and the entry is left unchanged.
								BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
							}
					        break;
						}						
					}		
				};
				if(BaseUtils.isLogin(mContext)){
					HttpUtil.getDataFromNetwork(mContext, 
							"http://api.shop.example/tv-web-mobile/statistic/spraise.do",
							new String[]{"bsId", "bsType", "asign"}, 
							new String[]{baseTeleData.getId()+"",BsType.TELEPLAY.toString(),BaseUtils.getAsignData(mContext)},
							1, 
							handler, 
							10);
				}else {
            		Bundle bundle = new Bundle();
        			bundle.putString("indexLogin", "indexLogin");
        			bundle.putInt("loginFlag", 9);
        			StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
        			((MainActivity) mContext).finish();
				}
				}
		});
		return convertView;
	}
	
	private class ViewHolder{
		public ImageView ivPraise;
		public ImageView ivCollect;
		public RelativeLayout rl;
		public TextView productCount;
		public TextView tvMovieName;
		public TextView tvCollect;
		public TextView tvPraise;
		public LinearLayout goodsContainer;
		public int collectCount;
		public int praiseCount;
		
		public ViewHolder(View view){
			view.setTag(this);
		}
		
	}

}
