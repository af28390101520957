package io.dcloud.HBuilder.jutao.bean.around;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

/**
 * 聚惠圈 商品对象
 *
 */

public class FundingGoodsLs implements UrlInterf {
    /**
     * Unique ID
     */
    private int id;

    /**
     * Version
     */
    private int version;

    /**
     * Create time
     */
    private String createTime;

    /**
     * Product name
     */
    private String goodsName;

    /**
     * Commodity Number
     */
    private String productCode;

    /**
     * Market price
     */
    private int marketPrice;

    /**
     * Selling price
     */
    private int salePrice;

    /**
     * Integral price
     */
    private int integralPrice;

    /**
     * Commodity Select type
     */
    private String saleType;

    /**
     * commodity Picture path
     */
    private String imgUrl;

    /**
     * Whether the goods are listed
     */
    private String isUp;

    /**
     * Upper shelf time
     */
    private String upTime;

    /**
     * Off-shelf time
     */
    private String downTime;

    /**
     * Whether the goods are recommended
     */
    private String recommend;

    /**
     * Is showing?
     */
    private String isShow;

    /**
     * Inventory quantity
     */
    private int store;

    /**
     * Commodity details
     */
    private String detail;

    /**
     * Commodity Type ID
     */
    private String gtId;

    /**
     * Shop ID
     */
    private int shopId;

    /**
     * star ID
     */
    private String starId;

    /**
     * video ID
     */
    private int tvId;

    /**
     * Creation Time
     */
    private String creationTime;

    /**
     * bill
     */
    private String offerBill;

    /**
     * Whether to repair
     */
    private String isRepair;

    /**
     * commodity Raw data ID
     */
    private String sgId;

    /**
     * 运费
     */
    private int freight;

    /**
     * 销量
     */
    private String sales;

    /**
     * Leaves every int at zero and every string null; getImageAllUrl then passes a null imgUrl on.
     */
    public FundingGoodsLs() {
        super();
    }

    /**
     * Twenty-seven positional arguments in field order. Neighbours of the same type, such as
     * marketPrice, salePrice and integralPrice, or upTime and downTime, can be swapped without a
     * compile error, so check the order against the field list when calling.
     */
    public FundingGoodsLs(int id, int version, String createTime, String goodsName, String productCode, int marketPrice,
                          int salePrice, int integralPrice, String saleType, String imgUrl, String isUp, String upTime,
                          String downTime, String recommend, String isShow, int store, String detail, String gtId,
                          int shopId, String starId, int tvId, String creationTime, String offerBill, String isRepair,
                          String sgId, int freight, String sales) {
        super();
        this.id = id;
        this.version = version;
        this.createTime = createTime;
        this.goodsName = goodsName;
        this.productCode = productCode;
        // Prices are ints, so only whole amounts fit; any fraction has to be dropped or scaled
        // before it reaches this constructor.
        this.marketPrice = marketPrice;
        this.salePrice = salePrice;
        this.integralPrice = integralPrice;
        this.saleType = saleType;
        this.imgUrl = imgUrl;
        // The listed, recommended, shown and repair flags are strings; no value is checked here,
        // so what each value means comes from the data source.
        this.isUp = isUp;
        this.upTime = upTime;
        this.downTime = downTime;
        this.recommend = recommend;
        this.isShow = isShow;
        this.store = store;
        this.detail = detail;
        this.gtId = gtId;
        // shopId and tvId are ints while starId and gtId are strings, so these ids cannot be
        // compared without a conversion.
        this.shopId = shopId;
        this.starId = starId;
        this.tvId = tvId;
        // creationTime and createTime are separate fields; nothing keeps them equal.
        this.creationTime = creationTime;
        this.offerBill = offerBill;
        this.isRepair = isRepair;
        this.sgId = sgId;
        // freight is an int while sales is a string, so sales has to be parsed before any
        // arithmetic.
        this.freight = freight;
        this.sales = sales;
    }

    /**
     *
     * @return Unique ID
     */
    public int getId() {
        return id;
    }

    /**
     *
     * Unique ID
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return Version
     */
    public int getVersion() {
        return version;
    }

    /**
     *
     * Version
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     *
     * @return Create time
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     *
     * Create time
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     *
     * @return Product name
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     *
     * Product name
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     *
     * @return Commodity Number
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     *
     * Commodity Number
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     *
     * @return Market price
     */
    public int getMarketPrice() {
        return marketPrice;
    }

    /**
     *
     * Market price
     */
    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     *
     * @return Selling price
     */
    public int getSalePrice() {
        return salePrice;
    }

    /**
     *
     * Selling price
     */
    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    /**
     *
     * @return Integral price
     */
    public int getIntegralPrice() {
        return integralPrice;
    }

    /**
     *
     * Integral price
     */
    public void setIntegralPrice(int integralPrice) {
        this.integralPrice = integralPrice;
    }

