/*
 * Reward details for a sign-in activity: amount, two description lines, a button with its link,
 * and a purchase item.
 */
package com.dorsavik.jugou.bean;

public class ActivitySignRewardInfo {

    public String rewardBi;
    public String rewardDesc1;
    public String rewardDesc2;
    public String button;
    public String buttonLink;
    public PurchaseEntity purchaseItem;

}
