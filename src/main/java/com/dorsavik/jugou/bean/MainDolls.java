/*
 * Describes one doll item, mixing public fields with private fields that have accessors. Two
 * methods add logic: getGuaranteedDisplayPosition turns a null or empty value into an empty
 * string, and showScore reports whether score is positive. MarketInfo.dealDollMarket reads
 * marketingIconId and fills marketingIcon through these setters.
 */
package com.dorsavik.jugou.bean;

import android.text.TextUtils;

import java.util.List;

public class MainDolls {
    private String name;
    private String dollId;
    private int score;
    public String playTitle;
    private String price;
    private int totalTradingValue;
    private String amount;
    private String icon;
    public int preSale;
    private int vipPrice;
    public int catchType;
    public int canSubmit;
    public int needNum;
    /**
     * Set by MarketInfo.dealDollMarket from the first icon whose id matches marketingIconId; it is
     * left unchanged when no icon matches.
     */
    private String marketingIcon;

    public int totalStock;
    public int userFragmentNum;

    public int catchShowNum;
    public int fragmentNum;

    public List<String> avatar;
    public int tradingNum;
    public long preSaleTime;
    public long inStock;
    private String marketingIconId;
    /**
     * isFree is kept as a String rather than a boolean, and no parsing happens here.
     */
    private String isFree;
    private int isScoreShow;
    private String guaranteedDisplayPosition;

    /**
     * Sets tradingNum to 0, which is the same value an int field already gets by default.
     */
    public MainDolls() {
        tradingNum = 0;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getMarketingIconId() {
        return marketingIconId;
    }

    public void setMarketingIconId(String marketingIconId) {
        this.marketingIconId = marketingIconId;
    }

    public String getMarketingIcon() {
        return marketingIcon;
    }

    public void setMarketingIcon(String marketingIcon) {
        this.marketingIcon = marketingIcon;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getTotalTradingValue() {
        return totalTradingValue;
    }

    public void setTotalTradingValue(int totalTradingValue) {
        this.totalTradingValue = totalTradingValue;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDollId() {
        return dollId;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Never returns null: both null and "" come back as "", so callers can display or compare the
     * result without a null check.
     */
    public String getGuaranteedDisplayPosition() {
        if (TextUtils.isEmpty(guaranteedDisplayPosition)) {
            return "";
        }
        return guaranteedDisplayPosition;
    }

    public void setGuaranteedDisplayPosition(String guaranteedDisplayPosition) {
        this.guaranteedDisplayPosition = guaranteedDisplayPosition;
    }

    /**
     * True only when score is above zero; for example, score 5 gives true, while 0 or -1 gives
     * false.
     */
    public boolean showScore() {
        return score > 0;
    }
}
