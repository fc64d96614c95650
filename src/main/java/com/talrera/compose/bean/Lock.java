package com.talrera.compose.bean;

/**
 * 静默登录锁：locking 时 IM 不重连。
 */
public class Lock {
    public volatile boolean locking;
}
