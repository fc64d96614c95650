/*
 * Both callback hooks have empty bodies, so a caller subclasses this class and overrides only the
 * ones it needs.
 */
package com.talrera.compose.util;

import android.app.Activity;

/**
 * 支付中转页的回调：微信支付说明弹窗的按钮、支付宝H5支付的中转页面。
 */
public class HelperAdapter {

    public void onClickCenterButton() {
    }

    public void onAlipayHFMiddle(Activity activity) {
    }
}
