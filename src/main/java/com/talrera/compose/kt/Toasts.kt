/*
 * Top-level helpers that show a Toast from any thread. Empty text, or no known Application, shows
 * nothing. A call made off the main thread is posted to the main thread instead.
 */
package com.talrera.compose.kt

import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.AppExecutors

/**
 * 提示，duration 为 Toast 的时长（Toast.LENGTH_SHORT / Toast.LENGTH_LONG）。空文字不提示。
 */
fun showToast(duration: Int, msg: String?) {
    if (TextUtils.isEmpty(msg)) return
    val app = ComposeManager.getApp() ?: return
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Re-posts the same call to the main looper, where the checks above run again before the
        // toast is shown.
        AppExecutors.mainThread().post { showToast(duration, msg) }
        return
    }
    Toast.makeText(app, msg, duration).show()
}

fun showToast(msg: String?) = showToast(Toast.LENGTH_SHORT, msg)

/**
 * The extension compiles to showToast(int, String), the same signature as the first function, so
 * the JVM name keeps the two apart.
 */
@JvmName("showToastFor")
fun Int.showToast(msg: String?) = showToast(this, msg)
