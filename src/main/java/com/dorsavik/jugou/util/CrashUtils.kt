/*
 * Installs a process-wide uncaught-exception handler, and offers a helper that writes an
 * exception's text to LogService. init must run before any crash can be logged this way.
 */
package com.dorsavik.jugou.util

import android.content.Context
import com.dorsavik.jugou.service.LogService

object CrashUtils {

    private const val CRASH_LOG_DIR = "crash_logs"
    private const val MAX_LOG_FILES = 10

    private fun setupGlobalExceptionHandler(context: Context) {
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        // The type check keeps a second init from wrapping the handler again, which would log each
        // crash twice.
        if (defaultHandler !is GlobalExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(GlobalExceptionHandler(context, defaultHandler))
        }
    }

    fun init(context: Context) {
        setupGlobalExceptionHandler(context) //全局异常
    }

    fun logException(throwable: Throwable) {
        LogService.writeStr("CrashUtils 出现异常：$throwable\n")
    }
}
