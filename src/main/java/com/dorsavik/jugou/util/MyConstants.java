/*
 * Central table of fixed names and numbers shared across the app: string keys, int codes for
 * events, request codes, log types and notice kinds, plus a handful of non-final statics that hold
 * runtime values such as the dispatch address, IM host and port and the device identifier. No
 * methods run here; other classes read these fields directly. The EVENT_ numbers are the ids
 * wrapped in MsgEvent and posted on EventBus, as the quiet login runner in this package does with
 * EVENT_MAIN_FLUSH.
 */
package com.dorsavik.jugou.util;

/**
 *
 * 静态数据对接
 *
 */
public class MyConstants {

    /**
     * Keys declared static final with a literal value are compile-time constants, so the compiler
     * copies the text into each class that uses them; changing one here needs those classes
     * rebuilt, and any data already keyed by the old text will not match the new text.
     */
    public final static String SAVE_MY_ACCOUNT_DATA = "save_my_account_data";

    public final static String SAVE_SEARCH_DOLLS_LIST = "save_search_dolls_list";

    public final static String SAVE_SENSITIVE_WORLD = "save_sensitive_world";

    /**
     * Unlike the keys above, this one is not final, so any class can reassign it at runtime and
     * every later reader sees the new value; the same holds for each field in this class declared
     * without final.
     */
    public static String SAVE_LIMIT_CURRENT_COUNT = "save_limit_current_count";

    /**
     * Tab ids are compared as plain ints, so each value must differ from the other three.
     */
    public final static int TAB_CONVERT = 10000;// 兑换界面 tab
    public final static int TAB_CHARGE = 100001;// 充值 tab
    public final static int TAB_LEYUAN = 100002;// 乐园 tab
    public final static int TAB_ME = 100003;
    public final static String EnterPhone = "enterphone"; // 是否看过修改手机号
    public static final String InviteCode = "ivt_cd";// 邀请码
    public static final String InviteQrCode = "ivt_qrcd";// 邀请码
    public static final String InviteQrCode_NoId = "inviteqrcode_noid";// 邀请码
    public static final String IS_SHOW_GUIDE = "is_show_guide";// 是否引导充值和兑换
    public static final String UpdateVersion = "update_version";// 升级的版本

    public static final String KefuMsg = "kefu_m_c30";
    public static final String USER_QIPAO_TIPS = "user_qipao_tips";
    public static final String USER_EXIT_ROOM = "user_exit_room";   // 判断是主动退出还是挂机自动弹出对话框
    public static final String CashPayTips = "cahpayts";// 充值界面提示
    public static final String AppealTips = "appeal_tips";// 申诉界面提示
    public static final String ThemeFolder = "theme_res";// 主题
    public static final String Theme1 = "theme1";// 主题
    public static String Postage = "postage";// 邮费
    public static final String Doll = "doll";// 娃娃界面缓存 第一个Tab
    public static String ISBUSINESS = "isBusiness";// 是否为商家
    public static final String ACTIVE = "active";
    public static final String HW_PAY_BAJI = "hw_pay_baji";// 用于判断华为支付打开拔鸡界面
    public static final String OTHER_PUSH_TOKEN = "other_token";
    public static final String OTHER_PUSH_TYPE = "other_type";
    public static final String IS_OPEN_CHANNEL_PUSH_TOKEN = "is_open_channel_push_token";
    public static final String ApkUrl = "apk_url";
    public static final String LastVerison = "latest_ver";
    public static final String LastUpdateTime = "last_update_time";
    public static String YOUTH_MODE = "youth_mode_";
    public static final String Dispatcher = "dispatcher";
    public static final String MachineClamp = "clamp";
    public static final String BAOJIA_GUIDE = "baojia_guide";

    /**
     * Request codes; 1000 also appears as EVENT_MAIN_FLUSH and 1002 as EVENT_MAIN_FLUSH_DOT_2,
     * which is harmless only while request codes and event codes are never compared with each
     * other.
     */
    public static final int ReqDollRecord = 1000;
    public static final int ReqBuyCoin = 1001;
    public static final int ReqExGoogs = 1002;


