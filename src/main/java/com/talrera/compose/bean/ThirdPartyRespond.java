package com.talrera.compose.bean;

/**
 * 第三方登录结果：code 1 授权成功，2 取消，3 失败；失败时 user 为空。
 */
public class ThirdPartyRespond {
    public int code;
    public String platform;
    public ThirdPartyUser user;
}
