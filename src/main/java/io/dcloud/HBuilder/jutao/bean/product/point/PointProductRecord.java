/*
 * Holds one points-mall product as plain fields, each with a getter and setter. It has the same 25
 * product fields and types as ProductDetailData, plus version and createTime, but no variant list,
 * activity, collect, TV name or share fields. No value is checked or converted: timestamps and
 * flag-like fields such as isUp stay strings. On the UrlInterf side, getImageAllUrl runs imgUrl
 * through BaseUtils.judgeImgUrl, while getImageHeaderUrl always returns null.
 */
package io.dcloud.HBuilder.jutao.bean.product.point;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

public class PointProductRecord implements UrlInterf{
	private  int id;
	/**
	 * A plain int that nothing here increments or compares; it changes only through the
	 * constructor or setVersion.
	 */
	private  int version;
	/**
	 * createTime and creationTime are two separate strings. Nothing here copies one into the
	 * other, so each holds only what was set on it.
	 */
	private  String createTime;
	private  String goodsName;
	private  String productCode;
	private  double marketPrice;
	private  double salePrice;
	/**
	 * An int, unlike the two double prices, so the caller must convert any fractional points value
	 * first.
	 */
	private  int integralPrice;
	private  String saleType;
	private  String imgUrl;
	private  String isUp;
	private  String upTime;
	private  String downTime;
	private  String recommend;
	private  String isShow;
	/**
	 * No bounds check: a negative stock value is stored as given, as are negative sales.
	 */
	private  int store;//库存
	private  String detail; //详细信息描述
	private  int gtId;//积分类型
	private  int shopId;
	private  int starId;// 名人Id
	private  int tvId; //TV ID
	private  String creationTime;//创建时间
	private  String offerBill;//返单通知详情
	private  String isRepair;//是否补修订单
	private  int sgId;//商品分组ID
	private  double freight;//运费
	private  int sales;//销量
	
	
	/**
	 * Leaves every field at its Java default: 0 for ints, 0.0 for doubles, and null for strings.
	 */
	public PointProductRecord() {
	}


	/**
	 * Takes all 27 fields in declaration order, with version second, between id and createTime.
	 * This order differs from ProductDetailData's constructor for the fields the two classes
	 * share. id and version are both ints, and createTime, goodsName and productCode are adjacent
	 * Strings, so a misplaced argument still compiles.
	 */
	public PointProductRecord(int id, int version, String createTime,
			String goodsName, String productCode, double marketPrice,
			double salePrice, int integralPrice, String saleType,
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


	public int getIntegralPrice() {
		return integralPrice;
	}


	public void setIntegralPrice(int integralPrice) {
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


	/**
	 * Prints all 27 fields, and a null string prints as the text null, so an instance built with
	 * the empty constructor prints without error.
	 */
	@Override
	public String toString() {
		return "PointProductRecord [id=" + id + ", version=" + version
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
	 * Reads imgUrl through getImgUrl and passes it, null included, to BaseUtils.judgeImgUrl, the
	 * same way ProductDetailData builds its main image URL.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getImgUrl());
	}


	/**
	 * Returns null without reading any field, so callers that ask these records for a header image
	 * get null and must cope with it.
	 */
	@Override
	public String getImageHeaderUrl() {
		return null;
	}


	
	
}
