/*
 * Pairs a CouponInfo with two display description strings.
 */
package com.dorsavik.jugou.bean;

public class SuperCouponInfo {
    public String timeDesc;
    public String topDesc;
    public CouponInfo couponInfo;
}
