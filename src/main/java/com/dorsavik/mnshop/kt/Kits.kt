package com.dorsavik.mnshop.kt

import com.talrera.compose.util.LogUtil

/**
 * 提示，duration 为 Toast 的时长
 */
fun showToast(duration: Int, msg: String?) = com.talrera.compose.kt.showToast(duration, msg)

/**
 * 写日志文件（经 LogUtil.dx 交给应用）
 */
fun writeLog(msg: String?) = LogUtil.dx(msg)
