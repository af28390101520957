/*
 * Holds one line of an order: the goods, spec, unit price, quantity, item status, points and
 * activity link. It is Serializable so it can travel inside its OrderList.
 */
package io.dcloud.HBuilder.jutao.bean.order;

import java.io.Serializable;

/**
 * 订单中的一件商品
 */
public class OrderItem implements Serializable {
	/**
	 * A fixed UID keeps older serialized copies readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	//明细id
	private String id;
	//商品id
	private int goodsId;
	//商品规格id
	private int itmId;
	//商品图片
	private String goodsImg;
	//商品名
	private String goodsTitle;
	//规格描述
	private String goodsDesc;
	//单价
	private double amount;
	//数量
	private int quantity;
	//INIT CHECKING PASS SHOP_PASS REFUNDING_GOODS NOT_PASS REFUNDED
	private String status;
	//积分
	private int integral;
	//活动类型
	private String bussiness;
	//活动id
	private String bussinessId;
	//创建时间
	private String createTime;

	public String getId() {
		return id;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public int getItmId() {
		return itmId;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	/**
	 * The unit price is a double. No line total is stored here; it would be amount times quantity,
	 * e.g. 12.5 × 2 gives 25.0.
	 */
	public double getAmount() {
		return amount;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getStatus() {
		return status;
	}

	public int getIntegral() {
		return integral;
	}

	public String getBussiness() {
		return bussiness;
	}

	public String getBussinessId() {
		return bussinessId;
	}

	public String getCreateTime() {
		return createTime;
	}
}
