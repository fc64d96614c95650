package com.dorsavik.jugou.bean;

/**
 * When unset, payMethod reads as 0, the Alipay code, and newSeckill as 0, meaning off.
 */
public class WebInfo {

    public String userId;// 游戏账号
    public String sessionId; // sessionid
    public String platform;// 所在平台
    public String imei;// 手机imei码
    public String version;// 版本号
    public String appName;// 游戏名称
    public String hjVersion; // 唤醒版本号
    public String downFrom; // 渠道号（应用宝、小米等）
    public int payMethod;// 支付方式（0:支付宝,1:微信,2:51绑卡,13:银联sdk,30:微信小程序）

    public int newSeckill; //1开启 0 关闭
}
