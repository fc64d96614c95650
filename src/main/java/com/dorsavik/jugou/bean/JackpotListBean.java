/*
 * One jackpot theme with its draw count, name, theme id, picture and price, plus a more flag and a
 * list of rooms.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class JackpotListBean {

    public int lotteryCount;
    public String lotteryName;
    public String lotteryThemeId;
    public String picture;
    public String price;
    public boolean more;
    public List<JackpotInfo> roomList;

    /**
     * Per-room entry; status, themeCount and themeNumber are ints that this class does not
     * interpret.
     */
    public static class JackpotInfo {

        public String lotteryId;
        public String picture;
        public String roomId;
        public int status;
        public int themeCount;
        public int themeNumber;
    }
}
