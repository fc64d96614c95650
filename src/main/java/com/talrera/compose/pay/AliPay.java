package com.talrera.compose.pay;

import android.app.Activity;

import com.talrera.compose.bean.PayReq;

/**
 * 支付宝支付
 */
public class AliPay extends PayChannel {

    public AliPay(Activity activity, PayService payService, PayReq payReq) {
        super(activity, payService, payReq);
    }

    @Override
    protected String appPackage() {
        return "com.eg.android.AlipayGphone";
    }

    @Override
    protected String appName() {
        return "支付宝";
    }
}
