/*
 * Reads the device's OS brand and platform version through reflection on system classes. Any
 * failure of the lookup, including a missing class, gives false or an empty string instead of an
 * exception.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 鸿蒙系统判断
 */
public class HarmonyUtils {

    public static boolean isHarmonyOS() {
        try {
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            return "harmony".equals(method.invoke(clz));
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isHarmonyOS4() {
        String version = systemProperty("hw_sc.build.platform.version");
        // An empty result from systemProperty, which is what every lookup failure returns, counts
        // as no match.
        return !TextUtils.isEmpty(version) && version.startsWith("4");
    }

    private static String systemProperty(String key) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class);
            return (String) method.invoke(clz, key);
        } catch (Throwable e) {
            return "";
        }
    }
}
