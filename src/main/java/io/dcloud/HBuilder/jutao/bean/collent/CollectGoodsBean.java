/*
 * Holds a paged result of goods records. An outer wrapper carries a return code, a message,
 * sysdate text and a DataEntity. The DataEntity carries the paging numbers and a list of
 * RecordListEntity items, and each item holds one goods record plus a local checked flag.
 * RecordListEntity implements UrlInterf by passing its stored image paths through
 * BaseUtils.judgeImgUrl, so code that works through that interface gets the processed address,
 * while the plain getters still return the raw stored text. No class here checks or derives a
 * value: every field is set by a constructor or setter and read back unchanged.
 */
package io.dcloud.HBuilder.jutao.bean.collent;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;

import java.util.List;

/**
 * 收藏商品bean
 *
 */
public class CollectGoodsBean {

    /**
     * Builds one line of debug text from all four fields. The text starts with the label
     * listCollectGoodsBean rather than the class name. A null field appears as the word null
     * through string concatenation. The data part expands through DataEntity.toString, so the
     * whole page of records is printed.
     */
    @Override
    public String toString() {
        return "listCollectGoodsBean [returnCode=" + returnCode + ", returnMsg=" + returnMsg + ", data=" + data + ", sysdate="
                + sysdate + "]";
    }

    /**
     * Status values are kept as plain strings exactly as given. Nothing here reads returnCode or
     * parses sysdate, so comparing a code is left to the caller.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Holds null if the constructor or setData received null. getData then returns null, and
     * callers must check before reading the page.
     */
    private DataEntity data;
    private String sysdate;

    /**
     * This is the only declared constructor, so Java adds no no-argument one. It stores the four
     * values as given, with no checks.
     */
    public CollectGoodsBean(String returnCode, String returnMsg,
                            DataEntity data, String sysdate) {
        super();
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.data = data;
        this.sysdate = sysdate;
    }

    /**
     * Setters overwrite their field with no validation, so null or any string is accepted.
     */
    public void setReturnCode(String returnCode){
        this.returnCode = returnCode;
    }
    public void setReturnMsg(String returnMsg){
        this.returnMsg = returnMsg;
    }
    public void setData(DataEntity data){
        this.data = data;
    }
    public void setSysdate(String sysdate){
        this.sysdate = sysdate;
    }
    public String getReturnCode(){
        return this.returnCode;
    }
    public String getReturnMsg(){
        return this.returnMsg;
    }
    public DataEntity getData(){
        return this.data;
    }
    public String getSysdate(){
        return this.sysdate;
    }
    /**
     * Paging block of the result. Its numbers are stored side by side and nothing keeps them
     * consistent; for example, currentPage 3 with pageCount 2 is accepted as is.
     */
    public static class DataEntity {
        @Override
        public String toString() {
            return "DataEntity [currentPage=" + currentPage + ", numPerPage=" + numPerPage + ", totalCount=" + totalCount
                    + ", pageCount=" + pageCount + ", beginPageIndex=" + beginPageIndex + ", endPageIndex=" + endPageIndex
                    + ", countResultMap=" + countResultMap + ", recordList=" + recordList + "]";
        }

        /**
         * Paging counters are plain ints with no range checks. Zero or negative values are kept as
         * given, so code that divides or indexes with them must guard itself.
         */
        private int currentPage;
        private int numPerPage;
        private int totalCount;
        private int pageCount;
        private int beginPageIndex;
        private int endPageIndex;
        /**
         * Typed as Object, so it can hold any value or null. toString prints whatever that
         * object's own toString returns.
         */
        private Object countResultMap;
        /**
         * The list reference is stored as given, not copied. Adding or removing items through the
         * caller's list or through getRecordList changes this page too. The list may be null or
         * empty.
         */
        private List<RecordListEntity> recordList;

        /**
         * Takes eight positional values in a fixed order. Six adjacent int parameters mean that
         * swapping, say, totalCount and pageCount still compiles, so callers must match this order
         * exactly.
         */
        public DataEntity(int currentPage, int numPerPage, int totalCount,
                          int pageCount, int beginPageIndex, int endPageIndex,
                          Object countResultMap, List<RecordListEntity> recordList) {
            super();
            this.currentPage = currentPage;
            this.numPerPage = numPerPage;
            this.totalCount = totalCount;
            this.pageCount = pageCount;
            this.beginPageIndex = beginPageIndex;
            this.endPageIndex = endPageIndex;
            this.countResultMap = countResultMap;
            this.recordList = recordList;
        }

