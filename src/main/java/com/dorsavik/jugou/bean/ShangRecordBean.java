/*
 * Holds a lottery's image and name plus a list of RecordInfo entries, with a more flag. Each entry
 * pairs a user's nick and avatar with the reward name, reward type, display styling and a long
 * creation time.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class ShangRecordBean {
    public String lotteryImg;
    public String lotteryName;
    public List<RecordInfo> list;
    public boolean more;

    public static class RecordInfo {
        public String dollName;
        public String avatar;
        public String nick;
        public int rewardType;
        public String loRewName;
        public String bgImg;
        public String fontColor;
        public long createTime;
    }
}
