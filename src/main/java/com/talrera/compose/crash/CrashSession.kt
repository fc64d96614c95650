/*
 * Per-process crash alert session stored with Gson; javaCrashExcluded is also read from the
 * alternate name rendererFinalizerTimedOut.
 */
package com.talrera.compose.crash

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class CrashSession(
    val pid: Int,
    val startedAt: Long,
    val context: CrashAlertContext,
    val javaAlertSaved: Boolean = false,
    val webViewSnapshots: Map<String, String>? = null,
    @SerializedName(value = "javaCrashExcluded", alternate = ["rendererFinalizerTimedOut"])
    val javaCrashExcluded: Boolean = false
) {
    /**
     * True only for the same pid with now in [startedAt, until).
     */
    fun matches(currentPid: Int, now: Long, until: Long): Boolean =
        pid == currentPid && now >= startedAt && now < until
}
