package com.dorsavik.minisdk;

/**
 * LogUtil.dx 写出的日志，经 EventBus 交给应用写文件。
 */
public class MiniLogInfo {
    public String message;

    public MiniLogInfo(String message) {
        this.message = message;
    }
}
