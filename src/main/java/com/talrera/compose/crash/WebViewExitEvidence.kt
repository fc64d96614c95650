package com.talrera.compose.crash

/**
 * 系统退出记录中找到的渲染进程证据；complete 表示候选唯一可信且 trace 都可读。
 */
data class WebViewExitEvidence(val text: String, val complete: Boolean = false)
