/*
 * Result of opening packs: a pack count, the drawn cards with their images, level and diamond
 * reward, and the user's level change.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class OpenPackOpenVo {
    public int packNum;
    public List<CardInfo> cardList;
    public UserLevel userLevel;

    public static class CardInfo {
        public String backImg;
        public String frontImg;
        public String cornerImg;
        public boolean hasNew;
        public int awardDiamond;
        public int cardLevel;
    }

    /**
     * Carries the level as old, new and current integers, and progress both as integer xp values
     * and as float exp values.
     */
    public static class UserLevel {
        public int newLevel;
        public int oldLevel;
        public int illustratedCount;
        public int xpCurrent;
        public int xpTarget;
        public int addXp;
        public int curLevel;
        public float curExp;
        public float curLevelMaxExp;
    }
}
