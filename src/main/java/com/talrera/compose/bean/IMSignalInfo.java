package com.talrera.compose.bean;

/**
 * IM 连接信号：0 帐号在别处登录，1 会话失效需静默登录，2 重新连上。
 */
public class IMSignalInfo {
    public int code;

    public IMSignalInfo(int code) {
        this.code = code;
    }
}
