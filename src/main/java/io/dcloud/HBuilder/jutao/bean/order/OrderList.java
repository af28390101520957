/*
 * Holds one shop's order: status, shop, the list of OrderItem lines, money and points, the
 * delivery contact and address, the timeline from creation to close, and shipping details. It is
 * Serializable, so the shop and each item are written along with it. Fields have no setters and
 * are read-only here.
 */
package io.dcloud.HBuilder.jutao.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 一个订单（一个商店），放入Bundle传给订单详情
 */
public class OrderList implements Serializable {
	/**
	 * A fixed UID keeps a serialized copy readable after compatible field changes. Shop and
	 * OrderItem must also be Serializable, or writing a non-null one fails.
	 */
	private static final long serialVersionUID = 1L;
	//订单id
	private String id;
	//INIT WAIT SHIPPED REFUNDING REFUNDED FINISH REFUNDEDGOODS CLOSE
	private String status;
	//商店id
	private int shopId;
	//商店
	private Shop shop;
	//订单明细
	private List<OrderItem> ordersDetailVOs;
	//订单金额
	private String amount;
	//积分
	private int integral;
	//运费
	private double freightAmount;
	//收货人
	private String linkman;
	//联系电话
	private String linkphone;
	//省
	private String province;
	//市
	private String city;
	//区县
	private String country;
	//详细地址
	private String address;
	//下单时间
	private String creationTime;
	//付款时间
	private String payTime;
	//发货时间
	private String shipmentsTime;
	//成交时间
	private String confirmTime;
	//关闭时间
	private String closeTime;
	//买家留言
	private String leaveMessage;
	//物流公司
	private String logisticsCorp;
	//运单号
	private String logisticsNo;

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public int getShopId() {
		return shopId;
	}

	public Shop getShop() {
		return shop;
	}

	public List<OrderItem> getOrdersDetailVOs() {
		return ordersDetailVOs;
	}

	/**
	 * The order total arrives as text while freightAmount is a double, so parse the total before
	 * doing arithmetic with the freight.
	 */
	public String getAmount() {
		return amount;
	}

	public int getIntegral() {
		return integral;
	}

	public double getFreightAmount() {
		return freightAmount;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getAddress() {
		return address;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getShipmentsTime() {
		return shipmentsTime;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public String getLeaveMessage() {
		return leaveMessage;
	}

	public String getLogisticsCorp() {
		return logisticsCorp;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}
}