        public void setCurrentPage(int currentPage){
            this.currentPage = currentPage;
        }
        public void setNumPerPage(int numPerPage){
            this.numPerPage = numPerPage;
        }
        public void setTotalCount(int totalCount){
            this.totalCount = totalCount;
        }
        public void setPageCount(int pageCount){
            this.pageCount = pageCount;
        }
        public void setBeginPageIndex(int beginPageIndex){
            this.beginPageIndex = beginPageIndex;
        }
        public void setEndPageIndex(int endPageIndex){
            this.endPageIndex = endPageIndex;
        }
        public void setCountResultMap(Object countResultMap){
            this.countResultMap = countResultMap;
        }
        public void setRecordList(List<RecordListEntity> recordList){
            this.recordList = recordList;
        }
        public int getCurrentPage(){
            return this.currentPage;
        }
        public int getNumPerPage(){
            return this.numPerPage;
        }
        public int getTotalCount(){
            return this.totalCount;
        }
        public int getPageCount(){
            return this.pageCount;
        }
        public int getBeginPageIndex(){
            return this.beginPageIndex;
        }
        public int getEndPageIndex(){
            return this.endPageIndex;
        }
        public Object getCountResultMap(){
            return this.countResultMap;
        }
        /**
         * Returns the stored list itself, so a caller can change the page's records in place.
         */
        public List<RecordListEntity> getRecordList(){
            return this.recordList;
        }
        /**
         * Holds one goods record plus a local selection flag. It implements UrlInterf by mapping
         * the stored image paths through BaseUtils.judgeImgUrl.
         */
        public static class RecordListEntity implements UrlInterf {
            /**
             * Takes 29 values in this exact order and copies each into its field. isChecked is not
             * among them, so it keeps its initial true. Runs of same-typed parameters, such as
             * gtId, shopId, starId and tvId, or marketPrice and salePrice, still compile when
             * mixed up, so the order must be kept by hand.
             */
            public RecordListEntity(int id, int version, String createTime,
                                    String goodsName, String productCode, double marketPrice,
                                    double salePrice, Object integralPrice, String saleType,
                                    String imgUrl, String isUp, Object upTime, Object downTime,
                                    Object recommend, Object isShow, int store, String detail,
                                    int gtId, int shopId, int starId, int tvId, String creationTime,
                                    String offerBill, String isRepair, int sgId, double freight,
                                    int sales,String recommendImg,String recommendTime) {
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
                this.recommendImg = recommendImg;
                this.recommendTime = recommendTime;
            }
            @Override
            public String toString() {
                // Lists the stored fields for debugging but leaves out recommendImg, recommendTime
                // and isChecked, so those three never show in this text. Doubles print in Java's
                // default form: a salePrice of 10 appears as 10.0 and 12.5 appears as 12.5.
                return "RecordListEntity [id=" + id + ", version=" + version
                        + ", createTime=" + createTime + ", goodsName="
                        + goodsName + ", productCode=" + productCode
                        + ", marketPrice=" + marketPrice + ", salePrice="
                        + salePrice + ", integralPrice=" + integralPrice
                        + ", saleType=" + saleType + ", imgUrl=" + imgUrl
                        + ", isUp=" + isUp + ", upTime=" + upTime
                        + ", downTime=" + downTime + ", recommend=" + recommend
                        + ", isShow=" + isShow + ", store=" + store
                        + ", detail=" + detail + ", gtId=" + gtId + ", shopId="
                        + shopId + ", starId=" + starId + ", tvId=" + tvId
                        + ", creationTime=" + creationTime + ", offerBill="
                        + offerBill + ", isRepair=" + isRepair + ", sgId="
                        + sgId + ", freight=" + freight + ", sales=" + sales
                        + "]";
            }

