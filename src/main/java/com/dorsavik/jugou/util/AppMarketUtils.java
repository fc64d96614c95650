package com.dorsavik.jugou.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talrera.compose.util.LogUtil;

/**
 * Opens an app's page in the phone's app market.
 */
public class AppMarketUtils {

    /**
     * @param name package name of the app; empty means this app
     */
    public static void gotoMarket(Context context, String name) {
        String packageName = TextUtils.isEmpty(name) ? context.getPackageName() : name;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.d("没有应用市场：" + packageName);
        }
    }
}
