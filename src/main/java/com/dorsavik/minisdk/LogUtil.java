/*
 * Logs a message under the tag minisdk and posts it as a MiniLogInfo on the default EventBus.
 */
package com.dorsavik.minisdk;

import android.util.Log;

import de.greenrobot.event.EventBus;

/**
 * 小程序模块的日志：打印，并以 MiniLogInfo 发给 EventBus 由应用写文件。
 */
public class LogUtil {
    private static final String TAG = "minisdk";

    public static void dx(String msg) {
        Log.d(TAG, String.valueOf(msg));
        EventBus.getDefault().post(new MiniLogInfo(msg));
    }
}