    /**
     * The EVENT_ codes below are not declared in numeric order and leave gaps (for example 1010,
     * 1019 and 1032). Every value in the list is distinct, so search the whole class before
     * picking a new one, because two events sharing a number could not be told apart by that
     * number.
     */
    public static final int EVENT_MAIN_FLUSH = 1000; // 主界面刷新
    public static final int EVENT_WWJ_LIST_FLUSH = 1003; // 娃娃机列表刷新
    public static final int EVENT_ENTERROOM_AGAIN = 1004; // 心跳断开后，重新进房间

    public static final int EVENT_WWJ_AGROA_LIST_FLUSH = 2026; // 娃娃机列表红线刷新
    public static final int EVENT_TASK_AWARD = 2008;
    public static final int EVENT_SCROLL_TO_BOTTOM = 1005; // 滚到底部
    public static final int EVENT_SHOW_WW_BANGDAN = 1006; //  展示娃娃榜单
    public static final int EVENT_SHOW_WW_DETAIL = 1007; //  展示娃娃机详情界面

    public static final int EVENT_APP_UPDATE = 1008; //  app升级
    public static final int EVENT_APP_IGNORE_UPDATE = 1009; //  app忽略升级
    public static final int EVENT_HUAWEI_FAIL = 2009; //  华为支付失败
    public static final int EVENT_ORDER_COMMIt = 1011;
    public static final int EVENT_ACT_DOT_MYINFO_REMOVE = 1012;

    public static final int EVENT_SHARED = 1013;
    public static final int EVENT_ORDER_FLUSH = 1014;

    public static final int EVENT_SHOW_ORDER = 1015;
    public static final int EVENT_WEB_CLOSE = 1016;
    public static final int EVENT_VIP_ICON = 1017;
    public static final int EVENT_NETWORK_CHANGE = 1018;

    public static final int EVENT_COLLECTION = 1020;
    public static final int EVENT_PUSH_TOKEN = 1021;
    public static final int EVENT_SHOW_DOLL = 1022;

    public static final int EVENT_IM_LINK = 1023;
    public static final int EVENT_RES_READY = 1024; //  资源加载完毕

    public static final int EVENT_KEFU_VISUAL = 1025;
    public static final int EVENT_ADDR_DEL = 1026;
    public static final int EVENT_REMIND_CHANGE = 1027;
    public static final int EVENT_CANCEL_RESERVE = 1028; //  取消预约
    public static final int EVENT_FLUSH_COUPON = 1029; //  领取优惠券后刷新
    public static final int EVENT_ADDR_ALTER = 1030; //  编辑收货地址
    public static final int EVENT_ADDR_DONE = 1031; //  完成收货地址

    public static final int EVENT_KIND_CHANGE = 1033; //  类别切换

    public static final int EVENT_PUSH_JUMP = 2011;

    public static final int EVENT_DOLL_COUNT = 2013;

    public static final int EVENT_BIND_CLOSE = 2010;
    public static final int EVENT_UPDATE_USER = 2004;

    public static final int EVENT_KEFU_MSG = 2003;

    public static final int EVENT_LOGIN = 2002;

    public static final int EVENT_CANCEL_WXPAY = 2001;

    public static final int EVENT_RAIN_END = 2005;

    public static final int EVENT_FLUSH_ORDER_DETAIL = 2022;

    public static final int EVENT_FLUSH_REMOVE_EGGS = 2023;

    public static final int EVENT_FLUSH_COIN = 2024;

    public static final int EVENT_GO_ON_REVERSE = 2025;

    public static final int EVENT_FLUSH_MESSAGE_TEMPLATE = 2028;

    public static final int EVENT_CLOSE_TOAST = 2029;

    public static final int EVENT_TimeLimit_Welfare = 2030;
    public static final int EVENT_FLUSH_DIALOG_COUPON = 2032;
    public static final int EVENT_FLUSH_AVATARPENDANT = 2035;
    public static final int EVENT_COMMIT_ORDER_SUCCESS = 2037;
    public static final int EVENT_FLUSH_FD_RECORD = 2039;

