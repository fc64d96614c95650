package com.talrera.compose.bean;

/**
 * LogUtil.dx 写出的日志，经 EventBus 交给应用写文件。
 */
public class LogInfo {
    public String message;

    public LogInfo(String message) {
        this.message = message;
    }
}
