/*
 * Holds a list of JpLotteryInfo entries, each naming a lottery with its stock counts, theme
 * counters and room id.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class JackpotPreviewShangBean {

    public List<JpLotteryInfo> list;

    public static class JpLotteryInfo {

        public String lotteryId;
        public int stock;
        public String name;
        public String icon;
        public int themeCount;
        public int totalStock;
        public int themeNumber;
        public String roomId;

    }
}
