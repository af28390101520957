/*
 * Holds one shop record as plain mutable fields: identity and version numbers, contact and pickup
 * addresses, bank, Alipay and Tenpay payout details, verification data and status flags. The
 * record is filled either all at once through the full constructor or field by field after the
 * no-arg constructor through the setters. Nothing is validated or derived on the way in: each
 * setter stores its argument as given, and each getter returns the stored value. Through its
 * UrlInterf methods, it hands out the shop logo after passing it through BaseUtils.judgeImgUrl,
 * and it reports no header image.
 */
package io.dcloud.HBuilder.jutao.bean.coupon.person;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * Implementing UrlInterf lets code that works on that interface ask a Shop for image URLs without
 * knowing its other fields; of all the fields, only shopLogo feeds into those URLs.
 */
public class Shop implements UrlInterf {
	/**
	 * The int fields id, version, partnerId and gtId are 0 after the no-arg constructor, so a 0
	 * here cannot be told apart from a value that was never set.
	 */
	private int id;
	private int version;
	/**
	 * Times are kept as the strings they were given, with no parsing or format check anywhere in
	 * this class, and createTime and creationTime are separate fields that are set independently
	 * of each other.
	 */
	private String createTime;
	private int partnerId;//供应商id
	private int gtId;//行业id
	private String shopLogo;//店铺logo
	private String brandLogo; //品牌logo
	private String shopName;
	private String contactAddress; //联系地址
	private String contactProvince;
	private String contactCity;
	private String contactCountry;
	private String intro;//简介
	private String kefuPhone;//电话
	private String contacQQ;
	private String returnName;//拿货姓名
	private String returnPhone;//拿货电话
	private String returnAddress;//取货地址
	private String returnProvince;
	private String returnCity;
	private String returnCountry;
	/**
	 * Payout details are grouped by channel (bank, Alipay, Tenpay), each with its own account,
	 * name and contact fields; the class holds them side by side and never chooses between them.
	 */
	private String bank;//银行账户信息
	private String bankUserName;
	private String bankAccountNo;
	private String bankAddress;
	private String alipayAccountNo;//支付宝账号
	private String alipayUserName;//姓名
	private String alipayContactPhone;//电话
	private String tenpayAccountNo;//财付通
	private String tenpayUserName;
	private String tenpayContactPhone;
	/**
	 * The verification and status fields are free strings: the class puts no restriction on their
	 * values, so any comparison against expected codes happens in the code that reads them.
	 */
	private String authType;//认证类型
	private String realName;//真实姓名(认证时用)
	private String idCardNo;//身份证件(认证时用)
	private String credentialsImg;//身份证件照片
	private String tradingCertificate;//营业执照
	private String corName;//公司名称
	private String authStatus;//认证状态
	private String shopStatus;//状态
	private String shopBgImg;
	/**
	 * This field is stored separately from authStatus, and no code in this class links the two, so
	 * setting one leaves the other unchanged.
	 */
	private String isAuth;//是否认证
	private String creationTime;
	private String recommend;//是否推荐
	
	/**
	 * The no-arg constructor leaves every String field null and every int field 0. A caller
	 * building a shop this way must set the fields it needs before use, and may do so in any
	 * order, since no setter depends on another.
	 */
	public Shop(){}
	
	

