package com.dorsavik.jugou.bean;

/**
 * Home screen parts.
 */
public class HomeBean {

    /**
     * An activity icon of the home icon row, opening link.
     */
    public static class HomeNavsBean {
        public String activityId;
        public String desc;
        public String icon;
        public String link;
    }
}
