/*
 * Holds one shop record from a search result as plain fields with getters and setters. The fields
 * cover identifiers, logo and background image paths, contact and return addresses, payout account
 * details, and verification status and flags. The four image paths are also exposed through the
 * ShopListUrl methods, each of which passes the stored value to BaseUtils.judgeImgUrl when called.
 * Callers read the raw paths with the ordinary getters and the processed form with the AllUrl
 * methods. Status and flag values such as authStatus, isAuth, recommend and iscollect are stored
 * as strings, so any comparison against them must be a string comparison.
 */
package io.dcloud.HBuilder.jutao.bean.search.brand;

import io.dcloud.HBuilder.jutao.interf.ShopListUrl;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * Implementing ShopListUrl lets code written against that interface ask this record for its four
 * processed image URLs without knowing the concrete type.
 */
public class ShopSearchDataRecord implements ShopListUrl{

	/**
	 * id, version, partnerId and gtId are primitive ints, so a record made with the no-argument
	 * constructor reports 0 for each until set, and 0 cannot be told apart from unset.
	 */
	private int id;
	private int version;
	/**
	 * createTime and creationTime are separate fields with separate accessors; setting one leaves
	 * the other unchanged, so check which one a caller reads.
	 */
	private String createTime;
	private int partnerId;
	private int gtId;
	/**
	 * shopLogo, brandLogo, credentialsImg and shopBgImg hold the image values exactly as given;
	 * the matching AllUrl methods at the end derive the form returned through ShopListUrl.
	 */
	private String shopLogo;
	private String brandLogo;
	private String shopName;
	private String contactAddress;
	private String contactProvince;
	private String contactCity;
	private String contactCountry;
	private String intro;
	private String kefuPhone;
	private String contacQQ;
	private String returnName;
	private String returnPhone;
	private String returnAddress;
	private String returnProvince;
	private String returnCity;
	private String returnCountry;
	/**
	 * Payout details for the bank, Alipay and Tenpay accounts are held as separate plain strings,
	 * and this class does no grouping, checking or masking of them.
	 */
	private String bank;
	private String bankUserName;
	private String bankAccountNo;
	private String bankAddress;
	private String alipayAccountNo;
	private String alipayUserName;
	private String alipayContactPhone;
	private String tenpayAccountNo;
	private String tenpayUserName;
	private String tenpayContactPhone;
	private String authType;
	/**
	 * This class does not override toString, so printing or logging an instance shows only the
	 * default class-and-hash form, not realName, idCardNo or any other field.
	 */
	private String realName;
	private String idCardNo;
	private String credentialsImg;
	private String tradingCertificate;
	private String corName;
	/**
	 * These status and flag fields are strings, not booleans or enums, so no allowed set of values
	 * is enforced here and any string, including null, is accepted.
	 */
	private String authStatus;
	private String shopStatus;
	private String shopBgImg;
	private String isAuth;
	private String creationTime;
	private String recommend;
	private String iscollect;
		
	/**
	 * Leaves every String field null and every int field 0; the fields are then filled later
	 * through the setters.
	 */
	public ShopSearchDataRecord() {
		super();
	}

	/**
	 * Assigns all 44 fields in declaration order. Most parameters are Strings, so two swapped
	 * arguments compile without error and silently land in the wrong fields; check the order
	 * against the field list whenever a field is added or moved.
	 */
	public ShopSearchDataRecord(int id, int version, String createTime, int partnerId, int gtId, String shopLogo,
			String brandLogo, String shopName, String contactAddress, String contactProvince, String contactCity,
			String contactCountry, String intro, String kefuPhone, String contacQQ, String returnName,
			String returnPhone, String returnAddress, String returnProvince, String returnCity, String returnCountry,
			String bank, String bankUserName, String bankAccountNo, String bankAddress, String alipayAccountNo,
			String alipayUserName, String alipayContactPhone, String tenpayAccountNo, String tenpayUserName,
			String tenpayContactPhone, String authType, String realName, String idCardNo, String credentialsImg,
			String tradingCertificate, String corName, String authStatus, String shopStatus, String shopBgImg,
			String isAuth, String creationTime, String recommend, String iscollect) {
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
		this.iscollect = iscollect;
	}

	/**
	 * The accessors from here on only read or replace a single field; none of them validates,
	 * trims or copies its argument.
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

	public String getIscollect() {
		return iscollect;
	}

	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}

	/**
	 * Computed on each call rather than stored, so a later setShopLogo is reflected the next time
	 * this is called. Whatever BaseUtils.judgeImgUrl returns for a null or empty logo is passed
	 * back unchanged.
	 */
	@Override
	public String getShopLogoAllUrl() {
		return BaseUtils.judgeImgUrl(getShopLogo());
	}

	/**
	 * Same pattern as getShopLogoAllUrl, applied to brandLogo.
	 */
	@Override
	public String getBrandLogoAllUrl() {
		return BaseUtils.judgeImgUrl(getBrandLogo());
	}

	/**
	 * Applies BaseUtils.judgeImgUrl to credentialsImg; tradingCertificate is not passed through it
	 * and is returned by its getter as stored.
	 */
	@Override
	public String getCredentialsImgAllUrl() {
		return BaseUtils.judgeImgUrl(getCredentialsImg());
	}

	/**
	 * Applies the same conversion to shopBgImg on each call; these four methods are the only
	 * places this class calls BaseUtils.
	 */
	@Override
	public String getShopBgImgAllUrl() {
		return BaseUtils.judgeImgUrl(getShopBgImg());
	}
}
