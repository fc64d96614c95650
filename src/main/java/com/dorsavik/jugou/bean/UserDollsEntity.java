/*
 * Response model for a user's dolls: a list of Dolls read from the dollList key, plus counts,
 * coupon values, a price and limits for submitting them. The int constants name delivery status
 * codes and the sources of presented dolls. Each Dolls entry mixes server fields with local
 * checkbox state in boxChecked and boxEnable, which isSelected and setSelected wrap for list
 * screens; freeExpress reads the shipping flag.
 */
package com.dorsavik.jugou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 用户娃娃机实体类
 */
public class UserDollsEntity implements Serializable {
    /**
     * 发货状态；没有用到
     */
    public static final int UnDeliver = 0;
    /**
     * 已配送；已邮寄
     */
    public static final int Delivered = 1;
    /**
     * 待签收；待自取
     */
    public static final int Notsigned = 2;
    /**
     * 已签收；已自取
     */
    public static final int Signed = 3;
    /**
     * 有问题；待退款
     */
    public static final int Problem = 4;
    /**
     * 没有使用
     */
    public static final int RETRY = 5;
    /**
     * 待补充收件地址
     */
    public static final int INVALID = 6;
    /**
     * 待补充收件地址(抵扣方式)
     */
    public static final int DEDUCTION = 7;
    /**
     * This is the only negative status code; the other status codes run from 0 to 7.
     */
    public static final int Expired = -1;
    /**
     * Source codes for presents use 30 to 35, plus 50, so they never collide with the 0 to 7
     * status codes or with -1.
     */
    public static int ActPresent = 33;//活动赠送
    public static int ChangeGoods = 35;//我要换
    public static int ChargePresent = 31;//充值赠送
    public static int EnsurePresent = 30;//保底赠送
    public static int KefuPresent = 32;//客服赠送
    public static int SignPresent = 34;//签到
    public static int Gashapon = 50;//扭扭蛋

    public int canSubmitCount;
    public int maxActivityDollNum;
    public int maxCatchDollNum;

    //"couponList": [], //娃娃币代金列表，每个数值是对应的娃娃币。例如【8，10】代表有80代金、100娃娃币代金
    //"mixDollCount": 0, //公仔充卡的数量
    public List<Integer> couponList;
    public int dollAmount;

    public float price;
    /**
     * more is a String here, not a boolean as in the other list beans.
     */
    public String more;
    public int count;
    public int totalCount;
    public int couponCount;
    public int noSubmitCount;

    /**
     * Gson fills this from the JSON key dollList, not from list.
     */
    @SerializedName("dollList")
    public List<Dolls> list;
    public int mixDollCount;

    /**
     * Also Serializable, so an entity holding Dolls can go through Java serialization.
     */
    public static class Dolls implements Serializable {
        public String dollId;
        public String submitId;//服务器生成的这件商品提交的批次号

        /**
         * Read from the JSON key name.
         */
        @SerializedName("name")
        public String dollName;

        @Deprecated
        public String comment;//备注，后台使用的字段

        /**
         * Read from the JSON key image.
         */
        @SerializedName("image")
        public String dollImage;

        @Deprecated
        public long leftDateTime;
        public long sendTime;
        public long catchTime;
        public long receiveTime;

        public int leftTime;
        public float sendMoney;

        public String orderId;

        public String sendId;
        public String sendName;
        public String sendCode;

        public String phone;
        public String toname;
        public String area;
        //收件地址(最后收件地址)

        /**
         * 公仔的物流状态；
         */
        public int status;

        /**
         * 代表商品的类型，1-实物；2-虚拟
         */
        public int goodsType;

        public int groupCount;
        public int aggregationCount;
        public String aggregationOrderId;
        public String machineId;
        public String catchId;
        public String addr;
        //收件地址(最后收件地址)微信小程序用的
        public long addrTime;
        //收件地址(最后收件地址)修改的时间，微信小程序用的

        /**
         * 公仔来源类型 0-药娃；1-充值；2-特权
         */
        public int originalType;

        public String originalDesc;

        /**
         * 公仔可重抽或使用
         */
        public int canSubmit;

        /**
         * 用于待抽再玩的实时显示，不是实时（每次进入都重新处理，预售默认给的三天，商品上的时间是领送货的倒计时）
         */
        @Deprecated
        public int is_expire;

        public int score;
        public int return_bet;
        public int exchange_score;
        @Deprecated
        public String exchangeDollDesc;

        @Deprecated
        public int overDay;

        @Deprecated
        public int preSale;

        public long preSaleTime;

        public int finished;
        public int exchangeButton;
        //checkbox选中,默认不选中
        public boolean boxChecked;
        //是否可以选中
        public boolean boxEnable = true;

        /**
         * Reads boxChecked, which setSelected writes, so the two share one local flag that does
         * not depend on boxEnable.
         */
        public boolean isSelected() {
            return boxChecked;
        }

        public void setSelected(boolean selected) {
            boxChecked = selected;
        }

        /**
         * 是否选择收取快递
         * 0：否
         * 1：是
         */
        public int supportSelect;

        /**
         * 娃娃机坐标编号
         */
        public String chooseId;
        public String chooseName;

        /**
         * 区别显示，大礼包类型
         * 550为普通倍率大礼包，551为集星倍率
         */
        public String dollSuitDescript;

        /**
         * 特惠商品
         */
        public int specialCategory;
        public int storageStatus;
        public int stock;
        /**
         * roomId is an int here, while WaWaListInfo holds roomId as a String.
         */
        public int roomId;

        /**
         * 1免运费，0需要运费
         */
        public int isFreeDoll;
        public int post_pay_type;

        /**
         * 加配事件
         * 0是加配，1自选,2自选(增加的商品)
         */
        @Deprecated
        public int supplement_type;
        public int to_score;
        public int commitType;

        /**
         * True only when isFreeDoll is exactly 1. The default 0 and any other value, such as 2,
         * return false.
         */
        public boolean freeExpress() {
            return isFreeDoll == 1;
        }
    }

}
