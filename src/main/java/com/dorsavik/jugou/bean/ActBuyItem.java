/*
 * Serializable holder for one activity purchase item: its product, charge type, award and buy
 * limit.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class ActBuyItem implements Serializable {

    public String productId;
    public int chargeType;
    public int awardAmount;
    public int buyLimit;
}
