package com.dorsavik.jugou.bean;

/**
 * Every value is a string, including the invite count.
 */
public class QRCodeInfo {
    public String inviteCode; //邀请码
    public String inviteAward;  //邀请奖励
    public String inviteNum;  //邀请人数
    public String inviteURL;  //邀请链接
    public String invitePicture;  //邀请图片
}
