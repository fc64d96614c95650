/*
 * A page of RecordItem rows plus a more flag; each row has avatar, name, doll name, level name,
 * level and level icon.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class LuckyBagRecordEntity {
    public List<RecordItem> list;
    public boolean more;

    public static class RecordItem {
        public String avatar;
        public String dollLeveName;
        public String dollName;
        public int level;
        public String levelIcon;
        public String name;
    }
}
