/*
 * Debounces clicks with two separate static timestamps shared by every caller, so a click on one
 * view can make a click on another view within the window count as fast.
 */
package com.dorsavik.jugou.util;

public class NoFastClickUtils {

    private static long lastClickTime;
    private static long lastClickTimeNoDelay;

    /**
     * Records the time on every call, so with delayTime 500, clicks 300 ms apart keep returning
     * true; a gap of exactly delayTime also counts as fast.
     */
    public static boolean isFastClick(int delayTime) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) > delayTime) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public static boolean isFastClickNoDelay(int delayTime) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTimeNoDelay) > delayTime) {
            flag = false;
            // 只有非快速点击时才更新时间，连续点击不会延长间隔
            lastClickTimeNoDelay = currentClickTime;
        }
        return flag;
    }

}
