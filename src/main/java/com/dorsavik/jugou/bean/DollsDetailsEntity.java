/*
 * Holds doll and room details, turns the int flags for broadcast and reminder into booleans, and
 * supports shallow copies.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

public class DollsDetailsEntity implements Serializable, Cloneable {
    public String dollsize, sid1, sid2, label, dollImage, name, desc, image1, image2, image3;
    public String teach_video, teach_pic, roomImg;
    public int isOpenBroadcast, isSettingRemind, score;
    //0-不显示 1-开牌 2-开奖
    public int isScoreShow;
    public int layoutType;

    public String goodsPic, goodsDesc;
    public int price;
    public long openTime;


    public boolean isOnAir() {
        return isOpenBroadcast > 0;
    }

    public boolean isRemindSet() {
        return isSettingRemind > 0;
    }

    /**
     * Writes only 1 or 0, so isRemindSet returns exactly the state that was just set.
     */
    public void setRemind(boolean state) {
        isSettingRemind = state ? 1 : 0;
    }


    @Override
    public DollsDetailsEntity clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, Object.clone does not throw here; the copy is
        // shallow and shares the same String references.
        return (DollsDetailsEntity) super.clone();
    }
}
