/*
 * Describes one purchasable variant of a product with its own code, stock and prices, plus a list
 * of ProductDetailGoodsItemsAttrs stored by reference. It also carries two fields that no
 * constructor sets, quantity and isChoosed, which start at 1 and true on every instance.
 */
package io.dcloud.HBuilder.jutao.bean.product.goods;

import java.util.List;

/**
 * goodsItems数据中的商品明细
 */
public class ProductDetailGoodsItems {
	private  int id;//商品明细ID
	private  int goodsId;//商品ID
	private  String productCode;//商品条形码
	private  int store;//库存
	private  double salePrice;// 商品销售价格
	private  int integralPrice;//积分价
	private  double marketPrice;//市场价
	/**
	 * Initialised at the declaration, so both constructors start it at 1, and neither takes a
	 * quantity. setQuantity accepts any int, zero and negatives included, and nothing compares it
	 * with store.
	 */
	private int quantity=1;//要购买的数量
	/**
	 * True for every new instance, whichever constructor runs. The accessors are isChoosed and
	 * setChoosed, which by JavaBeans naming give the boolean property the name choosed.
	 */
	private boolean isChoosed = true;//是否被选中，默认true
	
	private  List<ProductDetailGoodsItemsAttrs> goodsItemAttrs;
	
	public ProductDetailGoodsItems() {
	}

	public ProductDetailGoodsItems(int id, int goodsId, String productCode,
			int store, double salePrice, int integralPrice, double marketPrice,
			List<ProductDetailGoodsItemsAttrs> goodsItemAttrs) {
		super();
		this.id = id;
		this.goodsId = goodsId;
		this.productCode = productCode;
		this.store = store;
		this.salePrice = salePrice;
		this.integralPrice = integralPrice;
		this.marketPrice = marketPrice;
		this.goodsItemAttrs = goodsItemAttrs;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public int getStore() {
		return store;
	}

	public void setStore(int store) {
		this.store = store;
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

	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public List<ProductDetailGoodsItemsAttrs> getGoodsItemAttrs() {
		return goodsItemAttrs;
	}

	public void setGoodsItemAttrs(
			List<ProductDetailGoodsItemsAttrs> goodsItemAttrs) {
		this.goodsItemAttrs = goodsItemAttrs;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}

	/**
	 * Lists every field except isChoosed, so two instances that differ only in selection print the
	 * same text.
	 */
	@Override
	public String toString() {
		return "ProductDetailGoodsItems [id=" + id + ", goodsId=" + goodsId
				+ ", productCode=" + productCode + ", store=" + store
				+ ", salePrice=" + salePrice + ", integralPrice="
				+ integralPrice + ", marketPrice=" + marketPrice
				+ ", goodsItemAttrs=" + goodsItemAttrs + ", quantity="
				+ quantity + "]";
	}


}
