/*
 * Logs an uncaught exception through CrashUtils, then passes it to whichever handler was installed
 * before, if one exists.
 */
package com.dorsavik.jugou.util

import android.content.Context

class GlobalExceptionHandler(
    private val context: Context,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Logging errors are swallowed so that the previous handler still runs.
        try {
            CrashUtils.logException(throwable)
        } catch (e: Exception) {
        }
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