    /**
     *
     * @return Commodity Select type
     */
    public String getSaleType() {
        return saleType;
    }

    /**
     *
     * Commodity Select type
     */
    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    /**
     *
     * @return commodity Picture path
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     *
     * commodity Picture path
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     *
     * @return Whether the goods are listed
     */
    public String getIsUp() {
        return isUp;
    }

    /**
     *
     * Whether the goods are listed
     */
    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    /**
     *
     * @return Upper shelf time
     */
    public String getUpTime() {
        return upTime;
    }

    /**
     *
     * Upper shelf time
     */
    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    /**
     *
     * @return Off-shelf time
     */
    public String getDownTime() {
        return downTime;
    }

    /**
     *
     * Off-shelf time
     */
    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    /**
     *
     * @return Whether the goods are recommended
     */
    public String getRecommend() {
        return recommend;
    }

    /**
     *
     * Whether the goods are recommended
     */
    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    /**
     *
     * @return Is showing?
     */
    public String getIsShow() {
        return isShow;
    }

    /**
     *
     * Is showing?
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     *
     * @return Inventory quantity
     */
    public int getStore() {
        return store;
    }

    /**
     *
     * Inventory quantity
     */
    public void setStore(int store) {
        // The count is not checked; a negative value is stored as is.
        this.store = store;
    }

    /**
     *
     * @return Commodity details
     */
    public String getDetail() {
        return detail;
    }

    /**
     *
     * Commodity details
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     *
     * @return Commodity Type ID
     */
    public String getGtId() {
        return gtId;
    }

    /**
     *
     * Commodity Type ID
     */
    public void setGtId(String gtId) {
        this.gtId = gtId;
    }

    /**
     *
     * @return Shop ID
     */
    public int getShopId() {
        return shopId;
    }

    /**
     *
     * Shop ID
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     *
     * @return star ID
     */
    public String getStarId() {
        return starId;
    }

    /**
     *
     * star ID
     */
    public void setStarId(String starId) {
        this.starId = starId;
    }

    /**
     *
     * @return video ID
     */
    public int getTvId() {
        return tvId;
    }

    /**
     *
     * video ID
     */
    public void setTvId(int tvId) {
        this.tvId = tvId;
    }

    /**
     *
     * @return Creation Time
     */
    public String getCreationTime() {
        return creationTime;
    }

    /**
     *
     * Creation Time
     */
    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     *
     * @return bill
     */
    public String getOfferBill() {
        return offerBill;
    }

    /**
     *
     * bill
     */
    public void setOfferBill(String offerBill) {
        this.offerBill = offerBill;
    }

    /**
     *
     * @return Whether to repair
     */
    public String getIsRepair() {
        return isRepair;
    }

    /**
     *
     * Whether to repair
     */
    public void setIsRepair(String isRepair) {
        this.isRepair = isRepair;
    }

    /**
     *
     * @return 商品原型Id
     */
    public String getSgId() {
        return sgId;
    }

    /**
     *
     * 商品原型Id
     */
    public void setSgId(String sgId) {
        this.sgId = sgId;
    }

    /**
     *
     * @return 运费
     */
    public int getFreight() {
        return freight;
    }

    /**
     *
     * 运费
     */
    public void setFreight(int freight) {
        this.freight = freight;
    }

    /**
     *
     * @return 销量
     */
    public String getSales() {
        return sales;
    }

    /**
     *
     * 销量
     */
    public void setSales(String sales) {
        // Stored as text with no check that it holds a number.
        this.sales = sales;
    }

    @Override
    public String toString() {
        // Prints every field, detail included in full, so the output can be long when logged.
        return "FundingGoodsLs [id=" + id + ", version=" + version + ", createTime=" + createTime + ", goodsName="
                + goodsName + ", productCode=" + productCode + ", marketPrice=" + marketPrice + ", salePrice="
                + salePrice + ", integralPrice=" + integralPrice + ", saleType=" + saleType + ", imgUrl=" + imgUrl
                + ", isUp=" + isUp + ", upTime=" + upTime + ", downTime=" + downTime + ", recommend=" + recommend
                + ", isShow=" + isShow + ", store=" + store + ", detail=" + detail + ", gtId=" + gtId + ", shopId="
                + shopId + ", starId=" + starId + ", tvId=" + tvId + ", creationTime=" + creationTime + ", offerBill="
                + offerBill + ", isRepair=" + isRepair + ", sgId=" + sgId + ", freight=" + freight + ", sales=" + sales
                + "]";
    }

    /**
     * Computed from the current imgUrl on each call, so a later setImgUrl changes the result;
     * nothing is cached.
     */
    @Override
    public String getImageAllUrl() {
        return BaseUtils.judgeImgUrl(getImgUrl());
    }

    @Override
    public String getImageHeaderUrl() {
        // Always returns null for this type; code that reads the header URL through UrlInterf has
        // to handle null.
        return null;
    }
}
