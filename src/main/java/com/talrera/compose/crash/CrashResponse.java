package com.talrera.compose.crash;

import androidx.annotation.Keep;

/**
 * log/crash 与 log/index 的应答；code 为 1 或 200 表示服务端已受理。
 */
@Keep
public class CrashResponse {
    public int code;
}
