/*
 * Base class for one payment attempt. createOrder checks the payment app and PayService, posts the
 * request fields, then launches the app with the returned payInfo; checkChinaPay later asks the
 * server whether that order is paid. Subclasses supply the package and display names and may
 * replace the install check or the launch. Every ending goes through finish, and its done flag
 * makes it one-shot, so onPayDone fires at most once per instance even when a query returns after
 * a failure.
 */
package com.talrera.compose.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PrepayResp;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 一种支付方式。流程：检查支付应用 → 下单（onCreateOrder）→ 拉起支付应用 → 回到应用后
 * checkChinaPay 查询订单（onPayDone）。没有安装支付应用时直接以未支付结束（onPayDone false），
 * 不下单。
 */
public abstract class PayChannel {
    protected final Activity activity;
    protected final PayService payService;
    protected final PayReq payReq;
    /**
     * Set by setPayCallback before createOrder; while it is null, results are only toasted.
     */
    private PayAdapter payCallback;
    /**
     * Order id from a successful createOrder. It stays null otherwise, which makes checkChinaPay
     * do nothing.
     */
    private String orderId;
    /**
     * Set on the first finish; blocks any later results and queries.
     */
    private boolean done;

    protected PayChannel(Activity activity, PayService payService, PayReq payReq) {
        this.activity = activity;
        this.payService = payService;
        this.payReq = payReq;
    }

    /**
     * 支付应用的包名
     */
    protected abstract String appPackage();

    protected abstract String appName();

    /**
     * 用下单返回的支付参数拉起支付应用
     */
    protected void launch(PrepayResp resp) {
        // Default launch: payInfo is read as a URI and opened only in the payment app's package. A
        // missing activity throws, and createOrder catches it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resp.payInfo));
        intent.setPackage(appPackage());
        activity.startActivity(intent);
    }

    public void setPayCallback(PayAdapter payCallback) {
        this.payCallback = payCallback;
    }

    protected boolean isAppInstalled() {
        try {
            // Installed means the package manager knows appPackage(); flags 0 ask for no extra
            // info.
            activity.getPackageManager().getPackageInfo(appPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void createOrder() {
        // The install check comes first, so no order is created for a missing app.
        if (!isAppInstalled()) {
            finish(false, "未安装" + appName() + "，无法支付", null);
            return;
        }
        if (payService == null) {
            finish(false, "支付服务未初始化", null);
            return;
        }
        // Request fields come from params(payReq). Tcallback delivers the reply with code 200, 0
        // or -1.
        payService.createOrder(params(payReq)).enqueue(new Tcallback<BaseEntity<PrepayResp>>() {
            @Override
            public void onCallback(BaseEntity<PrepayResp> response, int code) {
                PrepayResp resp = response == null ? null : response.data;
                // A non-empty stock-shortage list forces code 0, so the order counts as failed
                // even with code 200.
                if (resp != null && resp.noStockList != null && !resp.noStockList.isEmpty()) {
                    // 库存不足，由页面列出缺货的商品
                    EventBus.getDefault().post(MsgEvent.obtain(2006, resp));
                    code = 0;
                }
                // Needs code > 0 and an order id. Code 200 with orderId "A1" succeeds; code 0 or
                // -1, or an empty id, fails.
                boolean success = code > 0 && resp != null && !TextUtils.isEmpty(resp.orderId);
                orderId = success ? resp.orderId : null;
                if (payCallback != null) {
                    // Runs before launch or finish, with a null orderId on failure.
                    payCallback.onCreateOrder(payReq, orderId, success);
                }
                if (!success) {
                    // The server's msg is the reason when an envelope arrived; a null response
                    // means no reply at all.
                    finish(false, response == null ? "下单失败" : response.msg, null);
                    return;
                }
                try {
                    // A launch error ends the payment as failed. Because done is then set,
                    // checkChinaPay ignores the stored order.
                    launch(resp);
                } catch (Exception e) {
                    LogUtil.e("拉起" + appName() + "失败:" + e.getMessage());
                    finish(false, "拉起" + appName() + "失败", null);
                }
            }
        });
    }

    /**
     * 回到应用后查询订单是否已支付
     */
    public void checkChinaPay() {
        // Skips when the payment has finished, when no order was created, or when there is no
        // PayService.
        if (done || TextUtils.isEmpty(orderId) || payService == null) {
            return;
        }
        payService.queryOrder(orderId).enqueue(new Tcallback<BaseEntity<QueryOrderResp>>() {
            @Override
            public void onCallback(BaseEntity<QueryOrderResp> response, int code) {
                QueryOrderResp resp = response == null ? null : response.data;
                // Paid only when the query succeeded and status is nonzero. Status 0 or any failed
                // query reports "not paid" and closes the channel.
                boolean paid = code > 0 && resp != null && resp.status != 0;
                finish(paid, paid ? null : "未支付", resp);
            }
        });
    }

    protected void finish(boolean success, String msg, QueryOrderResp resp) {
        if (done) {
            return;
        }
        done = true;
        // Only failures are toasted; a success passes a null msg.
        if (!success) {
            ToastUtil.show(msg);
        }
        if (payCallback != null) {
            payCallback.onPayDone(success, msg, resp);
        }
    }

    /**
     * 下单参数：PayReq 及子类的公开字段（子类的同名字段优先），空值不传
     */
    static Map<String, String> params(Object req) {
        Map<String, String> map = new HashMap<>();
        // Walks from the runtime class up to, but not including, Object, so subclass fields are
        // met first.
        for (Class<?> c = req.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Skips non-public and static fields, and any name already in the map. If the
                // subclass has x = 5 and the superclass has x = 7, x is 5. A null subclass x is
                // not stored, so the superclass 7 gets through.
                if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    Object value = field.get(req);
                    if (value != null) {
                        // Values become strings through String.valueOf, so Integer 3 gives "3";
                        // null values are left out.
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
