/*
 * Describes one card-flip round: remaining and total counts, the goods on offer, the boxes on the
 * board and any recorded rewards. BoxInfo serves both the board and the rewards list.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class FlipCardJCInfo {
    public int leftNum;
    public int totalNum;
    public List<GoodsInfo> goodsList;
    public List<BoxInfo> boxList;
    // 中大奖时，后台记录的奖品
    public List<BoxInfo> rewards;
    public String flipCardId;
    public int myTimes;
    public boolean sellout;
    public long leftTime;
    public String nextDollId;
    public String description;
    public boolean highReward;

    public static class GoodsInfo {
        /**
         * dollId is an int here and in BoxInfo, while nextDollId in the outer class is a String.
         */
        public int dollId;
        public String dollName;
        public String dollImg;
        public String dollLeveName;
        public String level;
        public String levelIcon;
        public String probability;
        public int rewardValue;
        public int totalNum;
        public int leftNum;
    }

    public static class BoxInfo {
        public int boxId;
        public String level;
        public String levelIcon;
        public String cover;
        public String dollName;
        public int state;//0 可以选中 1 已被选中 2 已开奖
        public int rewardValue;
        public int dollId;
        public String dollLeveName;
        public int points;
        /**
         * Separate from the state values above: a private flag that starts false and changes only
         * through setSelected.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
