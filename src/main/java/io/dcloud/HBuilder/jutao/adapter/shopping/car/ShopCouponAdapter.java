/*
 * Shows a shop's coupons as list rows with name, validity dates, use condition and a claim button.
 * getView binds each StoreCouponRecord and wires the claim button. A logged-in user's click sends
 * the coupon id and asign value through HttpUtil, and the reply reaches a per-click Handler. A
 * logged-out user is sent to LoginActivity with the shop id. Claimed ids are kept in a set so that
 * rebound rows show the claimed marker instead of the button.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.car;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.login.LoginActivity;
import io.dcloud.HBuilder.jutao.activity.product.StoreCouponActivity;
import io.dcloud.HBuilder.jutao.bean.coupon.store.StoreCouponRecord;
import io.dcloud.HBuilder.jutao.bean.play.Collection;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.HttpUtil;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCouponAdapter extends BaseAdapter{

	private List<StoreCouponRecord>datas;
	private Context mContext;
	private Gson gson = new Gson();
	private String shopId; //店铺信息
	/**
	 * Ids claimed while this adapter lives, kept only in memory; getView checks it so a row
	 * rebound after scrolling still shows the claimed icon instead of the button.
	 */
	private Set<String> gotCouponIds = new HashSet<String>(); //已领取的优惠券Id
	
	public ShopCouponAdapter(Context mContext,List<StoreCouponRecord>datas,String shopId){
		this.mContext=mContext;
		this.datas=datas;
		this.shopId=shopId;
	}
	@Override
	public int getCount() {
		return datas==null?0:datas.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row gets its child views looked up once; the ViewHolder constructor tags the row,
		// and a recycled row reads the holder back from that tag.
		if(convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.shop_coupon_listview_item_useful, parent, false);
			viewHolder=new ViewHolder(convertView);
			viewHolder.couponIntro=(TextView) convertView.findViewById(R.id.shop_coupon_coupon_intro);
			viewHolder.startTime=(TextView) convertView.findViewById(R.id.shop_coupon_use_start_time);
			viewHolder.endTime=(TextView) convertView.findViewById(R.id.shop_coupon_use_end_time);
			viewHolder.couponCondition=(TextView) convertView.findViewById(R.id.shop_coupon_condition);
			viewHolder.getCoupon=(TextView) convertView.findViewById(R.id.shop_coupon_get);
			viewHolder.ivGet=(ImageView) convertView.findViewById(R.id.shop_coupon_iv_get);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		StoreCouponRecord storeCouponRecord=datas.get(position);
		viewHolder.couponIntro.setText(storeCouponRecord.getCouponName());
		viewHolder.startTime.setText("有效期:"+storeCouponRecord.getStartTime());
		viewHolder.endTime.setText("截止期:"+storeCouponRecord.getEndTime());
		viewHolder.couponCondition.setText(BaseUtils.getCouponUseCondition(storeCouponRecord.getUseConditionSum()));
		final String couponId=storeCouponRecord.getId()+""; //优惠券Id
		// The two views always toggle oppositely: an id in gotCouponIds shows ivGet and hides the
		// claim button, and any other id does the reverse.
		viewHolder.ivGet.setVisibility(gotCouponIds.contains(couponId)?View.VISIBLE:View.INVISIBLE);
		viewHolder.getCoupon.setVisibility(gotCouponIds.contains(couponId)?View.INVISIBLE:View.VISIBLE);
		
		viewHolder.getCoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 获取优惠券
				 */
				Handler handler=new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result=(String)msg.obj;
						// Only message what 0 is handled, the same value passed to
						// getDataFromNetwork below; the obj string is parsed as a Collection to
						// read its return code.
						switch (msg.what) {
						case 0:
							Collection collection=gson.fromJson(result, Collection.class);
							String code=collection.getReturnCode();
							if(BaseUtils.isSuccess(code).equals("成功")){
								BaseUtils.testToast(mContext, "领取优惠券成功!");
								// Adding the id keeps the button hidden on later binds, and the
								// two visibility calls update the row at once.
								gotCouponIds.add(couponId);
								viewHolder.ivGet.setVisibility(View.VISIBLE);
								viewHolder.getCoupon.setVisibility(View.INVISIBLE);
							}else{
								BaseUtils.showToast(mContext, BaseUtils.isSuccess(code));
							}
							break;
						}
					}
				};
				if(BaseUtils.isLogin(mContext)){
					BaseUtils.testToast(mContext, ""+couponId);
					HttpUtil.getDataFromNetwork(mContext, "http://api.shop.example/tv-web-mobile/usrcpn/get.do", new String[]{"couponId","asign"}, new String[]{couponId,BaseUtils.getAsignData(mContext)}, 0, handler, 10);
				}else{ //跳转到登陆界面
					// The bundle carries shopId and loginFlag 13 to LoginActivity; finishing the
					// host afterwards needs mContext to be a StoreCouponActivity, or the cast
					// throws ClassCastException.
					Bundle bundle=new Bundle();
					bundle.putString("shopId", shopId);
					bundle.putInt("loginFlag", 13);
					StartActivityUtil.startActivity(mContext, LoginActivity.class, bundle);
					((StoreCouponActivity)mContext).finish();
				}
			}
		});
		
		return convertView;
	}

	private class ViewHolder{
		public TextView startTime;
		public TextView endTime;
		public TextView couponCondition;
		public TextView couponIntro;
		public TextView getCoupon;
		public ImageView ivGet;
		
		public ViewHolder(View view){
			view.setTag(this);
		}
	}
}