            /**
             * Starts true on each new record, because the constructor never assigns it. It changes
             * only through setChecked.
             */
            private boolean isChecked = true;//默认选中
            private int id;
            private int version;
            private String createTime;
            private String goodsName;
            private String productCode;
            /**
             * Prices and freight are doubles, so totals summed from them can carry binary
             * rounding; for example, 0.1 + 0.2 yields 0.30000000000000004.
             */
            private double marketPrice;
            private double salePrice;
            /**
             * These fields are typed as Object, so they accept any value or null, and readers must
             * check the type before casting.
             */
            private Object integralPrice;
            private String saleType;
            private String imgUrl;
            private String isUp;
            private Object upTime;
            private Object downTime;
            private Object recommend;
            private Object isShow;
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
             * Setters and getters below copy values straight in and out with no checks; an int set
             * to a negative number stays negative.
             */
            public void setId(int id){
                this.id = id;
            }
            public void setVersion(int version){
                this.version = version;
            }
            public void setCreateTime(String createTime){
                this.createTime = createTime;
            }
            public void setGoodsName(String goodsName){
                this.goodsName = goodsName;
            }
            public void setProductCode(String productCode){
                this.productCode = productCode;
            }
            public void setMarketPrice(double marketPrice){
                this.marketPrice = marketPrice;
            }
            public void setSalePrice(double salePrice){
                this.salePrice = salePrice;
            }
            public void setIntegralPrice(Object integralPrice){
                this.integralPrice = integralPrice;
            }
            public void setSaleType(String saleType){
                this.saleType = saleType;
            }
            public void setImgUrl(String imgUrl){
                this.imgUrl = imgUrl;
            }
            public void setIsUp(String isUp){
                this.isUp = isUp;
            }
            public void setUpTime(Object upTime){
                this.upTime = upTime;
            }
            public void setDownTime(Object downTime){
                this.downTime = downTime;
            }
            public void setRecommend(Object recommend){
                this.recommend = recommend;
            }
            public void setIsShow(Object isShow){
                this.isShow = isShow;
            }
            public void setStore(int store){
                this.store = store;
            }
            public void setDetail(String detail){
                this.detail = detail;
            }
            public void setGtId(int gtId){
                this.gtId = gtId;
            }
            public void setShopId(int shopId){
                this.shopId = shopId;
            }
            public void setStarId(int starId){
                this.starId = starId;
            }
            public void setTvId(int tvId){
                this.tvId = tvId;
            }
            public void setCreationTime(String creationTime){
                this.creationTime = creationTime;
            }
            public void setOfferBill(String offerBill){
                this.offerBill = offerBill;
            }
            public void setIsRepair(String isRepair){
                this.isRepair = isRepair;
            }
            public void setSgId(int sgId){
                this.sgId = sgId;
            }
            public void setFreight(double freight){
                this.freight = freight;
            }
            public void setSales(int sales){
                this.sales = sales;
            }
            public int getId(){
                return this.id;
            }
            public int getVersion(){
                return this.version;
            }
            public String getCreateTime(){
                return this.createTime;
            }
            public String getGoodsName(){
                return this.goodsName;
            }
            public String getProductCode(){
                return this.productCode;
            }
            public double getMarketPrice(){
                return this.marketPrice;
            }
            public double getSalePrice(){
                return this.salePrice;
            }
            public Object getIntegralPrice(){
                return this.integralPrice;
            }
            public String getSaleType(){
                return this.saleType;
            }
            /**
             * Returns the raw stored path. getImageAllUrl is the accessor that passes this value
             * through BaseUtils.judgeImgUrl.
             */
            public String getImgUrl(){
                return this.imgUrl;
            }
            public String getIsUp(){
                return this.isUp;
            }
            public Object getUpTime(){
                return this.upTime;
            }
            public Object getDownTime(){
                return this.downTime;
            }
            public Object getRecommend(){
                return this.recommend;
            }
            public Object getIsShow(){
                return this.isShow;
            }
            public int getStore(){
                return this.store;
            }
            public String getDetail(){
                return this.detail;
            }
            public int getGtId(){
                return this.gtId;
            }
            public int getShopId(){
                return this.shopId;
            }
            public int getStarId(){
                return this.starId;
            }
            public int getTvId(){
                return this.tvId;
            }
            public String getCreationTime(){
                return this.creationTime;
            }
            public String getOfferBill(){
                return this.offerBill;
            }
            public String getIsRepair(){
                return this.isRepair;
            }
            public int getSgId(){
                return this.sgId;
            }
            public double getFreight(){
                return this.freight;
            }
            public int getSales(){
                return this.sales;
            }
            /**
             * Declared among the accessors instead of with the other fields, but filled by the
             * same constructor. It feeds getImageHeaderUrl and is not printed by toString.
             */
            private  String recommendImg;
            public String getRecommendImg() {
                return recommendImg;
            }

            public void setRecommendImg(String recommendImg) {
                this.recommendImg = recommendImg;
            }
            private String recommendTime;
            public String getRecommendTime() {
                return recommendTime;
            }

            public void setRecommendTime(String recommendTime) {
                this.recommendTime = recommendTime;
            }
            /**
             * The getter for the boolean flag is named isChecked, not getChecked.
             */
            public boolean isChecked() {
                return isChecked;
            }
            public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            /**
             * Implements UrlInterf by handing the stored imgUrl to BaseUtils.judgeImgUrl and
             * returning its result unchanged. If imgUrl is null, the outcome depends on how
             * judgeImgUrl treats null.
             */
            @Override
            public String getImageAllUrl() {

                return BaseUtils.judgeImgUrl(this.getImgUrl());
            }

            /**
             * Uses recommendImg instead of imgUrl, so the header image and the main image can
             * differ; both pass through the same BaseUtils.judgeImgUrl step.
             */
            @Override
            public String getImageHeaderUrl() {

                return BaseUtils.judgeImgUrl(this.getRecommendImg());
            }
        }
    }
}
