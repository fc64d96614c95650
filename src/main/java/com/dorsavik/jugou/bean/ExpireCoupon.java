/*
 * Holds one coupon's details in private fields behind getter and setter pairs, plus a public
 * inviteCoin string that has no accessors.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class ExpireCoupon implements Serializable {
    private int condition;
    private int couponId;
    private String descr;
    /**
     * end and id are longs while couponId is an int, so passing id where couponId is expected
     * needs a narrowing cast.
     */
    private long end;
    private int extra;
    private long id;
    private String name;
    /**
     * type is a String rather than a numeric code, so comparisons have to use equals.
     */
    private String type;
    public String inviteCoin;

    public int getCondition() {
        return condition;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getDescr() {
        return descr;
    }

    public long getEnd() {
        return end;
    }

    public int getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
