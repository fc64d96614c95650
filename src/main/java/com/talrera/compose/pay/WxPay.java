/*
 * WeChat Pay channel, also used for payType 3. It checks installation through the WeChat SDK
 * instead of the package manager. It launches by turning the JSON payInfo into an SDK pay request
 * sent to WeChat.
 */
package com.talrera.compose.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PrepayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付（payType 3 为微信小程序支付，同样要微信）。
 */
public class WxPay extends PayChannel {
    /**
     * App id handed in by ComposeManager; used to create the SDK API, to register, and in the pay
     * request.
     */
    private final String appId;

    public WxPay(Activity activity, PayService payService, PayReq payReq, String appId) {
        super(activity, payService, payReq);
        this.appId = appId;
    }

    @Override
    protected String appPackage() {
        return "com.tencent.mm";
    }

    @Override
    protected String appName() {
        return "微信";
    }

    @Override
    protected boolean isAppInstalled() {
        // Uses the SDK's installed check in place of the base getPackageInfo lookup.
        return WXAPIFactory.createWXAPI(activity, appId, true).isWXAppInstalled();
    }

    /**
     * payInfo 为微信支付参数的 JSON
     */
    @Override
    protected void launch(PrepayResp resp) {
        // payInfo must be a JSON object with the lowercase keys partnerid, prepayid, package,
        // noncestr, timestamp and sign; a missing key leaves its field null. A parse error is
        // caught in createOrder.
        JSONObject json = JSON.parseObject(resp.payInfo);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        // The app id comes from the constructor, not from payInfo.
        req.appId = appId;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        api.sendReq(req);
    }
}
