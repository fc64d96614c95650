/*
 * A call made off the main thread posts itself to the main thread. The empty-text and app checks
 * then run again there before the toast is shown with the app context.
 */
package com.talrera.compose.util;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talrera.compose.main.ComposeManager;

/**
 * 短提示。空文字不提示；不在主线程时转到主线程。
 */
public class ToastUtil {

    public static void show(CharSequence msg) {
        if (TextUtils.isEmpty(msg) || ComposeManager.getApp() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppExecutors.mainThread().post(() -> show(msg));
            return;
        }
        Toast.makeText(ComposeManager.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
