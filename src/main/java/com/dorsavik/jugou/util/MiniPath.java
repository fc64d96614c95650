/*
 * String constants for in-app page paths: each opens the same loading page and names its
 * destination in the path query parameter. GOTO_ORDERDETAIL holds a %s placeholder that must be
 * filled, for example with String.format, with the order's submit id before use.
 */
package com.dorsavik.jugou.util;

public class MiniPath {
    //提交订单
    public static final String GOTO_COMMIT_ORDER = "pages/loading/index?path=subOrder";

    public static final String GOTO_GAMERECORD = "pages/loading/index?path=catchlog";

    //申诉
    public static final String GOTO_APPEAL = "pages/loading/index?path=feedback";

    public static final String GOTO_MYDOLL = "pages/loading/index?path=dolls";

    public static final String GOTO_TASKCENTER = "pages/loading/index?path=taskCenter";

    public static final String GOTO_COUPON = "pages/loading/index?path=coupon";

    //地址列表
    public static final String GOTO_ADDRESS_LIST = "pages/loading/index?path=addr";

    /**
     * Only this path carries a second parameter, from=client.
     */
    public static final String GOTO_ADD_ADDRESS = "pages/loading/index?path=editAddr&from=client";

    //账单
    public static final String GOTO_BILL = "pages/loading/index?path=rechargeBill";

    public static final String GOTO_REPORT = "pages/loading/index?path=complaint";

    //充值
    public static final String GOTO_CHARGE = "pages/loading/index?path=recharge";

    //防沉迷
    public static final String GOTO_MODEL = "pages/loading/index?path=teenMode";

    //订单详情
    public static final String GOTO_ORDERDETAIL = "pages/loading/index?path=orderDetail&submitId=%s";

    public static final String GOTO_ORDERLIST = "pages/loading/index?path=orderList";

}
