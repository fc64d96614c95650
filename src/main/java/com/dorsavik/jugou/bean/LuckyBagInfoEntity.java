/*
 * A room's lucky-bag setup: doll fields plus a list of LuckyBag tiers, each with a level, a double
 * probity and its own doll list.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class LuckyBagInfoEntity {

    public String roomId;
    public String dollName;
    public String cover;
    public String dollId;
    public String rename;
    public List<LuckyBag> luckyBag;

    /**
     * Doll shown inside one tier, with an int score.
     */
    public static class LuckyBagDollList {

        public String icon;
        public String dollName;
        public String image2;
        public int score;
    }

    public static class LuckyBag {

        public String icon;
        public String name;
        public int level;
        public double probity;
        public List<LuckyBagDollList> luckyBagDollList;
    }
}
