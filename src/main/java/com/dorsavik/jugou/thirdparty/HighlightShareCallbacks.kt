/*
 * Holds one pending callback per share key and hands it a platform SDK's share result on the main
 * thread. A caller registers a key with a 15-minute lifetime before the share starts. `complete`
 * accepts only states with the highlight prefix and posts delivery to the main Looper. There
 * `deliverResult` takes the entry out under the object's lock, checks platform and expiry, then
 * builds a string-keyed payload. Each registration is consumed at most once, and `cancel` drops it
 * early.
 */
package com.dorsavik.jugou.thirdparty

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

object HighlightShareCallbacks {
    private val pendingByKey = mutableMapOf<String, Pending>()
    private val handler = Handler(Looper.getMainLooper())

    data class Pending(
        val platform: String,
        val expires: Long,
        val callback: (Map<String, Any?>) -> Unit,
    )

    // 只处理 highlight_share_ 前缀的 state，结果投递到主线程
    @JvmStatic
    @JvmOverloads
    fun complete(
        platform: String,
        state: String?,
        status: String,
        errorCode: Int,
        message: String?,
        subCode: Int? = null,
    ): Boolean {
        // The whole state string, prefix included, is the lookup key. Returning false tells the
        // caller that the state belongs to some other flow.
        val key = state?.takeIf { it.startsWith("highlight_share_") } ?: return false
        handler.post {
            deliverResult(platform, status, errorCode, message, subCode, key)
        }
        return true
    }

    // 先清理已过期的登记，再以 15 分钟有效期登记新的回调
    @Synchronized
    fun register(
        key: String,
        platform: String,
        callback: (Map<String, Any?>) -> Unit,
    ) {
        // Expired entries are pruned only here, so they stay in the map until the next register,
        // cancel or matching delivery.
        pendingByKey.entries.removeAll { (_, v) -> v.expires <= SystemClock.elapsedRealtime() }
        pendingByKey[key] = Pending(platform, SystemClock.elapsedRealtime() + 15 * 60_000L, callback)
    }

    @Synchronized
    fun isAwaiting(key: String): Boolean {
        val p = pendingByKey[key] ?: return false
        return p.expires > SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun cancel(key: String?) {
        pendingByKey.remove(key)
    }

    private fun deliverResult(
        platform: String,
        status: String,
        errorCode: Int,
        message: String?,
        subCode: Int?,
        key: String,
    ) {
        val pending = synchronized(this) {
            // A result whose platform differs from the registered one leaves the entry in place
            // for a later matching result.
            val p = pendingByKey[key]?.takeIf { it.platform == platform }
            if (p != null) {
                pendingByKey.remove(key)
            }
            p
        } ?: return

        // The entry has already been removed, so a late result is dropped silently.
        if (pending.expires <= SystemClock.elapsedRealtime()) {
            return
        }

        val payload = mutableMapOf<String, Any?>(
            "platform" to platform,
            "status" to status,
            "resultSource" to "sdk",
            "errorCode" to errorCode.toString(),
        )
        if (!message.isNullOrEmpty()) {
            payload["message"] = message
        }
        if (subCode != null) {
            payload["subCode"] = subCode
        }

        pending.callback(payload)
    }
}
