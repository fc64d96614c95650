/*
 * Index data for pack opening: a description plus series entries, each with layered images, a
 * name, an id, a pack count and a new marker.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class OpenPackIndexVo {
    public String desc;
    public List<OpenPackSeriesVo> seriesList;

    public static class OpenPackSeriesVo {
        public String headImg;
        public String bodyImg;
        public String bottomImg;
        public String img;
        public String name;
        public String seriesId;
        public int packNum;
        public boolean hasNew;
    }
}
