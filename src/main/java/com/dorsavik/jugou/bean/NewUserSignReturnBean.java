/*
 * Result of a sign-in claim: reward coin count, two description lines, and a button label with its
 * link.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class NewUserSignReturnBean implements Serializable {
    /***    奖励币个数*/
    public String rewardBi;
    /***    描述*/
    public String rewardDesc1;
    /***    描述*/
    public String rewardDesc2;
    /***    按钮*/
    public String button;
    /***    按钮链接*/
    public String buttonLink;
}
