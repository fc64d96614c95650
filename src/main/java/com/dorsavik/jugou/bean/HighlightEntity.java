/*
 * One page of highlight entries plus a boolean more flag; each entry has a cover, a video URL, two
 * long times and a game id.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class HighlightEntity implements Serializable {
    public List<HighlightItem> list;
    public boolean more;

    public static class HighlightItem implements Serializable {
        public String cover;
        public String videoUrl;
        public long createTime;
        public long endTime;
        public String gameId;

        /**
         * Sets only cover and videoUrl, so createTime and endTime stay 0 and gameId stays null.
         */
        public HighlightItem(String cover, String videoUrl) {
            this.cover = cover;
            this.videoUrl = videoUrl;
        }
    }
}
