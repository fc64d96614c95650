/*
 * Builds crash report text. The header map, stack trace and optional details are laid out under
 * fixed section markers, while sanitize, limit and formatTime prepare the values that go in.
 */
package com.talrera.compose.crash

import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 崩溃日志的文本格式。 */
internal object CrashLogText {

	private const val PREFIX = "[CrashLog] "
	/** 除换行和制表符外的控制字符。 */
	private val controls = Regex("[\\x00-\\x08\\x0B-\\x1F\\x7F]")
	/** 日志离开设备前隐去的凭据值。 */
	private val secrets = Regex("((?:token|sid|password|pwd|sign)\\s*[=:]\\s*\"?)[^\\s&\",;]+", RegexOption.IGNORE_CASE)

	fun formatTime(millis: Long): String =
		SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(millis))

	/**
	 * CRLF becomes LF, other control characters become spaces, and credential values are masked;
	 * for example, "token=abc123&x=1" becomes "token=***&x=1".
	 */
	fun sanitize(message: String): String =
		message.replace("\r\n", "\n").replace(controls, " ").replace(secrets, "$1***")

	/** 超过 max 个字符时截断并注明。 */
	fun limit(text: String, max: Int): String =
		if (text.length <= max) text else text.take(max) + "\n[truncated]"

	/**
	 * Closing the PrintWriter flushes it before the StringWriter is read.
	 */
	fun stackTrace(throwable: Throwable): String = StringWriter().also {
		PrintWriter(it).use { writer -> throwable.printStackTrace(writer) }
	}.toString()

	/**
	 * 以 "[CrashLog] " 开头，CrashManager.onEvent 据此把整份报告同步落盘。
	 */
	fun report(header: Map<String, String>, stackTrace: String, details: String): String = buildString {
		append(PREFIX).append("*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***\n")
		// Header entries appear in the map's iteration order, one "key: value" line each.
		header.forEach { (key, value) -> append(key).append(": ").append(value).append('\n') }
		append("\n[STACK TRACE]\n").append(stackTrace.trimEnd()).append('\n')
		if (details.isNotBlank()) append("\n[DETAILS]\n").append(details.trimEnd()).append('\n')
	}
}
