/*
 * Carries the detail of one product as plain fields, each with a getter and setter. Alongside the
 * fields it holds a list of ProductDetailGoodsItems variants, an ActivityVo, and share text and
 * image fields. Nothing is computed or checked on set: values are kept exactly as passed in, and
 * flag-like fields such as isUp, recommend, isShow, isRepair and isCollect stay strings rather
 * than booleans. The only logic is in the two UrlInterf methods. Each reads a stored URL through
 * its getter and hands it to BaseUtils.judgeImgUrl: getImageAllUrl uses imgUrl and
 * getImageHeaderUrl uses shareImgUrl.
 */
package io.dcloud.HBuilder.jutao.bean.product.goods;

import io.dcloud.HBuilder.jutao.bean.activity.vo.ActivityVo;
import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * 商品详情数据
 *
 *服务返回参数:
 *id              商品Id
 *goodsName       商品名称
 *productCode     商品编码
 *marketPrice     市场价
 *salePrice       销售价
 *integralPrice   积分价
 *saleType        销售方式
 *imgUrl          商品图片
 *isUp            是否上架
 *upTime          上架时间
 *downTime        下架时间
 *recommend       是否首页推荐
 *isShow          是否购物圈时尚
 *store           库存
 *detail          商品描述
 *gtId            积分类型
 *shopId          商家ID
 *starId          明星ID
 *tvId            电视ID
 *creationTime    创建时间
 *offerBill       返单通知单号
 *isRepair        是否补修订单
 *sgId            商品分组ID
 *freight         运费
 *sales           销量
 *goodsItems      商品属性子表
 */
public class ProductDetailData implements UrlInterf{

	private int id;
	private String goodsName;
	private String productCode;
	/**
	 * Money values are doubles while integralPrice is an int, so the caller must convert any
	 * fractional points value before passing it to the int setter or constructor.
	 */
	private double marketPrice;
	private double salePrice;
	private int integralPrice;
	private String saleType;
	private String imgUrl;
	private String isUp;
	/**
	 * upTime, downTime and creationTime are kept as strings with no date parsing, so their format
	 * is whatever the caller supplied.
	 */
	private String upTime;
	private String downTime;
	private String recommend;
	private String isShow;
	/**
	 * store and sales are plain int counts with no bounds check, so a negative or zero value is
	 * stored as given.
	 */
	private int store;
	private String detail;
	private int gtId;
	private int shopId;
	private int starId;
	private int tvId;
	private String creationTime;
	private String offerBill;
	private String isRepair;
	private int sgId;
	private double freight;
	private int sales;
	
	/**
	 * The list reference is stored directly by both the constructor and setGoodsItems, not copied,
	 * so later changes made through the caller's list show up here. It is null until one of them
	 * sets it.
	 */
	private List<ProductDetailGoodsItems> goodsItems;
	/**
	 * Null after the empty constructor; getActivityVO returns whatever was last set, null
	 * included.
	 */
	private ActivityVo activityVO;
	private String activityType;
	private String isCollect;
	
	/**
	 * Kept apart from tvId; nothing in this class keeps the name and the id consistent with each
	 * other.
	 */
	private String tvName;
	
	/**
	 * Of these four share fields, only shareImgUrl is read by any method here: it feeds
	 * getImageHeaderUrl, while imgUrl feeds getImageAllUrl.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareImgUrl;
	private String sharePageUrl;
	/**
	 * Leaves every field at its Java default: 0 for the ints, 0.0 for the doubles, and null for
	 * the strings, the list and the ActivityVo.
	 */
	public ProductDetailData() {
	}
	
	
	/**
	 * Takes all 34 fields in declaration order. Many neighbouring parameters share a type, for
	 * example marketPrice and salePrice as doubles or the run of String flags from isUp to isShow.
	 * Swapping two of them still compiles and silently stores each value in the wrong field.
	 */
	public ProductDetailData(int id, String goodsName, String productCode,
			double marketPrice, double salePrice, int integralPrice,
			String saleType, String imgUrl, String isUp, String upTime,
			String downTime, String recommend, String isShow, int store,
			String detail, int gtId, int shopId, int starId, int tvId,
			String creationTime, String offerBill, String isRepair, int sgId,
			double freight, int sales, List<ProductDetailGoodsItems> goodsItems,
			ActivityVo activityVO, String activityType,String isCollect,String tvName,
			String shareTitle,
			String shareContent,
			String shareImgUrl,
			String sharePageUrl) {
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
		this.isCollect=isCollect;
		this.tvName=tvName;
		this.shareTitle = shareTitle;
		this.shareContent = shareContent;
		this.shareImgUrl = shareImgUrl;
		this.sharePageUrl = sharePageUrl;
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


	
	public String getShareTitle() {
		return shareTitle;
	}


	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}


	public String getShareContent() {
		return shareContent;
	}


	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}


	
	public String getShareImgUrl() {
		return shareImgUrl;
	}


	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}


	public String getSharePageUrl() {
		return sharePageUrl;
	}


	public void setSharePageUrl(String sharePageUrl) {
		this.sharePageUrl = sharePageUrl;
	}


	/**
	 * Concatenates every field. goodsItems and activityVO are rendered through their own toString,
	 * and a null field prints as the text null, so this never throws on unset fields.
	 */
	@Override
	public String toString() {
		return "ProductDetailData [id=" + id + ", goodsName=" + goodsName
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
				+ ", sales=" + sales + ", goodsItems=" + goodsItems
				+ ", activityVO=" + activityVO + ", activityType="
				+ activityType + ", isCollect=" + isCollect + ", tvName="
				+ tvName + ", shareTitle=" + shareTitle + ", shareContent="
				+ shareContent + ", shareImgUrl=" + shareImgUrl
				+ ", sharePageUrl=" + sharePageUrl + "]";
	}


	/**
	 * Reads imgUrl through getImgUrl rather than the field, so overriding getImgUrl also changes
	 * this result. A null imgUrl is passed on to BaseUtils.judgeImgUrl unchanged.
	 */
	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(getImgUrl());
	}


	/**
	 * The header image comes from shareImgUrl, not imgUrl, so the two UrlInterf methods can yield
	 * different images for the same product.
	 */
	@Override
	public String getImageHeaderUrl() {
		return BaseUtils.judgeImgUrl(getShareImgUrl());
	}

	
}
