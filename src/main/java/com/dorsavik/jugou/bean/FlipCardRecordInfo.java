/*
 * One page of flip-card records plus a more flag; each entry holds the player, the doll, its int
 * score and box id, and a long time.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class FlipCardRecordInfo {
    public boolean more;
    public List<FlipCardRecordInnerInfo> list;

    public static class FlipCardRecordInnerInfo {
        public String nick;
        public String avatar;
        public String dollImage;
        public String dollName;
        public int dollId;
        // 分值
        public int rewardValue;
        public int boxId;
        public long time;
        // 级别 有则显示，没有不显示
        public String levelIcon;

    }
}
