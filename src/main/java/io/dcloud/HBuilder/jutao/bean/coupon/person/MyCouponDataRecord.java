package io.dcloud.HBuilder.jutao.bean.coupon.person;

import java.io.Serializable;

/**
 * One coupon the user holds: status INIT (unused), USED or another (expired), and the coupon.
 * open (picked in the order's coupon list) and used (applied to an order) are the client's own
 * state, not sent by the server.
 */
public class MyCouponDataRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String status;
	private MyCouponDataVo couponVo;
	private transient boolean open;
	private transient boolean used;

	public int getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public MyCouponDataVo getCouponVo() {
		return couponVo;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
