/*
 * Field holder for payment settings; unset ints stay 0 and strings stay null.
 */
package com.talrera.compose.bean;

/**
 * 微信支付配置
 */
public class PayConfigInfo {
    public String miniAppId;
    public int wechatType;
    public int firstPopFoldWechat;
    public int popFoldWechat;
    public String miniName;
    public int zfbType;
    public String mchId;
}
