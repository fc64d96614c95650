/*
 * One coin package offered for purchase. Price, amount and selection are private fields behind
 * getters and setters. Alipay reward factor, pop-up texts, coupon data, the doll list and the
 * default pay method are public fields.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class PurchaseEntity {
    public int chargeType;
    private String  desc,productId,picture;
    private double rmb;
    private double couponRmb;
    private int discount;
    /**
     * UI selection state, false until setSelected is called.
     */
    private boolean selected;

    private int awardAmount;//实际获得的

    private int amount;//显示的币
    public int zfbAward; ///支付宝奖励系数
    public String name_pic; ///图片地址
    public String popImg,popTitle,popDesc;//新手礼包弹窗、图片、转换过的标题、转换过的描述
    /**
     * Only couponId is initialized, to "0", so it is not null unless set to null; icon starts
     * null.
     */
    public String icon,couponId = "0"; //活动图标，不为空使用

    /**
     * Null until assigned.
     */
    public List<SuperCouponInfo> couponList;

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<String> dollList; // 娃娃列表
    public String getTimes; // 抽卡 点击获得更多抽卡按钮文案
    public int defaultPayType; ///默认支付方式 1：支付宝   2: 微信 3: ali小程序

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public double getCouponRmb() {
        return couponRmb;
    }

    public void setCouponRmb(double couponRmb) {
        this.couponRmb = couponRmb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getAwardAmount() {
        return awardAmount;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

}
