package com.dorsavik.jugou.bean;

import java.util.List;

/**
 * Home screen parts.
 */
public class HomeBean {
    public List<HomeNavsBean> list;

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
