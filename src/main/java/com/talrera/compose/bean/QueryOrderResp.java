/*
 * Plain field holder for an order query result.
 */
package com.talrera.compose.bean;

/**
 * 订单查询结果：status 0 未支付，coin 支付后的余额。
 */
public class QueryOrderResp {
    public int status;
    public int leftTime;
    public String coin;
    public String amount;
    public String extra;
}
