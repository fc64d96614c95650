package com.dorsavik.jugou.bean;

/**
 * 直播间视频流信息
 */
public class RoomInfo {
    /**
     * Distinct from Query.RoomInfo, which carries user fields instead.
     */
    public String sid1;
    public String sid2; // 二路流
    public String gameSid;
    public int isHd; // 0-不是高清视频 1-高清视频
    public int isLiveShow; // 0-不是直接射击 1-竖屏 直接射击
}
