package com.talrera.compose.kt

import com.talrera.compose.util.LogUtil

/**
 * 写日志文件（经 LogUtil.dx 交给应用）
 */
fun writeLog(msg: String?) = LogUtil.dx(msg)
