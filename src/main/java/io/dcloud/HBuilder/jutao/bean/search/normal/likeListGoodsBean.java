/*
 * Holds one paged response of related goods: an envelope of return code, message and server time
 * string wrapping a DataEntity, which carries paging counters and a list of RecordListEntity goods
 * rows. Values come in through the constructors or the setters and go out through the getters. No
 * method checks, converts or derives anything, so each count and list holds exactly what was last
 * set. The envelope and RecordListEntity can only be built with every value at once, while
 * DataEntity has just the implicit no-argument constructor and is filled through its setters.
 */
package io.dcloud.HBuilder.jutao.bean.search.normal;

import java.util.List;

/**
 * 搜索界面点击相关商品传递的数据
 */
public class likeListGoodsBean {

	/**
	 * The text for data comes from plain string concatenation, and DataEntity does not override
	 * toString, so this shows the default class-name-and-hash form for it rather than the paging
	 * values or goods rows; a null data prints as "null".
	 */
	@Override
	public String toString() {
		return "likeListGoodsBean [data=" + data + ", returnCode="
				+ returnCode + ", returnMsg=" + returnMsg + ", sysdate="
				+ sysdate + "]";
	}
	/**
	 * Stores all four values exactly as given, with no null or format checks; a null data is kept,
	 * and getData then returns null, so callers must test it before reading page fields or the
	 * record list.
	 */
	public likeListGoodsBean(DataEntity data, String returnCode,
			String returnMsg, String sysdate) {
		super();
		this.data = data;
		this.returnCode = returnCode;
		this.returnMsg = returnMsg;
		this.sysdate = sysdate;
	}
	/**
	 * The whole paging block and goods rows; it stays null unless the constructor or setData
	 * supplied one.
	 */
	private DataEntity data;
	/**
	 * Kept as the raw string received; nothing here compares it to a success value, so any such
	 * test lives with the caller.
	 */
	private String returnCode;
	private String returnMsg;
	private String sysdate;
	public void setData(DataEntity data) {
		this.data = data;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public void setSysdate(String sysdate) {
		this.sysdate = sysdate;
	}
	public DataEntity getData() {
		return data;
	}
	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnMsg() {
		return returnMsg;
	}
	public String getSysdate() {
		return sysdate;
	}
	/**
	 * Paging counters plus the rows of the current page. Each int starts at 0 until set, and none
	 * is computed from another: for example, setting totalCount to 45 and numPerPage to 10 leaves
	 * pageCount at 0 until setPageCount is called.
	 */
	public static class DataEntity {
		private int beginPageIndex;
		private int currentPage;
		private int endPageIndex;
		private int numPerPage;
		private int pageCount;
		/**
		 * The setter stores the given list reference and the getter hands that same reference
		 * back, so adding or removing rows through either side changes what the other sees; it is
		 * null until set.
		 */
		private List<RecordListEntity> recordList;
		private int totalCount;
		public void setBeginPageIndex(int beginPageIndex) {
			this.beginPageIndex = beginPageIndex;
		}
		public void setCurrentPage(int currentPage) {
			this.currentPage = currentPage;
		}
		public void setEndPageIndex(int endPageIndex) {
			this.endPageIndex = endPageIndex;
		}
		public void setNumPerPage(int numPerPage) {
			this.numPerPage = numPerPage;
		}
		public void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}
		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
		public void setRecordList(List<RecordListEntity> recordList) {
			this.recordList = recordList;
		}
		public int getBeginPageIndex() {
			return beginPageIndex;
		}
		public int getCurrentPage() {
			return currentPage;
		}
		public int getEndPageIndex() {
			return endPageIndex;
		}
		public int getNumPerPage() {
			return numPerPage;
		}
		public int getPageCount() {
			return pageCount;
		}
		public int getTotalCount() {
			return totalCount;
		}
		public List<RecordListEntity> getRecordList() {
			return recordList;
		}
		/**
		 * One goods row of the page, with identity, names, prices, stock, sales and several ids;
		 * like its parents it only stores and returns values.
		 */
		public static class RecordListEntity {
			/**
			 * Lists all 22 fields in declaration order, which makes it usable for logging a whole
			 * row at once.
			 */
			@Override
			public String toString() {
				return "RecordListEntity [createTime=" + createTime
						+ ", creationTime=" + creationTime + ", detail="
						+ detail + ", freight=" + freight + ", goodsName="
						+ goodsName + ", gtId=" + gtId + ", id=" + id
						+ ", imgUrl=" + imgUrl + ", isRepair=" + isRepair
						+ ", isUp=" + isUp + ", marketPrice=" + marketPrice
						+ ", offerBill=" + offerBill + ", productCode="
						+ productCode + ", salePrice=" + salePrice
						+ ", saleType=" + saleType + ", sales=" + sales
						+ ", sgId=" + sgId + ", shopId=" + shopId + ", starId="
						+ starId + ", store=" + store + ", tvId=" + tvId
						+ ", version=" + version + "]";
			}
			/**
			 * Takes all 22 values by position. Neighbouring parameters often share a type, such as
			 * createTime and creationTime (both String) or gtId and id (both int), so a swapped
			 * pair still compiles and silently lands in the wrong field.
			 */
			public RecordListEntity(String createTime, String creationTime,
					String detail, double freight, String goodsName, int gtId,
					int id, String imgUrl, String isRepair, String isUp,
					double marketPrice, String offerBill, String productCode,
					double salePrice, String saleType, int sales, int sgId,
					int shopId, int starId, int store, int tvId, int version) {
				super();
				this.createTime = createTime;
				this.creationTime = creationTime;
				this.detail = detail;
				this.freight = freight;
				this.goodsName = goodsName;
				this.gtId = gtId;
				this.id = id;
				this.imgUrl = imgUrl;
				this.isRepair = isRepair;
				this.isUp = isUp;
				this.marketPrice = marketPrice;
				this.offerBill = offerBill;
				this.productCode = productCode;
				this.salePrice = salePrice;
				this.saleType = saleType;
				this.sales = sales;
				this.sgId = sgId;
				this.shopId = shopId;
				this.starId = starId;
				this.store = store;
				this.tvId = tvId;
				this.version = version;
			}
			private String createTime;
			private String creationTime;
			private String detail;
			/**
			 * Freight and both prices are doubles, so sums of them can carry binary rounding
			 * error, for example 0.1 + 0.2 gives 0.30000000000000004 before any formatting.
			 */
			private double freight;
			private String goodsName;
			private int gtId;
			private int id;
			private String imgUrl;
			/**
			 * isRepair and isUp are Strings, not booleans, so any flag test must compare text;
			 * nothing here maps them to true or false.
			 */
			private String isRepair;
			private String isUp;
			private double marketPrice;
			private String offerBill;
			private String productCode;
			private double salePrice;
			private String saleType;
			private int sales;
			private int sgId;
			private int shopId;
			private int starId;
			private int store;
			private int tvId;
			private int version;
			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}
			public void setCreationTime(String creationTime) {
				this.creationTime = creationTime;
			}
			public void setDetail(String detail) {
				this.detail = detail;
			}
			public void setFreight(double freight) {
				this.freight = freight;
			}
			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}
			public void setGtId(int gtId) {
				this.gtId = gtId;
			}
			public void setId(int id) {
				this.id = id;
			}
			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}
			public void setIsRepair(String isRepair) {
				this.isRepair = isRepair;
			}
			public void setIsUp(String isUp) {
				this.isUp = isUp;
			}
			public void setMarketPrice(double marketPrice) {
				this.marketPrice = marketPrice;
			}
			public void setOfferBill(String offerBill) {
				this.offerBill = offerBill;
			}
			public void setProductCode(String productCode) {
				this.productCode = productCode;
			}
			public void setSalePrice(double salePrice) {
				this.salePrice = salePrice;
			}
			public void setSaleType(String saleType) {
				this.saleType = saleType;
			}
			public void setSales(int sales) {
				this.sales = sales;
			}
			public void setSgId(int sgId) {
				this.sgId = sgId;
			}
			public void setShopId(int shopId) {
				this.shopId = shopId;
			}
			public void setStarId(int starId) {
				this.starId = starId;
			}
			public void setStore(int store) {
				this.store = store;
			}
			public void setTvId(int tvId) {
				this.tvId = tvId;
			}
			public void setVersion(int version) {
				this.version = version;
			}
			public String getCreateTime() {
				return createTime;
			}
			public String getCreationTime() {
				return creationTime;
			}
			public String getDetail() {
				return detail;
			}
			public double getFreight() {
				return freight;
			}
			public String getGoodsName() {
				return goodsName;
			}
			public int getGtId() {
				return gtId;
			}
			public int getId() {
				return id;
			}
			public String getImgUrl() {
				return imgUrl;
			}
			public String getIsRepair() {
				return isRepair;
			}
			public String getIsUp() {
				return isUp;
			}
			public double getMarketPrice() {
				return marketPrice;
			}
			public String getOfferBill() {
				return offerBill;
			}
			public String getProductCode() {
				return productCode;
			}
			public double getSalePrice() {
				return salePrice;
			}
			public String getSaleType() {
				return saleType;
			}
			public int getSales() {
				return sales;
			}
			public int getSgId() {
				return sgId;
			}
			public int getShopId() {
				return shopId;
			}
			public int getStarId() {
				return starId;
			}
			public int getStore() {
				return store;
			}
			public int getTvId() {
				return tvId;
			}
			public int getVersion() {
				return version;
			}
		}
	}
}
