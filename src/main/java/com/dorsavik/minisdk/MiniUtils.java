/*
 * Static helpers for the mini-program module: a load flag polled from the main thread, an id
 * derived from device information, and a file MD5.
 */
package com.dorsavik.minisdk;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class MiniUtils {
    /**
     * 小程序资源包已下载并释放
     */
    public static volatile boolean isLoadSuccess;

    private static final long CHECK_INTERVAL = 500;
    private static final int CHECK_TIMES = 10;

    public interface CheckCallback {
        void onResult(boolean loaded);
    }

    /**
     * 等小程序资源包加载完（最多 5 秒），在主线程回调是否已加载
     */
    public static void checkMiniLoad(CheckCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int times;

            @Override
            public void run() {
                // Checks run at 0, 0.5, ... 4.5 s; the eleventh run, at 5 s, gives up and reports
                // the flag as it then stands.
                if (isLoadSuccess || ++times > CHECK_TIMES) {
                    callback.onResult(isLoadSuccess);
                    return;
                }
                // Reposting the same Runnable keeps the times count across checks.
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        });
    }

    /**
     * 由设备信息生成的标识（同一型号同一系统版本相同）
     */
    public static String getIMEI() {
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.VERSION.SDK_INT;
        // nameUUIDFromBytes gives an MD5-based UUID, so after the hyphens are removed the result
        // is 32 hex digits. It is the same on every device with identical build fields.
        return UUID.nameUUIDFromBytes(info.getBytes()).toString().replace("-", "");
    }

    /**
     * 文件的 md5（32 位小写），读取失败返回 null
     */
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // Pads with leading zeros so the result is always 32 characters; the sign argument 1
            // keeps the value positive.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return null;
        }
    }
}
