/*
 * Holds one store coupon row as a mutable bean, with every private field read and written only
 * through its paired getter and setter, and printed by toString. An instance is either built empty
 * with the no-argument constructor and filled field by field, or built in one step with the
 * 22-argument constructor. Neither path checks or converts any value. Flags and codes such as
 * status, useType and togetherUse are kept as strings, so callers must compare them as text.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.store;

/**
 * 商店优惠券记录
 */
public class StoreCouponRecord 
{
	private int id;                 //领用ID
	private int version;            //乐观锁
	private String createTime;      //创建时间
	private String couponId;           //优惠券id
	private int shopId;             //商店Id
	private String couponName;         //优惠券名称
	private double denominationMin; //面额
	/**
	 * Unlike denominationMin, which is a double, this bound is kept as text, so any comparison or
	 * arithmetic with it needs parsing first.
	 */
	private String denominationMax;
	private int couponTotal;        //总数
	/**
	 * Held as a String, so the codes above are matched as text, for example "1" rather than the
	 * int 1.
	 */
	private String useType;            //运营类型1,指定类型；2，全部使用
	private int useConditionSum;    //使用条件
	private int confineCount;       //限领数量
	/**
	 * Because status is free text, values other than the three listed codes are stored without
	 * complaint.
	 */
	private String status;             //状态,1:启用，0:失效，2:结束
	private String togetherUse;        //是否可以与其他优惠共用/1：是，0:否
	private String startTime;          //活动开始时间
	private String endTime;            //活动结束时间
	private String intro;              //说明
	private String creationTime;       //权重创建时间
	private String costPriceUsed;      //使用成本价
	/**
	 * remind is an int while the other on/off flags in this class are Strings, so its 1 and 0 are
	 * compared as numbers.
	 */
	private int remind;             //提醒1:开启，0:关闭
	private String isShareLink;        //是否分享链接
	private String denominationRandom; //金额随机/2:随即，1：固定
	
	
	/**
	 * Leaves every int at 0, denominationMin at 0.0 and every String at null, so code that reads a
	 * field before setting it gets those defaults.
	 */
	public StoreCouponRecord() 
	{
	}
	
	
	
	/**
	 * Copies all 22 arguments straight into the matching fields with no checks. Many neighbouring
	 * parameters are Strings, so swapping two of them, such as startTime and endTime, still
	 * compiles and silently stores the wrong values.
	 */
	public StoreCouponRecord(int id, int version, String createTime, String couponId, int shopId, String couponName,
			double denominationMin, String denominationMax, int couponTotal, String useType, int useConditionSum,
			int confineCount, String status, String togetherUse, String startTime, String endTime, String intro,
			String creationTime, String costPriceUsed, int remind, String isShareLink, String denominationRandom) 
	{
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
	}



	/**
	 * The accessors below only read or replace one field each. Setters accept any value, including
	 * null strings and negative counts, and nothing recomputes related fields.
	 */
	public int getId() 
	{
		return id;
	}
	public void setId(int id) 
	{
		this.id = id;
	}
	public int getVersion() 
	{
		return version;
	}
	public void setVersion(int version) 
	{
		this.version = version;
	}
	public String getCreateTime() 
	{
		return createTime;
	}
	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}
	public String getCouponId() 
	{
		return couponId;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public int getShopId() 
	{
		return shopId;
	}
	public void setShopId(int shopId) 
	{
		this.shopId = shopId;
	}
	public String getCouponName() 
	{
		return couponName;
	}
	public void setCouponName(String couponName) 
	{
		this.couponName = couponName;
	}
	public double getDenominationMin() 
	{
		return denominationMin;
	}
	public void setDenominationMin(double denominationMin) 
	{
		this.denominationMin = denominationMin;
	}
	public String getDenominationMax()
	{
		return denominationMax;
	}
	public void setDenominationMax(String denominationMax) 
	{
		this.denominationMax = denominationMax;
	}
	public int getCouponTotal() 
	{
		return couponTotal;
	}
	public void setCouponTotal(int couponTotal) 
	{
		this.couponTotal = couponTotal;
	}
	public String getUseType() 
	{
		return useType;
	}
	public void setUseType(String useType) 
	{
		this.useType = useType;
	}
	public int getUseConditionSum() 
	{
		return useConditionSum;
	}
	public void setUseConditionSum(int useConditionSum) 
	{
		this.useConditionSum = useConditionSum;
	}
	public int getConfineCount() 
	{
		return confineCount;
	}
	public void setConfineCount(int confineCount)
	{
		this.confineCount = confineCount;
	}
	public String getStatus()
	{
		return status;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public String getTogetherUse() 
	{
		return togetherUse;
	}
	public void setTogetherUse(String togetherUse) 
	{
		this.togetherUse = togetherUse;
	}
	public String getStartTime() 
	{
		return startTime;
	}
	public void setStartTime(String startTime) 
	{
		this.startTime = startTime;
	}
	public String getEndTime() 
	{
		return endTime;
	}
	public void setEndTime(String endTime) 
	{
		this.endTime = endTime;
	}
	public String getIntro() 
	{
		return intro;
	}
	public void setIntro(String intro) 
	{
		this.intro = intro;
	}
	public String getCreationTime() 
	{
		return creationTime;
	}
	public void setCreationTime(String creationTime) 
	{
		this.creationTime = creationTime;
	}
	public String getCostPriceUsed() 
	{
		return costPriceUsed;
	}
	public void setCostPriceUsed(String costPriceUsed) 
	{
		this.costPriceUsed = costPriceUsed;
	}
	public int getRemind() 
	{
		return remind;
	}
	public void setRemind(int remind) 
	{
		this.remind = remind;
	}
	public String getIsShareLink() 
	{
		return isShareLink;
	}
	public void setIsShareLink(String isShareLink) 
	{
		this.isShareLink = isShareLink;
	}
	public String getDenominationRandom()
	{
		return denominationRandom;
	}
	public void setDenominationRandom(String denominationRandom)
	{
		this.denominationRandom = denominationRandom;
	}



	/**
	 * Joins every field in declaration order into one line. Null Strings print as "null", and the
	 * double prints with a decimal point, so a denominationMin of 5 shows as 5.0.
	 */
	@Override
	public String toString() 
	{
		return "StoreCouponRecord [id=" + id + ", version=" + version + ", createTime=" + createTime + ", couponId="
				+ couponId + ", shopId=" + shopId + ", couponName=" + couponName + ", denominationMin="
				+ denominationMin + ", denominationMax=" + denominationMax + ", couponTotal=" + couponTotal
				+ ", useType=" + useType + ", useConditionSum=" + useConditionSum + ", confineCount=" + confineCount
				+ ", status=" + status + ", togetherUse=" + togetherUse + ", startTime=" + startTime + ", endTime="
				+ endTime + ", intro=" + intro + ", creationTime=" + creationTime + ", costPriceUsed=" + costPriceUsed
				+ ", remind=" + remind + ", isShareLink=" + isShareLink + ", denominationRandom=" + denominationRandom
				+ "]";
	}
	
}
