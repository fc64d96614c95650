/*
 * Static helpers that share no state: a connectivity check, hiding the navigation bar, reading
 * application meta-data, encoding a bitmap as PNG bytes, and reading the Android ID. Each one can
 * be called on its own.
 */
package com.talrera.compose.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import java.io.ByteArrayOutputStream;

public class LUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is active but still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 隐藏导航栏（沉浸式，滑出后自动隐藏）
     */
    public static void hideNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        View decorView = window.getDecorView();
        // ORing with the current flags keeps any system-UI flags that are already set, instead of
        // replacing them.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    /**
     * 读取AndroidManifest中application的meta-data，没有时返回空串
     */
    public static String getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Every value type goes through String.valueOf, so an integer entry of 5 comes back as
            // "5".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("读取meta-data失败:" + key);
        }
        return "";
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression finishes before the optional recycle, so the bitmap is released only after
        // its bytes are in the stream.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing value becomes an empty string, so this method never returns null.
        return id == null ? "" : id;
    }
}
