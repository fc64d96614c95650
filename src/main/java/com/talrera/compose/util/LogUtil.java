/*
 * Every method passes the message through String.valueOf, so a null message is logged as the text
 * null. dx, however, puts the unconverted message into its LogInfo, and that message may be null.
 */
package com.talrera.compose.util;

import android.util.Log;

import com.talrera.compose.bean.LogInfo;

import de.greenrobot.event.EventBus;

/**
 * 日志。dx 除了打印，还以 LogInfo 发给 EventBus，由应用写进日志文件（同一线程同步送达）。
 */
public class LogUtil {
    private static final String TAG = "compose";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void dx(String msg) {
        Log.d(TAG, String.valueOf(msg));
        EventBus.getDefault().post(new LogInfo(msg));
    }
}
