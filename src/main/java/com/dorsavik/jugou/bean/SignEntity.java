package com.dorsavik.jugou.bean;

import java.util.List;

/**
 * The 3-day sign-in red packets: which day it is, the sign id, seconds left and the days.
 */
public class SignEntity {

    public int today;
    public String signId;
    public long leftTime;
    public List<DayList> list;

    /**
     * status 1 claimed, 0 not yet, other missed; rewardDesc1/2 the rewards of a claimed day.
     */
    public static class DayList {
        public int status;
        public String rewardDesc1;
        public String rewardDesc2;
    }
}