	/**
	 * The full constructor takes all 43 fields in declaration order. Because most parameters are
	 * neighbouring Strings, swapping two arguments still compiles, so keep each call's argument
	 * order matched to this parameter list when a field is added or removed.
	 */
	public Shop(int id, int version, String createTime, int partnerId,
			int gtId, String shopLogo, String brandLogo, String shopName,
			String contactAddress, String contactProvince, String contactCity,
			String contactCountry, String intro, String kefuPhone,
			String contacQQ, String returnName, String returnPhone,
			String returnAddress, String returnProvince, String returnCity,
			String returnCountry, String bank, String bankUserName,
			String bankAccountNo, String bankAddress, String alipayAccountNo,
			String alipayUserName, String alipayContactPhone,
			String tenpayAccountNo, String tenpayUserName,
			String tenpayContactPhone, String authType, String realName,
			String idCardNo, String credentialsImg, String tradingCertificate,
			String corName, String authStatus, String shopStatus,
			String shopBgImg, String isAuth, String creationTime,
			String recommend) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.partnerId = partnerId;
		this.gtId = gtId;
		this.shopLogo = shopLogo;
		this.brandLogo = brandLogo;
		this.shopName = shopName;
		this.contactAddress = contactAddress;
		this.contactProvince = contactProvince;
		this.contactCity = contactCity;
		this.contactCountry = contactCountry;
		this.intro = intro;
		this.kefuPhone = kefuPhone;
		this.contacQQ = contacQQ;
		this.returnName = returnName;
		this.returnPhone = returnPhone;
		this.returnAddress = returnAddress;
		this.returnProvince = returnProvince;
		this.returnCity = returnCity;
		this.returnCountry = returnCountry;
		this.bank = bank;
		this.bankUserName = bankUserName;
		this.bankAccountNo = bankAccountNo;
		this.bankAddress = bankAddress;
		this.alipayAccountNo = alipayAccountNo;
		this.alipayUserName = alipayUserName;
		this.alipayContactPhone = alipayContactPhone;
		this.tenpayAccountNo = tenpayAccountNo;
		this.tenpayUserName = tenpayUserName;
		this.tenpayContactPhone = tenpayContactPhone;
		this.authType = authType;
		this.realName = realName;
		this.idCardNo = idCardNo;
		this.credentialsImg = credentialsImg;
		this.tradingCertificate = tradingCertificate;
		this.corName = corName;
		this.authStatus = authStatus;
		this.shopStatus = shopStatus;
		this.shopBgImg = shopBgImg;
		this.isAuth = isAuth;
		this.creationTime = creationTime;
		this.recommend = recommend;
	}



	/**
	 * The getters and setters below are plain field access with no copying, null check or
	 * conversion; a setter call simply overwrites the previous value.
	 */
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


	public int getPartnerId() {
		return partnerId;
	}


	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}


	public int getGtId() {
		return gtId;
	}


	public void setGtId(int gtId) {
		this.gtId = gtId;
	}


	public String getShopLogo() {
		return shopLogo;
	}


	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}


	public String getBrandLogo() {
		return brandLogo;
	}


	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}


	public String getShopName() {
		return shopName;
	}


	public void setShopName(String shopName) {
		this.shopName = shopName;
	}


	public String getContactAddress() {
		return contactAddress;
	}


	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}


	public String getContactProvince() {
		return contactProvince;
	}


	public void setContactProvince(String contactProvince) {
		this.contactProvince = contactProvince;
	}


	public String getContactCity() {
		return contactCity;
	}


	public void setContactCity(String contactCity) {
		this.contactCity = contactCity;
	}


	public String getContactCountry() {
		return contactCountry;
	}


	public void setContactCountry(String contactCountry) {
		this.contactCountry = contactCountry;
	}


	public String getIntro() {
		return intro;
	}


	public void setIntro(String intro) {
		this.intro = intro;
	}


	public String getKefuPhone() {
		return kefuPhone;
	}


	public void setKefuPhone(String kefuPhone) {
		this.kefuPhone = kefuPhone;
	}


	public String getContacQQ() {
		return contacQQ;
	}


	public void setContacQQ(String contacQQ) {
		this.contacQQ = contacQQ;
	}


	public String getReturnName() {
		return returnName;
	}


	public void setReturnName(String returnName) {
		this.returnName = returnName;
	}


	public String getReturnPhone() {
		return returnPhone;
	}


	public void setReturnPhone(String returnPhone) {
		this.returnPhone = returnPhone;
	}


	public String getReturnAddress() {
		return returnAddress;
	}


	public void setReturnAddress(String returnAddress) {
		this.returnAddress = returnAddress;
	}


	public String getReturnProvince() {
		return returnProvince;
	}


	public void setReturnProvince(String returnProvince) {
		this.returnProvince = returnProvince;
	}


	public String getReturnCity() {
		return returnCity;
	}


	public void setReturnCity(String returnCity) {
		this.returnCity = returnCity;
	}


	public String getReturnCountry() {
		return returnCountry;
	}


	public void setReturnCountry(String returnCountry) {
		this.returnCountry = returnCountry;
	}


	public String getBank() {
		return bank;
	}


	public void setBank(String bank) {
		this.bank = bank;
	}


	public String getBankUserName() {
		return bankUserName;
	}


	public void setBankUserName(String bankUserName) {
		this.bankUserName = bankUserName;
	}


	public String getBankAccountNo() {
		return bankAccountNo;
	}


	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}


	public String getBankAddress() {
		return bankAddress;
	}


	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}


	public String getAlipayAccountNo() {
		return alipayAccountNo;
	}


	public void setAlipayAccountNo(String alipayAccountNo) {
		this.alipayAccountNo = alipayAccountNo;
	}


	public String getAlipayUserName() {
		return alipayUserName;
	}


	public void setAlipayUserName(String alipayUserName) {
		this.alipayUserName = alipayUserName;
	}


	public String getAlipayContactPhone() {
		return alipayContactPhone;
	}


	public void setAlipayContactPhone(String alipayContactPhone) {
		this.alipayContactPhone = alipayContactPhone;
	}


	public String getTenpayAccountNo() {
		return tenpayAccountNo;
	}


	public void setTenpayAccountNo(String tenpayAccountNo) {
		this.tenpayAccountNo = tenpayAccountNo;
	}


	public String getTenpayUserName() {
		return tenpayUserName;
	}


	public void setTenpayUserName(String tenpayUserName) {
		this.tenpayUserName = tenpayUserName;
	}


	public String getTenpayContactPhone() {
		return tenpayContactPhone;
	}


	public void setTenpayContactPhone(String tenpayContactPhone) {
		this.tenpayContactPhone = tenpayContactPhone;
	}


	public String getAuthType() {
		return authType;
	}


	public void setAuthType(String authType) {
		this.authType = authType;
	}


	public String getRealName() {
		return realName;
	}


	public void setRealName(String realName) {
		this.realName = realName;
	}


	public String getIdCardNo() {
		return idCardNo;
	}


	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}


	public String getCredentialsImg() {
		return credentialsImg;
	}


	public void setCredentialsImg(String credentialsImg) {
		this.credentialsImg = credentialsImg;
	}


	public String getTradingCertificate() {
		return tradingCertificate;
	}


	public void setTradingCertificate(String tradingCertificate) {
		this.tradingCertificate = tradingCertificate;
	}


	public String getCorName() {
		return corName;
	}


	public void setCorName(String corName) {
		this.corName = corName;
	}


	public String getAuthStatus() {
		return authStatus;
	}


	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}


	public String getShopStatus() {
		return shopStatus;
	}


	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}


	public String getShopBgImg() {
		return shopBgImg;
	}


	public void setShopBgImg(String shopBgImg) {
		this.shopBgImg = shopBgImg;
	}


	public String getIsAuth() {
		return isAuth;
	}


	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}


	public String getCreationTime() {
		return creationTime;
	}


	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}


	public String getRecommend() {
		return recommend;
	}


	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}



	/**
	 * Builds a single line listing every field as name=value in declaration order. Java string
	 * concatenation renders null fields as the text null and int fields in decimal, so a fresh
	 * no-arg Shop starts "Shop [id=0, version=0, createTime=null, ...".
	 */
	@Override
	public String toString() {
		return "Shop [id=" + id + ", version=" + version + ", createTime="
				+ createTime + ", partnerId=" + partnerId + ", gtId=" + gtId
				+ ", shopLogo=" + shopLogo + ", brandLogo=" + brandLogo
				+ ", shopName=" + shopName + ", contactAddress="
				+ contactAddress + ", contactProvince=" + contactProvince
				+ ", contactCity=" + contactCity + ", contactCountry="
				+ contactCountry + ", intro=" + intro + ", kefuPhone="
				+ kefuPhone + ", contacQQ=" + contacQQ + ", returnName="
				+ returnName + ", returnPhone=" + returnPhone
				+ ", returnAddress=" + returnAddress + ", returnProvince="
				+ returnProvince + ", returnCity=" + returnCity
				+ ", returnCountry=" + returnCountry + ", bank=" + bank
				+ ", bankUserName=" + bankUserName + ", bankAccountNo="
				+ bankAccountNo + ", bankAddress=" + bankAddress
				+ ", alipayAccountNo=" + alipayAccountNo + ", alipayUserName="
				+ alipayUserName + ", alipayContactPhone=" + alipayContactPhone
				+ ", tenpayAccountNo=" + tenpayAccountNo + ", tenpayUserName="
				+ tenpayUserName + ", tenpayContactPhone=" + tenpayContactPhone
				+ ", authType=" + authType + ", realName=" + realName
				+ ", idCardNo=" + idCardNo + ", credentialsImg="
				+ credentialsImg + ", tradingCertificate=" + tradingCertificate
				+ ", corName=" + corName + ", authStatus=" + authStatus
				+ ", shopStatus=" + shopStatus + ", shopBgImg=" + shopBgImg
				+ ", isAuth=" + isAuth + ", creationTime=" + creationTime
				+ ", recommend=" + recommend + "]";
	}

	/**
	 * Returns shopLogo after it passes through BaseUtils.judgeImgUrl, not the raw field, so this
	 * is the value to read when an image URL is needed; brandLogo and shopBgImg are not consulted.
	 */
	@Override
	public String getImageAllUrl() {
		return (BaseUtils.judgeImgUrl(getShopLogo()));
	}

	/**
	 * Returns null whatever the field values are, so callers going through UrlInterf must handle a
	 * missing header image for shops.
	 */
	@Override
	public String getImageHeaderUrl() {
		return null;
	}
	
}
