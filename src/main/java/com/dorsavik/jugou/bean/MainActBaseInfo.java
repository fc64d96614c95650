/*
 * Serializable bundle of main-screen activity data: ActInfo lists, coupon data, purchase items,
 * two int counters, a frequency string and a regression record. Some fields are private and have
 * accessors, while couponSend, inviteReward, chargeWindow, purchaseItems, activityFrequency and
 * regression are public fields. Java serialization of an instance throws if any non-null field
 * holds an object that is not serializable.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class MainActBaseInfo implements Serializable {
    private List<ActInfo> activity;
    private List<ActInfo> share;
    private ExpireCoupon coupon;
    public List<ExpireCoupon> couponSend;
    /**
     * hasnew and unRevTask are ints that default to 0 and are given no meaning here.
     */
    private int hasnew;
    private int unRevTask;

    public List<ExpireCoupon> inviteReward;

    public List<ActInfo> chargeWindow;
    public List<ActBuyItem> purchaseItems;
    public String activityFrequency;

    public List<ActInfo> getActivity() {
        return activity;
    }

    public void setActivity(List<ActInfo> activity) {
        this.activity = activity;
    }

    public ExpireCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(ExpireCoupon coupon) {
        this.coupon = coupon;
    }

    public int getHasnew() {
        return hasnew;
    }

    public void setHasnew(int hasnew) {
        this.hasnew = hasnew;
    }

    public List<ActInfo> getShare() {
        return share;
    }

    public void setShare(List<ActInfo> share) {
        this.share = share;
    }

    public int getUnRevTask() {
        return unRevTask;
    }

    public void setUnRevTask(int unRevTask) {
        this.unRevTask = unRevTask;
    }

    /**
     * This is an ordinary public field even though it is declared after the accessors.
     */
    public NewUserRegisterInfo regression;
}
