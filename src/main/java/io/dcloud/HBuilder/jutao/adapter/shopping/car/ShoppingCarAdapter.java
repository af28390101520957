/*
 * Builds a shopping-cart list with one row per shop, and each row holds a nested child view for
 * every cart record of that shop. The shopIds list fixes the order and count of rows, and the
 * datas map supplies each shop's records under its shop id. The last digit of a shop id picks one
 * of three layouts. Only the IS_OK layout has checkboxes and quantity buttons; these write to the
 * record objects and report to the CheckInterface and ModifyCountInterface set by the host. Child
 * views are rebuilt on every bind, so the records themselves hold the checked state.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.activity.product.ProductDetailActivity;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.utils.StartActivityUtil;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.List;
import java.util.Map;

/**
 * 购物车Adapter
 */
public class ShoppingCarAdapter extends BaseAdapter{

	private List<ShoppingShopId>shopIds;
	/**
	 * Keyed by ShoppingShopId.getShopId(); getView iterates the list found for each shop without a
	 * null check, so every shop in shopIds needs an entry.
	 */
	private Map<String,List<ShoppingCarRecordList>>datas;
	private Context mContext;
	//判断数据属于失效还是有效的类型
	private static final int IS_FEATURE=0;
	private static final int IS_OK=1;
	private static final int IS_DOWN=2;
	/**
	 * Both callbacks are called without null checks, so the host must set them before the user
	 * taps a checkbox or a quantity button.
	 */
	private CheckInterface checkInterface;
	private ModifyCountInterface modifyCountInterface;
	
	public void setCheckInterface(CheckInterface checkInterface) {
		this.checkInterface = checkInterface;
	}

