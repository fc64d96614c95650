/*
 * Wraps the default MMKV instance in a singleton with typed put and get helpers and shared key
 * constants. The instance is fetched lazily, so defaultMMKV() runs at the first helper call rather
 * than when the object loads. Getters return the given default when a key is absent.
 */
package com.zalnelin.quzhua.util

import com.tencent.mmkv.MMKV

object MMKVUtils {
    // 存储使用的 Key 常量
    const val KEY_OAID = "key_oaid"
    const val KEY_FALLBACK_OAID = "key_fallback_oaid"
    const val KEY_USER_ACTIVATED = "key_user_activated"
    const val KEY_H5_URL = "key_h5_url"
    const val KEY_PRIVACY_AGREED = "key_privacy_agreed"

    // 使用懒加载获取默认的 MMKV 实例
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    // --- 写入数据 ---
    fun putString(key: String, value: String) { mmkv.encode(key, value) }
    fun putInt(key: String, value: Int) { mmkv.encode(key, value) }
    fun putBoolean(key: String, value: Boolean) { mmkv.encode(key, value) }
    fun putLong(key: String, value: Long) { mmkv.encode(key, value) }
    fun putFloat(key: String, value: Float) { mmkv.encode(key, value) }

    // --- 读取数据 ---
    fun getString(key: String, default: String = ""): String = mmkv.decodeString(key, default) ?: default
    fun getInt(key: String, default: Int = 0): Int = mmkv.decodeInt(key, default)
    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv.decodeBool(key, default)
    fun getLong(key: String, default: Long = 0L): Long = mmkv.decodeLong(key, default)
    fun getFloat(key: String, default: Float = 0f): Float = mmkv.decodeFloat(key, default)

    // --- 其他工具 ---
    fun remove(key: String) = mmkv.removeValueForKey(key)

    /**
     * Wipes every key in the default instance, including keys not listed here.
     */
    fun clear() = mmkv.clearAll() // 清空所有数据
}
