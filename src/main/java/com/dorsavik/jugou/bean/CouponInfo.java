/*
 * Coupon entry: coupon type and count.
 */
package com.dorsavik.jugou.bean;

public class CouponInfo {

    public String couponType;
    public int couponNum;

}
