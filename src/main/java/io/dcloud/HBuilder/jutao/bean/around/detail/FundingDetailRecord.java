/*
 * Holds one funding detail record as plain fields: a string id, a version, a creation time kept as
 * text, the funding and goods ids it links, a price, two copy counts and a nested FundingGoodsLs
 * object. Each field has a matching getter and setter, and no setter checks or converts its input,
 * so values are stored exactly as given.
 */
package io.dcloud.HBuilder.jutao.bean.around.detail;

import io.dcloud.HBuilder.jutao.bean.around.FundingGoodsLs;

public class FundingDetailRecord {
	private String id;
	private int version;
	private String createTime;
	private int fundingId;
	private int goodsId;
	private int price;
	private int copiesTotal;
	private int copiesFinished;
	private FundingGoodsLs goods;
	/**
	 * Leaves the strings and goods null and every int at zero until the setters fill them.
	 */
	public FundingDetailRecord() {
		super();
	}
	/**
	 * Sets all nine fields at once, taking them in the order they are declared.
	 */
	public FundingDetailRecord(String id, int version, String createTime,
			int fundingId, int goodsId, int price, int copiesTotal,
			int copiesFinished, FundingGoodsLs goods) {
		super();
		this.id = id;
		this.version = version;
		this.createTime = createTime;
		this.fundingId = fundingId;
		this.goodsId = goodsId;
		this.price = price;
		this.copiesTotal = copiesTotal;
		this.copiesFinished = copiesFinished;
		this.goods = goods;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getFundingId() {
		return fundingId;
	}
	public void setFundingId(int fundingId) {
		this.fundingId = fundingId;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getCopiesTotal() {
		return copiesTotal;
	}
	public void setCopiesTotal(int copiesTotal) {
		this.copiesTotal = copiesTotal;
	}
	/**
	 * Nothing here compares copiesFinished with copiesTotal, so a pair such as 12 finished of 10
	 * total is stored without complaint.
	 */
	public int getCopiesFinished() {
		return copiesFinished;
	}
	public void setCopiesFinished(int copiesFinished) {
		this.copiesFinished = copiesFinished;
	}
	public FundingGoodsLs getGoods() {
		return goods;
	}
	public void setGoods(FundingGoodsLs goods) {
		this.goods = goods;
	}
	/**
	 * Lists every field; goods is printed through its own toString, or as null when it was never
	 * set.
	 */
	@Override
	public String toString() {
		return "FundingDetailRecord [id=" + id + ", version=" + version
				+ ", createTime=" + createTime + ", fundingId=" + fundingId
				+ ", goodsId=" + goodsId + ", price=" + price
				+ ", copiesTotal=" + copiesTotal + ", copiesFinished="
				+ copiesFinished + ", goods=" + goods + "]";
	}
	
	
}
