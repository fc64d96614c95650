package com.talrera.compose.im;

/**
 * 标记页面：IM 第一次连上时不需要通知（登录、启动、首页）。IMClient 只在断线重连后发
 * IMSignalInfo(2)，所以第一次连接对所有页面都不通知。
 */
public interface IgnorFirstConnect {
}
