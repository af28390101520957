/*
 * One level record with ids, a version, a creation time kept as text, a level number, two double
 * amounts and the coupon, gift and noPostage values. It adds no logic and no checks between
 * fields, so any range or ordering rule, such as cutCash staying below fullAmount, must be kept by
 * the code that fills it.
 */
package io.dcloud.HBuilder.jutao.bean.activity.vo;

import java.io.Serializable;

/**
 *@类说明：满减活动等级
 * 
 */
public class FullLevel implements Serializable{
    /**
     * Java serialization checks this constant on read, so it must stay the same for stored
     * instances to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private int version;
    private String createTime;
    private int fullId;
    /**
     * levelNo is text, so sorting levels by it is lexical: "10" sorts before "9".
     */
    private String levelNo;
    /**
     * Both amounts are doubles, so a value such as 0.1 is held as a binary approximation, and sums
     * can print with extra trailing digits.
     */
    private double fullAmount;
    private double cutCash;
    private String noPostage;
    private int coupon;
    private int gift;

    /**
     * Leaves the numbers at zero and the strings null.
     */
    public FullLevel() {
        super();
    }

    /**
     * fullAmount and cutCash are adjacent double parameters, and so are coupon and gift as ints,
     * so swapping either pair still compiles and silently mixes the values.
     */
    public FullLevel(int id, int version, String createTime, int fullId, String levelNo, double fullAmount,
            double cutCash, String noPostage, int coupon, int gift) {
        super();
        this.id = id;
        this.version = version;
        this.createTime = createTime;
        this.fullId = fullId;
        this.levelNo = levelNo;
        this.fullAmount = fullAmount;
        this.cutCash = cutCash;
        this.noPostage = noPostage;
        this.coupon = coupon;
        this.gift = gift;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getFullId() {
        return fullId;
    }

    public void setFullId(int fullId) {
        this.fullId = fullId;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
    }

    public double getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(double fullAmount) {
        this.fullAmount = fullAmount;
    }

    public double getCutCash() {
        return cutCash;
    }

    public void setCutCash(double cutCash) {
        this.cutCash = cutCash;
    }

    public String getNoPostage() {
        return noPostage;
    }

    public void setNoPostage(String noPostage) {
        this.noPostage = noPostage;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order.
        return "FullLevel [id=" + id + ", version=" + version + ", createTime=" + createTime + ", fullId=" + fullId
                + ", levelNo=" + levelNo + ", fullAmount=" + fullAmount + ", cutCash=" + cutCash + ", noPostage="
                + noPostage + ", coupon=" + coupon + ", gift=" + gift + "]";
    }

}
