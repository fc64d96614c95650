/*
 * Dumps the last 500 logcat lines for a pid and keeps those matching WebView-related tags,
 * returning at most the last 16384 characters. Failures return a short message.
 */
package com.talrera.compose.crash

import java.util.concurrent.TimeUnit

/**
 * 读取宿主进程中 WebView 相关的 logcat（只读得到本进程的日志）。
 */
internal object WebViewHostLog {

	private val webViewTags = Regex("chromium|cr_|WebView|Chrome", RegexOption.IGNORE_CASE)
	private const val LIMIT = 16384

	fun read(pid: Int): String = try {
		val process = ProcessBuilder("logcat", "-d", "-v", "threadtime", "-t", "500", "--pid=$pid")
			.redirectErrorStream(true)
			.start()
		val text = process.inputStream.bufferedReader().useLines { lines ->
			lines.filter { webViewTags.containsMatchIn(it) }.joinToString("\n")
		}
		// The output is read to the end first; the process then gets two seconds to exit before it
		// is destroyed.
		if (!process.waitFor(2, TimeUnit.SECONDS)) process.destroy()
		text.ifEmpty { "host logcat has no WebView lines" }.takeLast(LIMIT)
	} catch (e: Exception) {
		"host logcat unavailable: ${e.javaClass.simpleName}"
	}
}
