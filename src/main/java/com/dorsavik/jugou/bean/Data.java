/*
 * Holds the user's session and account values alongside a nested SwitchData of server-sent flags,
 * texts and counts, which in turn holds a CoinImgVo of coin image strings. Most fields are public
 * and are read or written directly; getter and setter pairs exist only for amount, avatar, nick,
 * nowTime, sessionId, token and userId. Every nested type implements Serializable as well, because
 * Java serialization of a Data instance throws NotSerializableException if any non-transient field
 * holds an object that is not serializable.
 */
package com.dorsavik.jugou.bean;

import java.io.Serializable;

//******************接口公共入参说明***********//
public class Data implements Serializable {
    public String sessionId, token;
    public String userId;
    /**
     * Starts as "Android", so each new instance carries this value unless it is overwritten.
     */
    public String platform = "Android";
    public String version, phone, amount, nick, avatar;
    public long nowTime;
    public String downFrom, view;
    public boolean newUser;
    public boolean ownUser;//是否属于监管用户，没有年龄限制
    /**
     * Created eagerly, so a fresh Data never has a null switchData and its flags can be read
     * before any update arrives; only an explicit assignment of null changes that.
     */
    public SwitchData switchData = new SwitchData();
    public int score;
    /**
     * Defaults to true, while every other boolean field of Data starts false.
     */
    public boolean useNewStream = true;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class SwitchData implements Serializable {
        public String addressVersion; //地址信息版本号
        public String sensitiveWordVersion; //敏感词汇版本号
        public String guaranteedWinRuleDesc;
        public String guaranteedWinTipText;
        public String guaranteedWinAlias;
        public String clawGrabAlias;

        /**
         * 1、微信支付开关
         */
        public int wechatPay;


        /**
         * Set to 0 explicitly, which is the same as the int default.
         */
        public int zfbType = 0;

        /**
         * 支付宝开关
         */
        public boolean alipay;

        /**
         * 折扣活动开关
         */
        public boolean discountsPay;

        /**
         * 折扣活动介绍
         */
        public String discountsDesc;

        /**
         * 审核状态
         */
        public boolean audit;

        /**
         * Though deprecated, it is still an ordinary field, so it is stored and serialized along
         * with the rest.
         */
        @Deprecated
        public int defaultSelectedPayType;

        public String wechatRuleUrl;

        public String payAppId;
        public String mchId;

        /**
         * 客服开关
         */
        public boolean customerService;
        /**
         * Defaults to true, unlike the other SwitchData booleans, which start false.
         */
        public boolean lotteryShow = true;
        public String miniName;
        /**
         * 青少年弹框
         */
        public boolean youngPop;
        /**
         * 用户是否允许应用锁 0 不允许 ; 1 允许
         */
        public boolean userAppLock;
        /**
         * Created eagerly like switchData, so a fresh SwitchData never has a null coinImgVo.
         */
        public CoinImgVo coinImgVo = new CoinImgVo();

        /**
         * 1. 二折看板娘 需要引导的次数
         */
        public int firstPopFoldWechat;

        /**
         * 1. 二折看板娘 频率
         * 如 3 就是 弹框 赠送币3次后
         */
        public int popFoldWechat;

        /**
         * 1. 二折看板娘 连赠
         * 如果firstPopFoldWechat 次数后 同比频率投币了
         * 将连续投币
         */
        public int consecutiveCount;

        /**
         * 1. 二折看板娘 提示保留
         * 如果连投后 将连投保留的提示点数
         */
        public int keepTipNum;

        public boolean needHideNickSwitch;

        public static class CoinImgVo implements Serializable {
            public String coinImg;
            public String roomCoinImg;
        }
    }
}
