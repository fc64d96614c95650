/*
 * Carries the state returned on entering a room: the current user's seat and status, the other
 * player, and the room's settings. Every nested type implements Serializable so the whole object
 * can be serialized. isGaming works out from autoStart and the user status whether play is under
 * way.
 */
package com.dorsavik.jugou.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class EnterRoomInfo implements Serializable {
    public boolean autoStart;
    public RoomUser user;
    public RoomGamers gamers;
    public RoomInfo roomInfo;
    public int fromType;


    public boolean isGaming() {
        // True whenever autoStart is set; otherwise true only for status 3, 4 or 5, so 2 and 6
        // give false. user is read only when autoStart is false, and in that case it must not be
        // null.
        return autoStart || (user.status > 2 && user.status < 6);
    }

    public static class RoomUser implements Serializable {
        public String flow, orderId, silverCoin, amount;
        public int status, mutePermission, callCheck, leftTime, holdMachineType,reviveAmount;
        public boolean muted;
        /**
         * lastResult is set to 0 explicitly, which is the same as the int default.
         */
        public int role, subscribeRank, subscribeNum,lastResult=0;
    }

    public static class RoomGamers implements Serializable {
        public String avatar;
        public String nick;
        public String vipLevel;
        public String username;
    }

    public static class RoomInfo implements Serializable {
        public int currentTradingValue, catchType, callLimitTime, callLeftTime;
        public String roomId, dollId, tencentSign, machineType, tips, resetTip, clickNum, price, chargeIcon, score;
        public int dollToDoll;
        public String welfareTip;
        public int welfarePutDoll;
        public int shakePaws;
        public int shareFreePlay;
        /**
         * isMix, roomAutoSelect and roomSupportSelect mirror the fields that
         * EnterRoomBaseInfo.EnterRoom tests in isMixDoll, but nothing here combines them.
         */
        public int isMix;
        // 是否支持自动选择 0 否 1 是
        public int roomAutoSelect;
        //是否支持指定 0 否 1 是
        public int roomSupportSelect;
        public int roomFirstCatchShareAwardNumber;// 分享得币数量
        public int dollType;
        public String sid1, sid2, name;
        public String dollCover, machineId, fullBottomImg, gameSid, icon;
        public int isGrab, postageNum, isPutDoll;
        public int hitAward, cameraSwitch, totalTradingValue, dayTrialNum;
        public List<String> message;
        //1-抓住重玩  2-抓不住投币  3-抓不住退币  4-拿线直接玩
        public int videoType;
        public boolean shutUp;
        public boolean collectionDoll;//收藏开关
        public boolean canCollect;//能否收藏 0 不能  1 能
        public String anchorTitle;//主播卡自定义标题
        public int coinType;//1/币 2/点
        public String fragmentScore;//碎片所需积分数 通用积分兑换描述
        public String mixDollNum;// 混合娃娃数量
        public int trialLimitNum;
        public String guaranteedDisplayPosition;
        public int roomType;//房间类型 0 公共房间 1 私人房间
        /**
         * Null when it is not assigned; ComplianceInfo keeps all of its values, frequency
         * included, as strings.
         */
        public ComplianceInfo complianceInfo;
        public int themeCount;
        public int themeNumber;
        public int lightEyeType;//0 无显示, 1 夜视, 2 热成像(会带两个roomid接口传第一个)
        public int consecutiveCount;
        public String userAddrNotice, rename;
        public int vipPrice;

        public String getGuaranteedDisplayPosition() {
            // TextUtils.isEmpty treats null and "" alike, so this getter returns "" and never
            // null, even when the field is null.
            if (TextUtils.isEmpty(guaranteedDisplayPosition)){
                return "";
            }
            return guaranteedDisplayPosition;
        }
        public void setGuaranteedDisplayPosition(String guaranteedDisplayPosition) {
            this.guaranteedDisplayPosition = guaranteedDisplayPosition;
        }
    }

    public static class ComplianceInfo implements Serializable {
        public String protocolName;
        public String protocolUrl;
        public String firstPopTxt;
        public String popePic;
        public String frequency;
        public String prizePoolDetail;
    }
}
