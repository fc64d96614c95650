package com.dorsavik.jugou.util;

/**
 * Runs conditionRun() once, when add() has been run as many times as the count given.
 * add() gives a Runnable, so a condition can be met by posting it.
 */
public abstract class ConditionRunner {

    private final int count;
    private int met;

    public ConditionRunner(int count) {
        this.count = count;
    }

    public abstract void conditionRun();

    public Runnable add() {
        return () -> {
            met++;
            if (met == count) {
                conditionRun();
            }
        };
    }
}
