/*
 * Holds one goods entry in the cart: identity, prices, sale type, listing and display flags,
 * stock, shop and category ids, freight, sales, item text and an attached ActivityVo promotion
 * with its activity type. It is Serializable so a whole entry can be written and read back, and
 * through UrlInterf it gives a full image address built from imgUrl by BaseUtils.judgeImgUrl. The
 * header-image method of UrlInterf always returns null here. Apart from those two methods, every
 * member only stores or returns a field, with no checks or derived values.
 */
package io.dcloud.HBuilder.jutao.bean.shopping;

import io.dcloud.HBuilder.jutao.bean.activity.vo.ActivityVo;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.io.Serializable;

/**
 * 购物车中商品类
 */
public class ShoppingCarRecordListGood implements UrlInterf,Serializable {
	/**
	 * With the version id fixed at 1L, a stream written before fields are added or removed still
	 * passes the version check, and any field absent from the stream is read back as 0, false or
	 * null.
	 */
	private static final long serialVersionUID = 1L;
	//商品id
	private int id;
	//商品名字
	private String goodsName;
	//商品编码
	private String productCode;
	//市场价
	private double marketPrice;
	//销售价
	private double salePrice;
	//积分价
	private String integralPrice;
	//销售类型 0积分兑换/1搭配策划/2提货券换购
	private String saleType;
	//商品图片地址
	private String imgUrl;
	//是否上架 1是 0否
	private String isUp;
	//上架时间
	private String upTime;
	//下架时间
	private String downTime;
	//是否推荐 0-不推荐 1-推荐
	private String recommend;
	//是否在前台选择显示 0不显示 1显示
	private String isShow;
	//库存
	private int store;
	//详情
	private String detail;
	//商品类型
	private int gtId;
	//商家ID
	private int shopId;
	//明星id
	private int starId;
	//频道id
	private int tvId;
	//修改创建时间
	private String creationTime;
	//线下销售凭证
	private String offerBill;
	//是否补货
	private String isRepair;
	//商品子分类Id
	private int sgId;
	//邮费
	private double freight;
	//销量
	private int sales;
	//商品Items
	private String goodsItems;
	//商品优惠
	private ActivityVo activityVO;
	//活动类型 1为满减
	private String activityType;
	/**
	 * Leaves every number at 0 and every String and activityVO null until the setters run, so a
	 * partly filled entry reads as 0 price and 0 stock.
	 */
	public ShoppingCarRecordListGood() {
		super();
	}
	/**
	 * Takes all 28 values by position. Long runs share a type, such as upTime, downTime, recommend
	 * and isShow (all String) or gtId, shopId, starId and tvId (all int), so an order slip
	 * compiles and stores values in the wrong fields. Serializing the entry also writes
	 * activityVO, so when it is non-null its class must be Serializable or writing throws
	 * NotSerializableException.
	 */
	public ShoppingCarRecordListGood(int id, String goodsName,
			String productCode, double marketPrice, double salePrice,
			String integralPrice, String saleType, String imgUrl, String isUp,
			String upTime, String downTime, String recommend, String isShow,
			int store, String detail, int gtId, int shopId, int starId,
			int tvId, String creationTime, String offerBill, String isRepair,
			int sgId, double freight, int sales, String goodsItems,
			ActivityVo activityVO, String activityType) {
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
		this.goodsItems = goodsItems;
		this.activityVO = activityVO;
		this.activityType = activityType;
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
	/**
	 * Unlike the double prices, the points price is a String, so callers that add or compare it
	 * must parse it first and handle null or non-numeric text themselves.
	 */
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
	public int getSales() {
		return sales;
	}
	public void setSales(int sales) {
		this.sales = sales;
	}
	public String getGoodsItems() {
		return goodsItems;
	}
	public void setGoodsItems(String goodsItems) {
		this.goodsItems = goodsItems;
	}
	/**
	 * Returns the stored reference itself, so changes made to the returned promotion also change
	 * what this entry holds.
	 */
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
	/**
	 * The activityVO part uses that object's own toString, and a null one prints as "null".
	 */
	@Override
	public String toString() {
		return "ShoppingCarRecordListGood [id=" + id + ", goodsName="
				+ goodsName + ", productCode=" + productCode + ", marketPrice="
				+ marketPrice + ", salePrice=" + salePrice + ", integralPrice="
				+ integralPrice + ", saleType=" + saleType + ", imgUrl="
				+ imgUrl + ", isUp=" + isUp + ", upTime=" + upTime
				+ ", downTime=" + downTime + ", recommend=" + recommend
				+ ", isShow=" + isShow + ", store=" + store + ", detail="
				+ detail + ", gtId=" + gtId + ", shopId=" + shopId
				+ ", starId=" + starId + ", tvId=" + tvId + ", creationTime="
				+ creationTime + ", offerBill=" + offerBill + ", isRepair="
				+ isRepair + ", sgId=" + sgId + ", freight=" + freight
				+ ", sales=" + sales + ", goodsItems=" + goodsItems
				+ ", activityVO=" + activityVO + ", activityType="
				+ activityType + ", isChoosed=" + "]";
	}
	/**
	 * Reads imgUrl through its getter on each call, so a later setImgUrl changes the result; how a
	 * null or partial address is turned into a full one depends entirely on BaseUtils.judgeImgUrl.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(this.getImgUrl());
	}
	/**
	 * Always null, so callers asking this entry for a header image get nothing back to load.
	 */
	@Override
	public String getImageHeaderUrl() {
		return null;
	}
}
