/*
 * UnionPay QuickPass channel. It uses the base install check by package name and the base launch,
 * a VIEW intent for payInfo limited to that package.
 */
package com.talrera.compose.pay;

import android.app.Activity;

import com.talrera.compose.bean.PayReq;

/**
 * 云闪付支付
 */
public class ChinaPay extends PayChannel {

    public ChinaPay(Activity activity, PayService payService, PayReq payReq) {
        super(activity, payService, payReq);
    }

    @Override
    protected String appPackage() {
        return "com.unionpay";
    }

    @Override
    protected String appName() {
        return "云闪付";
    }
}
