/*
 * Describes one product row in the page: identifiers, prices, stock, listing flags and times, plus
 * nested spec items and an activity object. Apart from plain getters and setters, it implements
 * the two UrlInterf image methods, each passing one stored path through BaseUtils.judgeImgUrl.
 * Flags and times are kept as raw strings, so nothing here parses or validates them, and toString
 * lists only part of the fields.
 */
package io.dcloud.HBuilder.jutao.bean.product.tele;

import io.dcloud.HBuilder.jutao.bean.activity.vo.ActivityVo;
import io.dcloud.HBuilder.jutao.bean.product.goods.ProductDetailGoodsItems;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

public class UpProductDataRecord implements UrlInterf {
	private int id;
	private String goodsName;
	private String productCode;
	/**
	 * Prices are double while integralPrice is a String, so sums or comparisons mixing them need
	 * an explicit conversion by the caller.
	 */
	private double marketPrice;
	private double salePrice;
	private String integralPrice;
	private String saleType;
	private String imgUrl;
	/**
	 * Flag-style values such as isUp, recommend and isShow are Strings, not booleans: they may be
	 * null, and any test must compare text, for example with equals, against whatever values the
	 * data source uses.
	 */
	private String isUp;
	/**
	 * Any ordering of upTime and downTime would need parsing first, because this class keeps them
	 * as text.
	 */
	private String upTime;
	private String downTime;
	private String recommend;
	private String isShow;
	/**
	 * Stock is an int; it is zero when the no-arg constructor is used and nothing sets it.
	 */
	private int store;
	private String detail;
	private int gtId;
	private int shopId;

	private int starId;
	private int tvId;
	/**
	 * creationTime and createTime are separate fields with separate accessors; setting one leaves
	 * the other untouched.
	 */
	private String creationTime;
	private String offerBill;
	private String isRepair;
	private int sgId;
	private double freight;
	/**
	 * sales is held as a String, so arithmetic on it needs parsing that copes with null.
	 */
	private String sales;
	private String recommendImg;
	private String recommendTime;
	/** 产品型号对象 */
	private List<ProductDetailGoodsItems> goodsItems;
	/**
	 * May be null, which the getter passes straight through; callers must check before reading its
	 * members.
	 */
	private ActivityVo activityVO;
	private String activityType;
	/** 是否收藏 */
	private String isCollect;
	private String tvName;


	private int version;
	private String createTime;
	/**
	 * Leaves references null and numbers zero, so a caller can fill the object with setters one
	 * field at a time.
	 */
	public UpProductDataRecord() {
		super();
	}
	/**
	 * Takes all thirty-four fields by position in declaration order. Several neighbours share a
	 * type, such as upTime and downTime or gtId and shopId, so swapping two arguments compiles
	 * silently and stores wrong data.
	 */
	public UpProductDataRecord(int id, String goodsName, String productCode,
			double marketPrice, double salePrice, String integralPrice,
			String saleType, String imgUrl, String isUp, String upTime,
			String downTime, String recommend, String isShow, int store,
			String detail, int gtId, int shopId, int starId, int tvId,
			String creationTime, String offerBill, String isRepair, int sgId,
			double freight, String sales, String recommendImg,
			String recommendTime, List<ProductDetailGoodsItems> goodsItems,
			ActivityVo activityVO, String activityType, String isCollect,
			String tvName, int version, String createTime) {
		super();
		this.id = id;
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
		this.recommendImg = recommendImg;
		this.recommendTime = recommendTime;
		// The list is kept by reference, not copied, so later changes to the caller's list show up
		// here.
		this.goodsItems = goodsItems;
		this.activityVO = activityVO;
		this.activityType = activityType;
		this.isCollect = isCollect;
		this.tvName = tvName;
		this.version = version;
		this.createTime = createTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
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
	public String getRecommendImg() {
		return recommendImg;
	}
	public void setRecommendImg(String recommendImg) {
		this.recommendImg = recommendImg;
	}
	public String getRecommendTime() {
		return recommendTime;
	}
	public void setRecommendTime(String recommendTime) {
		this.recommendTime = recommendTime;
	}
	public List<ProductDetailGoodsItems> getGoodsItems() {
		return goodsItems;
	}
	public void setGoodsItems(List<ProductDetailGoodsItems> goodsItems) {
		this.goodsItems = goodsItems;
	}
	public ActivityVo getActivityVO() {
		return activityVO;
	}
	public void setActivityVO(ActivityVo activityVO) {
		this.activityVO = activityVO;
	}
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public String getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public String getTvName() {
		return tvName;
	}
	public void setTvName(String tvName) {
		this.tvName = tvName;
	}
	/**
	 * Lists the fields only up to sales, then version and createTime. recommendImg, recommendTime,
	 * goodsItems, activityVO, activityType, isCollect and tvName are left out, so log output will
	 * not show them.
	 */
	@Override
	public String toString() {
		return "UpProductDataRecord [id=" + id + ", goodsName=" + goodsName
				+ ", productCode=" + productCode + ", marketPrice="
				+ marketPrice + ", salePrice=" + salePrice
				+ ", integralPrice=" + integralPrice + ", saleType=" + saleType
				+ ", imgUrl=" + imgUrl + ", isUp=" + isUp + ", upTime=" + upTime
				+ ", downTime=" + downTime + ", recommend=" + recommend
				+ ", isShow=" + isShow + ", store=" + store + ", detail="
				+ detail + ", gtId=" + gtId + ", shopId=" + shopId
				+ ", starId=" + starId + ", tvId=" + tvId + ", creationTime="
				+ creationTime + ", offerBill=" + offerBill + ", isRepair="
				+ isRepair + ", sgId=" + sgId + ", freight=" + freight
				+ ", sales=" + sales + ", version="
				+ version + ", createTime=" + createTime + "]";
	}
	/**
	 * Declared by UrlInterf; it hands the getImgUrl value, possibly null, to BaseUtils.judgeImgUrl
	 * and returns whatever that yields, so all handling of the path lives there.
	 */
	@Override
	public String getImageAllUrl(){
		return BaseUtils.judgeImgUrl(getImgUrl());
	}
	/**
	 * Takes the same route as getImageAllUrl but for recommendImg. Because both methods read
	 * through the getters, a subclass override of either getter also changes what these methods
	 * return.
	 */
	@Override
	public String getImageHeaderUrl(){
		return BaseUtils.judgeImgUrl(getRecommendImg());
	}
}
