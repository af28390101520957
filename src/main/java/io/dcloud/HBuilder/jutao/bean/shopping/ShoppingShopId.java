/*
 * Represents one shop group in the cart: shop id, name and image, the shop's freight, total and
 * saved amounts, two selection flags and the coupon chosen for it. The amounts are plain fields
 * and nothing here sums them from goods entries, so whoever builds the group must set them. The
 * shop id is a String here, while goods entries carry shopId as an int, so matching the two needs
 * a conversion. Serializable and UrlInterf work as on the goods entries, with the image taken from
 * shopImg.
 */
package io.dcloud.HBuilder.jutao.bean.shopping;

import io.dcloud.HBuilder.jutao.bean.coupon.person.MyCouponDataRecord;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.Serializable;

/**
 * 每个商家类
 */
public class ShoppingShopId implements UrlInterf,Serializable {
	/**
	 * A fixed version id keeps old streams readable after field changes, but serializing the shop
	 * also writes myCoupon, so a non-null coupon's class must be Serializable or writing fails.
	 */
	private static final long serialVersionUID = 1L;
	//商家id
	private String shopId;
	//商家名字
	private String shopName;
	//商家图片地址
	private String shopImg;
	//运费
	private double freight;
	//每家店家的总价
	private double totalPrice;
	//每家店里节省了多少钱
	private double collectPrice;
	//是否被选中
	private boolean isChoose;
	//商家是否被选中
	private boolean isChecked;
	//商家优惠券最重要信息
	private MyCouponDataRecord myCoupon;
	public ShoppingShopId() {
		super();
	}
	/**
	 * Sets only id, name, image and isChoose. Freight, totalPrice and collectPrice stay at 0.0,
	 * isChecked stays false and myCoupon stays null until set.
	 */
	public ShoppingShopId(String shopId, String shopName, String shopImg,
			boolean isChoose) {
		super();
		this.shopId = shopId;
		this.shopName = shopName;
		this.shopImg = shopImg;
		this.isChoose = isChoose;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	/**
	 * isChoose and isChecked are separate booleans, and setting one never changes the other, so
	 * code that treats them as one state must update both.
	 */
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopImg() {
		return shopImg;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
	public double getFreight() {
		return freight;
	}
	public void setFreight(double freight) {
		this.freight = freight;
	}
	public double getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	public double getCollectPrice() {
		return collectPrice;
	}
	public void setCollectPrice(double collectPrice) {
		this.collectPrice = collectPrice;
	}
	public MyCouponDataRecord getMyCoupon() {
		return myCoupon;
	}
	public void setMyCoupon(MyCouponDataRecord myCoupon) {
		this.myCoupon = myCoupon;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	@Override
	public String toString() {
		return "ShoppingShopId [shopId=" + shopId + ", shopName=" + shopName
				+ ", shopImg=" + shopImg + ", freight=" + freight
				+ ", totalPrice=" + totalPrice + ", collectPrice="
				+ collectPrice + ", isChoose=" + isChoose + ", isChecked="
				+ isChecked + ", myCoupon=" + myCoupon + "]";
	}
	/**
	 * Built from shopImg on every call, so it follows later setShopImg calls; the full address
	 * comes from BaseUtils.judgeImgUrl.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(this.getShopImg());
	}
	/**
	 * Always null; a shop offers no header image through this interface.
	 */
	@Override
	public String getImageHeaderUrl() {
		return null;
	}
	

}
