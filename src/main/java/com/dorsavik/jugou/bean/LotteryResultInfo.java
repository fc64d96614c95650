/*
 * Result of one draw: a game record id, prize doll fields and display colours, with rewardType and
 * advanced held as ints.
 */
package com.dorsavik.jugou.bean;

public class LotteryResultInfo {

    public String gameRecordId;
    public String bgImg;
    public String dollId;
    public String dollImg;
    public String dollName;
    public String fontColor;
    public String loRewName;
    public int rewardType;
    public int advanced;
}
