/*
 * Wraps fastjson parsing so that empty input or a parse error gives false or null instead of an
 * exception. parseObject also logs the error message.
 */
package com.talrera.compose.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * fastjson 解析，格式不对时返回 null / false 而不抛出。
 */
public class JsonUtils {

    public static boolean isValidArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // The parsed array is thrown away, because only whether parsing succeeds matters.
            JSON.parseArray(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtil.e("json解析失败:" + e.getMessage());
            return null;
        }
    }
}