	public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
		this.modifyCountInterface = modifyCountInterface;
	}
	
	public ShoppingCarAdapter(Context mContext,Map<String,List<ShoppingCarRecordList>>datas,List<ShoppingShopId>shopIds){
		this.mContext=mContext;
		this.datas=datas;
		this.shopIds=shopIds;
	}
	
	@Override
	public int getCount() {
		return shopIds==null?0:shopIds.size();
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
	 * 多态的解决方案
	 */
	@Override
	public int getViewTypeCount() { // 商品的类型共有3种
		// Matches the three values getItemViewType can return, 0 to 2, so ListView keeps a
		// separate recycle pool per layout.
		return 3;
	}

	/**
	 * 多态的解决方案
	 */
	@Override
	public int getItemViewType(int position) {
		String shopId=shopIds.get(position).getShopId();
		// The type comes from the id's last character: ending in 0 gives IS_FEATURE, ending in 1
		// gives IS_OK, and anything else gives IS_DOWN; for example, id "105" maps to IS_DOWN.
		return shopId.endsWith("0")?IS_FEATURE:shopId.endsWith("1")?IS_OK:IS_DOWN;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater=LayoutInflater.from(mContext);
		
		final int type=getItemViewType(position);
		
		ViewHolder viewHolder;
		// ListView only hands back a convertView of the same view type, so a recycled row already
		// has the right layout and, for IS_OK, its checkBox field set.
		if(convertView==null) {
			switch (type) {
			case IS_FEATURE:
				convertView=layoutInflater.inflate(R.layout.shopping_car_list_item_feature, parent, false);
				break;
			case IS_OK:
				convertView=layoutInflater.inflate(R.layout.shopping_car_list_item, parent, false);
				break;
			case IS_DOWN:
				convertView=layoutInflater.inflate(R.layout.shopping_car_list_item_failure, parent, false);
				break;
			}
			
			viewHolder=new ViewHolder(convertView);
			viewHolder.shopImg=(ImageView) convertView.findViewById(R.id.shopping_car_store_pic);
			viewHolder.shopName=(TextView) convertView.findViewById(R.id.shopping_car_store_name);
			viewHolder.itemContainer=(LinearLayout) convertView.findViewById(R.id.shopping_car_product_list_item_container);
			
			if(type==IS_OK){
				viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.shopping_car_store_cb);
			}
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		//赋值
		final ShoppingShopId shoppingShopId=shopIds.get(position);
		
		viewHolder.shopName.setText(shoppingShopId.getShopName());
		
		// Only the first of the split image URLs is shown, after judgeImgUrl; the moren drawable
		// shows while loading and on error.
		List<String>shopImgUrls=BaseUtils.splitUrl(shoppingShopId.getImageAllUrl());
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(shopImgUrls.get(0))).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.shopping_car_shop_img, R.dimen.shopping_car_shop_img).into(viewHolder.shopImg);
		
		// Old child views are removed first; otherwise a recycled row would keep the previous
		// shop's products.
		viewHolder.itemContainer.removeAllViews();
		
		final List<ShoppingCarRecordList>recordList=datas.get(shoppingShopId.getShopId());
		switch (type) {
		case IS_FEATURE:
			for (int i = 0; i < recordList.size(); i++) {
				View featureChildView=layoutInflater.inflate(R.layout.shopping_car_list_item_child_feature, null);
				viewHolder.itemContainer.addView(featureChildView);
				initItemView(featureChildView, IS_FEATURE, recordList.get(i), position, i);
			}
			break;
		case IS_OK:
			for (int i = 0; i < recordList.size(); i++) {
				View newChildView=layoutInflater.inflate(R.layout.shopping_car_list_item_child, null);
				viewHolder.itemContainer.addView(newChildView);
				initItemView(newChildView, IS_OK, recordList.get(i), position, i);
			}
			
			// A click copies the new state to the shop and to every record of that shop, then
			// calls checkGroup with the row position. Child checkboxes on screen are not touched
			// here; they take their state from the records when rows are next bound. After the
			// listener is attached, the box is set from isChoose, which fires no click callback.
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {//处理店铺多选框逻辑
				@Override
				public void onClick(View v) {
					viewHolder.checkBox.setChecked(((CheckBox)v).isChecked());
					
					shoppingShopId.setChoose(((CheckBox)v).isChecked());
					
					for(ShoppingCarRecordList shoppingCarRecordList:recordList){
						shoppingCarRecordList.setChecked(((CheckBox)v).isChecked());
					}
					checkInterface.checkGroup(position, ((CheckBox)v).isChecked());
				}
			});
			
			// 初始化店铺多选框状态
			viewHolder.checkBox.setChecked(shoppingShopId.isChoose()); 
			break;
		case IS_DOWN:
			for (int i = 0; i < recordList.size(); i++) {
				View failureChildView=LayoutInflater.from(mContext).inflate(R.layout.shopping_car_list_item_child_failure, null);
				viewHolder.itemContainer.addView(failureChildView);
				initItemView(failureChildView, IS_DOWN, recordList.get(i), position, i);
			}
			break;
		}
		
		return convertView;
	}

	/**
	 * @param childView
	 * @param flag 类型
	 * @param shoppingCarRecordList
	 * @param position
	 * @param i
	 */
	private void initItemView(View childView,int flag,final ShoppingCarRecordList shoppingCarRecordList,final int position,final int i) {
		// Fills one child view: a tap opens ProductDetailActivity with the goods id, and image,
		// name and description are set for every type. Only the IS_OK flag adds the checkbox,
		// price and quantity buttons. position is the shop row and i is the child index; both are
		// passed to the callbacks.
		childView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putInt("productID", shoppingCarRecordList.getGoodsId());
				StartActivityUtil.startActivity(mContext, ProductDetailActivity.class, bundle);
			}
		});
		
		RoundImageView rimg=(RoundImageView) childView.findViewById(R.id.shopping_car_item_child_img);
		rimg.setType(1);
		
		String imgUrl=shoppingCarRecordList.getGood().getImageAllUrl();
		List<String>imgUrls=BaseUtils.splitUrl(imgUrl);
		
		Picasso.with(mContext).load(BaseUtils.judgeImgUrl(imgUrls.get(0))).placeholder(R.drawable.moren).error(R.drawable.moren).resizeDimen(R.dimen.super_star_height, R.dimen.super_star_height).into(rimg);
		
		TextView name=(TextView) childView.findViewById(R.id.shopping_car_item_child_name);
		name.setText(shoppingCarRecordList.getGood().getGoodsName());
		TextView property=(TextView) childView.findViewById(R.id.shopping_car_item_child_property_container);
		// A null description shows as empty text.
		property.setText(shoppingCarRecordList.getGoodsDesc()==null?"":shoppingCarRecordList.getGoodsDesc());
		if(flag==IS_OK){
			ImageView ivSubtract=(ImageView) childView.findViewById(R.id.shopping_car_item_child_subtract);
			final TextView tvAmount=(TextView) childView.findViewById(R.id.shopping_car_item_child_amount);
			tvAmount.setText(""+shoppingCarRecordList.getQuantity());
			ImageView ivAdd=(ImageView) childView.findViewById(R.id.shopping_car_item_child_add);
			final CheckBox cb=(CheckBox) childView.findViewById(R.id.shopping_car_item_child_cb);
											// The checkbox is set from the record, and a click
											// writes the new state back to the record before
											// calling checkChild.
											boolean checked=shoppingCarRecordList.isChecked();
			cb.setChecked(checked);
			cb.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					shoppingCarRecordList.setChecked(((CheckBox)v).isChecked());
					
											cb.setChecked(((CheckBox)v).isChecked());
											checkInterface.checkChild(position, i, ((CheckBox)v).isChecked());
				}
			});
			double salePrice=shoppingCarRecordList.getSalePrice();
			TextView tvPrice=(TextView) childView.findViewById(R.id.shopping_car_item_child_price);
			tvPrice.setText(""+salePrice);
			
			ivAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The count is read from the displayed text, not from the record. doIncrease
					// is called only while the count is below the goods' store value: count 4 with
					// store 5 is passed on, while count 5 with store 5 shows the stock toast.
					String sAmount=tvAmount.getText().toString().trim();
					int store=shoppingCarRecordList.getGood().getStore();
					
					int iamount=Integer.parseInt(sAmount);
					if(iamount<store){
						modifyCountInterface.doIncrease(position, i, tvAmount,cb.isChecked());
					}else{
						BaseUtils.showToast(mContext, "对不起,您选择的商品已经超出库存范围!");
					}
				}
			});
			
			ivSubtract.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String sAmount=tvAmount.getText().toString().trim();
					int iamount=Integer.parseInt(sAmount);
					
					// Decreasing stops at 1: a count of 2 goes to doDecrease, and a count of 1
					// shows a toast instead.
					if(iamount>1){
						modifyCountInterface.doDecrease(position, i, tvAmount,cb.isChecked());
					}else{
						BaseUtils.showToast(mContext, "亲,商品不能再减少了!");
					}
				}
			});
		}
	}
	
	private class ViewHolder{
		public ImageView shopImg;
		public TextView shopName;
		public LinearLayout itemContainer;
		public CheckBox checkBox;
		
		public ViewHolder(View view){
			view.setTag(this);
		}
	}
	
	/**
	 * Host callbacks for selection changes; the positions are the shop row and the child index
	 * within that shop's record list.
	 */
	public interface CheckInterface{
		/**
		 * 选择商铺子条目
		 * @param groupPosition 商铺的位置
		 * @param childPosition 子条目的位置
		 * @param isChecked 是否购买    true代表购买,false代表不买
		 */
		void checkChild(int groupPosition,int childPosition,boolean isChecked);
		
		/**
		 * 选择商铺
		 * @param groupPosition
		 * @param isChecked
		 */
		void checkGroup(int groupPosition,boolean isChecked);
	}
	
	/**
	 * Host callbacks for quantity changes; shoppingCount is the amount TextView, whose text the
	 * add and subtract listeners read back on their next click.
	 */
	public interface ModifyCountInterface{
		/**
		 * 增加商品个数
		 * @param groupPosition
		 * @param childPosition
		 * @param shoppingCount
		 * @param isChecked
		 */
		void doIncrease(int groupPosition,int childPosition,View shoppingCount,boolean isChecked);
		
		/**
		 * 减少商品个数
		 * @param groupPosition
		 * @param childPosition
		 * @param shoppingCount 
		 * @param isChecked
		 */
		void doDecrease(int groupPosition,int childPosition,View shoppingCount,boolean isChecked);
	}
}
