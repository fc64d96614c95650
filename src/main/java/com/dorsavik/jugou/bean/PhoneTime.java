/*
 * Tracks one phone verification countdown: an end time, and a remaining duration that starts at 60
 * 000 ms and that resetTime restores. It also records the flow the countdown belongs to, which
 * defaults to LOGIN.
 */
package com.dorsavik.jugou.bean;

public class PhoneTime {
    private long endTime;
    private long time = 60 * 1000;
    private PhoneType type = PhoneType.LOGIN;

    public enum PhoneType {
        LOGIN("login", 1),
        /**
         * BIND and CHANG share index 2, so toIndex alone cannot tell them apart.
         */
        BIND("bindphone", 2),
        CHANG("changePhone", 2),
        ORDERBIND("bindOrderPhone", 5);
        private String typeName;
        private int type;

        /**
         * This constructor would leave the index at 0, but every constant uses the two-argument
         * form.
         */
        PhoneType(String typeName) {
            this.typeName = typeName;
        }

        PhoneType(String typeName, int type) {
            this.typeName = typeName;
            this.type = type;
        }

        public int toIndex() {
            return type;
        }

        @Override
        public String toString() {
            return typeName;
        }

    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTime() {
        return time;
    }

    public void resetTime() {
        this.time = 60 * 1000;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public PhoneType getType() {
        return type;
    }

    public void setType(PhoneType type) {
        this.type = type;
    }

}
