/*
 * Preview of one lottery: its name, icon, id and price, several int counters for pool size and
 * stock, and a list of prize entries.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class JackpotPreviewDetailBean {

    public String lotteryName;
    public String lotteryIcon;
    public String lotteryId;
    public String price;
    public int poolSize;
    public int leftNum;
    public String lotteryDesc;
    public int poolNum;
    public int lotteryNum;
    public int poolStock;


    /**
     * Element type jpDollInfo starts with a lowercase letter and is the nested class declared just
     * below.
     */
    public List<jpDollInfo> list;

    /**
     * Prize entry; stock and totalStock are ints, while price, probability and point stay strings
     * and are not parsed here.
     */
    public static class jpDollInfo {

        public String dollId;
        public String dollImg;
        public String price;
        public String fontColor;
        public String loRewName;
        public String picture;

        public int stock;
        public int totalStock;
        public String probability;
        public String point;
        public String dollName;
        public int rewardType;
        public String bgImg;
    }
}
