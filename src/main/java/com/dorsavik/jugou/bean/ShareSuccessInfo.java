/*
 * Carries the coin amount reported after a share, kept as a string.
 */
package com.dorsavik.jugou.bean;

public class ShareSuccessInfo {

    public String coinAmount;

}
