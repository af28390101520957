/*
 * Holds the values of one goods item of the kind listed in MyCouponDataVo's goodsLs: prices,
 * stock, sales, ids, flags and an image path, all behind plain getters and setters. It also
 * implements UrlInterf. getImageAllUrl passes the current image path through BaseUtils.judgeImgUrl
 * on each call, and getImageHeaderUrl returns null. Nothing else is computed or validated.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.person;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class MyCouponGoodsLs implements UrlInterf{

	private int id;//商品id
	private int version;
	private String createTime;
	private String goodsName;//商品名称
	private String productCode;//产品题号
	/**
	 * Prices and freight are doubles, so sums are binary approximations: a salePrice of 0.1 plus a
	 * freight of 0.2 gives 0.30000000000000004, so round before showing a total.
	 */
	private double marketPrice;//原始价格/市场价格
	private double salePrice;//销售价
	/**
	 * Unlike the double prices, integralPrice is a String and must be parsed before arithmetic.
	 */
	private String integralPrice;//积分价格
	private String saleType;//售卖类型
	/**
	 * This is the raw path as stored; display code should use getImageAllUrl, which hands this
	 * value to BaseUtils.judgeImgUrl.
	 */
	private String imgUrl;//图片路径
	private String isUp;//是否上架
	private String upTime;//上架时间
	private String downTime;//下架时间
	private String recommend;//是否推荐首页
	private String isShow;//是否显示
	/**
	 * Stock and sales are plain ints; nothing here stops store from going negative or keeps sales
	 * in step with it.
	 */
	private int store;//库存量
	private String detail;//商品描述
	/**
	 * These ids are ints, so an id left unset after the no-argument constructor reads as 0.
	 */
	private int gtId;//商品产品p类
	private int shopId;//商户ID
	private int starId;//主演ID
	private int tvId;//TV剧ID
	private String creationTime;
	private String offerBill;
	private String isRepair;//是否返修产品
	private int sgId;
	private double freight;//运费
	private int sales;//销量
	
	/**
	 * Leaves all numbers at 0 and all strings null, so getImageAllUrl passes null to judgeImgUrl
	 * until imgUrl is set.
	 */
	public MyCouponGoodsLs() {
		super();
	}

	/**
	 * Twenty-seven positional parameters in field order; neighbouring ints such as gtId, shopId,
	 * starId and tvId can be swapped without a compile error.
	 */
	public MyCouponGoodsLs(int id, int version, String createTime,
			String goodsName, String productCode, double marketPrice,
			double salePrice, String integralPrice, String saleType,
			String imgUrl, String isUp, String upTime, String downTime,
			String recommend, String isShow, int store, String detail,
			int gtId, int shopId, int starId, int tvId, String creationTime,
			String offerBill, String isRepair, int sgId, double freight,
			int sales) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.goodsName = goodsName;
		this.productCode = productCode;
		this.marketPrice = marketPrice;
		this.salePrice = salePrice;
		this.integralPrice = integralPrice;
		this.saleType = saleType;
		this.imgUrl = imgUrl;
		this.isUp = isUp;
		this.upTime = upTime;
		this.downTime = downTime;
		this.recommend = recommend;
		this.isShow = isShow;
		this.store = store;
		this.detail = detail;
		this.gtId = gtId;
		this.shopId = shopId;
		this.starId = starId;
		this.tvId = tvId;
		this.creationTime = creationTime;
		this.offerBill = offerBill;
		this.isRepair = isRepair;
		this.sgId = sgId;
		this.freight = freight;
		this.sales = sales;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public String getIntegralPrice() {
		return integralPrice;
	}

	public void setIntegralPrice(String integralPrice) {
		this.integralPrice = integralPrice;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * The new path takes effect on the next getImageAllUrl call, because that method reads the
	 * path each time and caches nothing.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsUp() {
		return isUp;
	}

	public void setIsUp(String isUp) {
		this.isUp = isUp;
	}

	public String getUpTime() {
		return upTime;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public String getDownTime() {
		return downTime;
	}

	public void setDownTime(String downTime) {
		this.downTime = downTime;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public int getStore() {
		return store;
	}

	public void setStore(int store) {
		this.store = store;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getGtId() {
		return gtId;
	}

	public void setGtId(int gtId) {
		this.gtId = gtId;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public int getTvId() {
		return tvId;
	}

	public void setTvId(int tvId) {
		this.tvId = tvId;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getOfferBill() {
		return offerBill;
	}

	public void setOfferBill(String offerBill) {
		this.offerBill = offerBill;
	}

	public String getIsRepair() {
		return isRepair;
	}

	public void setIsRepair(String isRepair) {
		this.isRepair = isRepair;
	}

	public int getSgId() {
		return sgId;
	}

	public void setSgId(int sgId) {
		this.sgId = sgId;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	/**
	 * Includes the full detail text, so logging many items can produce long output.
	 */
	@Override
	public String toString() {
		return "MyCouponGoodsLs [id=" + id + ", version=" + version
				+ ", createTime=" + createTime + ", goodsName=" + goodsName
				+ ", productCode=" + productCode + ", marketPrice="
				+ marketPrice + ", salePrice=" + salePrice + ", integralPrice="
				+ integralPrice + ", saleType=" + saleType + ", imgUrl="
				+ imgUrl + ", isUp=" + isUp + ", upTime=" + upTime
				+ ", downTime=" + downTime + ", recommend=" + recommend
				+ ", isShow=" + isShow + ", store=" + store + ", detail="
				+ detail + ", gtId=" + gtId + ", shopId=" + shopId
				+ ", starId=" + starId + ", tvId=" + tvId + ", creationTime="
				+ creationTime + ", offerBill=" + offerBill + ", isRepair="
				+ isRepair + ", sgId=" + sgId + ", freight=" + freight
				+ ", sales=" + sales + "]";
	}

	/**
	 * Reads the path through getImgUrl, so a subclass that overrides getImgUrl changes this result
	 * too; the return value is whatever judgeImgUrl gives.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getImgUrl());
	}

	/**
	 * Always returns null, so any caller of getImageHeaderUrl on a goods item must handle null.
	 */
	@Override
	public String getImageHeaderUrl() {
		return null;
	}

	
	
	
}
