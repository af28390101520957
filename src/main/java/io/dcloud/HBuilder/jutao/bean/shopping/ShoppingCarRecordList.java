/*
 * Describes one cart line: a product item, its prices, quantity, promotion keys, shop and status,
 * plus a local checked flag. Quantity and checked are the only fields with setters, so a cart
 * screen edits a line in place through them. Through UrlInterf it gives the item image as img
 * passed through BaseUtils.judgeImgUrl and gives no header image.
 */
package io.dcloud.HBuilder.jutao.bean.shopping;

import io.dcloud.HBuilder.jutao.interf.UrlInterf;
import io.dcloud.HBuilder.jutao.utils.BaseUtils;
import java.io.Serializable;

/**
 * 购物车中的一条记录（一个商品规格）
 */
public class ShoppingCarRecordList implements UrlInterf, Serializable {
	/**
	 * Fixed version id so serialized copies still load after compatible field changes; changing it
	 * makes earlier copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	//购物车记录id，立即购买时为-1
	private int id;
	//乐观锁
	private int version;
	//创建时间
	private String createTime;
	//商品规格id
	private int itemId;
	//用户id
	private int userId;
	//金额
	private double amount;
	//数量
	private int quantity;
	//活动类型
	private String bussiness;
	//活动id
	private String bussinessId;
	//商品id
	private int goodsId;
	//规格信息
	private String item;
	//商品图片
	private String img;
	//销售价
	private double salePrice;
	//市场价
	private double marketPrice;
	//规格描述
	private String goodsDesc;
	//商店id
	private int shopId;
	//商店名
	private String shopName;
	//商店图片
	private String shopImg;
	//商品
	private ShoppingCarRecordListGood good;
	//0未上架 1正常 2失效
	private String carStatus;
	//本地：是否选中
	private boolean checked;

	/**
	 * Leaves every field at its default: ids and counts 0, prices 0.0, strings and good null,
	 * checked false.
	 */
	public ShoppingCarRecordList() {
		super();
	}

	/**
	 * Copies each server field one to one; checked is not a parameter, so a record built here
	 * starts unselected.
	 */
	public ShoppingCarRecordList(int id, int version, String createTime, int itemId,
			int userId, double amount, int quantity, String bussiness,
			String bussinessId, int goodsId, String item, String img,
			double salePrice, double marketPrice, String goodsDesc, int shopId,
			String shopName, String shopImg, ShoppingCarRecordListGood good, String carStatus) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.itemId = itemId;
		this.userId = userId;
		this.amount = amount;
		this.quantity = quantity;
		this.bussiness = bussiness;
		this.bussinessId = bussinessId;
		this.goodsId = goodsId;
		this.item = item;
		this.img = img;
		this.salePrice = salePrice;
		this.marketPrice = marketPrice;
		this.goodsDesc = goodsDesc;
		this.shopId = shopId;
		this.shopName = shopName;
		this.shopImg = shopImg;
		this.good = good;
		this.carStatus = carStatus;
	}

	public int getId() {
		return id;
	}

	public int getItemId() {
		return itemId;
	}

	public double getAmount() {
		return amount;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Changes the local count only; amount is not recomputed from the new quantity, so a screen
	 * showing totals must derive them itself, e.g. salePrice 9.9 times 3 is 29.7.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getBussiness() {
		return bussiness;
	}

	public String getBussinessId() {
		return bussinessId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public int getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopImg() {
		return shopImg;
	}

	public ShoppingCarRecordListGood getGood() {
		return good;
	}

	public String getCarStatus() {
		return carStatus;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String getImageAllUrl() {
		return BaseUtils.judgeImgUrl(img);
	}

	@Override
	public String getImageHeaderUrl() {
		return null;
	}
}
