/*
 * Immutable holder of a countdown's total length and tick interval, both in milliseconds, plus the
 * hint shown when it ends. The constructor stores the values without checking them.
 */
package com.talrera.view;

/**
 * 弹窗倒计时参数：总时长、间隔（毫秒），倒计时结束时的提示（空则不提示）。
 */
public class TimerParams {
    private final long millisInFuture;
    private final long countDownInterval;
    private final String timeOutHint;

    public TimerParams(long millisInFuture, long countDownInterval, String timeOutHint) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.timeOutHint = timeOutHint;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public String getTimeOutHint() {
        return timeOutHint;
    }
}