    public static final int EVENT_LOGIN_OUT_REFRESH = 2033;
    public static final int EVENT_DO_UP_ANIMATION = 2098;
    public static final int EVENT_CLOSE_WX_ENTRY = 2099;
    public static final int EVENT_CLOSE_LOGINACTIVITY = 2034;

    public static final int EVENT_FLUSH_LOTTERY= 2040;

    /**
     * Notice kinds use their own small range, 101 and 102, apart from the event and request codes.
     */
    public static final int NoticeKefu = 101; //  客服提醒
    public static final int NoticeLive = 102; //  直播提醒
    public static final String SHARE_QZONE_ICON = "share_qzone_icon";


    /**
     * Mutable and empty by default, so any reader running before another class assigns it gets an
     * empty string, not null.
     */
    public static String MY_LOGIN_PHOIE = "";

    public static final String ARROA_LIVE_GUIDE = "arroa_live_guide";

    public static final String MAIN_BANNER = "main_banner";

    public static final String MAIN_WWJ = "main_wwj";

    public static final String MAIN_WWJ_TYPE = "main_wawa_type";

    public static final String ACTION_RET = "action_rreett";

    /**
     * 处于投币和抓取状态时候的提示
     */
    public static String CHOOSE_TIP = "choose_tip";


    public static final String MAIN_WWJ_ACT_REQUEST_TIME = "main_wwj_act_request_time";

    public static final String PUSH_OPEN = "push_open";
    public static String WAWA_TIPS = "wawa_tips";

    public static String MONTH_CARD_CLICK = "month_card_click";
    public static String WEEK_CARD_CLICK = "week_card_click";

    public static final String WAWA_OVER_ONE_DIALOG = "wawa_over_one_dialog";

    public static final String INNER_TEST_ACCOUNT = "inner_test_account";

    public static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";

    /**
     * Measured in milliseconds: 60 * 1000 = 60000 ms, one minute.
     */
    public static final int holdMachineTime = 60 * 1000;   //卡机多久 卡机提示音开始

    /**
     * Log type codes run contiguously from 20 to 30; the next free value is 31.
     */
    public static final int LOGTYPE_EXIT_ROOM = 20;
    public static final int LOGTYPE_OWN_GIVEUP = 21;
    public static final int LOGTYPE_TIME_OUT_GIVEUP = 22;
    public static final int LOGTYPE_BAJI_GIVEUP = 23;
    public static final int LOGTYPE_BAJI_SECCESS = 24;
    public static final int LOGTYPE_BAJI_TIME_OUT = 25;
    public static final int LOGTYPE_BAJI_SUCCESS_GIVIUP = 26;
    public static final int LOGTYPE_BAJI_SUCCESS_TIME_OUT = 27;
    public static final int LOGTYPE_NO_LEBI = 28;  // 没有乐币
    public static final int LOGTYPE_UNDERSTOCK = 29;  // 库存不足
    public static final int LOGTYPE_MACHINE_EXCEPTION = 30;  // 娃娃机异常


    /**
     * Not final, so the dispatch address can be replaced at runtime; read this field when it is
     * needed rather than keeping a copy that would miss a later change.
     */
    public static String DISPATCH_1 = "https://dispatch.dollapp.example/";  // 第一条
    /**
     * Both start as empty strings and, together with IM_PORT, are plain static fields that carry
     * values between classes for the life of the process rather than acting as constants.
     */
    public static String IM_HOST = "", CACHE_WEB_URL = "";
    /**
     * Has no initializer, so it reads 0 until some code assigns a port.
     */
    public static int IM_PORT;
    /**
     * Empty by default, never null, until assigned.
     */
    public static String IMEI = "";

    /**
     * Although it looks like a key, it is not final and can be reassigned like the runtime values
     * above.
     */
    public static String IMEI_DENIED = "imei_denied";
    public static String VerSensiWord = "senswordver";

