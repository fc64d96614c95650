/*
 * Room list item carrying the doll, machine, anchor, live-show and audience data for one room.
 * Gson fills it, and accessors set it as well. Private fields that start as "0" or "" give
 * non-null getter results until a setter or the parser overwrites them, while the other private
 * strings start null. status drives isAdvanceNotice and restoreStatus drives isGaming; clone
 * copies the fields one level deep.
 */
package com.dorsavik.jugou.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaWaListInfo implements Serializable, Cloneable {
    // 分享的抓娃娃时候需要 分享后一次性抓烟花
    public boolean IgnoreFastClick;
    public boolean autoStart;// 红包抓烟花需要
    public int roomFirstCatchShareAwardNumber;//首次抓中免费分享的份数; 本地处理， 每次使用一份， 提示用户还剩多少份

    public String flow;
    public String logFlow;
    public String sceneId;
    //是否是直播中的房间，0预告 1直播 3结束
    public int isLiveShow;
    /**
     * 假的房间1分钟，用户每次进入显示5+的观众
     */
    public long bajiLeftTime;
    public int reserveFull;//0:未满员 1:满员 2:无预约
    public String anchorId;
    public String anchorImage;
    public String anchorName;
    public int anchorUserId;
    /**
     * status defaults to 0, so a new item reports isAdvanceNotice() as true until status is set.
     */
    private int status;
    private String icon;
    public String dollId;
    public String machineId;
    /**
     * price starts as "0", so the price text reads as zero when none is supplied.
     */
    private String price = "0";
    public String roomId;
    public String roomName;
    private String dollName = "";//公仔描述
    private String dollImage = "";//公仔描述
    private String orderd = "";
    private String cover;//封面图片url
    /**
     * The audience count is kept as text and starts at "0"; audienceNum is a separate public
     * field.
     */
    private String audience = "0";//观众人数
    private String sid1;
    private String sid2;
    private String game_sid;
    @Deprecated
    private boolean isStart;//当前大厅是否被请求过当前公仔

    // 需要新增房间类型，0免费房；1：优惠房,2-:优惠房(仅主播5折)
    public int fromType;
    public int tradingNum = 0;//交易中的数量，在逃脱房会有交易中商品
    @Deprecated
    public int restoreStatus;
    public String orderId;

    /**
     * Gson accepts either roomImg or roomImage and writes roomImg.
     */
    @SerializedName(value = "roomImg", alternate = "roomImage")
    public String roomImg;//房间封面
    public String dollDescImages;
    public long startTime;//预告开始时间
    public String audienceNum;//观众人数
    public int subscribeStatus;//0订阅1已订阅
    public String rewardDesc1;
    public String rewardBi;

    public String getAudience() {
        return audience;
    }

    public String getCover() {
        return cover;
    }

    public String getDollId() {
        return dollId;
    }

    public String getDollImage() {
        return dollImage;
    }

    public String getDollName() {
        return dollName;
    }

    public String getGame_sid() {
        return game_sid;
    }

    public String getIcon() {
        return icon;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getOrderd() {
        return orderd;
    }

    public String getPrice() {
        return price;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSid1() {
        return sid1;
    }

    public String getSid2() {
        return sid2;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when status is exactly 0; any other value, such as 1, gives false.
     */
    public boolean isAdvanceNotice() {
        return status == 0;
    }

    /**
     * True when restoreStatus is 3 or 667; any other value, including the default 0, gives false.
     */
    public boolean isGaming() {
        return restoreStatus == 3 || restoreStatus == 667;
    }

    /**
     * Reads the deprecated isStart field; setStart is its only writer in this class.
     */
    public boolean isStart() {
        return isStart;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDollId(String dollId) {
        this.dollId = dollId;
    }

    public void setDollImage(String dollImage) {
        this.dollImage = dollImage;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setGame_sid(String game_sid) {
        this.game_sid = game_sid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setOrderd(String orderd) {
        this.orderd = orderd;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSid1(String sid1) {
        this.sid1 = sid1;
    }

    public void setSid2(String sid2) {
        this.sid2 = sid2;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Object.clone copies each field, so the copy shares the same String instances. The class
     * implements Cloneable, so the exception is not thrown here.
     */
    @Nullable
    @Override
    public WaWaListInfo clone() throws CloneNotSupportedException {
        WaWaListInfo rst = (WaWaListInfo) super.clone();
        return rst;
    }
}
