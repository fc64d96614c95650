/*
 * Serializable list of gift entries that keep every field, awardNum and awardType included, as a
 * string; DouyinGift is Serializable too, so serializing the list also serializes its entries.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 抖音礼物数据
 */
public class DyGiftBaseInfo implements Serializable {
    public List<DouyinGift> awardVos;

    public static class DouyinGift implements Serializable {
        public String awardId;
        public String awardName;
        public String awardImg;
        public String awardNum;
        public String awardMsg;
        public String awardType;
        public String name;
    }
}
