/*
 * Holds one coupon's values: its numbers, flags and time strings, plus a MyCouponDataDetail, a
 * list of MyCouponGoodsLs and a Shop. Values go in through the 25-argument constructor or through
 * setters, and come back unchanged through getters. No method computes, converts or validates
 * anything. Times and flags are kept as strings, so any parsing or comparison is left to callers.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.person;

import java.util.List;

public class MyCouponDataVo {
	/**
	 * id, version and shopId are ints, so a value left unset after the no-argument constructor
	 * reads as 0, not null.
	 */
	private int id;
	private int version;
	private String createTime;
	private String couponId;
	private int shopId;
	private String couponName;
	/**
	 * The minimum is a double while denominationMax is a String, so comparing them means parsing
	 * denominationMax first, for example 5.0 against "20".
	 */
	private double denominationMin;//面额最小值
	private String denominationMax;
	private int couponTotal;//优惠券总张数
	private String useType;//优惠券使用类型
	/**
	 * This is an int, so it cannot carry a fractional threshold such as 99.5.
	 */
	private int useConditionSum;//条件总额
	private int confineCount;//限领数量
	/**
	 * Status is a String: status.equals(1) is always false because an Integer never equals a
	 * String, so compare against "1".
	 */
	private String status;//优惠券状态1：正常，2：暂停，3：结束
	private String togetherUse;//是否可以叠加使用
	/**
	 * Start and end times are unparsed strings; nothing here checks that startTime comes before
	 * endTime.
	 */
	private String startTime;//优惠券开始时间
	private String endTime;//优惠券结束时间
	private String intro;//优惠券使用说明
	private String creationTime;
	private String costPriceUsed;
	private int remind;
	private String isShareLink;
	private String denominationRandom;
	/**
	 * Both nested objects may be null, since the constructor and setters accept null.
	 */
	private MyCouponDataDetail couponDetail;//优惠券详细信息
	/**
	 * Holds the list object passed in, not a copy, so changes made to it elsewhere appear here.
	 */
	private List<MyCouponGoodsLs> goodsLs;
	private Shop shop;//商户信息
	
	/**
	 * Leaves the numbers at 0 and every object field null; set the fields you need before use.
	 */
	public MyCouponDataVo() {
		super();
	}

	/**
	 * Parameters follow field order, and neighbouring Strings such as status, togetherUse,
	 * startTime, endTime and intro mean a misplaced argument still compiles.
	 */
	public MyCouponDataVo(int id, int version, String createTime,
			String couponId, int shopId, String couponName,
			double denominationMin, String denominationMax, int couponTotal,
			String useType, int useConditionSum, int confineCount,
			String status, String togetherUse, String startTime,
			String endTime, String intro, String creationTime,
			String costPriceUsed, int remind, String isShareLink,
			String denominationRandom, MyCouponDataDetail couponDetail,
			List<MyCouponGoodsLs> goodsLs, Shop shop) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.couponId = couponId;
		this.shopId = shopId;
		this.couponName = couponName;
		this.denominationMin = denominationMin;
		this.denominationMax = denominationMax;
		this.couponTotal = couponTotal;
		this.useType = useType;
		this.useConditionSum = useConditionSum;
		this.confineCount = confineCount;
		this.status = status;
		this.togetherUse = togetherUse;
		this.startTime = startTime;
		this.endTime = endTime;
		this.intro = intro;
		this.creationTime = creationTime;
		this.costPriceUsed = costPriceUsed;
		this.remind = remind;
		this.isShareLink = isShareLink;
		this.denominationRandom = denominationRandom;
		this.couponDetail = couponDetail;
		this.goodsLs = goodsLs;
		this.shop = shop;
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

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public double getDenominationMin() {
		return denominationMin;
	}

	public void setDenominationMin(double denominationMin) {
		this.denominationMin = denominationMin;
	}

	public String getDenominationMax() {
		return denominationMax;
	}

	public void setDenominationMax(String denominationMax) {
		this.denominationMax = denominationMax;
	}

	public int getCouponTotal() {
		return couponTotal;
	}

	public void setCouponTotal(int couponTotal) {
		this.couponTotal = couponTotal;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public int getUseConditionSum() {
		return useConditionSum;
	}

	public void setUseConditionSum(int useConditionSum) {
		this.useConditionSum = useConditionSum;
	}

	public int getConfineCount() {
		return confineCount;
	}

	public void setConfineCount(int confineCount) {
		this.confineCount = confineCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTogetherUse() {
		return togetherUse;
	}

	public void setTogetherUse(String togetherUse) {
		this.togetherUse = togetherUse;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getCostPriceUsed() {
		return costPriceUsed;
	}

	public void setCostPriceUsed(String costPriceUsed) {
		this.costPriceUsed = costPriceUsed;
	}

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public String getIsShareLink() {
		return isShareLink;
	}

	public void setIsShareLink(String isShareLink) {
		this.isShareLink = isShareLink;
	}

	public String getDenominationRandom() {
		return denominationRandom;
	}

	public void setDenominationRandom(String denominationRandom) {
		this.denominationRandom = denominationRandom;
	}

	public MyCouponDataDetail getCouponDetail() {
		return couponDetail;
	}

	public void setCouponDetail(MyCouponDataDetail couponDetail) {
		this.couponDetail = couponDetail;
	}

	/**
	 * Returns the stored list itself, which may be null, so check it before iterating.
	 */
	public List<MyCouponGoodsLs> getGoodsLs() {
		return goodsLs;
	}

	public void setGoodsLs(List<MyCouponGoodsLs> goodsLs) {
		this.goodsLs = goodsLs;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

	/**
	 * Null fields print as null, and couponDetail, each goods item and shop are printed through
	 * their own toString, so the output grows with goodsLs.
	 */
	@Override
	public String toString() {
		return "MyCouponDataVo [id=" + id + ", version=" + version
				+ ", createTime=" + createTime + ", couponId=" + couponId
				+ ", shopId=" + shopId + ", couponName=" + couponName
				+ ", denominationMin=" + denominationMin + ", denominationMax="
				+ denominationMax + ", couponTotal=" + couponTotal
				+ ", useType=" + useType + ", useConditionSum="
				+ useConditionSum + ", confineCount=" + confineCount
				+ ", status=" + status + ", togetherUse=" + togetherUse
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", intro=" + intro + ", creationTime=" + creationTime
				+ ", costPriceUsed=" + costPriceUsed + ", remind=" + remind
				+ ", isShareLink=" + isShareLink + ", denominationRandom="
				+ denominationRandom + ", couponDetail=" + couponDetail
				+ ", goodsLs=" + goodsLs + ", shop=" + shop + "]";
	}
	
	
}
