package com.talrera.compose.crash

import androidx.annotation.Keep

/**
 * onRenderProcessGone 时记下的一次渲染进程退出；持久化后，系统证据稍后补上，沿用同一 REPORT ID。
 */
@Keep
data class WebViewExitEvent(
	val id: String,
	val timestamp: Long,
	val hostPid: Int,
	val provider: String,
	val context: CrashAlertContext,
	val details: String,
	val logcat: String,
	val metadata: Map<String, String>,
	val didCrash: Boolean,
) {
	/** 报告的首行，形如 "WebView renderer crashed: provider …"。 */
	val summary: String
		get() = "WebView renderer ${if (didCrash) "crashed" else "was killed"}: " +
			"provider ${provider.ifEmpty { "unknown" }} at ${CrashLogText.formatTime(timestamp)}"
}
