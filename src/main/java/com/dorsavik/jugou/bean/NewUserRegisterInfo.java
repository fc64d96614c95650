package com.dorsavik.jugou.bean;

import java.io.Serializable;
import java.util.List;

public class NewUserRegisterInfo {

    /***    新用户注册时的娃娃数量*/
    public int dollAmount;
    /**    跳转入口类型 0未领取 1注册成功弹窗*/
    public int from;
    /***    娃娃币图标*/
    public String coinPic;
    /***    赠送娃娃币数量*/
    public String coin;
    /***    新用户奖励类型*/
    public int awardType;
    /***    指定的娃娃Id*/
    public String dollId;
    /// 抓一抓指定房间
    public String roomId;
    /***    公告标题*/
    public String title;
    /***    购买指定娃娃图标*/
    public String buyPic;
    /***    id*/
    public String id;
    /***    活动倒计时持续时间毫秒*/
    public long countdown;


    /**
     * Purchase offer details; the prices and zfbAward are described on the fields below.
     */
    public NewUserPurchaseInfo purchaseFavor;
    /***    产品列表**/
    public List<rewardList> rewardList;

    /**
     * Static nested, so it can be created without a NewUserRegisterInfo.
     */
    public static class NewUserPurchaseInfo {
        /***    购买优惠ID*/
        public String productId;
        /***    购买优惠微信支付价格*/
        public String rmb;
        /***    购买支付宝支付价格*/
        public String original;
        /***    总额 抵扣券形式赠送皮肤*/
        public int amount;
        /***    实际获得娃娃币*/
        public int awardAmount;
        /***    首购奖励--展翅飞天卡支付方式*/
        public int zfbAward;
    }

    /**
     * Not static, so each instance needs an enclosing NewUserRegisterInfo; num only matters when
     * type is 2.
     */
    public class rewardList implements Serializable {
        /***    购买奖励的倍数,type为2时使用*/
        public String num;
        /***    奖励类型  1:抵扣券  2:娃娃币*/
        public int type;
        /***    折扣券图片地址*/
        public String dollPic;
        /***    折扣券使用条件*/
        public String useCondition;
        /***    优惠券有效期*/
        public String count;
    }
}
