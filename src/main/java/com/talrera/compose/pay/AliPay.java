/*
 * Alipay channel. Once the order exists, it opens payInfo as a VIEW intent inside the Alipay app
 * for a result, then waits for an AliPayH5Resp on EventBus before querying the order.
 */
package com.talrera.compose.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PrepayResp;

import de.greenrobot.event.EventBus;

/**
 * 支付宝支付：支付页以请求码 9988 打开，返回应用时页面发出 AliPayH5Resp，随后查询订单。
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

    @Override
    protected void launch(PrepayResp resp) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resp.payInfo));
        intent.setPackage(appPackage());
        // Registered before launching, so the AliPayH5Resp posted on return is not missed.
        EventBus.getDefault().register(this);
        activity.startActivityForResult(intent, 9988);
    }

    public void onEventMainThread(AliPayH5Resp resp) {
        // Unregistering first makes the query run once per launch, even if the event is posted
        // again.
        EventBus.getDefault().unregister(this);
        checkChinaPay();
    }
}
