/*
 * Ad response split into three lists by presentation: inline ads, pop-ups and floating ads.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class AdServiceInfo {
    public List<AdServiceInnerInfo> adList;
    public List<AdServiceInnerInfo> popUpList;
    public List<AdServiceInnerInfo> floatList;

    /**
     * One ad entry: its images, text, id, link and top titles.
     */
    public static class AdServiceInnerInfo {
        public String adBigImage;
        public String adImage;
        public String adText;
        public String id;
        public String link;
        public String topSubtitle;
        public String topTitle;
    }

}
