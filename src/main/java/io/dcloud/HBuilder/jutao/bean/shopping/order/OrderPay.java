/*
 * Represents one payment method with a name, a checked state and an icon resource id. Only checked
 * changes after construction, so a caller switching methods must clear the others itself.
 */
package io.dcloud.HBuilder.jutao.bean.shopping.order;

/**
 * 支付方式（本地数据，不来自服务器）
 */
public class OrderPay {
	//支付方式名称
	private String payName;
	//是否选中
	private boolean checked;
	//图标资源id
	private int imgId;

	public OrderPay(String payName, boolean checked, int imgId) {
		super();
		this.payName = payName;
		this.checked = checked;
		this.imgId = imgId;
	}

	public String getPayName() {
		return payName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getImgId() {
		return imgId;
	}
}
