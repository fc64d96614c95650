/*
 * No-op payment callbacks. PayChannel calls onCreateOrder with each order result and onPayDone at
 * most once per channel.
 */
package com.talrera.compose.pay;

import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.QueryOrderResp;

/**
 * 支付回调：onCreateOrder 下单结果，onPayDone 支付结果（失败时 errMsg 为原因）。
 */
public class PayAdapter {

    public void onCreateOrder(PayReq req, String orderId, boolean success) {
    }

    public void onPayDone(boolean isSuccess, String errMsg, QueryOrderResp data) {
    }
}
