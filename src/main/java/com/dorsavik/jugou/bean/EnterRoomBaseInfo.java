/*
 * Carries the data for entering a room in three parts: the charge info, the room's state in
 * EnterRoom and the user's own state in EnterSelf. Only EnterRoom implements Serializable; the
 * outer class and EnterSelf do not. EnterRoom's two boolean helpers combine isMix, roomAutoSelect
 * and roomSupportSelect to decide which mixed-doll views to show.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * EnterSelf is an inner class, not a static one. Each instance therefore needs, and keeps a
 * reference to, an enclosing EnterRoomBaseInfo. EnterRoom is a static nested class.
 */
public class EnterRoomBaseInfo {
    public ChargeInfo chargeInfo;
    public EnterRoom room;

    /**
     * Code outside this class must create an EnterSelf from an existing outer object, written as
     * outer.new EnterSelf().
     */
    public EnterSelf self;

    public class EnterSelf {
        private boolean nextUser, ordered, played;
        private long nextUserTime;
        private String rank, amount;
        public String reversedDollId;// 上次开始对战预留娃娃
        public int reviveAmount;
        public boolean hasVipDiscount;

        /**
         * amount is kept as a String, so any numeric use has to parse it first.
         */
        public String getAmount() {
            return amount;
        }

        public long getNextUserTime() {
            return nextUserTime;
        }

        public String getRank() {
            return rank;
        }

        /**
         * isNextUser, isOrdered and isPlayed expose the three private flags, which stay false
         * until their setters run.
         */
        public boolean isNextUser() {
            return nextUser;
        }

        public boolean isOrdered() {
            return ordered;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setNextUser(boolean nextUser) {
            this.nextUser = nextUser;
        }

        public void setNextUserTime(long nextUserTime) {
            this.nextUserTime = nextUserTime;
        }

        public void setOrdered(boolean ordered) {
            this.ordered = ordered;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }
    }

    /**
     * Static nested class with no reference to an EnterRoomBaseInfo. Only the first private
     * group has getters and setters; the rest are public fields.
     */
    public static class EnterRoom implements Serializable {
        /**
         * Each of these eleven values, price and status included, is a String.
         */
        private String avatar, game_sid, id, machineId, nick, price, reserve, sid1, sid2,
                status, username;
        //步进前后电机剩余时间
        public int callLeftTime, callLimitTime;
        //0关1开
        public int cameraSwitch;
        public String doll_id, doll_name, icon, gamingDollId, flow, userAddrNotice, sharePic;
        public int is_put_doll, score;
        /**
         * current_trading_value and total_trading_value are ints here, while
         * EnterRoomInfo.RoomInfo keeps the same pair as currentTradingValue and totalTradingValue.
         */
        public int current_trading_value, left_time;
        /**
         * Null until assigned, because no default empty list is created.
         */
        public List<String> message;

        public int vip_special;
        public String vip_price;

        public int themeNumber;
        public int mixCount;
        public int themeCount;
        /**
         * Both helpers below compare this field with 1, so any other value, whether 0 or 2, makes
         * both of them return false.
         */
        public int isMix;
        public int catchType;
        public int roomAutoSelect; // 是否支持自动选择
        public int roomSupportSelect; //是否支持指定
        public int roomFirstCatchShareAwardNumber;// 分享得币数量
        public int onePutDoll, total_trading_value;


        public String getAvatar() {
            return avatar;
        }

        public String getGame_sid() {
            return game_sid;
        }

        public String getId() {
            return id;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getNick() {
            return nick;
        }

        public String getPrice() {
            return price;
        }

        public String getReserve() {
            return reserve;
        }

        public String getSid1() {
            return sid1;
        }

        public String getSid2() {
            return sid2;
        }

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }


        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGame_sid(String game_sid) {
            this.game_sid = game_sid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReserve(String reserve) {
            this.reserve = reserve;
        }

        public void setSid1(String sid1) {
            this.sid1 = sid1;
        }

        public void setSid2(String sid2) {
            this.sid2 = sid2;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * 是否混合娃娃  是 并且   {是否支持自动选择 0 否 1 是  或者  是否支持指定 0 否 1 是 }
         *
         * true 不显示更换机台
         * false 显示更换机台
         *
         */
        public boolean isMixDoll() {
            // Example: isMix 1, roomAutoSelect 1 and roomSupportSelect 1 give true; isMix 1,
            // roomAutoSelect 1 and roomSupportSelect 0 give false; an isMix other than 1 always
            // gives false.
            return isMix == 1 && (roomAutoSelect == 0 || roomSupportSelect == 1);
        }

        /**
         * Narrower than isMixDoll: roomAutoSelect 0 already satisfies isMixDoll's inner condition,
         * so whenever this returns true isMixDoll does too, and roomSupportSelect plays no part
         * here.
         */
        public boolean isShowMixDollGuide() {
            return isMix == 1 && roomAutoSelect == 0;
        }
    }
}
