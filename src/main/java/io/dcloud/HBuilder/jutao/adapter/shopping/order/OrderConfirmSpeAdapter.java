/*
 * Shows an order summary as exactly three fixed rows. The first lists the products with their
 * combined price, the second gives freight per shop with a combined total, and the third gives
 * coupon discounts per shop with a combined total. The constructor flattens every shop's items
 * from shopDatas into totalList, which feeds the product and freight rows, while the coupon row
 * reads couponDatas instead. Each row type has its own layout, chosen by position through
 * getItemViewType. Every bind clears the row's container and rebuilds its child lines and total
 * from these collections, so a recycled row never keeps old children.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderConfirmSpeAdapter extends BaseAdapter {

	private Context mContext;
	private final static int TYPE_PRODUCT = 0;
	private final static int TYPE_CARRIAGE = 1;
	private final static int TYPE_FAVORABLE = 2;

	private Map<ShoppingShopId, List<ShoppingCarRecordList>> shopDatas;
	/**
	 * Shops keyed by string for the coupon row. Only the values are read, and each must be
	 * non-null.
	 */
	private Map<String, ShoppingShopId> couponDatas;
	/**
	 * Every cart item of every shop in one list, in shopDatas key order and then item order.
	 */
	private List<ShoppingCarRecordList> totalList = new ArrayList<>();

	public OrderConfirmSpeAdapter(
			Context mContext,
			Map<ShoppingShopId, List<ShoppingCarRecordList>> shopDatas, Map<String, ShoppingShopId> couponDatas) {
		super();
		this.mContext = mContext;
		this.shopDatas = shopDatas;
		this.couponDatas = couponDatas;
		Set<ShoppingShopId> shops = shopDatas.keySet();
		for (ShoppingShopId shoppingShopId : shops) {
			List<ShoppingCarRecordList> list = shopDatas.get(shoppingShopId);
			totalList.addAll(list);
		}
	}

	@Override
	public int getCount() {
		// The count matches the three row types, and getItem and getItemId return placeholders.
		return 3;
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
		// Three view types let the list recycle each layout only into rows of the same kind.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// Position 0 is products and 1 is freight; any other position shows coupons.
		if(position == 0){
			type = TYPE_PRODUCT;
		}else if(position == 1){
			type = TYPE_CARRIAGE;
		}else{
			type = TYPE_FAVORABLE;
		}
		return type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// A recycled view already has the right layout for this type, because getItemViewType
		// keeps the recycle pools apart.
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			switch (type) {
			case TYPE_PRODUCT:
				convertView = inflater.inflate(R.layout.order_confirm_product_info_list, parent, false);
				break;
				
			case TYPE_CARRIAGE:
				convertView = inflater.inflate(R.layout.order_confirm_carriage_list, parent, false);
				break;
				
			case TYPE_FAVORABLE:
				convertView = inflater.inflate(R.layout.order_confirm_favorable_list, parent, false);
				break;
			}
		}
		switch (type) {
		case TYPE_PRODUCT:
			TextView tvProductPrice = (TextView) convertView.findViewById(R.id.order_confirm_product_price);
			LinearLayout productContainer = (LinearLayout) convertView.findViewById(R.id.order_confirm_product_info_container);
			getTotalPrice(tvProductPrice,productContainer);
			break;
		case TYPE_CARRIAGE:
			TextView tvCarriagePrice = (TextView) convertView.findViewById(R.id.order_confirm_carriage_price);
			LinearLayout carriageContainer = (LinearLayout) convertView.findViewById(R.id.order_confirm_carriage_container);
			getTotalFreight(tvCarriagePrice, carriageContainer);
			break;
		case TYPE_FAVORABLE:
			TextView tvFavorablePrice = (TextView) convertView.findViewById(R.id.order_confirm_favorable_price);
			LinearLayout favorableContainer = (LinearLayout) convertView.findViewById(R.id.order_confirm_favorable_container);
			getTotalCoupon(tvFavorablePrice,favorableContainer);
			break;
		}
		return convertView;
	}
	
	private void getTotalPrice(TextView textView, final LinearLayout productContainer){
		double totalPrice = 0;
		for (ShoppingCarRecordList shoppingCarRecordList : totalList) {
			// Sums unit price times quantity, e.g. 12.5 x 2 plus 30 x 1 gives 55.0. Freight and
			// coupons are not subtracted here.
			totalPrice += shoppingCarRecordList.getSalePrice() * shoppingCarRecordList.getQuantity();
		}
		
		textView.setText("¥" + BaseUtils.getSalePrice(totalPrice + ""));

		setProductInfoData(productContainer, totalList);
	}
	
	private void setProductInfoData(final ViewGroup viewGroup,
			final List<ShoppingCarRecordList> totalList){

		viewGroup.removeAllViews();
		for (int i = 0; i < totalList.size(); i++) {
			ShoppingCarRecordList shoppingCarRecordList = totalList.get(i);
			
			View view = LayoutInflater.from(mContext).inflate(R.layout.order_confirm_product_info_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.order_confirm_product_info_name);
			TextView tvCount = (TextView) view.findViewById(R.id.order_confirm_product_info_count);
			TextView tvPrice = (TextView) view.findViewById(R.id.order_confirm_product_info_price);
			
			// The description is appended in parentheses, as name(desc), only when it is not the
			// empty string.
			tvName.setText(shoppingCarRecordList.getGood().getGoodsName() + (shoppingCarRecordList.getGoodsDesc().equals("") ? "" : ("(" + shoppingCarRecordList.getGoodsDesc() + ")")));
			tvCount.setText("x" + shoppingCarRecordList.getQuantity());
			// Shows the unit price, not the price multiplied by quantity.
			tvPrice.setText(BaseUtils.getSalePrice(shoppingCarRecordList.getSalePrice() + ""));
			viewGroup.addView(view);
		}
	}
	
	private void getTotalFreight(TextView textView, LinearLayout carriageContainer){
		double totalFreight = 0;
		Map<Integer, String> shopNames = new HashMap<>();
		Map<Integer, Double> freightMap = new HashMap<>();
		Map<String, Double> shopFreight = new HashMap<>();
		Iterator<ShoppingCarRecordList> iterator = totalList.iterator();
		while(iterator.hasNext()){
			ShoppingCarRecordList shoppingCarRecordList = iterator.next();
			// A shop's freight is its highest single item freight, not a sum, so a shop with items
			// charging 5 and 8 contributes 8.
			int shopId = shoppingCarRecordList.getShopId();
			if(freightMap.containsKey(shopId)){
				double storeFreight = freightMap.get(shopId);
				if(shoppingCarRecordList.getGood().getFreight() > storeFreight){
					freightMap.remove(shopId);
					freightMap.put(shopId, shoppingCarRecordList.getGood().getFreight());
				}
			}else{
				freightMap.put(shopId, shoppingCarRecordList.getGood().getFreight());
				// The name from the first item seen for a shop id labels that shop.
				shopNames.put(shopId, shoppingCarRecordList.getShopName());
			}
		}
		Set<Integer> shopIds = freightMap.keySet();
		Iterator<Integer> shopIdIterator = shopIds.iterator();
		while(shopIdIterator.hasNext()){
			Integer shopId = shopIdIterator.next();
			totalFreight += freightMap.get(shopId);
			String shopName = shopNames.get(shopId);
			// Keyed by shop name, so two shop ids sharing a name end up as one entry while
			// totalFreight still adds both.
			shopFreight.put(shopName, freightMap.get(shopId));
		}
		textView.setText(getFreightText(totalFreight));
		setCarriageData(carriageContainer, shopFreight);
	}
	
	private void setCarriageData(final ViewGroup viewGroup, final Map<String, Double> shopFreight){
		viewGroup.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		Set<String> shopNames = shopFreight.keySet();
		// Lines come out in HashMap key order, not cart order.
		for (String shopName : shopNames) {
			double freight = shopFreight.get(shopName);
			View view = inflater.inflate(R.layout.order_confirm_carriage_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.order_confirm_carriage_name);
			TextView tvPrice = (TextView) view.findViewById(R.id.order_confirm_carriage_price);
			tvName.setText(shopName);
			tvPrice.setText(getFreightText(freight));
			viewGroup.addView(view);
		}
	}
	
	private void getTotalCoupon(TextView textView, LinearLayout favorableContainer){
		double totalCoupon = 0;
		List<ShoppingShopId> couponList = new ArrayList<>();
		Set<String> keySet = couponDatas.keySet();
		for (String shopId : keySet) {
			ShoppingShopId shoppingShopId = couponDatas.get(shopId);
			couponList.add(shoppingShopId);
			// A shop without a coupon contributes 0, and one with a coupon adds its
			// denominationMin. For example, coupons of 10 and 5 give ¥15.0 before getSalePrice
			// formatting.
			if(shoppingShopId.getMyCoupon() == null){
				totalCoupon += 0;
			}else{
				totalCoupon += shoppingShopId.getMyCoupon().getCouponVo().getDenominationMin();
			}
		}
		
		textView.setText("¥" + BaseUtils.getSalePrice(totalCoupon + ""));

		setCouponData(favorableContainer, couponList);
	}
	
	private void setCouponData(final ViewGroup viewGroup, final List<ShoppingShopId> totalList){
		viewGroup.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		for (int i = 0; i < totalList.size(); i++) {
			ShoppingShopId shoppingShopId = totalList.get(i);
			// Coupon lines reuse the carriage item layout and its ids, showing the shop name with
			// the coupon label and the discount.
			View view = inflater.inflate(R.layout.order_confirm_carriage_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.order_confirm_carriage_name);
			TextView tvPrice = (TextView) view.findViewById(R.id.order_confirm_carriage_price);
			tvName.setText(shoppingShopId.getShopName() + "(" + getCouponInfo(shoppingShopId.getMyCoupon()) + ")");
			tvPrice.setText(getCouponPrice(shoppingShopId.getMyCoupon()));
			viewGroup.addView(view);
		}
	}
	
	private String getFreightText(double freight) {
		// Zero reads as free shipping. Other values pass through BaseUtils.getSalePrice before "¥"
		// is prefixed.
		return freight == 0 ? "包邮" : "¥" + BaseUtils.getSalePrice(freight + "");
	}

	private String getCouponInfo(MyCouponDataRecord coupon) {
		// A null coupon gives the no-coupon text and a zero condition gives the no-threshold
		// label. Anything else reads "满N减X元券", e.g. 100 and 10.0 give "满100减10.0元券".
		return coupon == null ? "不使用优惠券":(coupon.getCouponVo().getUseConditionSum() == 0 ? (coupon.getCouponVo().getDenominationMin() + "元无门槛券"): ("满" + coupon.getCouponVo().getUseConditionSum() + "减" + coupon.getCouponVo().getDenominationMin() + "元券"));
	}
	
	private String getCouponPrice(MyCouponDataRecord coupon){
		// A shop without a coupon shows ¥0, otherwise the discount is formatted through
		// BaseUtils.getSalePrice.
		return coupon == null ? "¥0" : ("¥" + BaseUtils.getSalePrice(coupon.getCouponVo().getDenominationMin() + ""));
	}
}
