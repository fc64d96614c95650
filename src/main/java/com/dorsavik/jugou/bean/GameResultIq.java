/*
 * Maps a game-result XML packet with Simple XML: annotated fields are read from child elements and
 * attributes. strict=false on every root lets unknown elements and attributes pass without error.
 * required=false lets any annotated value be absent, leaving it null or 0.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameResultIq implements Serializable {
    @Element(required = false)
    public Hit hit;
    /**
     * Both leftCount and flow are read as strings, so a numeric leftCount still needs parsing.
     */
    @Element(required = false)
    public String leftCount, flow;
    @Element(required = false)
    public int shareAwardNumber;
    @Element(required = false)
    public int integral, leftTime;
    @ElementList(required = false)
    public List<LeftLotteryDoll> leftLotteryDolls;
    /**
     * Typed with GameStartSendIq.GuaranteeCatch, whose three values are ints, and not with the
     * nested GuaranteeCatch below, whose values are Strings.
     */
    @Element(required = false)
    public GameStartSendIq.GuaranteeCatch guaranteeCatch;
    @Element(required = false)
    public ExtraDoll extraDoll;

    /**
     * These fields and the ones below have no Simple XML annotation, so parsing never sets them;
     * they stay false, null or 0 until they are assigned.
     */
    public boolean isFormFragment, isHttpResult;

    public List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;
    public FlipCardJCInfo flipCardResultVo;
    public int stage;
    public int pictureResult;



    @Override
    public String toString() {
        // Includes only flow and hit, and hit prints through Object.toString because Hit does not
        // override it.
        return "GameResultIq{" +
                "flow='" + flow + '\'' +
                ", hit=" + hit +
                '}';
    }


    @Root(strict = false)
    public static class Hit implements Serializable {
        @Attribute(required = false)
        public String roomid, dollId, dollname, dollicon, userid, nick, catchId, avatar, isLiveShow;
        @Attribute(required = false)
        public String catchNum, weekRank, firstRank;
        @Attribute(required = false)
        public String fontColor, loRewName, bgImg;
        /**
         * A missing ret attribute leaves this false, and missing int attributes on the next line
         * read as 0.
         */
        @Attribute(required = false)
        public boolean ret;
        @Attribute(required = false)
        public int dollScore, advanced, resultCode, level, catchType;
        @Element(required = false)
        public GoodsLevel goodsLevel;
        /**
         * The only Hit field without an annotation, so XML parsing leaves it at 0.
         */
        public int fanShangType;
        @ElementList(required = false)
        public List<Award> awards;
        @Attribute(required = false)
        public String roomFirstCaught;

    }


    @Root(strict = false)
    public static class ExtraDoll implements Serializable {
        @Attribute(required = false)
        public String dollId, loRewName, fontColor, bgImg, dollImg, dollName;
        @Attribute(required = false)
        public int rewardType, advanced;
    }

    /**
     * 奖励等级
     */
    @Root(strict = false)
    public static class GoodsLevel implements Serializable {
        @Attribute(required = false)
        public String name;
        @Attribute(required = false)
        public String cartoon;
        @Attribute(required = false)
        public String level;
        @Attribute(required = false)
        public String icon;
    }

    @Root(strict = false)
    public class GuaranteeCatch implements Serializable {
        @Attribute(required = false)
        public String totalTradingValue;
        @Attribute(required = false)
        public String currentTradingValue;
        @Attribute(required = false)
        public String tradingCatch;

    }

    @Root(strict = false)
    public static class LeftLotteryDoll implements Serializable {
        @Attribute(required = false)
        public String bgImg;
        @Attribute(required = false)
        public String fontColor;
        @Attribute(required = false)
        public String icon;
        @Attribute(required = false)
        public String probability;
        @Attribute(required = false)
        public String loRewName;
        /**
         * leftCount is an int here, while GameResultIq.leftCount above is a String.
         */
        @Attribute(required = false)
        public int leftCount;
        @Attribute(required = false)
        public int rewardType;
        @Attribute(required = false)
        public int targetCount;
    }
}
