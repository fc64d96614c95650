/*
 * Lottery list page with a more flag. Each LotteryInfo carries styling, the user's level, progress
 * counts and a list of LotteryVo prize entries. Each LotteryVo has its own level, target, left
 * count and status.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class ZzShangBean {
    public boolean more;
    public List<LotteryInfo> lotteryList;

    public static class LotteryInfo {
        public String lotteryId;
        public String lotteryName;
        public int status;
        public String price;
        public String bgImg;
        public String fontColor;
        public String loRewName;
        public String lastPicture;
        public String lotteryTheme;
        public int level;//用户等级
        public int targetCount;//晋级条件
        public int currentCount;//已充值多少
        public List<LotteryVo> lotteryDollVos;

        public static class LotteryVo {
            public String icon;
            public String bgImg;
            public String fontColor;
            public String loRewName;
            public int leftCount;
            public int level;
            public int targetCount;
            public int status;
            /**
             * dollId is an int here, while the other doll ids in these beans are Strings.
             */
            public int dollId;
        }
    }
}
