/*
 * List of recommended lotteries, each with its id, name, picture, room and theme number held as
 * strings.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class ZzShangRecommendBean {
    public List<RecommendInfo> list;

    public static class RecommendInfo {
        public String lotteryId;
        public String lotteryName;
        public String picture;
        public String roomId;
        //thematic_number
        public String themeNumber;
    }
}
