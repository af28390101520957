/*
 * Holds one line of a created order with unit price, points, quantity and promotion keys, all
 * read-only. No line total is stored; a caller derives it as amount times quantity, for example
 * 12.5 × 2 = 25.0.
 */
package io.dcloud.HBuilder.jutao.bean.shopping.order;

/**
 * 订单中的一条明细
 */
public class OrdersDetails {
	//明细id
	private int id;
	//商品规格id
	private int itmId;
	//单价
	private double amount;
	//积分
	private int integral;
	//数量
	private int quantity;
	//活动类型
	private String bussiness;
	//活动id
	private String bussinessId;
	//创建时间 yyyy-MM-dd HH:mm:ss
	private String createTime;

	public int getId() {
		return id;
	}

	public int getItmId() {
		return itmId;
	}

	public double getAmount() {
		return amount;
	}

	public int getIntegral() {
		return integral;
	}

	public int getQuantity() {
		return quantity;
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
