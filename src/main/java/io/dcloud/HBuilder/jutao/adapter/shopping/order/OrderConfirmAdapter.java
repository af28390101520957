/*
 * Renders the order confirmation list with one row per shop. Each row shows the shop name, one
 * child view per cart item, freight, the chosen coupon label, and the shop total after coupon and
 * freight. Rows are indexed through shopIds, which is built from the map's key order, and each
 * row's items come from datasMap under that key. Tapping the coupon text hands the row's shop and
 * position to the CouponInterface listener. The constructor's shop and position arguments let one
 * entry be replaced or have its coupon cleared. Text typed into any row's note box lands in the
 * single public leaveMsg field.
 */
package io.dcloud.HBuilder.jutao.adapter.shopping.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dcloud.HBuilder.jutao.R;
import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingCarRecordList;
import io.dcloud.HBuilder.jutao.bean.shopping.ShoppingShopId;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import io.dcloud.HBuilder.jutao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 确认订单-按店铺显示商品、运费、优惠券、合计的适配器
 */
public class OrderConfirmAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Cart items grouped by shop. Its size is the row count, and every key also appears in
	 * shopIds.
	 */
	private Map<ShoppingShopId, List<ShoppingCarRecordList>> datasMap;

	private CouponInterface couponListListener;
	/**
	 * Row order for the list, copied from datasMap's key iteration order. Every position argument
	 * indexes into this list.
	 */
	private List<ShoppingShopId> shopIds = new ArrayList<>();
	private ShoppingShopId shop;
	/**
	 * Latest text from a note box. It is one value for the whole adapter, overwritten by whichever
	 * row was edited last.
	 */
	public String leaveMsg = "";

	public OrderConfirmAdapter(Context mContext,
			Map<ShoppingShopId, List<ShoppingCarRecordList>> datasMap,
			ShoppingShopId shop, int position) {
		super();
		this.mContext = mContext;
		this.datasMap = datasMap;
		this.shop = shop;
		Set<ShoppingShopId> keySet = datasMap.keySet();
		for (ShoppingShopId shoppingShopId : keySet) {
			shopIds.add(shoppingShopId);
		}

		// A position of -1 leaves the list as built. Otherwise a non-null shop replaces the entry
		// at that index, and a null shop clears the coupon on the existing entry so that row shows
		// no coupon.
		if (position != -1) {
			if (shop != null) {
				shopIds.remove(position);
				shopIds.add(position, shop);
			}else{
				shopIds.get(position).setMyCoupon(null);
			}
		}
	}

	/**
	 * 选择优惠券监听
	 */
	public interface CouponInterface {
		public void getCouponList(ShoppingShopId shop, int position);
	}

	public void setCouponListListener(CouponInterface couponListListener) {
		this.couponListListener = couponListListener;
	}

	@Override
	public int getCount() {
		return datasMap == null ? 0 : datasMap.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_confirm_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			viewHolder.shopName = (TextView) convertView
					.findViewById(R.id.order_confirm_store_name);
			viewHolder.goodsContainer = (LinearLayout) convertView
					.findViewById(R.id.order_confirm_item_container);
			viewHolder.coupon = (TextView) convertView
					.findViewById(R.id.order_confirm_coupon);
			viewHolder.fright = (TextView) convertView
					.findViewById(R.id.order_confirm_fright);
			viewHolder.totalPrice = (TextView) convertView
					.findViewById(R.id.order_confirm_total);
			viewHolder.commend = (EditText) convertView.findViewById(R.id.order_confirm_commend);
		} else {
			// Recycled rows get their holder back from the view tag set in the ViewHolder
			// constructor.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Item children are rebuilt on every bind, so a recycled row's old items must be removed
		// first.
		viewHolder.goodsContainer.removeAllViews();
		final ShoppingShopId shoppingShopId = shopIds.get(position);
		List<ShoppingCarRecordList> list = datasMap.get(shoppingShopId);
		viewHolder.shopName.setText(shoppingShopId.getShopName());
		viewHolder.fright.setText(getFreightText(shoppingShopId.getFreight()));
		// Total is item total minus coupon plus freight, and when the coupon exceeds the item
		// total only the freight is charged. For example, 50 with a 60 coupon and 10 freight shows
		// 10, while 100 with 20 off and 8 freight shows 88.
		viewHolder.totalPrice
				.setText(BaseUtils.getSalePrice((shoppingShopId.getTotalPrice() - getCouponPrice(shoppingShopId) < 0 ? shoppingShopId.getFreight() : shoppingShopId
								.getTotalPrice() - getCouponPrice(shoppingShopId) + shoppingShopId.getFreight()) + ""));
		for (int i = 0; i < list.size(); i++) {
			ShoppingCarRecordList shoppingGood = list.get(i);
			View childView = LayoutInflater.from(mContext).inflate(
					R.layout.my_order_list_child_item, null);
			RoundImageView goodImg = (RoundImageView) childView
					.findViewById(R.id.my_order_list_child_item_img);
			goodImg.setType(1);
			TextView goodName = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_name);
			TextView goodProperty = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_property);
			TextView goodPrice = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_price);
			TextView goodCount = (TextView) childView
					.findViewById(R.id.my_order_list_child_item_count);

			// Only the first URL from the split image string is loaded, so the list needs at least
			// one entry.
			List<String> splitUrl = BaseUtils.splitUrl(shoppingGood.getImageAllUrl());
			
			// Removing the old watcher before adding a new one stops a recycled EditText from
			// firing watchers left by earlier binds. Because this runs inside the item loop, only
			// the watcher made for the last item stays attached.
			viewHolder.commend.removeTextChangedListener(viewHolder.watcher);
			viewHolder.watcher = new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					leaveMsg = s.toString();
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			};
			viewHolder.commend.addTextChangedListener(viewHolder.watcher);
			
			Picasso.with(mContext)
					.load(BaseUtils.judgeImgUrl(splitUrl.get(0)))
					.placeholder(R.drawable.moren)
					.error(R.drawable.moren)
					.resizeDimen(R.dimen.super_star_height,R.dimen.super_star_height)
					.into(goodImg);
			
			goodName.setText(shoppingGood.getGood().getGoodsName());
			goodProperty
					.setText(shoppingGood.getGoodsDesc() == null ? "" : shoppingGood.getGoodsDesc());
			goodPrice.setText(BaseUtils.getSalePrice(shoppingGood.getSalePrice() + ""));
			goodCount.setText(shoppingGood.getQuantity() + "");
			viewHolder.goodsContainer.addView(childView);
		}
		if (shoppingShopId.getMyCoupon() == null) {
			viewHolder.coupon.setText("不使用优惠券");
		} else {
			// The coupon label comes from this row's shop.
			viewHolder.coupon.setText(getUseCouponInfo(shoppingShopId.getMyCoupon()));
		}
		// position and shoppingShopId are captured on each bind, so a recycled view reports the
		// row it currently shows.
		viewHolder.coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (couponListListener != null) {
					couponListListener.getCouponList(shoppingShopId, position);
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		public ViewHolder(View convertView) {
			super();
			// Storing the holder as the tag lets getView fetch it again for recycled views.
			convertView.setTag(this);
		}

		public TextView shopName;
		public LinearLayout goodsContainer;
		public TextView coupon;
		public TextView fright;
		public TextView totalPrice;
		public EditText commend;
		public TextWatcher watcher;
	}

	private String getFreightText(double freight) {
		// Zero freight reads as free shipping, and any other value is printed as the raw double,
		// e.g. 8.0 becomes ¥8.0.
		return freight == 0 ? "包邮" : "¥" + freight;
	}

	private String getUseCouponInfo(MyCouponDataRecord coupon) {
		String s;
		if (coupon == null) {
			s = "不使用优惠券";
		} else {
			// A zero condition means a no-threshold coupon, e.g. "5.0元无门槛券". Otherwise both
			// amounts are shown, so a condition of 100 with 10.0 off gives "满100减10.0元券".
			int useConditionSum = coupon.getCouponVo().getUseConditionSum();
			double denominationMin = coupon.getCouponVo().getDenominationMin();
			s = useConditionSum == 0 ? (denominationMin + "元无门槛券")
					: ("满" + useConditionSum + "减" + denominationMin + "元券");
		}
		return s;
	}

	/**
	 * 获取每个店铺可以使用优惠券优惠的金额
	 */
	private double getCouponPrice(ShoppingShopId shoppingShopId) {
		// Returns 0 when the shop, its coupon or the coupon's CouponVo is null, so such a row
		// totals at full price.
		double coupon = 0;
		if (shoppingShopId != null && shoppingShopId.getMyCoupon() != null
				&& shoppingShopId.getMyCoupon().getCouponVo() != null) {
			coupon = shoppingShopId.getMyCoupon().getCouponVo()
					.getDenominationMin();
		}
		return coupon;
	}
}
