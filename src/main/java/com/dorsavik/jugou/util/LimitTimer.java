/*
 * Throttles actions by elapsed time: a caller marks a starting point and then asks whether more
 * than limitMillis have passed. SystemClock.elapsedRealtime is used, so wall-clock changes don't
 * matter. With spotTime 0, the first check passes once the device has been up longer than the
 * limit.
 */
package com.dorsavik.jugou.util;

import android.os.SystemClock;

/**
 * 可复用的时间限定器.
 */
public class LimitTimer {

    /**
     * 限定的时间
     */
    private final long limitMillis;

    /**
     * 用来作为起始时间位置
     */
    private long  spotTime;

    /**
     * 带上限定时间的构造函数.
     */
    public LimitTimer(final long limitMillis) {
        if (limitMillis < 0) {
            throw new RuntimeException("fxk");
        }
        this.limitMillis = limitMillis;
        spotTime = 0;
    }

    /**
     * 清理掉起始点位置
     */
    public void  clearSpot() {
        spotTime = 0;
    }

    /**
     * 如果时限到了，开启下一轮.
     * @return 是否已超过限定的时间.
     */
    public boolean  limitSpot() {
        // Strictly greater: with a 1000 ms limit set at 5000, a check at 6000 is false, while one
        // at 6001 is true and restarts from 6001.
        boolean tail = SystemClock.elapsedRealtime() - spotTime > limitMillis;
        if (tail) {
            setSpot();
        }
        return tail;
    }

    /**
     * 查看是否到达了与设置的起始点的限定时间.
     * @return 是否已超过限定的时间.
     */
    public boolean  reachedSpot() {
        return SystemClock.elapsedRealtime() - spotTime > limitMillis;
    }

    /**
     * 设置记录时间
     */
    public void  setSpot() {
        spotTime = SystemClock.elapsedRealtime();
    }

}