    public static final String VersionInfo = "alwefjinfo";
    public static final String VersionDot = "versionDot";
    public static final String FIRST_IN_REFRESH = "first_in_refresh";

    public final static String ENVIRONMENT = "environment";

    public static final String PUSH_TOKEN = "message_red_dot";

    public static final String PRIVACY_POLICY = "privacy_policy";

    public static final String COMMIT_ORDER_ANNOUNCEMENT = "commit_order_announcement";

    public static final String Lottery_Guide = "lottery_guide";

    public static final String LOGIN_TYPE = "login_type";

    public static final String WWJ_MUSIC = "wwj_music";

    public static final String SYSTOKEN = "sysToken";




    /*
       声音的开关与监听
     */
    public static final String MusicControl = "music_control";
    public static final String SoundControl = "sound_control";
    public static final String REGISTER_PURCHASE = "register_purchase";


    public static  final String ORDER_ID = "order_id";

    /**
     * A String despite the EVENT_ prefix, unlike the int event codes around it.
     */
    public static final String EVENT_APP_UPDATE_TODAY = "update_today";

    public static final int REFRESH_AMOUNT = 2042;
    public static final int EVENT_GET_WELFARE = 2057;


    public static final String CHANNEL_OPPO = "oppo.com";
    public static final String CHANNEL_OPPO_SC = "sc.oppo.com";
    public static final String CHANNEL_HUAWEI = "huaweidevice.com";

    public static final int EVENT_SHOP_FLUSH = 2043;

    public static final int EVENT_ADDRESS_SELECT = 2044;

    public static final int EVENT_ALIPAY_CANCEL = 2016;

    public static final int EVENT_ALIPAY_SUCCESS = 2017;

    public static final int EVENT_ALIPAY_FAIL = 2018;

    /**
     * Its value 1002 equals ReqExGoogs; see the note on request codes.
     */
    public static final int EVENT_MAIN_FLUSH_DOT_2 = 1002; // 跳转乐园刷新

    public static final int EVENT_REFRESH_WEBVIEW = 2048; // 刷新webView刷新

    public static final int EVENT_SELECT_FINISH = 2045;

    public static final int EVENT_PLAY_FANSHANG_VOICE = 2047;

    public static final int EVENT_FLUSH_CHIP_COUNT = 2046;

    public static final int EVENT_CUCHONG_BAJI_SUCCESS = 2059;

    public static final int EVENT_MAIN_FRAG_HEAD_HIDE = 2054;
    public static final int EVENT_REFRESH_ADDRESS_LIST = 2053;
    public static final int EVENT_FLUSH_FS_MAIN = 2055;

    public static final int EVENT_FLUSH_CATCH_RECORDE = 2058;
    public static final int EVENT_MAIN_FLUSH_ONLY_CURRENT = 2041;
    public static final int EVENT_REFRESH_HOME_SIGN = 2060;
    public static final int EVENT_COUPON_CHOOSE_INDEX = 2061;
    public static final int EVENT_REGRESS_REDPACKAGE = 2062;
    public static final int EVENT_REFRESH_YFS_SHOW = 2063;
    public static final int EVENT_CLOSE_PERMISSION = 2064;
    public static final int EVENT_OPEN_PACK_EXCHANGE_REFRESH = 2065;
    public static final int EVENT_PAY_POSTAGE = 2036;
    public static final int EVENT_ZHIBOJIAN_GUIDE_FINISH = 2021;

    /**
     * Mutable and empty by default; readers see an empty string, not null, before anything is
     * stored here.
     */
    public static String Push_Jump_Url = "";
    public static final String MAIN_NOW_VERSION = "main_now_version";

    public static final String ACTIVITY_DIALOG = "activity_dialog";

    public static final int EVENT_CHECK_H5_PAY = 2038;
    public static final int EVENT_MAINTAIN = 2020;

    public static final int EVENT_AGROA_DIALOG_CLOSE = 2027;
}
