package com.talrera.compose.bean;

/**
 * 分享结果：code 1分享成功, 2分享取消, 3,4,5分享失败
 */
public class ShareRespond {
    public int code;
    public String sharePlatform;
    public String msg;
}
