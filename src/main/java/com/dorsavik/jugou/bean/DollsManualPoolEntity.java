/*
 * Lists the entries of a pool together with a shared rule text; each entry pairs a reward with a
 * doll, its int count, a ratio kept as a String and an int point value.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class DollsManualPoolEntity {
    public List<DollsManualPoolItem> list;
    public String ruleDesc;

    public static class DollsManualPoolItem {
        //实物名称
        public String rewName;
        //实物图片
        public String rewIcon;
        //娃娃名称
        public String dollName;
        //娃娃图片
        public String dollImg;
        //娃娃ID
        public String dollId;
        //娃娃数量
        public int totalNum;
        //派彩比例
        public String prob;
        //积分
        public int point;
    }
}
